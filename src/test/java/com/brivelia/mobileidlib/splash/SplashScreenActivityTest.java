package com.brivelia.mobileidlib.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.preference.PreferenceManager;

import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.BaseApplication;
import com.brivelia.stubs.AndroidKeyStoreStandIn;
import com.scottyab.rootbeer.RootBeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void startRunsTheChecksAndStopsAtTheirDialog() throws Exception {
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        assertNotNull(application.getApplicationComponent());
        // Robolectric has no AndroidKeyStore: the store upgrade gets the stand-in.
        AndroidKeyStoreStandIn.install();
        // security_checks=true: a host where RootBeer finds su stops at the root check. Otherwise
        // the tamper check stops the start, since Robolectric's package has no signing
        // certificate that matches.
        String expected = new RootBeer(application).isRooted() ? "root_device_dialog" : "tamper_detection_dialog";

        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AppRuns.until(() -> activity.getSupportFragmentManager().findFragmentByTag(expected));

        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The app upgrade ran before the checks.
        assertEquals("1.25.0", PreferenceManager.getDefaultSharedPreferences(application).getString("APP_VERSION", null));
        assertTrue(new SecurityHelper(application).performTamperChecks().blockingGet() instanceof SecurityHelper.TamperDetectionException);
    }
}
