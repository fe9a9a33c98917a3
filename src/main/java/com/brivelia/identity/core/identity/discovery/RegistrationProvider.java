package com.brivelia.identity.core.identity.discovery;

import com.brivelia.identity.core.identity.SignIdentityImpl;

import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

/**
 * Entry point for all the different operations related to Registration
 */
public interface RegistrationProvider {

    /**
     * Retrieves the registration for the current provider
     *
     * @return {@link Registration} object
     */
    Registration getRegistration();

    /**
     * Loads the existing identities in the device.
     *
     * @param identities {@link Collection} of existing identities in the device
     * @return a {@link Single Reactive} object containing a list of identities
     */
    Single<List<SignIdentityImpl>> loadLocalIdentities(final Collection<SignIdentityImpl> identities);
}
