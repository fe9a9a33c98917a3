package com.brivelia.identity.action;

/**
 * ActionListener specifies what method to call when a certain action is terminated with a result or failure.
 *
 * @param <T> the result type of the action.
 */
public interface ActionListener<T> extends SuccessListener<T>, FailureListener {

    /**
     * Build an Action Listener merging a SuccessListener and a FailureListener into one listener.
     *
     * @param successListener the success listener to use.
     * @param failureListener the failure listener to use.
     * @return the resulting ActionListener.
     */
    static <T> ActionListener<T> build(SuccessListener<T> successListener, FailureListener failureListener) {
        // Each callback forwards to its listener. Neither listener is checked here, so a null one
        // fails with NullPointerException only when its callback is actually invoked.
        return new ActionListener<T>() {
            @Override
            public void onSuccess(T result) {
                successListener.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable error) {
                failureListener.onFailure(error);
            }
        };
    }

}
