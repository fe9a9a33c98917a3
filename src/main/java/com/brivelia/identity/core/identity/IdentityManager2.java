/*
 * Manages one sign identity and exposes it as a list of zero or one identities, depending on
 * whether it holds a credential. Creation runs the store initializer on a computation thread, then
 * loads a writer and runs the WebView registration with it, and reports to the listener on the
 * main thread. Synchronization verifies the device key and re-validates the identity data. If the
 * device verifies, it asks the registration provider to load the local identities, copies their
 * info and deletes them locally. An UnauthorizedDeviceException during that load yields a snapshot
 * of the current identity, and the local identity is then closed.
 */
package com.brivelia.identity.core.identity;

import android.webkit.WebView;

import com.brivelia.identity.action.ActionListener;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.core.action.RxAsyncAction;
import com.brivelia.identity.core.operation.trace.CryptoStoreFactory;
import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.core.credential.SecureRepository;
import com.brivelia.identity.core.credential.ThrowingAction;
import com.brivelia.identity.discovery.UnauthorizedDeviceException;
import com.brivelia.identity.core.identity.discovery.RegistrationProvider;
import com.brivelia.identity.identity.Identities;
import com.brivelia.identity.identity.Identity;
import com.brivelia.identity.identity.IdentityCreationListener;
import com.brivelia.identity.identity.IdentityInfo;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.store.KeystorePolicy;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IdentityManager2 implements Identities {

    public IdentityManager2(SecureRepository repository, CryptoStoreFactory cryptoStoreProvider, DeviceKeyManager device, ThrowingAction storeInitializer, KeystorePolicy keystorePolicy, RegistrationProvider rapTraits, Tracer tracer) {
        this.device = device;
        this.storeInitializer = storeInitializer;
        this.keyStorePolicy = keystorePolicy;
        this.rapTraits = rapTraits;
        // The identity is created once here from the registration returned by rapTraits, and every
        // other method works on this same instance.
        this.identity = new SignIdentityImpl(rapTraits.getRegistration(), repository, cryptoStoreProvider, tracer);
    }

    @Override
    public List<Identity> get() {
        // Returns a fixed-size one-element list when a credential is stored, otherwise an
        // immutable empty list, so callers can't add to either.
        return this.identity.hasCredential()
            ? Arrays.asList((Identity) this.identity)
            : Collections.emptyList();
    }

    /**
     * Throws a plain Exception with no message when no credential is stored.
     */
    public SignIdentityImpl requireIdentity() throws Exception {
        if (this.identity.hasCredential()) return this.identity;
        else throw new Exception();
    }

    public void closeIdentity() throws Exception {
        this.identity.deleteIdentity();
    }

    private Single<Iterable<IdentityInfo>> loadIdentities() {
        // The provider receives an empty list when the identity has no credential.
        List<SignIdentityImpl> identities = this.identity.hasCredential()
            ? Arrays.asList(this.identity)
            : Collections.<SignIdentityImpl>emptyList();
        return this.rapTraits.loadLocalIdentities(identities).map(IdentityManager2::collectInfo);
    }

    /**
     * Info is copied before each identity is deleted, so the returned list holds copies that
     * outlive the deletion; if a deletion throws, the Single fails and the copies are not
     * delivered.
     */
    private static Iterable collectInfo(List<SignIdentityImpl> identities) throws Exception {
        List<IdentityInfo> result = IdentityInfoCopy.copyAll(identities);

        for (SignIdentityImpl identity : identities)
            identity.deleteIdentity();

        return result;
    }

    @Override
    public AsyncAction create(final WebView webView, final IdentityCreationListener listener) {
        // The writer is requested when create is called, but the chain subscribes to it only after
        // the store initializer has completed.
        final Single<SignIdentityImpl.SignIdentityWriter> writer = this.identity.loadWriterAsync(this.keyStorePolicy);
        // The steps run in order: store initialization, then the writer, then the registration
        // completable; both callbacks arrive on the main thread, and the returned action wraps the
        // subscription so the caller can cancel it.
        Disposable subscription = Completable.fromAction(this::initializeStore)
            .subscribeOn(Schedulers.computation())
            .andThen(writer)
            .flatMapCompletable(w -> createIdentity(webView, listener, w))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                () -> notifyCreated(listener),
                listener::onFailure
            );
        return new RxAsyncAction(subscription);
    }

    private void notifyCreated(final IdentityCreationListener listener) throws Exception {
        // The listener receives the manager's single identity instance, the one the registration
        // just wrote to.
        listener.onSuccess(this.identity);
    }

    private void initializeStore() throws Exception {
        this.storeInitializer.run();
    }

    private CompletableSource createIdentity(final WebView webView, final IdentityCreationListener listener, SignIdentityImpl.SignIdentityWriter writer) throws Exception {
        return this.identity.getRegistrationProcess().registerWithWebView(webView, listener, writer);
    }

    @Override
    public AsyncAction synchronize(final ActionListener<Iterable<IdentityInfo>> listener) {
        // Although subscribeOn comes after flatMap, it moves the subscription of the whole
        // upstream, including the device check, onto a computation thread.
        Disposable subscription = isDeviceInitializedSingle()
            .flatMap(this::loadIfInitialized)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                listener::onSuccess,
                listener::onFailure
            );

        return new RxAsyncAction(subscription);
    }

    private Single<Boolean> isDeviceInitializedSingle() {
        return Single.fromCallable(this::isDeviceInitialized);
    }

    /**
     * The finally block runs validateData even when verify throws; if validateData itself throws,
     * its exception replaces the result or error of verify.
     */
    private Boolean isDeviceInitialized() throws Exception {
        try {
            return this.device.verify();
        }
        finally {
            // Re-validate the identity data whatever the outcome of the device check
            this.identity.validateData();
        }
    }

    private SingleSource<Iterable<IdentityInfo>> loadIfInitialized(Boolean isInitialized) throws Exception {
        // An unverified device yields an empty list without contacting the provider.
        if (!isInitialized) return Single.<Iterable<IdentityInfo>>just(Collections.<IdentityInfo>emptyList());
        // Only errors from loading go through recovery; errors from the device check reach the
        // listener unchanged.
        return loadIdentities().onErrorResumeNext(IdentityManager2.this::recoverFromError);
    }

    private SingleSource recoverFromError(Throwable ex) throws Exception {
        if (ex instanceof UnauthorizedDeviceException) {
            // The server does not know this device: report the current identities and delete the local one
            List<IdentityInfo> result = IdentityInfoCopy.copyAll(get());
            closeIdentity();
            return Single.just(result);
        }

        // Any other error is propagated unchanged.
        return Single.error(ex);
    }

    private DeviceKeyManager device;
    private ThrowingAction storeInitializer;
    private KeystorePolicy keyStorePolicy;
    private SignIdentityImpl identity;
    private RegistrationProvider rapTraits;
}
