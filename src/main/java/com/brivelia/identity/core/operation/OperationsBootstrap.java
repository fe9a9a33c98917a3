package com.brivelia.identity.core.operation;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Process-wide set-up that the asynchronous actions rely on.
 */
public class OperationsBootstrap {

    /**
     * A cancelled AsyncAction disposes its stream, and a failure arriving afterwards (a request
     * in flight, an ActionHandle cancelled late) has no listener left: RxJava would hand it to the
     * thread as an uncaught exception. Such failures are dropped; any other error still reaches
     * the thread. An error handler set by the app is kept.
     */
    public static synchronized void initialize() {
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler(OperationsBootstrap::onError);
        }
    }

    private static void onError(Throwable error) {
        if (!(error instanceof UndeliverableException)) {
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
        }
    }
}
