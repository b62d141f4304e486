/*
 * Shared base for the app's activities. It maps the create, resume, pause and destroy steps to
 * abstract page hooks and answers a denied runtime permission with a dialog that leads to the
 * app's system settings. It also forwards beacon and push broadcasts to the main web-view
 * fragment. onCreate settles the locale and then runs the setup hooks in a fixed order. onStart
 * registers a receiver that onStop removes. The HomeCallbacks methods get empty or null defaults
 * for subclasses to override.
 */
package com.eltevia.icairport.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.brilebex.logger.Logger;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.mainwebview.MainWebViewFragment;
import com.eltevia.icairport.manager.HomeCallbacks;
import com.eltevia.icairport.manager.HomeViewManager;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.List;
import java.util.Locale;

public abstract class BaseActivity extends FragmentActivity implements HomeCallbacks, HomeConstant {
	/** 언어 설정을 저장하는 변수 */
	private String m_strLang;
	/**
	 * Application context, set in onCreatePageFinal before the setup hooks run, so subclasses can
	 * use it from onCreateWebView onward.
	 */
	protected Context m_Context;

	/**
	 * Codes 1001 to 1008 link each permission request to the denial message that
	 * showSettingsDialog picks.
	 */
	private static final int PERMISSION_AUDIO_REQUEST_CODE = 1001;
	private static final int PERMISSION_LOCATION_REQUEST_CODE = 1002;
	private static final int PERMISSION_CALL_REQUEST_CODE = 1003;
	private static final int PERMISSION_CAMERA_REQUEST_CODE = 1004;
	private static final int PERMISSION_QR_REQUEST_CODE = 1005;
	private static final int PERMISSION_MAP_REQUEST_CODE = 1006;
	private static final int PERMISSION_MAP_USID_REQUEST_CODE = 1007;
	private static final int PERMISSION_MAP_POINT_REQUEST_CODE = 1008;

	private boolean isBrowserClosed = false;
	private String callBackUrl = "";
	private static final int REQUEST_CODE_IMMEDIATE_UPDATE = 3000;

	private static List<String> PERMISSIONS;

	private AppUpdateManager appUpdateManager;

	private FirebaseAnalytics mFirebaseAnalytics;


	protected final void onCreatePageFinal() throws Exception {
		m_Context = getApplicationContext();
		startService();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only denials trigger an action. If the result array is empty, as when a request is
		// interrupted, or its first entry is not granted, the settings dialog opens. A grant needs
		// no action, and only the first result is ever checked.
		switch (requestCode) {

			case PERMISSION_AUDIO_REQUEST_CODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				} else {

					showSettingsDialog(PERMISSION_AUDIO_REQUEST_CODE);
				}
				break;
			case PERMISSION_LOCATION_REQUEST_CODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				} else {
					showSettingsDialog(PERMISSION_LOCATION_REQUEST_CODE);
				}
				break;

			case PERMISSION_CALL_REQUEST_CODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				} else {
					showSettingsDialog(PERMISSION_CALL_REQUEST_CODE);
				}
				break;
			case PERMISSION_CAMERA_REQUEST_CODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				} else {
					showSettingsDialog(PERMISSION_CAMERA_REQUEST_CODE);
				}
				break;
			case PERMISSION_QR_REQUEST_CODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				} else {
					showSettingsDialog(PERMISSION_QR_REQUEST_CODE);
				}
				break;
			// The three map codes share one message, so each is passed on as
			// PERMISSION_MAP_REQUEST_CODE, the only map code that showSettingsDialog handles.
			case PERMISSION_MAP_REQUEST_CODE:
			case PERMISSION_MAP_USID_REQUEST_CODE:
			case PERMISSION_MAP_POINT_REQUEST_CODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				} else {
					showSettingsDialog(PERMISSION_MAP_REQUEST_CODE);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	private void showSettingsDialog(int requestCode) {
		// Stays empty for a code that has no case below, so the dialog then shows only the general
		// message.
		String requestPermPnt = "";

		switch (requestCode) {
			case PERMISSION_AUDIO_REQUEST_CODE:
				requestPermPnt = getString(R.string.access_audio);
				break;
			case PERMISSION_LOCATION_REQUEST_CODE:
				requestPermPnt = getString(R.string.access_coarse_location);
				break;
			case PERMISSION_CALL_REQUEST_CODE:
				requestPermPnt = getString(R.string.call_phone);
				break;
			case PERMISSION_CAMERA_REQUEST_CODE:
			case PERMISSION_QR_REQUEST_CODE:
				requestPermPnt = getString(R.string.access_camera);
				break;
            case PERMISSION_MAP_REQUEST_CODE:
                requestPermPnt = getString(R.string.access_coarse_location) + "\n" + getString(R.string.access_nearby_devices);
                break;
        }

		String message = getString(R.string.permission_message) + "\n\n" + requestPermPnt;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message).setPositiveButton(getString(R.string.go_app_setting), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Opens this app's details page in system settings, where the user can grant the
				// permission by hand.
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
			}
		}).setNegativeButton(getString(R.string.common_close), new DialogInterface.OnClickListener() {
			// Close only dismisses the dialog, and the permission stays denied.
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
	}


	/**
	 * Called from onDestroy after the framework's own teardown has run.
	 */
	protected final void onDestroyPageFinal() {
		Logger.d(">> onDestroyPageFinal()");
		onReleaseMemory();
	}

	/**
	 * 메모리를 릴리즈 처리한다.
	 */
	protected void onReleaseMemory() {
		System.gc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the page hooks, so their views are built with edge-to-edge already on.
		EdgeToEdge.enable(this);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(BaseActivity.this);
		try {
			Locale locale = getResources().getConfiguration().locale;
			m_strLang = locale.getLanguage();
			// The system language is applied only when the app has no saved locale, so a language
			// chosen inside the app is kept.
			if (LocaleUtil.getAppLocale(this).isEmpty()) {
				LocaleUtil.setLocale(this, m_strLang);
			}

			// Runs the setup hooks. Any exception they throw is logged and swallowed, which leaves
			// the activity open but possibly only partly built.
			onCreatePageFinal();

		} catch (NullPointerException e) {
			Logger.e(e);

		} catch (Exception e) {
			Logger.e(e);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		onDestroyPageFinal();
	}

	@Override
	protected void onStart() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // These action strings must match the ones tested in broadcastReceiver, which acts only on
        // the beacon and push actions.
        intentFilter.addAction("ACTION_FORGROUND_RECEIVE_BEACON");
		intentFilter.addAction("com.eltevia.icairport.action.RECEIVE_PUSH");

		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. This registration
		// pairs with unregisterReceiver in onStop, so the receiver is active only between start
		// and stop.
		ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(broadcastReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumePage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPausePage();
	}

	protected abstract void onCreateLayout();

	protected abstract void onCreateWebView();

	protected abstract void onCreateTitleBar();

	protected abstract void onCreateEvents();

	protected abstract void onDoUILogic();

	protected void onHandleMessage(Message msg) {
	}

	/**
	 * Created during activity construction, so it handles messages on the main thread's looper.
	 * Subclasses receive every message by overriding onHandleMessage.
	 */
	protected final Handler m_hThisHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
			onHandleMessage(msg);
		}
	};

	/**
	 * 실제 어플리케이션에서 보여주고자하는 Resume 함수이다.
	 */
	protected abstract void onResumePage();

	/**
	 * 실제 어플리케이션에서 보여주고자하는 Pause 함수이다.
	 */
	protected abstract void onPausePage();

	/**
	 * Nothing is delivered while mainWebViewFragment is null. isBeacon chooses receiveBeacon over
	 * receiveNotification.
	 */
	public void sendNotiMessage(Intent i, boolean isBeacon) {
		Logger.d(">> sendNotiMessage()");
		if (mainWebViewFragment != null) {
			if (isBeacon) {
				mainWebViewFragment.receiveBeacon(i);
			} else {
				mainWebViewFragment.receiveNotification(i);
			}
		}

	}

	protected void receiveBeacon(Intent intent) {
		Logger.d(">> receiveBeacon()");
		sendNotiMessage(intent, true);
	}

	protected void receivePush(Intent intent) {
		Logger.d(">> receivePush()");

		// A push that carries a BUNDLE_KEY_PUSH_PSG_NUMBER value goes down the beacon path. When
		// StringUtil.isEmpty reports the value empty, the push goes as a plain notification.
		String psgNumber = intent.getStringExtra("BUNDLE_KEY_PUSH_PSG_NUMBER");

		if (StringUtil.isEmpty(psgNumber)) {

			sendNotiMessage(intent, false);
		} else {
			sendNotiMessage(intent, true);
		}

	}

	/**
	 * Public and set from outside; until it is set, beacon and push broadcasts are dropped.
	 */
	public MainWebViewFragment mainWebViewFragment = null;
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {
			Logger.d(">> onReceive()");

			String strAction = intent.getAction();
			Logger.d(strAction);
			// Actions are compared without regard to case, and any other action, including a
			// locale change, is ignored.
			if ("ACTION_FORGROUND_RECEIVE_BEACON".equalsIgnoreCase(strAction)) {
				receiveBeacon(intent);

			}
			else if ("com.eltevia.icairport.action.RECEIVE_PUSH".equalsIgnoreCase(strAction)) {

				receivePush(intent);

			}
		}
	};

	/**
	 * The hooks run in a fixed order (web view, title bar, events, then UI logic), so each later
	 * hook can rely on what the earlier ones built.
	 */
	private void startService() {
		onCreateWebView();
		onCreateTitleBar();
		onCreateEvents();
		onDoUILogic();
	}

	@Override
	public HomeViewManager getHomeViewManager() {
		// Returns null unless a subclass with a home view overrides it.
		return null;
	}

	@Override
	public void setSlideLockMode(boolean isLock) {
	}

	@Override
	public void setLeftMenuListener(IntroActivity.OnLeftMenuListener listener) {

	}

	@Override
	public void refreshWeatherInfo() {

	}

	@Override
	public void changeLocale(String locale) {

	}

	public void closeLeftMenu() {
	}

	@Override
	public void openLeftMenu() {

	}

	@Override
	public boolean isOpenDrawer() {
        return false;
	}
}
