package com.brivelia.mobileidlib.verificationpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.operationabstract.OperationRuns;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedActivity;
import com.brivelia.mobileidlib.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerificationPinActivityTest extends OperationRuns {

    @Test
    public void wrongPinShowsTheAttemptsLeftThenTheRightOneSigns() throws Exception {
        FragmentActivity screen = open("sign:commitment:transaction");
        screen.findViewById(R.id.btnSign).performClick();
        FragmentActivity pin = next(screen);
        type(pin, WRONG_PIN);
        assertEquals("Wrong PIN. You have 2 attempts left.", confirm(pin));
        type(pin, AppRuns.PIN);
        assertTrue(next(screen) instanceof OperationFinishedActivity);
        assertEquals("finished", result());
    }

    @Test
    public void thirdWrongPinDeletesTheCredential() throws Exception {
        FragmentActivity screen = open("sign:commitment:transaction");
        screen.findViewById(R.id.btnSign).performClick();
        FragmentActivity pin = next(screen);
        type(pin, WRONG_PIN);
        confirm(pin);
        type(pin, WRONG_PIN);
        assertEquals(pin.getString(R.string.verifyPinWrongLastDialog), confirm(pin));
        type(pin, WRONG_PIN);
        assertTrue(pin.isFinishing());
        assertEquals(pin.getString(R.string.attemptsExceededDialogMessage), confirm(screen));
        assertTrue(next(screen) instanceof WelcomeActivity);
        assertEquals("canceled", result());
        assertTrue(AppRuns.manager().identities().get().isEmpty());
    }

    @Test
    public void cancelLeavesTheOperationPending() throws Exception {
        FragmentActivity screen = open("sign:commitment:transaction");
        screen.findViewById(R.id.btnSign).performClick();
        FragmentActivity pin = next(screen);
        pin.onBackPressed();
        assertTrue(pin.isFinishing());
        // The operation stays pending: once its loading indicator goes, the screen takes sign again.
        AppRuns.until(() -> screen.findViewById(R.id.spinner) == null);
        assertTrue(sign(screen, R.id.btnSign) instanceof OperationFinishedActivity);
        assertEquals("finished", result());
    }
}
