/*
 * Migration step for version 1.19.0. On API 23 and above it first deletes the keystore entry under
 * the package's fingerprint alias. It then reads a JSON blob stored under STORE_TAG, copies its
 * crash-report flag to the automatic_crash_report boolean, and removes the blob. Every failure
 * inside the step is swallowed, so upgrade itself does not throw from these paths.
 */
package com.brivelia.mobileidlib.upgrade.versions;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.security.KeyStore;

import org.json.JSONObject;

public class UpgradeVersion1190 implements UpgradeVersion {
    private static final String STORE_TAG = "MOBILEID_STORE_TAG";
    private static final String NEW_CRASH_PREFERENCE_KEY = "automatic_crash_report";
    private static final Version version = new Version("1.19.0");

    public UpgradeVersion1190() {
    }

    @Override
    public Version getVersion() {
        return version;
    }


    @Override
    public void upgrade(Context context) {
        // M is API level 23; below it the keystore entry is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            deleteFingerprintKey(context);
        }

        moveCrashReportPreference(context);
    }

    private void deleteFingerprintKey(Context context) {
        try {
            String mAlias = context.getPackageName() + ".fingerprint_rsa_key";
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded with a null parameter before entries can be read or
            // deleted.
            keyStore.load(null);
            keyStore.deleteEntry(mAlias);
        } catch (Exception e) {
        }
    }

    private void moveCrashReportPreference(Context context){
        // Package name plus "_preferences" is the file PreferenceManager uses for default
        // preferences, so this reader and the editor below work on the same file.
        SharedPreferences defaultPreferenceCache = context.getSharedPreferences(context.getPackageName() + "_preferences",Context.MODE_PRIVATE);
        // The "{}" default parses as an empty object, so getCrashReportPreference then returns
        // null.
        String storeData = defaultPreferenceCache.getString(STORE_TAG, "{}");

        Boolean crashReport = getCrashReportPreference(context, storeData);
        // null covers both a missing key and unparsable JSON; the flag is then not written, but
        // the blob is still removed below.
        if (crashReport != null){
            SharedPreferences preferenceCache = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferenceCache.edit();
            editor.putBoolean(NEW_CRASH_PREFERENCE_KEY, crashReport);
            // commit writes synchronously, so the flag is on disk before the old blob is removed.
            editor.commit();
        }

        SharedPreferences.Editor editor = defaultPreferenceCache.edit();
        editor.remove(STORE_TAG);
        editor.commit();

    }

    private Boolean getCrashReportPreference(Context context, String source){
        try {
            String CrashManagerPrefKey = context.getPackageName() + ".crash_manager_key";
            // A non-JSON string makes this throw, which lands in the catch and yields null.
            JSONObject json = new JSONObject(source);
            return json.getBoolean(CrashManagerPrefKey);
        } catch (Exception e) {
            return null;
        }
    }
}
