/*
 * Creates an IdentityManager by passing the context and configuration to IdentityManagerImpl,
 * whose constructor does all the setup.
 */
package com.brivelia.identity;

import android.content.Context;

import com.brivelia.identity.core.IdentityManagerImpl;

/**
 * Factory to create IdentityManager objects.
 */
public class IdentityManagerFactory {

    public static IdentityManager create(Context applicationContext,
                                         IdentityManagerConfiguration configuration) {
        return new IdentityManagerImpl(applicationContext, configuration);
    }
}
