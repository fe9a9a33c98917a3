package com.brivelia.mobileidlib.logs;

import android.content.Context;
import android.util.Log;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.MobileIdBaseException;
import com.brivelia.mobileidlib.basedependencies.ApplicationProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's Logger. Hands every call to the loggers that ApplicationLoggers names, each
 * built with (Context, String instanceId), and also to logcat when the option debug is true.
 */
public class ApplicationLoggerDispatcher implements Logger {
    private static String ComponentName = "ApplicationLoggerDispatcher";

    private final List<Logger> loggers = new ArrayList<>();
    private final boolean debug;
    private IdentityManager identityManager;

    /**
     * Throws InvalidClassLog when a named class does not implement Logger.
     */
    public ApplicationLoggerDispatcher(Context context, ApplicationProperties properties, String instanceId) throws Exception {
        debug = Boolean.valueOf(properties.getProperty("debug"));
        for (String className : ApplicationLoggers.classNames) {
            Class<?> cls = Class.forName(className);
            if (!Logger.class.isAssignableFrom(cls)) {
                throw new MobileIdBaseException.InvalidClassLog();
            }
            loggers.add((Logger) cls.getConstructor(Context.class, String.class).newInstance(context, instanceId));
        }
    }

    /**
     * From then on each report carries the device id.
     */
    public void setIdentityManager(IdentityManager identityManager) {
        this.identityManager = identityManager;
    }

    @Override
    public void log(String componentName, String message) {
        if (debug) {
            Log.d(componentName, message);
        }
        for (Logger logger : loggers) {
            logger.log(componentName, message);
        }
    }

    @Override
    public void log(Throwable error) {
        Log.e(ComponentName, String.valueOf(error.getMessage()), error);
        logDeviceId();
        for (Logger logger : loggers) {
            logger.log(error);
        }
    }

    @Override
    public void forceReport(String componentName, String message) {
        logDeviceId();
        for (Logger logger : loggers) {
            logger.forceReport(componentName, message);
        }
    }

    private void logDeviceId() {
        if (identityManager == null) {
            return;
        }
        String deviceId;
        try {
            deviceId = identityManager.store().getDeviceId();
        } catch (Exception e) {
            // No device registered yet.
            deviceId = "";
        }
        log(ComponentName, new LogMessageBuilder("DeviceId").put("deviceId", deviceId).build());
    }
}
