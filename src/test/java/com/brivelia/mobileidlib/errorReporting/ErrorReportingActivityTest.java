/*
 * Covers the two-finger gesture on AboutActivity and the report screen it opens. A second finger
 * held down for about 3 s starts ErrorReportingActivity; released earlier, it starts nothing. The
 * report screen shows the instance id and sends the typed message. The process exit that follows
 * the send is caught by a SecurityManager so the JVM keeps running, and the report is then read
 * from REPORTS_FILE in the app's files directory. A separate test shows that the close button just
 * finishes the screen.
 */
package com.brivelia.mobileidlib.errorReporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brivelia.mobileid.logs.CrashlyticsLogger;
import com.brivelia.mobileidlib.BaseApplication;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.about.AboutActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportingActivityTest {

    @Test
    public void aBriefTwoFingerTapOpensNothing() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The second finger goes down and up at once, all fingers lift, and the clock then runs
        // 3.5 s, past the hold time, with nothing started.
        screen.dispatchTouchEvent(secondFinger(MotionEvent.ACTION_POINTER_DOWN));
        screen.dispatchTouchEvent(secondFinger(MotionEvent.ACTION_POINTER_UP));
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Builds a two-pointer event whose action carries pointer index 1. For example,
     * ACTION_POINTER_DOWN (5) | 1 << 8 gives 0x105. Both pointers sit at the origin with ids 0 and
     * 1; the trailing arguments set meta state, buttons, precision 1 and 1, device, edge flags,
     * source and flags.
     */
    private static MotionEvent secondFinger(int action) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            2, fingers, new MotionEvent.PointerCoords[] {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()}, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void twoFingerHoldOpensTheReportThatSendsTheTypedMessageThenCloses() throws Exception {
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        screen.dispatchTouchEvent(secondFinger(MotionEvent.ACTION_POINTER_DOWN));
        // After 2900 ms nothing has started, but after 100 ms more the report intent is there, so
        // the hold threshold lies between 2900 and 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent report = shadowOf(screen).getNextStartedActivity();
        ErrorReportingActivity activity = Robolectric.buildActivity(ErrorReportingActivity.class, report).setup().get();
        String instanceId = application.getApplicationComponent().getOptions().getInstanceId();
        assertEquals(activity.getString(R.string.sendErrorIdMessage, instanceId), ((TextView) activity.findViewById(R.id.sendErrorIdMessage)).getText().toString());

        // The wait for the report runs on this thread, so that the process end that follows stays in this test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Errors RxJava cannot deliver are dropped instead of reaching its default handler, which
        // passes them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(error -> { });
        // The exit status starts at -1, so reading 0 proves that System.exit(0) was called.
        int[] exit = {-1};
        // Allowing every permission lets this manager be installed and other checks pass.
        // checkExit records the status and throws so that exit does not stop the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission permission) { }
            @Override public void checkExit(int status) { exit[0] = status; throw new SecurityException("exit"); }
        });
        try {
            ((TextView) activity.findViewById(R.id.sendErrorPlaceholder)).setText("The PIN pad froze");
            activity.findViewById(R.id.sendErrorReportButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, exit[0]);
        } finally {
            // Both are reset even on failure, so later tests get the default schedulers and no
            // security manager.
            System.setSecurityManager(null);
            RxJavaPlugins.reset();
        }
        // The file content is also the assertion message, so a failure shows what was written.
        String sent = new String(Files.readAllBytes(new File(application.getFilesDir(), CrashlyticsLogger.REPORTS_FILE).toPath()));
        assertTrue(sent, sent.contains("instanceId=" + instanceId) && sent.contains("ErrorReportingDescription {\"message\":\"The PIN pad froze\"}"));
    }

    @Test
    public void cancelCloses() {
        ErrorReportingActivity activity = Robolectric.buildActivity(ErrorReportingActivity.class).setup().get();
        activity.findViewById(R.id.sendErrorCloseButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
