package com.brivelia.mobileidlib.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsActivity;
import com.brivelia.mobileidlib.store.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void startAsksAboutBiometricsWhenEnrolledThenOpensObtainCredentials() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        UserPreferences preferences = new UserPreferences(activity);
        ShadowBiometricManager biometrics = Shadow.extract(activity.getSystemService(BiometricManager.class));
        // Biometrics enrolled: the question, each answer stored.
        biometrics.setCanAuthenticate(true);
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            activity.findViewById(R.id.start_button).performClick();
            AppRuns.until(() -> AppRuns.dialog(activity)).getButton(button).performClick();
            Intent next = AppRuns.until(() -> shadowOf(activity).getNextStartedActivity());
            assertEquals(ObtainCredentialsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, preferences.useBiometricAuthentication());
        }
        // None enrolled: no question, not used.
        biometrics.setCanAuthenticate(false);
        activity.findViewById(R.id.start_button).performClick();
        Intent next = AppRuns.until(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ObtainCredentialsActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AppRuns.dialog(activity));
        assertFalse(preferences.useBiometricAuthentication());
    }
}
