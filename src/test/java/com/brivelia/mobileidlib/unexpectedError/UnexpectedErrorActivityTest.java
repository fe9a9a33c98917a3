package com.brivelia.mobileidlib.unexpectedError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brivelia.mobileidlib.BaseApplication;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.about.AboutActivity;
import com.brivelia.mobileidlib.splash.SplashScreenActivity;

import cat.ereza.customactivityoncrash.provider.CaocInitProvider;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnexpectedErrorActivityTest {

    @Test
    public void uncaughtExceptionShowsTheReportIdAndRestartOpensSplash() throws Exception {
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission permission) { }
            @Override public void checkExit(int status) { exit[0] = status; throw new SecurityException("exit"); }
        });
        try {
            // The platform starts the manifest's provider at process start; it installs the handler.
            Thread.setDefaultUncaughtExceptionHandler(null);
            Robolectric.setupContentProvider(CaocInitProvider.class);
            AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
            Thread crash = new Thread(() -> { throw new IllegalStateException("unexpected"); });
            crash.start();
            crash.join();
            assertTrue(screen.isFinishing());
            assertEquals(10, exit[0]);

            Intent shown = shadowOf(application).getNextStartedActivity();
            UnexpectedErrorActivity activity = Robolectric.buildActivity(UnexpectedErrorActivity.class, shown).setup().get();
            String instanceId = application.getApplicationComponent().getOptions().getInstanceId();
            assertEquals(activity.getString(R.string.unexpectedErrorViewReportId, instanceId),
                ((TextView) activity.findViewById(R.id.unexpectedErrorViewReportId)).getText().toString());
            exit[0] = -1;
            assertThrows(SecurityException.class, () -> activity.findViewById(R.id.unexpectedErrorViewButton).performClick());
            assertEquals(10, exit[0]);
            assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setSecurityManager(null);
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
