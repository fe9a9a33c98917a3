package com.brivelia.identity.action;

/**
 * Called when an action fails.
 */
public interface FailureListener {

    void onFailure(Throwable error);
}
