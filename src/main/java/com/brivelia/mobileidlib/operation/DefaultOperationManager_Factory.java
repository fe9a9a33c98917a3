/*
 * Builds DefaultOperationManager instances for Dagger by taking an IdentityManager and a Logger
 * from the two providers and calling the constructor.
 */
package com.brivelia.mobileidlib.operation;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.logs.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultOperationManager_Factory implements Factory<DefaultOperationManager> {
    private final Provider<IdentityManager> identityManagerProvider;

    private final Provider<Logger> loggerProvider;

    public DefaultOperationManager_Factory(
            Provider<IdentityManager> identityManagerProvider,
            Provider<Logger> loggerProvider) {
        this.identityManagerProvider = identityManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public DefaultOperationManager get() {
        // Resolves both providers and constructs a new manager on every call; this factory itself
        // keeps no instance.
        return
                newInstance(identityManagerProvider.get(), loggerProvider.get());
    }

    /**
     * Static entry point for wiring; it only stores the providers and resolves nothing until get
     * is called.
     */
    public static com.brivelia.mobileidlib.operation.DefaultOperationManager_Factory create(
            Provider<IdentityManager> identityManagerProvider,
            Provider<Logger> loggerProvider) {
        return new com.brivelia.mobileidlib.operation.DefaultOperationManager_Factory(identityManagerProvider, loggerProvider);
    }

    /**
     * Direct construction from already resolved values, also used by get.
     */
    public static DefaultOperationManager newInstance(
            IdentityManager identityManager,
            Logger logger) {
        return new DefaultOperationManager(identityManager, logger);
    }
}
