/*
 * Creates MobileIdFcmListenerService under Robolectric with its own server for each test. The
 * token test shows that registration stops at the Play services check, and that a token given
 * before enrolment never reaches the server. A token given after enrolment is stored for the
 * device; once the server forgets the device, the next token fails and posts error notification 1.
 * The message test shows that a visible credentials screen opens the pending operation itself
 * without a notification. Once that screen is stopped, the same message posts a notification that
 * opens SplashScreenActivity.
 */
package com.brivelia.mobileidlib.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.authentication.AuthenticationActivity;
import com.brivelia.mobileidlib.credentials.CredentialsActivity;
import com.brivelia.mobileidlib.credentials.CredentialsViewState;
import com.brivelia.mobileidlib.splash.SplashScreenActivity;
import com.brivelia.stubs.SignatureProviderStub;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MobileIdFcmListenerServiceTest {
    private SignatureProviderStub server;
    private MobileIdFcmListenerService service;
    private ShadowNotificationManager notifications;

    @Before
    public void start() throws Exception {
        server = AppRuns.start();
        service = Robolectric.buildService(MobileIdFcmListenerService.class).create().get();
        notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void newTokenIsSubscribedWithAnIdentityAndAFailedSubscriptionIsNotified() throws Throwable {
        // Robolectric has no Play services (nor Play Store): registration stops at their check.
        Throwable error = service.fcmClient.register().blockingGet();
        // blockingGet() returns the Throwable the single emits, so the error is inspected rather
        // than thrown.
        assertTrue(error instanceof GooglePlayServicesNotAvailableException);

        service.onNewToken("token-without-identity");
        AppRuns.enrol();
        String device = AppRuns.manager().store().getDeviceId();
        // The token given before enrolment is not at the server under the new device id.
        assertNull(server.pushToken(device));
        service.onNewToken("token-1");
        // The upload is asynchronous, so until() polls the server until a token shows up.
        assertEquals("token-1", AppRuns.until(() -> server.pushToken(device)));

        server.forgetDevice(device);
        service.onNewToken("token-2");
        Notification failed = AppRuns.until(() -> notifications.getNotification(1));
        assertEquals(service.getString(R.string.fcm_errorTitle), shadowOf(failed).getContentTitle());
    }

    @Test
    public void messageRefreshesTheVisibleCredentialsScreenOrNotifiesInBackground() throws Throwable {
        AppRuns.enrol();
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("message_id", "authentication").build();
        ActivityController<CredentialsActivity> credentials = Robolectric.buildActivity(CredentialsActivity.class).setup();
        // The service's credentialsViewModel must report ShowCredentials before the message
        // arrives, so that the screen counts as visible.
        AppRuns.until(() -> service.credentialsViewModel.getState().getValue() instanceof CredentialsViewState.ShowCredentials);
        server.createOperation(null, "authentication");
        service.onMessageReceived(message);
        assertEquals(AuthenticationActivity.class.getName(),
            AppRuns.until(() -> shadowOf(credentials.get()).getNextStartedActivity()).getComponent().getClassName());
        assertEquals(0, notifications.size());

        // Pausing and stopping moves the screen to the background, which makes the service post a
        // notification instead.
        credentials.pause().stop();
        service.onMessageReceived(message);
        // The notification is read without polling, so it must already be posted when
        // onMessageReceived returns.
        Notification notification = notifications.getNotification(1);
        assertEquals(service.getString(R.string.notAuthTitle), shadowOf(notification).getContentTitle());
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
