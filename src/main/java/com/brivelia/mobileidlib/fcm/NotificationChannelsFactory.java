/*
 * Creates the notification channel "default", which the service's notifications post to. It does
 * nothing below Android O, where notification channels do not exist.
 */
package com.brivelia.mobileidlib.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannelsFactory {
    public static final String DEFAULT_CHANNEL_ID = "default";
    public static final String DEFAULT_CHANNEL_NAME = "default";

    public static void create(Context context) {
        // NotificationChannel and createNotificationChannel are only available from API 26 onward.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        createChannels(context);
    }

    private static void createChannels(Context applicationContext) {
        // Repeating the call with the same id does not create a duplicate channel.
        NotificationChannel defaultChannel = new NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(defaultChannel);
    }

}
