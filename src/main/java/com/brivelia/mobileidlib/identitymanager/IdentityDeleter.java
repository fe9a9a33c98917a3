package com.brivelia.mobileidlib.identitymanager;

import com.brivelia.identity.IdentityManager;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Deletes the device's identities.
 */
public class IdentityDeleter {
    private IdentityManager identityManager;
    private IdentitiesSynchronizer identitiesSynchronizer;

    @Inject
    public IdentityDeleter(IdentityManager identityManager, IdentitiesSynchronizer identitiesSynchronizer) {
        this.identityManager = identityManager;
        this.identitiesSynchronizer = identitiesSynchronizer;
    }

    /**
     * Deletes the store, then synchronizes again, so the synchronizer's cache no longer stands for
     * the deleted identities. Only the deletion decides the result; a failed synchronization is
     * ignored.
     */
    public Completable delete() {
        return RxWrappers.completable(identityManager.store()::delete)
                .andThen(identitiesSynchronizer.synchronize(true).ignoreElement().onErrorComplete());
    }
}
