/*
 * Builds the dependency graph by hand and hands it to Dagger. During super.onCreate,
 * DaggerApplication calls applicationInjector(). That method sets the WebView data directory for
 * secondary processes, configures the crash screen, and creates the options, logger, identity
 * manager and navigation manager before building the ApplicationComponent. Dagger then injects the
 * logger field, and only after that does onCreate read the component for the WebView debug flag.
 * appState and lastVisibleFragment are static and shared across the whole app.
 */
package com.brivelia.mobileidlib;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.IdentityManagerConfiguration;
import com.brivelia.identity.IdentityManagerFactory;
import com.brivelia.identity.log.Tracer;
import com.brivelia.mobileidlib.basedependencies.ApplicationComponent;
import com.brivelia.mobileidlib.basedependencies.ApplicationModule;
import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;
import com.brivelia.mobileidlib.basedependencies.ApplicationProperties;
import com.brivelia.mobileidlib.basedependencies.DaggerApplicationComponent;
import com.brivelia.mobileidlib.identitymanager.IdentityManagerOptions;
import com.brivelia.mobileidlib.logs.ApplicationLoggerDispatcher;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.DefaultNavigationManager;
import com.brivelia.mobileidlib.navigation.NavigationManager;
import com.brivelia.mobileidlib.unexpectedError.UnexpectedErrorActivity;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BaseApplication extends DaggerApplication {
    /**
     * Tag passed to the logger with every message this class writes.
     */
    private static String ComponentName = "BaseApplication";


    public enum State {
        FOREGROUND,
        BACKGROUND
    }

    /**
     * Starts as BACKGROUND, and this class never changes it.
     */
    public static State appState = State.BACKGROUND;
    /**
     * Static, so it outlives any one screen; BaseActivity reads it when it opens the reporting
     * screen.
     */
    public static Fragment lastVisibleFragment;

    /**
     * Null until applicationInjector() runs inside super.onCreate.
     */
    private ApplicationComponent applicationComponent;

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Inject
    Logger logger;

    public static String getLayoutDirection(Context context) {
        // Any direction other than right-to-left is reported as "ltr".
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? "rtl" : "ltr";
    }

    @Override
    public void onCreate() {
        installMultiDex();

        // Must come before debugWebView() and the logger call, because the component is built and
        // the logger is injected inside this call.
        super.onCreate();

        WebView.setWebContentsDebuggingEnabled(debugWebView());

        logger.log(ComponentName, "ApplicationLaunched");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        installMultiDex();
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        Context context = getApplicationContext();
        // Shared by ApplicationOptions and the logger dispatcher below.
        ApplicationProperties properties = new ApplicationProperties(context);

        try {
            // Secondary processes get their own WebView data directory
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android P on, the suffix must be set before any WebView is used in the
                // process; otherwise WebView throws.
                String processName = getProcessName(this);
                if (!this.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
            // Crashes are routed to UnexpectedErrorActivity. In silent background mode, a crash
            // while the app is in the background closes it without showing that screen.
            CaocConfig.Builder.create().backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT).errorActivity(UnexpectedErrorActivity.class).apply();

            ApplicationOptions options = new ApplicationOptions(context, properties);
            // Built before the identity manager because buildIdentityManager logs its
            // configuration and wires its tracer to this logger. The identity manager is attached
            // back afterwards.
            ApplicationLoggerDispatcher logger = new ApplicationLoggerDispatcher(context, properties, options.getInstanceId());
            logger.log(ComponentName, new LogMessageBuilder("InstanceId").put("instanceId", options.getInstanceId()).build());
            IdentityManager identityManager = buildIdentityManager(context, logger);
            logger.setIdentityManager(identityManager);
            NavigationManager navigationManager = new DefaultNavigationManager();
            // The component receives these objects already built instead of constructing them.
            applicationComponent = DaggerApplicationComponent.builder()
                    .logger(logger)
                    .options(options)
                    .identityManager(identityManager)
                    .navigationManager(navigationManager)
                    .applicationModule(new ApplicationModule(context))
                    .schedulerProvider(new DefaultSchedulerProvider())
                    .build();

            return applicationComponent;
        } catch (Exception ex) {
            // Runtime exceptions are rethrown unchanged so they are not wrapped twice. Checked
            // ones, such as those buildIdentityManager declares, are wrapped because this override
            // cannot throw them.
            if (ex instanceof RuntimeException) throw (RuntimeException) ex;
            throw new RuntimeException(ex);
        }
    }

    /**
     * Finds this process by matching its pid among the running app processes. Returns null for a
     * null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    protected void installMultiDex() {
        MultiDex.install(this);
    }

    protected boolean debugWebView() {
        // Valid only after applicationComponent is built; called before that, it throws
        // NullPointerException.
        return applicationComponent.getOptions().isDebug();
    }

    private IdentityManager buildIdentityManager(Context context, Logger logger) throws Exception {
        IdentityManagerOptions options = new IdentityManagerOptions(context);
        // Every setting is copied from IdentityManagerOptions, with the timeout given in
        // milliseconds.
        IdentityManagerConfiguration identityManagerConfiguration =
                new IdentityManagerConfiguration.Builder()
                        .signatureProviderUrl(options.getSignatureProviderUrl())
                        .signatureProviderTlsAnchorCertificates(options.getSignatureProviderTlsAnchorCertificates())
                        .registrationProtocolVersion(options.getRegistrationProtocolVersion())
                        .signatureProviderRegistrationPath(options.getSignatureProviderRegistrationPath())
                        .signatureProviderDiscoveryPath(options.getSignatureProviderDiscoveryPath())
                        .connectionTimeout(options.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                        .deviceType(options.getDeviceType())
                        .deviceKeystorePolicy(options.getDeviceStorePolicy())
                        .identitiesKeystorePolicy(options.getIdentitiesKeystorePolicy())
                        .tracer(identityManagerTracer(logger))
                        .build();


        // Logs the effective configuration before the factory call, so it is recorded even if
        // creation then fails.
        logger.log(ComponentName, getInitLogMessage(identityManagerConfiguration));

        return IdentityManagerFactory.create(context, identityManagerConfiguration);
    }

    private String getInitLogMessage(IdentityManagerConfiguration configuration) {
        // Records each configuration field under a fixed key, reading it back from the built
        // configuration rather than from the options.
        return new LogMessageBuilder("IdentityManagerCreate")
                .put("connectionTimeout", String.valueOf(configuration.getConnectionTimeout()))
                .put("deviceType", configuration.getDeviceType())
                .put("identitiesKeystorePolicy", configuration.getIdentitiesKeystorePolicy().toString())
                .put("registrationProtocolVersion", configuration.getRegistrationProtocolVersion().toString())
                .put("providerDiscoveryPath", configuration.getSignatureProviderDiscoveryPath())
                .put("signatureProviderRegistrationPath", configuration.getSignatureProviderRegistrationPath())
                .put("signatureProviderUrl", configuration.getSignatureProviderUrl())
                .put("deviceKeystorePolicy", configuration.getDeviceKeystorePolicy().toString())
                .put("signatureProviderTlsAnchorCertificates", configuration.getSignatureProviderTlsAnchorCertificates().toString())
                .build();
    }


    private Tracer identityManagerTracer(Logger logger) {
        // Forwards each trace event's description under the "IdentityManager" tag.
        return t -> logger.log("IdentityManager", t.getDescription());
    }

    /**
     * After logging, penaltyDeath ends the process on the first violation that either policy
     * detects.
     */
    protected void setStrictMode() {
        // Thread policy: detect everything except disk access
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .permitDiskReads()
                .permitDiskWrites()
                .penaltyLog()
                .penaltyDeath().build());

        // VM policy
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        builder.detectFileUriExposure()
                .detectLeakedClosableObjects()
                .detectLeakedRegistrationObjects()
                .detectLeakedSqlLiteObjects();

        // Cleartext network detection is added on API 23 and later, except on API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (Build.VERSION.SDK_INT != Build.VERSION_CODES.P)) {
            builder.detectCleartextNetwork();
        }

        // Content URI permission detection is only available from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.detectContentUriWithoutPermission();
        }

        builder
                .penaltyLog()
                .penaltyDeath();

        StrictMode.setVmPolicy(builder.build());
    }
}
