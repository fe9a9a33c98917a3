package com.brivelia.identity.identity;

import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.action.FailureListener;
import com.brivelia.identity.action.VoidActionListener;
import com.brivelia.identity.action.VoidSuccessListener;

import java.util.Set;

/**
 * An identity.
 *
 */
public interface Identity extends IdentityInfo {

    /**
     * Returns the state of the identity.
     *
     * @return the identity state.
     */
    @Override
    State getState();

    /**
     * Set the identity as registered, so it can be used.<br>
     * This function will have effect if the state is PKI_PENDING, it will have no effect otherwise.
     *
     * @param actionListener the listener to inform when the process terminates, either with
     * a success or a failure. Must not be null.
     * @return an asynchronous action object.
     */
    AsyncAction register(VoidActionListener actionListener);

    /**
     * Returns the signer identities within this identity.
     *
     * @return the sign identities.
     */
    Set<SignIdentity> getSignIdentities() throws Exception;

    /**
     * Delete the identity from local storage.
     *
     * @param actionListener the listener to inform when the process terminates, either with
     * a success or a failure. Must not be null.
     * @return an asynchronous action object.
     */
    AsyncAction delete(VoidActionListener actionListener);

    /**
     * Delete the identity from local storage.
     *
     * @param successListener the function to call when the process completes successfully.
     * @param failureListener the function to call when the process terminates with a failure.
     * @return an asynchronous action object.
     */
    default AsyncAction delete(VoidSuccessListener successListener, FailureListener failureListener) {
        // Merges both listeners through VoidActionListener.build and uses the single-listener
        // overload, so both delete variants share one code path. A null listener is not rejected
        // at this point.
        return delete(VoidActionListener.build(successListener, failureListener));
    }

    /**
     * Returns whether the identity is secured or not.<br>
     * Being an identity secured means that it contains one or more associated keys that need
     * authentication before accessing the contents. Contents of secured identities are not accessible
     * until authentication has been done.
     *
     * @return true if the identity is secured, false otherwise.
     */
    boolean isSecured() throws Exception;

    /**
     * The state of an identity
     */
    enum State {
        /**
         * Declaration order fixes ordinal(): PKI_PENDING is 0 and VALID is 1. Reordering or
         * inserting constants changes ordinal() and compareTo() results for any code relying on
         * them.
         */
        PKI_PENDING, // PKI Incomplete
        VALID,
    }

}
