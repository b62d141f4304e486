/*
 * Receives broadcasts and branches on their action. Bluetooth adapter state changes are read but
 * trigger nothing, the RECEIVE_BEACON action turns its string extras into a high-priority
 * notification, and any other action cancels the notification whose id is in the "notificationId"
 * extra. For a beacon broadcast, sendPushNotification copies the flight extras into an intent for
 * IntroActivity, wraps it in a one-shot PendingIntent, fills a custom RemoteViews layout with the
 * title and two message lines, and creates the "one-channel" channel on Oreo and later. It then
 * holds a wake lock for five seconds and posts the notification.
 */
package com.eltevia.icairport.beacon;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;

import com.brilebex.logger.Logger;

public class BeaconServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Stays null on every branch except the beacon one.
        Bundle extras = null;

        // Each intent delivered here must carry an action, because getAction() is dereferenced
        // before any check; actions are compared without regard to case.
        if (intent.getAction().equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR);
        } else if(intent.getAction().equalsIgnoreCase("com.eltevia.icairport.action.RECEIVE_BEACON")) {
            // The beacon broadcast must carry extras. Any key missing from them yields a null
            // string, which is passed on unchanged into the launch intent or the notification
            // text.
            extras = intent.getExtras();
            sendPushNotification(context
                    , extras.getString("beaconZone")
                    , extras.getString("terminal")
                    , extras.getString("fimsid")
                    , extras.getString("flightPid")
                    , extras.getString("checkin")
                    , extras.getString("gate")
                    , extras.getString("carousel")
                    , extras.getString("schd")
                    , extras.getString("schddttm")
                    , extras.getString("estimate")
                    , extras.getString("zzzFlightPid")
                    , extras.getString("notiTitle")
                    , extras.getString("notiMsg1")
                    , extras.getString("notiMsg2"));
        } else {
             // 닫기
            int notificationId = intent.getIntExtra("notificationId", 0);
            // Reached for any action other than the two above. A missing "notificationId" extra
            // defaults to 0, so cancel(0) runs.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }
    }

    private void sendPushNotification(Context context, String beaconZone, String terminal, String fimsid, String flightPid
            , String checkin, String gate, String carousel
            , String schd, String schddttm, String estimate, String zzzFlightPid, String notiTitle
            , String notiMsg1, String notiMsg2) {
        Logger.d(">> sendPushNotification()");

        // 인텐트 설정
        Intent intent = new Intent(context, IntroActivity.class);
        // Uses the same key names the receiver read, so IntroActivity can look them up by
        // identical names; notiTitle and the two messages are not forwarded.
        intent.putExtra("beaconZone", beaconZone);
        intent.putExtra("terminal", terminal);
        intent.putExtra("fimsid", fimsid);
        intent.putExtra("flightPid", flightPid);
        intent.putExtra("checkin", checkin);
        intent.putExtra("gate", gate);
        intent.putExtra("carousel", carousel);
        intent.putExtra("schd", schd);
        intent.putExtra("schddttm", schddttm);
        intent.putExtra("estimate", estimate);
        intent.putExtra("zzzFlightPid", zzzFlightPid);
        // Marks a launch of IntroActivity as coming from this beacon notification.
        intent.putExtra("BEACON_NOTI", true);

        PendingIntent contentsIntent = null;
        // Android 12 (S) and later require every PendingIntent to declare mutability, so
        // FLAG_IMMUTABLE is added only there. FLAG_ONE_SHOT makes the intent usable once on both
        // branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentsIntent = PendingIntent.getActivity(context
                    ,  (int) System.currentTimeMillis() / 1000 /* Request code */, intent
                    ,  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            contentsIntent = PendingIntent.getActivity(context
                    , (int) System.currentTimeMillis() / 1000 /* Request code */, intent
                    , PendingIntent.FLAG_ONE_SHOT);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // 알림 매니저
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 커스텀 화면
        RemoteViews smallView = new RemoteViews(context.getPackageName(), R.layout.view_notification_beacon);
        // The custom layout shows the app icon, the title and both message lines; it replaces the
        // standard notification content through setCustomContentView.
        smallView.setImageViewResource(R.id.iv_notification_beacon, R.mipmap.icon);
        smallView.setTextViewText(R.id.tv_notification_beacon_title, notiTitle);
        smallView.setTextViewText(R.id.tv_notification_beacon_message_1, notiMsg1);
        smallView.setTextViewText(R.id.tv_notification_beacon_message_2, notiMsg2);

        // 오레오 버전 대응
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, lights or
            // vibration, so only the first creation fixes those settings.
            NotificationChannel notificationChannel = new NotificationChannel("one-channel", "여행 가이드", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("여행 가이드 알림");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Uses the same "one-channel" id as the channel above; on versions before Oreo,
        // NotificationCompat ignores the id and applies priority, vibration and sound directly.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "one-channel")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon))
                .setSmallIcon(R.drawable.ic_stat_ic_logo_icn)
                .setColor(Color.TRANSPARENT)
                .setCustomContentView(smallView)
                .setContentText(notiMsg1)
                .setSound(soundUri)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                // 진동 설정
                .setVibrate(new long[]{1000, 1000, 1000})
                // 소리 설정
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                // 인텐트
                .setContentIntent(contentsIntent);

        // 화면 켜기
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // acquire with a 5000 ms timeout releases the lock on its own after five seconds, so no
        // explicit release call is needed; ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock
        // is acquired.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        wakeLock.acquire(5000);

        // 알림 전송
        notificationManager.notify((int) System.currentTimeMillis() / 1000, builder.build());
    }
}
