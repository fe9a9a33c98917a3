package com.brivelia.identity.store;

import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.action.FailureListener;
import com.brivelia.identity.action.VoidActionListener;
import com.brivelia.identity.action.VoidSuccessListener;

/**
 * Store of the device. This class allows to manage the identity storage for servers operations.
 */
public interface Store {

    /**
     * Deletes all the identities from the device. Identities will be deleted from it and the service
     * notifications will be removed.
     * @param listener The listener of the action. The onSuccess is called if the keystore is deleted, or onFailure if the service fails
     * @return A AsyncAction that can be used to cancel the action
     *
     */
    AsyncAction delete(VoidActionListener listener);

    /**
     * Like {@link Store#delete(VoidActionListener)} but with lambda functions
     */
    default AsyncAction delete(VoidSuccessListener successListener, FailureListener failureListener) {
        // Lambda form of delete. Both callbacks are merged into one VoidActionListener, so
        // implementations handle a single overload.
        return delete(VoidActionListener.build(successListener, failureListener));
    }

    /**
     * Updates the identities to the last version that the service implements.
     * This will do a migration of the identities.
     * @param listener The listener of the action. The onSuccess is called if all the keystore data has been upgraded, or onFailure if the service fails
     * @return A AsyncAction that can be used to cancel the action
     */
    AsyncAction upgrade(VoidActionListener listener);

    /**
     * Like {@link Store#upgrade(VoidActionListener)} but with lambda functions
     */
    default AsyncAction upgrade(VoidSuccessListener successListener, FailureListener failureListener) {
        // Same wrapping as delete, applied to upgrade.
        return upgrade(VoidActionListener.build(successListener, failureListener));
    }

    /**
     * Get the device identifier
     * @return The device identifier
     */
    String getDeviceId();
}
