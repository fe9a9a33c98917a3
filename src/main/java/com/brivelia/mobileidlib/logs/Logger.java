package com.brivelia.mobileidlib.logs;

/**
 * The application log. Lines are kept by the application loggers and sent with error reports.
 */
public interface Logger {

    /**
     * Logs an event of a component, e.g. log("BaseApplication", "ApplicationLaunched").
     */
    void log(String componentName, String message);

    /**
     * Reports an error.
     */
    void log(Throwable error);

    /**
     * Logs the event and sends a report at once, even when no error happened.
     */
    void forceReport(String componentName, String message);
}
