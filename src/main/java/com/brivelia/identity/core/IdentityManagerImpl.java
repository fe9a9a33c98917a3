/*
 * Builds the concrete IdentityManager. The constructor registers the spongycastle security
 * provider and traces the chosen keystore policies and protocol version. It then takes its
 * subsystems from a ManagerComponents chosen by protocol version and builds SignOperations itself.
 * Because the accessors return those same instances, operations, identities, notifications,
 * passwords and the store share one keystore manager and one service registry. getServerInfo
 * resolves the service endpoints and fetches the configured device type on the I/O scheduler, then
 * reports the server configuration to the listener on the Android main thread.
 */
package com.brivelia.identity.core;

import android.content.Context;

import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.IdentityManagerConfiguration;
import com.brivelia.identity.action.ActionListener;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.core.action.RxAsyncAction;
import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.core.credential.StoreImpl;
import com.brivelia.identity.core.identity.IdentityManager2;
import com.brivelia.identity.core.notification.NotificationRegistrar;
import com.brivelia.identity.core.operation.OperationsBootstrap;
import com.brivelia.identity.core.password.PasswordManager;
import com.brivelia.identity.core.security.RootDetector;
import com.brivelia.identity.core.service.IdentityClientFactory;
import com.brivelia.identity.core.service.IdentityClientFactory.ServiceEndpoints;
import com.brivelia.identity.service.device.DeviceInfo;
import com.brivelia.identity.signing.SignOperations;
import com.brivelia.identity.identity.Identities;
import com.brivelia.identity.impl.log.IdentityManagerCreationTrace;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.notification.Notifications;
import com.brivelia.identity.operation.Operations;
import com.brivelia.identity.password.Passwords;
import com.brivelia.identity.store.Store;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.Security;
import java.util.Map;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class IdentityManagerImpl implements IdentityManager {

    private IdentityClientFactory serviceRegistry;
    private IdentityManager2 identities;
    private NotificationRegistrar notifications;
    private Operations operations;
    private PasswordManager passwords;
    private StoreImpl store;
    private DeviceKeyManager credentialStore;
    private RootDetector security;
    private IdentityManagerConfiguration configuration;

    public IdentityManagerImpl(Context applicationContext, IdentityManagerConfiguration conf) {
        OperationsBootstrap.initialize();
        // Runs on every construction; Security.addProvider returns -1 and leaves the provider list
        // unchanged when a provider with that name is already installed.
        Security.addProvider(new BouncyCastleProvider());
        // The tracer is used without a null check, and Builder leaves it null by default, so the
        // configuration must set one.
        final Tracer tracer = conf.getTracer();
        tracer.trace(new IdentityManagerCreationTrace(
                conf.getDeviceKeystorePolicy(),
                conf.getIdentitiesKeystorePolicy(),
                conf.getRegistrationProtocolVersion()
        ));
        this.configuration = conf;

        // create2 switches on the protocol version, so that version must be set in the
        // configuration before construction.
        final ManagerComponents deps = ManagerComponents.create2(applicationContext, conf);
        // Each getter builds its component on first use and caches it, so these calls share
        // instances. getStoreFacade also builds identities, passwords and notifications if they do
        // not exist yet.
        this.credentialStore = deps.getKeystoreManager();
        this.serviceRegistry = deps.getServiceRegistry();
        this.identities = deps.getIdentities();
        this.notifications = deps.getNotifications();
        this.store = deps.getStoreFacade();
        this.passwords = deps.getPasswords();
        // Built here rather than in ManagerComponents, and given a fresh Gson from createGson
        // instead of the cached getGson instance.
        this.operations = new SignOperations(
                serviceRegistry, conf.getDeviceType(), credentialStore, identities,
                conf.getConnectionTimeout(), deps.createGson(), tracer);
        this.security = deps.getSecurityManager();
    }

    @Override
    public AsyncAction getServerInfo(final ActionListener<Map<String, Object>> listener) {
        // subscribeOn moves the endpoint lookup and device type request onto the I/O scheduler.
        // observeOn then delivers success or failure to the listener on the main thread.
        final Disposable disposable = serviceRegistry.getServiceEndpoints()
                .subscribeOn(Schedulers.io())
                .flatMap(services -> fetchServerInfoSource(services))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        serverInfo -> notifyServerInfo(listener, serverInfo),
                        listener::onFailure
                );

        // The returned action holds the subscription's Disposable.
        return new RxAsyncAction(disposable);
    }

    /**
     * Emits the DeviceInfo that notifyServerInfo reads.
     */
    private SingleSource<DeviceInfo> fetchServerInfoSource(ServiceEndpoints services) throws Exception {
        // Requests the device type named by the configuration from the endpoints' device type
        // client.
        return services.deviceTypes()
                .deviceType(configuration.getDeviceType()).getDeviceType();
    }

    private static void notifyServerInfo(final ActionListener listener, DeviceInfo result) throws Exception {
        // Only the DeviceInfo's server configuration reaches the listener; listener is a raw type,
        // so the value is passed unchecked.
        listener.onSuccess(result.getServerConfiguration());
    }

    @Override
    public Identities identities() {
        return identities;
    }

    @Override
    public Notifications notifications() {
        return notifications;
    }

    @Override
    public Operations operations() {
        return operations;
    }

    @Override
    public Passwords passwords() {
        return passwords;
    }

    @Override
    public com.brivelia.identity.security.Security security() {
        return security;
    }

    @Override
    public Store store() {
        return store;
    }


}
