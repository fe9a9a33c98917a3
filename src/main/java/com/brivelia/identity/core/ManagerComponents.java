/*
 * Builds and caches the collaborating components for one IdentityManagerImpl, wiring each with the
 * configuration's tracer. Each getter creates its object on first call and returns that instance
 * afterwards. As a result, components reached through different getters share one identity store
 * cache, credential store and keystore manager. Subclasses supply the protocol-specific pieces
 * (service registry, Gson, discovery service and upgrades) through the abstract create methods.
 * create2 picks the subclass from the registration protocol version.
 */
package com.brivelia.identity.core;

import android.content.Context;

import com.google.gson.Gson;
import com.brivelia.identity.IdentityManagerConfiguration;
import com.brivelia.identity.core.credential.CipherDataManager;
import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.core.credential.SecureRepository;
import com.brivelia.identity.core.credential.SharedPreferencesRepository;
import com.brivelia.identity.core.credential.StoreImpl;
import com.brivelia.identity.core.identity.IdentityManager2;
import com.brivelia.identity.core.identity.discovery.RegistrationProvider;
import com.brivelia.identity.core.notification.NotificationRegistrar;
import com.brivelia.identity.core.operation.trace.CryptoStoreFactory;
import com.brivelia.identity.core.password.PasswordManager;
import com.brivelia.identity.core.security.RootDetector;
import com.brivelia.identity.core.service.IdentityClientFactory;
import com.brivelia.identity.impl.store.upgrade.UnversionedUpgrades;
import com.brivelia.identity.rap.RegistrationProtocolVersion;

public abstract class ManagerComponents {
    protected Context appContext;

    private IdentityManagerConfiguration configuration;
    private CipherDataManager credentialStore;
    private DeviceKeyManager keystoreManager;
    private IdentityClientFactory serviceRegistry;
    private IdentityManager2 identities;
    private NotificationRegistrar notifications;
    private PasswordManager passwords;
    private RegistrationProvider discoveryService;
    private SecureRepository identityStoreCache;
    private RootDetector securityManager;
    private StoreImpl storeFacade;
    private UnversionedUpgrades upgrade;
    private CryptoStoreFactory cryptoStoreFactory;

    private Gson gson;

    public ManagerComponents(Context appContext, IdentityManagerConfiguration configuration) {
        this.appContext = appContext;
        this.configuration = configuration;
        // Created eagerly, unlike the rest, because getCredentialStore and getIdentities read the
        // field directly instead of going through a getter.
        this.cryptoStoreFactory = new CryptoStoreFactory(appContext, configuration.getTracer());
    }

    public IdentityManagerConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Uses the device keystore policy; the identities use the separate identities policy.
     */
    public CipherDataManager getCredentialStore() {
        if (credentialStore == null) {
            credentialStore = new CipherDataManager(
                    getIdentityStoreCache(),
                    this.cryptoStoreFactory,
                    configuration.getDeviceKeystorePolicy(),
                    configuration.getTracer()
            );
        }
        return credentialStore;
    }

    /**
     * Depends on the credential store, so the first call also builds the credential store and the
     * identity store cache.
     */
    public DeviceKeyManager getKeystoreManager() {
        if (keystoreManager == null) {
            keystoreManager = new DeviceKeyManager(
                    getIdentityStoreCache(),
                    getCredentialStore(),
                    configuration.getTracer()
            );
        }
        return keystoreManager;
    }

    /**
     * Both subclasses' createServiceRegistry call getGson and getKeystoreManager, so the first
     * call here builds those as well.
     */
    public IdentityClientFactory getServiceRegistry() {
        if (serviceRegistry == null) {
            serviceRegistry = createServiceRegistry();
        }
        return serviceRegistry;
    }

    /**
     * syncDevice is passed as a method reference, so the store facade is looked up only when the
     * callback runs. getStoreFacade itself calls getIdentities, so building the facade here would
     * recurse. Building identities also builds the discovery service.
     */
    public IdentityManager2 getIdentities() {
        if (identities == null) {
            identities = new IdentityManager2(
                    getIdentityStoreCache(),
                    cryptoStoreFactory,
                    getKeystoreManager(),
                    this::syncDevice,
                    configuration.getIdentitiesKeystorePolicy(),
                    getDiscoveryService(),
                    configuration.getTracer());
        }
        return identities;
    }

    public Gson getGson() {
        if (gson == null) {
            gson = createGson();
        }
        return gson;
    }

    public NotificationRegistrar getNotifications() {
        if (notifications == null) {
            notifications = new NotificationRegistrar(
                    getIdentityStoreCache(),
                    getServiceRegistry(),
                    getKeystoreManager(),
                    configuration.getTracer()
            );
        }
        return notifications;
    }

    /**
     * syncIdentities gives passwords a deferred way to re-initialize the store facade, which
     * itself needs getPasswords.
     */
    public PasswordManager getPasswords() {
        if (passwords == null) {
            passwords = new PasswordManager(
                    appContext,
                    getIdentityStoreCache(),
                    getCredentialStore(),
                    this::syncIdentities,
                    configuration.getTracer());
        }
        return passwords;
    }

    public RegistrationProvider getDiscoveryService() {
        if (discoveryService == null) {
            discoveryService = createDiscoveryService();
        }
        return discoveryService;
    }

    /**
     * A SharedPreferencesRepository that serializes with the subclass's Gson; nearly every other
     * component receives this same instance.
     */
    public SecureRepository getIdentityStoreCache() {
        if (identityStoreCache == null) {
            identityStoreCache = new SharedPreferencesRepository(
                    appContext, getGson(), configuration.getTracer());
        }
        return identityStoreCache;
    }

    public RootDetector getSecurityManager() {
        if (securityManager == null) {
            securityManager = new RootDetector(appContext, configuration.getTracer());
        }
        return securityManager;
    }

    /**
     * Building the facade pulls in almost every other component. Arguments are evaluated left to
     * right, so getUpgrade runs after identities, passwords, notifications and the registry
     * already exist; V2's createUpgrade relies on identities and the discovery service.
     */
    public StoreImpl getStoreFacade() {
        if (storeFacade == null) {
            storeFacade = new StoreImpl(
                    appContext,
                    getIdentityStoreCache(),
                    getIdentities(),
                    getPasswords(),
                    getNotifications(),
                    getServiceRegistry(),
                    getKeystoreManager(),
                    getCredentialStore(),
                    getUpgrade(),
                    configuration.getTracer());
        }
        return storeFacade;
    }

    protected abstract IdentityClientFactory createServiceRegistry();

    protected abstract Gson createGson();

    protected abstract RegistrationProvider createDiscoveryService();

    protected abstract UnversionedUpgrades createUpgrade();

    /**
     * Private and lazily cached; only the store facade receives the upgrade object.
     */
    private UnversionedUpgrades getUpgrade() {
        if (upgrade == null) {
            upgrade = createUpgrade();
        }
        return upgrade;
    }

    /**
     * syncDevice and syncIdentities do the same thing: each runs initialize on the store facade,
     * building it first if needed.
     */
    private void syncDevice() throws Exception {
        getStoreFacade().initialize();
    }

    private void syncIdentities() throws Exception {
        getStoreFacade().initialize();
    }

    /**
     * Chooses the subclass by protocol version. A null version throws NullPointerException from
     * the switch, and any unlisted value throws a RuntimeException whose message is the version
     * name.
     */
    public static ManagerComponents create2(Context appContext, IdentityManagerConfiguration configuration) {
        final RegistrationProtocolVersion registrationProtocolVersion = configuration.getRegistrationProtocolVersion();
        switch (registrationProtocolVersion) {
            case V1: return new ManagerComponentsV1(appContext, configuration);
            case V2: return new ManagerComponentsV2(appContext, configuration);
            default:
                throw new RuntimeException(registrationProtocolVersion.toString());
        }

    }
}
