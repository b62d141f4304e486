/*
 * Builds one status-bar notification and uses AlarmManager to have IPSNotificationReceiver post it
 * after a delay. Context, notification and alarm manager live in static fields set by the
 * constructor, so scheduleNotification and restartNotification do nothing until an instance
 * exists; the receiver calls restartNotification to repeat the cycle.
 */
package com.alnedex.main;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.alnedex.ipssdk.R;

public class IPSNotification {

    // The id of the channel.
    private static final String default_notification_channel_id = "default" ;
    public static final String NOTIFICATION_CHANNEL_ID = "10001" ;
    private static Context mContext;
    public static Notification mNotification;
    public static AlarmManager mAlarmManager;

    public IPSNotification(Context context) {
        mContext = context;

        mNotification = getNotification("위치 추적중");

        mAlarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        scheduleNotification(5000);
    }

    public static void scheduleNotification(int delay) {
        // No instance has been constructed in this process yet, so there is nothing to schedule with.
        if (mContext == null || mAlarmManager == null) {
            return;
        }
        // make intent to the receiver
        Intent intent = new Intent(mContext, IPSNotificationReceiver.class);
        intent.putExtra(IPSNotificationReceiver.NOTIFICATION_ID, 1);
        intent.putExtra(IPSNotificationReceiver.NOTIFICATION, mNotification);

        // make pending intent for the receiver
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // ELAPSED_REALTIME_WAKEUP counts from boot including sleep and wakes the device; a delay
        // of 5000 fires about 5 s later, though set lets the system defer it.
        long futureInMillis = SystemClock.elapsedRealtime() + delay;

        // Schedule the alarm once, after the delay
        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }

    public static void restartNotification(int delay) {
        scheduleNotification(delay);
    }

    private Notification getNotification(String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, default_notification_channel_id);

        long[] pattern = {0};
        builder.setVibrate(pattern);

        builder.setDefaults(Notification.DEFAULT_LIGHTS).setVibrate(null);
        builder.setContentTitle("Position Tracking");
        builder.setContentText(content) ;
        builder.setSmallIcon(R.drawable.marble);
        builder.setAutoCancel(true);
        // Replaces the "default" channel given to the builder; IPSNotificationReceiver creates
        // this channel before posting.
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);

        return builder.build();
    }

}
