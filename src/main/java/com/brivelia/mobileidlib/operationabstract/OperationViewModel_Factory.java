/*
 * Builds OperationViewModel instances for Dagger from an IdentityDeleter provider.
 */
package com.brivelia.mobileidlib.operationabstract;

import com.brivelia.mobileidlib.identitymanager.IdentityDeleter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationViewModel_Factory implements Factory<OperationViewModel> {
    private final Provider<IdentityDeleter> identityDeleterProvider;

    public OperationViewModel_Factory(Provider<IdentityDeleter> identityDeleterProvider) {
        this.identityDeleterProvider = identityDeleterProvider;
    }

    @Override
    public OperationViewModel get() {
        // Resolves the provider and builds a new view model on every call; no instance is kept
        // here.
        return newInstance(identityDeleterProvider.get());
    }

    public static com.brivelia.mobileidlib.operationabstract.OperationViewModel_Factory create(
            Provider<IdentityDeleter> identityDeleterProvider) {
        return new com.brivelia.mobileidlib.operationabstract.OperationViewModel_Factory(identityDeleterProvider);
    }

    /**
     * Direct construction with an already resolved deleter, also used by get.
     */
    public static OperationViewModel newInstance(IdentityDeleter identityDeleter) {
        return new OperationViewModel(identityDeleter);
    }
}
