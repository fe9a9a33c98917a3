package com.brivelia.identity.action;

/**
 * An action running in the background.
 */
public interface AsyncAction {

    /**
     * Stops the action; its listener is not called afterwards.
     */
    void cancel();
}
