package com.brivelia.identity.action;

/**
 * Called when an action ends with a result.
 *
 * @param <T> the result type of the action.
 */
public interface SuccessListener<T> {

    void onSuccess(T result);
}
