package com.brivelia.identity.action;

/**
 * Listener of an action without a result: success or failure.
 */
public interface VoidActionListener extends VoidSuccessListener, FailureListener {

    /**
     * Merges a VoidSuccessListener and a FailureListener into one listener.
     */
    static VoidActionListener build(VoidSuccessListener successListener, FailureListener failureListener) {
        return new VoidActionListener() {
            @Override
            public void onSuccess() {
                successListener.onSuccess();
            }

            @Override
            public void onFailure(Throwable error) {
                failureListener.onFailure(error);
            }
        };
    }
}
