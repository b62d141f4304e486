/*
 * Builds the ongoing notification a service shows while it uses location. build creates or
 * refreshes a low-importance channel on each call, then posts a max-priority, non-dismissable
 * service notification on it whose Korean title and text say the app is using location.
 */
package com.alnedex.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class PnTDefaultSVNotificationBuilder {
    /**
     * A fixed id lets callers post, update or cancel the same notification.
     */
    public static final int SERVICE_NOTI_ID = 702;
    private static final String SERVICE_NOTI_CHANNEL_ID = "PNT_LBSV2_SERVICE";
    private static final String SERVICE_NOTI_CHANNEL_NAME = "PNT_LBSV2_SERVICE";

    public static Notification build(Context context) {
        String id = createChannel(context, SERVICE_NOTI_CHANNEL_ID, SERVICE_NOTI_CHANNEL_NAME);

        return new NotificationCompat.Builder(context, id)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setContentTitle("위치 사용 중")
                .setContentText("앱이 위치를 사용하고 있습니다.")
                .setOngoing(true).build();
    }

    /**
     * NotificationChannel needs Android 8.0 or later. Creating a channel that already exists keeps
     * its user settings, so calling this on every build is harmless, and the id is returned
     * whether or not a manager was found.
     */
    private static String createChannel(Context context, String channelId, String channelName) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationChannel.setShowBadge(false);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }

        return channelId;
    }
}
