package com.brivelia.identity.action;

/**
 * Lets the client app resume or stop an action that waits for it.
 *
 * @see CredentialsValidationListener
 */
public interface ActionHandle {

    /**
     * The request is approved: the action goes on.
     */
    void proceed();

    /**
     * The request is rejected: the action fails.
     */
    void cancel();
}
