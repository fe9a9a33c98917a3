/*
 * Drives SettingsActivity's preferences on top of OperationRuns's enrolled identity. The first
 * test changes the PIN and then deletes the credential. The second turns on the biometric switch
 * and opens the about page, the acknowledgements, the help and privacy policy links, and reads the
 * version. The third checks which entries are removed or disabled: with no biometric support, or
 * with empty help and privacy URLs, those preferences are gone; with hardware but nothing
 * enrolled, the switch stays but is disabled. Every preference is found by its string key in the
 * fragment inside settingsContentFrame.
 */
package com.brivelia.mobileidlib.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.hardware.biometrics.BiometricManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.BaseApplication;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.operationabstract.OperationRuns;
import com.brivelia.mobileidlib.store.UserPreferences;
import com.brivelia.mobileidlib.util.ArrayUtils;
import com.brivelia.mobileidlib.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends OperationRuns {
    /**
     * Differs from AppRuns.PIN, so the final verify can only pass if the change took effect.
     */
    private static final int[] NEW_PIN = {2, 4, 6, 9};

    @Test
    public void changesThePinThenDeletesTheCredential() throws Throwable {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Changing the PIN opens a screen for the current PIN, then a screen where the new PIN is
        // typed twice.
        click(activity, R.string.change_pin_pref_key);
        type(next(activity), AppRuns.PIN);
        FragmentActivity definePin = next(activity);
        type(definePin, NEW_PIN);
        AppRuns.until(() -> true);
        type(definePin, NEW_PIN);
        AppRuns.until(() -> activity.getString(R.string.pinChangedDialog).equals(ShadowToast.getTextOfLatestToast()));
        // The digits are turned into bytes by ArrayUtils.toBytes and checked against the password
        // stored under the empty key.
        assertTrue(AppRuns.manager().passwords().get("").verify(ArrayUtils.toBytes(NEW_PIN)));

        click(activity, R.string.delete_credential_pref_key);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.deleteConfirmationDialog), ((TextView) dialog.findViewById(android.R.id.message)).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work started by the confirm click runs before the
        // preference is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Once deletion has started, the delete entry is disabled.
        assertFalse(preference(activity, R.string.delete_credential_pref_key).isEnabled());
        AppRuns.until(() -> activity.getString(R.string.credentialDeletedDialog).equals(ShadowToast.getTextOfLatestToast()));
        // After deletion, WelcomeActivity is started, the settings screen finishes, and no
        // identity remains.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(AppRuns.manager().identities().get().isEmpty());
    }

    @Test
    public void biometricSwitchAboutAcknowledgementsLinksAndVersion() throws Exception {
        // With authentication possible, the fingerprint switch is present; clicking it turns it on
        // and UserPreferences reports it as on.
        biometrics().setCanAuthenticate(true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(activity, R.string.use_fingerprint_pref_key);
        assertTrue(new UserPreferences(activity).useBiometricAuthentication());

        click(activity, R.string.info_pref_key);
        String about = shadowOf((WebView) next(activity).findViewById(R.id.about_text)).getLastLoadDataWithBaseURL().data;
        assertTrue(about.contains("Copyright " + ((BaseApplication) activity.getApplication()).getApplicationComponent().getOptions().getCurrentYear()));
        click(activity, R.string.ack_pref_key);
        assertEquals("file:///android_asset/report_license.html",
            shadowOf((WebView) next(activity).findViewById(R.id.licenses_text)).getLastLoadedUrl());
        click(activity, R.string.help_pref_key);
        // Help and privacy policy each start an activity for their URL string resource.
        assertEquals(activity.getString(R.string.helpUrl), shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, R.string.privacy_policy_pref_key);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacyPolicyUrl), privacy.getDataString());
        assertEquals("1.25.0", preference(activity, R.string.version_pref_key).getSummary());
    }

    @Test
    public void withoutBiometricHardwareOrHelpUrlTheirEntriesAreGone() throws Exception {
        biometrics().setCanAuthenticate(false);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Replaces the activity's mResources before setup, so that helpUrl and privacyPolicyUrl
        // read as empty while every other string reads as usual; this depends on the private field
        // name mResources.
        ReflectionHelpers.setField(controller.get(), "mResources",
            new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.helpUrl || id == R.string.privacyPolicyUrl ? "" : super.getString(id);
                }
            });
        SettingsActivity activity = controller.setup().get();
        // findPreference returns null for entries that were removed, which is how their absence is
        // asserted.
        assertNull(preference(activity, R.string.use_fingerprint_pref_key));
        assertNull(preference(activity, R.string.help_pref_key));
        assertNull(preference(activity, R.string.privacy_policy_pref_key));

        // Hardware without an enrolled biometric: the switch stays, off, with its summary.
        biometrics().setCanAuthenticate(true);
        // The authenticator type is set to BIOMETRIC_ERROR_NONE_ENROLLED, meaning hardware is
        // present but no biometric is enrolled.
        biometrics().setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Preference biometric = preference(activity, R.string.use_fingerprint_pref_key);
        assertFalse(biometric.isEnabled());
        assertEquals(activity.getString(R.string.biometricPreferenceSwitchNotEnrolledSummary), biometric.getSummary());
    }

    private static ShadowBiometricManager biometrics() {
        // Settings made on the shadow also hold for activities built later in the same test, which
        // is why the second part of the test reconfigures it before building a new activity.
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
    }

    private static Preference preference(FragmentActivity activity, int key) {
        // Returns null when the fragment has removed the entry for that key.
        return ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settingsContentFrame))
            .findPreference(activity.getString(key));
    }

    private static void click(FragmentActivity activity, int key) {
        // Throws NullPointerException if the entry was removed, so this is only called for entries
        // that are present.
        preference(activity, key).performClick();
    }
}
