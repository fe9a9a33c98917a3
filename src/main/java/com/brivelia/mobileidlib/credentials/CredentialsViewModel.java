/*
 * Drives the credentials screen through a sequence of CredentialsViewState values published on
 * state, plus a separate LiveData for push-notification registration failures. reset starts FCM
 * registration and identity synchronization together under one CompositeDisposable held in
 * currentAction; once an identity is found it clears currentAction and calls retrieve, which loads
 * either a pending operation or the one named by a URL. currentAction acts as a one-slot lock:
 * retrieve only starts when it is null, and its doFinally frees the slot again. The *Processed
 * methods are called after the view has handled a state to move it back to ShowCredentials or
 * clear the error.
 */
package com.brivelia.mobileidlib.credentials;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.identity.Identity;
import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.fcm.FCMClient;
import com.brivelia.mobileidlib.identitymanager.IdentitiesSynchronizer;
import com.brivelia.mobileidlib.identitymanager.OperationStarterUrl;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.operation.OperationManager;
import com.brivelia.mobileidlib.operation.RetrievedOperation;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CredentialsViewModel extends BaseViewModel {

    private static  String ComponentName = "CredentialsViewModel";

    private OperationManager operationManager;
    private IdentityManager identityManager;
    private IdentitiesSynchronizer identitiesSynchronizer;
    private FCMClient fcmClient;
    private Logger logger;
    /**
     * Holds the in-flight work; null means retrieve may start a new operation load.
     */
    private AtomicReference<Disposable> currentAction;
    private MutableLiveData<Throwable> notificationRegistrationError;

    @Inject
    public CredentialsViewModel(OperationManager operationManager, IdentityManager identityManager, IdentitiesSynchronizer identitiesSynchronizer, FCMClient fcmClient, Logger logger) {
        this.operationManager = operationManager;
        this.identityManager = identityManager;
        this.fcmClient = fcmClient;
        this.identitiesSynchronizer = identitiesSynchronizer;
        this.currentAction = new AtomicReference<>();
        this.state = new MutableLiveData<>();
        this.notificationRegistrationError = new MutableLiveData<>();
        this.logger = logger;
    }

    public LiveData<Throwable> getNotificationRegistrationError() {
        return this.notificationRegistrationError;
    }

    public void reset() {
        this.reset(null);
    }

    /**
     * Any previous work is disposed before the new batch is stored, so results from an older reset
     * or retrieve cannot overwrite the new state.
     */
    public void reset(OperationStarterUrl operationUrl) {
        notificationRegistrationError.setValue(null);
        state.setValue(new CredentialsViewState.LoadingIdentity());

        CompositeDisposable disposable = new CompositeDisposable();
        Disposable existingAction = currentAction.getAndSet(disposable);
        if (existingAction != null) {
            existingAction.dispose();
        }

        // Registration runs alongside identity loading; its failure only feeds
        // notificationRegistrationError and never changes the screen state.
        disposable.add(fcmClient.register()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                        }, error -> {
                            notificationRegistrationError.setValue(error);
                        }
                ));

        disposable.add(getIdentity()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (currentIdentity) -> {
                            // Frees the slot so the compareAndSet in retrieve succeeds; without
                            // this, retrieve would see the reset batch still stored and return
                            // without loading anything.
                            currentAction.set(null);

                            // A null URL, as from reset(), checks for pending operations; a
                            // non-null URL loads that specific operation.
                            retrieve(
                                    currentIdentity,
                                    operationUrl == null
                                            ? operationManager.fromPending()
                                            : operationManager.fromUrl(operationUrl)
                            );
                        }, (error) -> {
                            // The URL is kept in the error state, so the failed request can be
                            // identified later.
                            state.setValue(new CredentialsViewState.GetIdentityError(operationUrl, error));
                        }
                )
        );
    }

    /**
     * Reloads pending operations for the identity already on screen; it does nothing when
     * safeTyped yields null, i.e. no identity-bearing state is current.
     */
    public void processPendingOperations() {
        CredentialsViewState.WithIdentity currentValue =
                state.getValue().safeTyped(CredentialsViewState.WithIdentity.class);

        if (currentValue == null) {
            return;
        }

        retrieve(currentValue.getIdentity(), operationManager.fromPending());
    }

    /**
     * Drops an error or other identity-bearing state back to the plain credentials view while
     * keeping the same identity.
     */
    public void errorProcessed() {
        CredentialsViewState.WithIdentity currentValue = state.getValue()
                .safeTyped(CredentialsViewState.WithIdentity.class);

        if (currentValue == null) {
            return;
        }

        state.setValue(new CredentialsViewState.ShowCredentials(currentValue.getIdentity()));
    }

    public void notificationRegistrationErrorProcessed() {
        this.notificationRegistrationError.setValue(null);
    }

    /**
     * Unlike the methods above, this uses typed() with no null check, so it is meant to be called
     * only while an identity-bearing state is current.
     */
    public void operationLoadedProcessed() {
        CredentialsViewState.WithIdentity currentValue = state.getValue().typed();
        state.setValue(new CredentialsViewState.ShowCredentials(currentValue.getIdentity()));
    }

    /**
     * If another action already holds currentAction, the call returns silently and no
     * LoadingOperation state is emitted.
     */
    private void retrieve(Identity identity, Maybe<RetrievedOperation> operation) {
        CompositeDisposable disposable = new CompositeDisposable();
        if (!currentAction.compareAndSet(null, disposable)) {
            return;
        }

        // postValue is used here, so the state update is queued for the main thread rather than
        // set synchronously.
        state.postValue(new CredentialsViewState.LoadingOperation(identity));
        disposable.add(
                operation
                        .doFinally(() -> currentAction.compareAndSet(disposable, null))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                retrievedOperation -> {
                                    state.setValue(new CredentialsViewState.OperationLoaded(identity, retrievedOperation));
                                },
                                error -> {
                                    state.setValue(new CredentialsViewState.LoadOperationError(identity, error));
                                },
                                () -> {
                                    state.setValue(new CredentialsViewState.ShowCredentials(identity));
                                }
                        )
        );
    }

    /**
     * Any deleted identity reported by synchronization fails the Single with the first such
     * identity; the exception reaches reset's error branch as GetIdentityError.
     */
    private Single<Identity> getIdentity() {
        return identitiesSynchronizer.synchronize(false)
                .map(deletedIdentities -> {
                    if (deletedIdentities.iterator().hasNext()) {
                        throw new DeletedIdentityException(deletedIdentities.iterator().next());
                    }

                    // Otherwise the first entry of the identity list is used as the current
                    // identity.
                    return identityManager.identities().get().get(0);
                });
    }
}
