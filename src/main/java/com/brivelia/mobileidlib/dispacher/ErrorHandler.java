package com.brivelia.mobileidlib.dispacher;

/**
 * Shows an error to the user.
 */
public interface ErrorHandler {

    /**
     * onFinished runs once the user has dismissed the error.
     */
    void handle(Throwable error, Runnable onFinished);
}
