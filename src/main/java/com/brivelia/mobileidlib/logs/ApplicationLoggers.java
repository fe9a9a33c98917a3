/*
 * Holds a public array of logger class names written as strings.
 */
package com.brivelia.mobileidlib.logs;

public final class ApplicationLoggers {
    public static final  String[] classNames = {"com.brivelia.mobileid.logs.CrashlyticsLogger"};
}
