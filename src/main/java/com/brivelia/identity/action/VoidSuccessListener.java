package com.brivelia.identity.action;

/**
 * Called when an action without a result ends successfully.
 */
public interface VoidSuccessListener {

    void onSuccess();
}
