/*
 * Wraps the system notification service in static helpers: createChannel registers the
 * high-importance notice channel, sendNotification posts an auto-cancelling notification to a
 * named channel under an id, and cancelNotification removes it by that id. Every helper looks up
 * the system service afresh through getManager, so no state is kept apart from the lazily created
 * instance that getInstance returns. On Android O and later a notification only shows if its
 * channel exists, so createChannel should run before sendNotification uses Channel.NOTICE.
 */
package com.eltevia.icairport.beacon;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;

public class NotificationManager {

    private static final String GROUP_IIAC = "iiac";

    /**
     * Channel ids to pass as channelName; createChannel registers only NOTICE.
     */
    public @interface Channel {
        String NOTICE = "notice";
        String MESSAGE = "message";
        String COMMENT = "commnet";
    }

    private static NotificationManager instance;

    public static NotificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationManager();
        }
        return instance;
    }

    public static void createChannel(Context context) {
        android.app.NotificationManager notificationManager = getManager(context);

        Intent intent = new Intent(context, IntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // NotificationChannel exists only from API 26 (O), so older versions register nothing here
        // and NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(Channel.NOTICE, "인천공항 가이드", android.app.NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("인천공항 가이드 알림");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300});

            notificationManager.createNotificationChannel(channel);


        }

    }

    private static android.app.NotificationManager getManager(Context context) {
        return (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void deleteChannel(Context context, String channelName) {
        android.app.NotificationManager notificationManager = getManager(context);
        notificationManager.deleteNotificationChannel(channelName);
    }


    /**
     * notificationId identifies the notification: posting again with the same id replaces the one
     * shown, and cancelNotification takes the same id to remove it; setAutoCancel dismisses it
     * when the user taps it.
     */
    public static void sendNotification(Context context, int notificationId, String channelName, String title, String message) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelName)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setColor(Color.TRANSPARENT)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(getSmallIcon())
                .setAutoCancel(true);

        android.app.NotificationManager mNotificationManager =
                getManager(context);

        mNotificationManager.notify(notificationId, mBuilder.build());


    }

    public static void cancelNotification(Context context, int notificationId) {
        android.app.NotificationManager mNotificationManager =
                getManager(context);

        mNotificationManager.cancel(notificationId);
    }

    private static int getSmallIcon() {

        int iconId;
        iconId = R.drawable.ic_stat_ic_logo_icn;

        return iconId;
    }

}
