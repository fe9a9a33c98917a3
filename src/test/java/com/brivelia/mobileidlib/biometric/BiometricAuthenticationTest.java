/*
 * Enables biometrics through the shadowed BiometricManager and the fingerprint preference, then
 * signs two operations. The first is confirmed by a successful prompt. The second prompt ends with
 * a lockout error, after which the PIN is typed on the screen that follows. Both operations must
 * reach OperationFinishedActivity with the result "finished".
 */
package com.brivelia.mobileidlib.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.operationabstract.OperationRuns;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class BiometricAuthenticationTest extends OperationRuns {

    @Test
    public void promptSignsAndItsButtonFallsBackToThePin() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // commit() writes synchronously, so the preference is already set when the sign screen is
        // opened.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.use_fingerprint_pref_key), true).commit();

        FragmentActivity screen = open("sign:commitment:transaction");
        screen.findViewById(R.id.btnSign).performClick();
        // The prompt appears only after the click's work runs on the main looper.
        // getCurrentPrompt() stays null until then, and until() keeps idling while it is null.
        AppRuns.until(() -> ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertTrue(next(screen) instanceof OperationFinishedActivity);
        assertEquals("finished", result());

        screen = open("sign:raw");
        screen.findViewById(R.id.btnSign).performClick();
        AppRuns.until(() -> ShadowBiometricPrompt.getCurrentPrompt());
        // After the lockout error, next(screen) is the PIN entry screen, which type() fills with
        // AppRuns.PIN; the following next(screen) is then the finished screen.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "too many attempts");
        type(next(screen), AppRuns.PIN);
        assertTrue(next(screen) instanceof OperationFinishedActivity);
        assertEquals("finished", result());
    }
}
