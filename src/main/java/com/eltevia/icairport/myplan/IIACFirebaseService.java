/*
 * Handles Firebase push messages for the app. Each message is first reported back to the bookmark
 * server, and then, only if push is enabled in the preferences, the message is shown. Messages
 * with a pushType other than IAGA always become a notification. IAGA messages, and those without a
 * type, depend on the app's state: when the app runs in the foreground with the screen off,
 * IntroActivity is launched directly, and when it runs in the background or is not running, a
 * notification is posted. Both the launch intent and the notification's intent carry the message
 * fields as BUNDLE_KEY_PUSH extras.
 */
package com.eltevia.icairport.myplan;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.brilebex.logger.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.retrofit.RetroBookmark;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.List;

public class IIACFirebaseService extends FirebaseMessagingService implements HomeConstant {
	
	public IIACFirebaseService() {

	}

	/**
	 * A token refresh only runs the superclass handling and writes a log marker.
	 */
	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		Logger.d("+++++++++++++++++++++++++++++++++++++++++");
	}

	@Override
	public void onMessageReceived(final RemoteMessage remoteMessage) {
		Logger.d(">> onMessageReceived()");
		Context context = getApplicationContext();
		// Receipt of every message is reported with the device id, app locale and pushNo before
		// the push setting is checked, so it is reported even when notifications are off; the
		// callbacks only log.
		RetroBookmark.getInstance(context).createBookmarkApi()
				.updatePushReceiverInfo(HardwareUtil.getDeviceId(context), LocaleUtil.getAppLocale(context), remoteMessage.getData().get("pushNo"),
						new RetroCallback() {
					@Override
					public void onError(Throwable t) {
						Logger.e(t);
					}

					@Override
					public void onSuccess(int code, Object receivedData) {
						BookmarkResponse.PostInfo data = (BookmarkResponse.PostInfo) receivedData;
						Logger.d(data.getCode());
					}

					@Override
					public void onFailure(int code) {
						Logger.d(code);
					}
				});
		boolean isRunning = isAppRun();
		Logger.d(isRunning);
		boolean isPush = IIACGuidePreference.getInstance(getApplicationContext()).getPush();
		// With push turned off in the preferences, nothing is shown or launched.
		if(!isPush) {
			return;
		}

		//화면 켜져있는지 확인
		boolean isScreenOn = isScreenOn(getApplicationContext());
		String pushType = remoteMessage.getData().get("pushType");
		// Only a present type other than IAGA takes this path; a missing pushType is handled like
		// IAGA below.
		if(pushType != null && !pushType.equals("IAGA")) {
			Logger.d("++ etc Push");
			showNotification(remoteMessage, isRunning);
		} else {
			// The message's flight fields become extras under the same BUNDLE_KEY_PUSH keys that
			// showNotification sets.
			Intent intent = new Intent(this, IntroActivity.class);
			intent.putExtra("BUNDLE_KEY_PUSH_TITLE", remoteMessage.getData().get("title"));
			intent.putExtra("BUNDLE_KEY_PUSH_DESC", remoteMessage.getData().get("message"));
			intent.putExtra("BUNDLE_KEY_PUSH_FIMS_ID", remoteMessage.getData().get("fimsId"));
			intent.putExtra("BUNDLE_KEY_PUSH_FLIGHT_TYPE", remoteMessage.getData().get("flightType"));
			intent.putExtra("BUNDLE_KEY_PUSH_FLIGHT_TIME", remoteMessage.getData().get("flightTime"));
			intent.putExtra("BUNDLE_KEY_PUSH_PSG_NUMBER", remoteMessage.getData().get("psgNumber"));
			intent.putExtra("BUNDLE_KEY_PUSH_DEPARTURE_TIME", remoteMessage.getData().get("departureTime"));
			intent.putExtra("BUNDLE_KEY_PUSH_FLIGHT_NAME", remoteMessage.getData().get("flightName"));
			intent.putExtra("BUNDLE_KEY_PUSH_ESTIMATE", remoteMessage.getData().get("estimate"));
			intent.putExtra("BUNDLE_KEY_PUSH_NO", remoteMessage.getData().get("pushNo"));
			intent.putExtra("BUNDLE_KEY_APP_RUNNING", isRunning);
			if(isRunning) {
				//포그라운드인지 확인
				if(isAppOnForeground(getApplicationContext())) {
					Logger.d("++ foreground");
					// In the foreground with the screen on, nothing is shown from here.
					if(isScreenOn) {
						Logger.d("++ isScreen On");
					} else {
						Logger.d("++ isScreen Off");
						//화면이 꺼져있는경우 앱 깨움
						intent.setClass(this, IntroActivity.class);
						intent.putExtra("BUNDLE_KEY_PUSH_NOTI", true);
						// NEW_TASK is needed to start an activity from a service; CLEAR_TOP with
						// SINGLE_TOP delivers the intent to an IntroActivity already on top
						// instead of stacking another.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					}
				} else {
					//백그라운드
					Logger.d("++ background");
					showNotification(remoteMessage, isRunning);
				}
			} else {
				Logger.d("++ app off");
				showNotification(remoteMessage, isRunning);
			}
		}
	}

	private boolean isAppRun() {
		Logger.d(">> isAppRun()");
		boolean isRunning = false;
		//메시지 도착 시 앱 동작 여부 확인
		ActivityManager m = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningProcesses = m.getRunningAppProcesses();

		String packageName = HardwareUtil.getPackageName(getApplicationContext());
		// Only the first entry of the running process list is compared with this app's package
		// name, ignoring case, so the app counts as running only when that entry matches.
		ActivityManager.RunningAppProcessInfo processInfo = runningProcesses.get(0);
		String packageName2 = processInfo.processName;
		if(packageName.equalsIgnoreCase(packageName2)) {
			isRunning = true;
		}

		return isRunning;
	}

	private boolean isAppOnForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		final String packageName = context.getPackageName();
		// True only when a process named exactly like the package has foreground importance; a
		// null process list counts as not in the foreground.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& appProcess.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	//디스플레이 켜져있는지 확인
	private boolean isScreenOn(Context context) {
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// isInteractive is true while the device is ready for user interaction, as when the screen
		// is on.
		return powerManager.isInteractive();
	}

	private void showNotification(RemoteMessage remoteMessage, boolean isRunning) {
		Intent intent = new Intent(this, IntroActivity.class);
		intent.putExtra("BUNDLE_KEY_PUSH_TITLE", remoteMessage.getData().get("title"));
		intent.putExtra("BUNDLE_KEY_PUSH_DESC", remoteMessage.getData().get("message"));
		intent.putExtra("BUNDLE_KEY_PUSH_FIMS_ID", remoteMessage.getData().get("fimsId"));
		intent.putExtra("BUNDLE_KEY_PUSH_FLIGHT_TYPE", remoteMessage.getData().get("flightType"));
		intent.putExtra("BUNDLE_KEY_PUSH_FLIGHT_TIME", remoteMessage.getData().get("flightTime"));
		intent.putExtra("BUNDLE_KEY_PUSH_PSG_NUMBER", remoteMessage.getData().get("psgNumber"));
		intent.putExtra("BUNDLE_KEY_PUSH_DEPARTURE_TIME", remoteMessage.getData().get("departureTime"));
		intent.putExtra("BUNDLE_KEY_PUSH_FLIGHT_NAME", remoteMessage.getData().get("flightName"));
		intent.putExtra("BUNDLE_KEY_PUSH_ESTIMATE", remoteMessage.getData().get("estimate"));
		intent.putExtra("BUNDLE_KEY_PUSH_NO", remoteMessage.getData().get("pushNo"));
		intent.putExtra("BUNDLE_KEY_APP_RUNNING", isRunning);
		intent.putExtra("BUNDLE_KEY_PUSH_NOTI", true); //노티피케이션 동작임을 알려줌
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent;
		// From Android 12 (S), the PendingIntent is made from the service with
		// FLAG_UPDATE_CURRENT, so a matching earlier one takes the new extras; older versions use
		// the application and only FLAG_IMMUTABLE.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() / 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingIntent = PendingIntent.getActivity(getApplication(), (int) System.currentTimeMillis() / 1000, intent, PendingIntent.FLAG_IMMUTABLE);
		}
		String title = null;
		String desc = null;
		// Messages without a psgNumber show their title and message as given.
		if(StringUtil.isEmpty(remoteMessage.getData().get("psgNumber"))) {
			title = remoteMessage.getData().get("title");
			desc = remoteMessage.getData().get("message");
		} else {
			//PSR은 내용을 제목으로 출력
			desc = "";
			title = remoteMessage.getData().get("message");
		}

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(this, "push_noti_id")
						.setSmallIcon(R.drawable.ic_stat_ic_logo_icn)
						.setContentTitle(title)
						.setContentText(desc)
						.setAutoCancel(true)
						.setSound(defaultSoundUri)
						.setContentIntent(pendingIntent);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Since android Oero use notificationChannel
		String channelId  = "push_noti_id";
		String channelName  = "IIAC";
		int importance  = NotificationManager.IMPORTANCE_HIGH;
		// Creating a channel whose id already exists does not add a second one, so this can run on
		// every notification.
		NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
		notificationManager.createNotificationChannel(mChannel);
		// Every notification uses id 0, so a new message replaces the one still shown.
		notificationManager.notify(0, notificationBuilder.build());
	}
}
