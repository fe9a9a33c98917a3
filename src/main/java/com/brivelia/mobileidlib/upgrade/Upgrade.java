/*
 * Runs one-time data migrations when the app starts with a newer version than the one recorded in
 * default shared preferences. execute reads the stored version, which is "0.0.0" when none was
 * ever recorded. It then walks the migration steps in list order and runs each one whose version
 * is newer than the last applied one. Finally it records currentVersion. A fresh install skips
 * every step but still records the current version, so later launches compare against it.
 */
package com.brivelia.mobileidlib.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.upgrade.versions.UpgradeVersion;
import com.brivelia.mobileidlib.upgrade.versions.UpgradeVersion1190;
import com.brivelia.mobileidlib.upgrade.versions.UpgradeVersion1220;
import com.brivelia.mobileidlib.upgrade.versions.Version;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class Upgrade {
    private Logger logger;
    private Context context;

    private static final String APP_VERSION_KEY = "APP_VERSION";
    /**
     * Must stay in ascending version order, because execute advances lastVersionNumber as it walks
     * the list and a lower version placed later would be skipped.
     */
    private final static List<UpgradeVersion> allVersions = Arrays.asList(
            new UpgradeVersion1190(),
            new UpgradeVersion1220()
    );

    private static final Version currentVersion = new Version("1.25.0");

    private static String ComponentName = "Upgrade";

    @Inject
    public Upgrade(Context context, Logger logger){
        this.logger = logger;
        this.context = context;
    }

    public void execute() throws Exception {

        Version lastVersionNumber = getStoredVersion();
        // "0.0.0" is exactly the default getStoredVersion returns when APP_VERSION is absent, so
        // equality here means no version was ever recorded.
        boolean isNewInstall = lastVersionNumber.compareTo(new Version("0.0.0")) == 0;
        logger.log(ComponentName, new LogMessageBuilder("AppUpgrade")
                .put("newInstall", String.valueOf(isNewInstall)).build());


        for (UpgradeVersion version : allVersions) {
            // Example: stored "1.20.0" skips UpgradeVersion1190 (1.20.0 is not below 1.19.0) and
            // runs UpgradeVersion1220.
            if (lastVersionNumber.compareTo(version.getVersion()) < 0) {
                if (!isNewInstall) {
                    logger.log(ComponentName, new LogMessageBuilder("AppUpgradeExecution")
                            .put("version", version.getVersion().toString()).build());

                    version.upgrade(context);
                }

                // Advances even on a fresh install, so each later step is compared against the
                // last step passed rather than the stored value.
                lastVersionNumber = version.getVersion();
            }
        }
        // Reached only if no upgrade threw, so a failing step leaves the old version stored and
        // the steps run again on the next execute.
        markAsCurrentVersion();
    }

    private void markAsCurrentVersion() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(APP_VERSION_KEY, currentVersion.toString());
        // apply writes to disk asynchronously, but the in-memory value is visible to the next
        // getStoredVersion at once.
        editor.apply();
    }

    private Version getStoredVersion() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String installedVersion = preferences.getString(APP_VERSION_KEY, "0.0.0");
        return new Version(installedVersion);
    }
}
