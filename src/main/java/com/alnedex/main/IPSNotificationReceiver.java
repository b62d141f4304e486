/*
 * Receives the alarm set by IPSNotification, posts the notification carried in its extras on a
 * high-importance channel, and schedules the next alarm five seconds later while the stored
 * SERVICE_RUNNING flag is true, so postings repeat until that flag is cleared.
 */
package com.alnedex.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import com.alnedex.database.SQLiteKeyValueStore;

public class IPSNotificationReceiver extends BroadcastReceiver {

    public static class IntentExtensions {
        /**
         * From Android 13 the typed overload is used, before it the untyped one; either result is
         * cast to T unchecked.
         */
        public static <T extends Parcelable> T getParcelableExtra(Intent intent, String name) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return (T) intent.getParcelableExtra(name, Parcelable.class);
            } else {
                return intent.getParcelableExtra(name);
            }
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = IntentExtensions.getParcelableExtra(intent, NOTIFICATION);
        // Created on every receive, since on Android 8 and later the channel must exist before
        // notify shows anything.
        NotificationChannel notificationChannel = new NotificationChannel(IPSNotification.NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);

        if (manager != null) {
            manager.createNotificationChannel(notificationChannel);
        }


        // IPSNotification always puts 1, so each posting replaces the previous one.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);

        if (manager != null) {
            manager.notify(id, notification);
        }

        if(SQLiteKeyValueStore.getBool(context, SQLiteKeyValueStore.Key.SERVICE_RUNNING)){
            IPSNotification.restartNotification(5000);
        }
    }

    public static String NOTIFICATION_ID = "Position Tracking notification id";
    public static String NOTIFICATION = "Position Tracking notification";
}
