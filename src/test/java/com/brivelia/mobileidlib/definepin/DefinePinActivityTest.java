/*
 * Each test gets its own server from AppRuns.start(), which is stopped afterwards. Each test opens
 * DefinePinActivity from the intent that an ObtainCredentialsActivity enrolment started. The
 * helpers press pin pad keys, count filled circles, answer alert dialogs by title, and verify the
 * stored PIN through passwords().get(""). Work runs inside softwareKeys() so that keys go to the
 * library's software store. The tests cover a mismatch, the weak-PIN warning of the shipped
 * policy, a strict policy refusal, and back cancelling enrolment.
 */
package com.brivelia.mobileidlib.definepin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.BaseApplication;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsActivity;
import com.brivelia.mobileidlib.obtaincredentials.ObtainCredentialsActivityTest;
import com.brivelia.mobileidlib.widget.CirclesView;
import com.brivelia.stubs.SignatureProviderStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The PIN definition as enrolment opens it (DefinePinActivityStarter), per pin_quality_policy. */
@RunWith(RobolectricTestRunner.class)
public class DefinePinActivityTest {
    /**
     * A new server for each test, because a port is bound per run.
     */
    private SignatureProviderStub server;

    @Before
    public void start() throws Exception {
        server = AppRuns.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Starts a fresh enrolment each time, so no earlier intent is reused.
     */
    private static DefinePinActivity open() throws Exception {
        return open(ObtainCredentialsActivityTest.startEnrolment());
    }

    /** The PIN definition that obtain opened. */
    public static DefinePinActivity open(ObtainCredentialsActivity obtain) throws Exception {
        // getNextStartedActivity consumes the intent, so each ObtainCredentialsActivity yields one
        // PIN screen.
        Intent intent = AppRuns.until(() -> shadowOf(obtain).getNextStartedActivity());
        return Robolectric.buildActivity(DefinePinActivity.class, intent).setup().get();
    }

    /** Presses the pin pad keys: digits, '<' for delete. */
    public static void type(DefinePinActivity activity, String digits) {
        // Each digit indexes this array with digit - '0'; for example, '5' - '0' = 5 presses
        // dial_5. Any character other than a digit or '<' falls outside the array and throws.
        int[] keys = {R.id.dial_0, R.id.dial_1, R.id.dial_2, R.id.dial_3, R.id.dial_4, R.id.dial_5, R.id.dial_6, R.id.dial_7, R.id.dial_8, R.id.dial_9};
        for (char digit : digits.toCharArray()) {
            activity.findViewById(digit == '<' ? R.id.dial_delete : keys[digit - '0']).performClick();
        }
    }

    private static void answer(DefinePinActivity activity, int title, int button) throws Exception {
        // until() waits for a showing AlertDialog. The idle after the click runs the handlers the
        // click posted before the test continues.
        AlertDialog dialog = AppRuns.until(() -> AppRuns.dialog(activity));
        assertEquals(activity.getString(title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int filled(DefinePinActivity activity, int circlesView) {
        CirclesView circles = activity.findViewById(circlesView);
        int filled = 0;
        // Only even-indexed children are counted, so circles sit at even positions. The private
        // isFilled flag is read by reflection.
        for (int i = 0; i < circles.getChildCount(); i += 2) {
            filled += (boolean) ReflectionHelpers.getField(circles.getChildAt(i), "isFilled") ? 1 : 0;
        }
        return filled;
    }

    private static boolean pinIs(String pin) throws Exception {
        // The stored PIN is compared with the UTF-8 bytes of the typed characters; for example,
        // "1234" becomes the four bytes of '1', '2', '3' and '4'.
        return AppRuns.manager().passwords().get("").verify(pin.getBytes("UTF-8"));
    }

    @Test
    public void mismatchAndWeakPinWarningThenThePinIsSet() throws Throwable {
        AppRuns.softwareKeys(() -> {
            DefinePinActivity activity = open();
            // Trace: "135<" leaves 1,3 (2 filled). "5813" completes 1,3,5,8 in the first row and
            // puts 1,3 in the second. "59" then makes 1,3,5,9, which does not match, and declining
            // the dialog empties the first row.
            type(activity, "135<");
            assertEquals(2, filled(activity, R.id.circlesView1));
            type(activity, "5813");
            assertEquals(4, filled(activity, R.id.circlesView1));
            assertEquals(2, filled(activity, R.id.circlesView2));
            type(activity, "59");
            answer(activity, R.string.createPinWrongDialogTitle, DialogInterface.BUTTON_NEGATIVE);
            assertEquals(0, filled(activity, R.id.circlesView1));
            // warn-check (shipped): a weak PIN is asked about; declined, then accepted.
            type(activity, "12341234");
            answer(activity, R.string.createPinWeakDialogTitle, DialogInterface.BUTTON_NEGATIVE);
            type(activity, "12341234");
            answer(activity, R.string.createPinWeakDialogTitle, DialogInterface.BUTTON_POSITIVE);
            AppRuns.until(activity::isFinishing);
            assertTrue(pinIs("1234"));
            return null;
        });
    }

    @Test
    public void strictPolicyRefusesAWeakPin() throws Throwable {
        // Replaces the private pinPolicy of the shared options object before the screen is opened,
        // so the screen reads "strict-check" instead of the shipped value.
        ReflectionHelpers.setField(((BaseApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getOptions(), "pinPolicy", "strict-check");
        AppRuns.softwareKeys(() -> {
            DefinePinActivity activity = open();
            type(activity, "11111111");
            answer(activity, R.string.createPinStrictDialogTitle, DialogInterface.BUTTON_NEGATIVE);
            // Declining the strict refusal keeps the screen open for a new attempt. "13581358" is
            // then entered as 1358 twice and accepted without a dialog.
            assertFalse(activity.isFinishing());
            type(activity, "13581358");
            AppRuns.until(activity::isFinishing);
            assertTrue(pinIs("1358"));
            return null;
        });
    }

    @Test
    public void backCancelsTheEnrolment() throws Throwable {
        AppRuns.softwareKeys(() -> {
            ObtainCredentialsActivity obtain = ObtainCredentialsActivityTest.startEnrolment();
            DefinePinActivity activity = open(obtain);
            type(activity, "13");
            // Back after two digits cancels the whole enrolment: the obtain screen finishes as
            // well as the PIN screen.
            activity.onBackPressed();
            AppRuns.until(obtain::isFinishing);
            assertTrue(activity.isFinishing());
            return null;
        });
    }
}
