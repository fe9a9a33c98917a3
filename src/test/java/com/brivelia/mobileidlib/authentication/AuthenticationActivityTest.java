/*
 * Opens an operation of type "authentication" through OperationRuns and covers the screen's three
 * exits. Allow signs; deny cancels; two back presses cancel. Each exit leads to
 * OperationFinishedActivity, and result() reads "finished" for allow and "canceled" for the other
 * two.
 */
package com.brivelia.mobileidlib.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.operationabstract.OperationRuns;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest extends OperationRuns {

    @Test
    public void allowSignsTheLogIn() throws Exception {
        FragmentActivity screen = open("authentication");
        assertEquals("Stand-in service asks you to confirm your log-in.", ((TextView) screen.findViewById(R.id.textAuth)).getText().toString());
        // sign() presses btnAllow and returns the screen that follows, which must be the finished
        // screen while the authentication screen itself is finishing.
        FragmentActivity finished = sign(screen, R.id.btnAllow);
        assertTrue(finished instanceof OperationFinishedActivity);
        assertTrue(screen.isFinishing());
        assertEquals("finished", result());
    }

    @Test
    public void denyCancelsTheLogIn() throws Exception {
        FragmentActivity screen = open("authentication");
        screen.findViewById(R.id.btnDeny).performClick();
        assertTrue(next(screen) instanceof OperationFinishedActivity);
        assertEquals("canceled", result());
    }

    @Test
    public void backTwiceCancelsTheLogIn() throws Exception {
        FragmentActivity screen = open("authentication");
        // One back press cancels nothing yet. It only shows the double-tap toast, and no spinner
        // view exists; the second press is the one that cancels.
        screen.onBackPressed();
        assertEquals(screen.getString(R.string.backDoubleTapDialog), ShadowToast.getTextOfLatestToast());
        assertNull(screen.findViewById(R.id.spinner));
        screen.onBackPressed();
        assertTrue(next(screen) instanceof OperationFinishedActivity);
        assertEquals("canceled", result());
    }
}
