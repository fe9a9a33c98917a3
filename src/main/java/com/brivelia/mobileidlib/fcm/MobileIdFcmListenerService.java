/*
 * Firebase messaging service that reacts to device token changes and incoming push messages. Its
 * dependencies are injected in onCreate. On a new token it logs the token and, when at least one
 * identity exists, subscribes the token through FCMClient, posting an error notification if that
 * fails. On a non-empty data message with identities present, it vibrates, plays the notification
 * sound, and then either lets the credentials view model process pending operations or posts a
 * system notification chosen by message_id. Both kinds of notification use id 1 on the "default"
 * channel, so each one replaces the previous.
 */
package com.brivelia.mobileidlib.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.BaseApplication;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.credentials.CredentialsFragment;
import com.brivelia.mobileidlib.credentials.CredentialsViewModel;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.splash.SplashScreenActivity;

import dagger.android.AndroidInjection;

import java.util.Map;

import javax.inject.Inject;

public class MobileIdFcmListenerService extends FirebaseMessagingService {

    private static String ComponentName = "MobileIdFcmListenerService";

    /**
     * The message_id values that map to a title and body string pair; any other value posts
     * nothing.
     */
    private final static String AUTHENTICATION = "authentication";
    private final static String COMMITMENT_TRANSACTION = "commitment.transaction";
    private final static String COMMITMENT_DOCUMENT = "commitment.document";
    private final static String RAW = "raw";

    @Inject
    protected FCMClient fcmClient;

    @Inject
    protected CredentialsViewModel credentialsViewModel;

    @Inject
    protected IdentityManager identityManager;

    @Inject
    protected Logger logger;

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate so the fields are set before Firebase delivers
        // any callback.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onNewToken(String deviceToken){
        logger.log(ComponentName, new LogMessageBuilder("FcmRegistered")
                .put("deviceToken", deviceToken)
                .build());

        // With no enrolled identity there is nothing to attach the token to, so the update is only
        // logged.
        if (identityManager.identities().get().isEmpty()) {
            return;
        }

        // Success is ignored and any failure only posts the error notification. The work itself
        // runs on the scheduler chosen inside registerInIdentityManager.
        fcmClient.registerInIdentityManager(deviceToken).subscribe(
                () -> {
                }, error -> {
                    generateRegistrationErrorMessage();
                }
        );
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        Map<String, String> data = message.getData();
        logger.log(ComponentName, "PushNotificationReceived");

        // Messages with an empty data map, and devices without identities, produce no vibration,
        // sound or notification.
        if (shouldIgnore() || data.isEmpty()) {
            return;
        }

        // Vibrates for 500 ms, and only when the vibrator service is available.
        Object systemService = getSystemService(Context.VIBRATOR_SERVICE);
        if (systemService != null) {
            ((Vibrator) systemService).vibrate(500L);
        }
        playRingTone();
        notifyApp(data);
        logger.log(ComponentName, "PushNotificationHandled");
    }

    private void notifyApp(Map<String, String> data) {

        // All three conditions are needed: the app is in the foreground, the credentials fragment
        // was the last one visible, and the screen is interactive. Otherwise the system
        // notification is posted instead.
        if (BaseApplication.appState == BaseApplication.State.FOREGROUND
                && BaseApplication.lastVisibleFragment instanceof CredentialsFragment
                && isWindowInteractive()) {

            credentialsViewModel.processPendingOperations();
        } else {
            // The defaultTitle string is passed as identityName, so it becomes the format argument
            // of the chosen message body.
            sendSystemNotification(data.get("message_id"), getString(R.string.defaultTitle));
        }
    }

    private boolean isWindowInteractive() {
        Object systemService = getSystemService(Context.POWER_SERVICE);
        if (systemService == null) {
            return false;
        }

        return ((PowerManager) systemService).isInteractive();
    }

    /**
     * A new MediaPlayer is created for each call and released either when playback completes or
     * when any setup step fails.
     */
    private void playRingTone() {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(this, soundUri);
            mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            // prepare() loads the sound synchronously, so start() can follow immediately.
            mp.prepare();
            mp.setOnCompletionListener(
                    MediaPlayer::release
            );
            mp.start();
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
            mp.release();
        }
    }

    private boolean shouldIgnore() {
        try {
            // Reads the identities through the application component rather than the injected
            // identityManager field.
            return ((BaseApplication) getApplication()).getApplicationComponent()
                    .getIdentityManager()
                    .identities()
                    .get()
                    .isEmpty();
        } catch (Exception e) {
            Log.e("ERROR", e.getLocalizedMessage(), e);
            // Any failure while reading the identities is treated as "ignore", which suppresses
            // the push.
            return true;

        }
    }

    private void sendSystemNotification(String messageId, String identityName) {
        String messageTitle = null;
        String messageBody = null;
        // For example, message_id "commitment.document" selects notDocTitle and notDocMessage.
        if (AUTHENTICATION.equals(messageId)) {
            messageTitle = getString(R.string.notAuthTitle);
            messageBody = String.format(getResources().getString(R.string.notAuthMessage), identityName);
        } else if (COMMITMENT_TRANSACTION.equals(messageId)) {
            messageTitle = getString(R.string.notTransTitle);
            messageBody = String.format(getResources().getString(R.string.notTransMessage), identityName);
        } else if (COMMITMENT_DOCUMENT.equals(messageId)) {
            messageTitle = getString(R.string.notDocTitle);
            messageBody = String.format(getResources().getString(R.string.notDocMessage), identityName);
        } else if (RAW.equals(messageId)) {
            messageTitle = getString(R.string.notRawTitle);
            messageBody = String.format(getResources().getString(R.string.notRawMessage), identityName);
        } else {
            return;
        }

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, SplashScreenActivity.class)
                .putExtra("notification-extra", true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and updates its
        // extras, so tapping opens the splash screen with notification-extra set to true.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "default")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(messageBody))
                        .setLights(0xFFFF0000, 2000, 500)
                        .setAutoCancel(true);
        mBuilder.setContentIntent(contentIntent);

        // Id 1 is shared with the registration error notification, so either one replaces the
        // other.
        mNotificationManager.notify(1, mBuilder.build());

    }

    private void generateRegistrationErrorMessage() {
        Context context = getApplicationContext();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String title = context.getString(R.string.fcm_errorTitle);
        String appName = context.getString(R.string.defaultTitle);
        // The app name from defaultTitle fills the error message format.
        String message = String.format(context.getString(R.string.fcm_errorMessage), appName);

        // Posted without a content intent, unlike the push notifications.
        Notification notification = new NotificationCompat.Builder(context, "default")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .build();

        notificationManager.notify(1, notification);
    }
}
