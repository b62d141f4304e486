/*
 * Settings screen that stores the user's choices for push, beacon alerts, plan auto-delete,
 * language, temperature unit and passenger or employee mode in IIACGuidePreference, and reports
 * push and passenger choices to the server. initView finds the views and attaches the toggle
 * listeners; initEvent then fills in stored values and wires click handlers, so it must run after
 * initView because it uses those fields. Turning the beacon toggle on starts a chain: security
 * popup, then onEventFromPopup, then permission requests, then onRequestPermissionsResult, then a
 * Bluetooth check that may end in onActivityResult. Only that chain sets the beacon preference
 * true and calls startBeacon. Every popup reports back through onEventFromPopup, keyed by the
 * event type constant it was created with.
 */
package com.eltevia.icairport.setup;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.BeaconApplication;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.LangListPopup;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.popup.SecurityPopup;
import com.eltevia.icairport.realm.MyPlanRealmController;
import com.eltevia.icairport.realm.data.MyPlanRealmData;
import com.eltevia.icairport.retrofit.RetroBeacon;
import com.eltevia.icairport.retrofit.RetroBookmark;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.response.BeaconPlanData;
import com.eltevia.icairport.retrofit.response.BookmarkData;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 설정 화면
 */
public class SetupFragment extends BaseFragment implements View.OnClickListener, IPopupListener {
	public static final String TAG = "SetupFragment";

	/**
	 * Request codes for requestPermissions, answered in onRequestPermissionsResult; they are a
	 * separate range from the popup event types below.
	 */
	private static final int PERMISSION_REQUEST_COARSE_LOCATION = 0;
	private static final int PERMISSION_REQUEST_FINE_LOCATION = 1;
	private static final int PERMISSION_REQUEST_BACKGROUND_LOCATION = 2;

	/**
	 * Event types given to each popup and returned as eventType in onEventFromPopup, so one
	 * callback can tell which popup answered.
	 */
	private static final int DIALOG_LANG = 1000;
	private static final int DIALOG_WEATHER = 1001;
	private static final int POPUP_BLUETOOTH = 1002;
	private static final int PERMISSION_BEACON = 1003;
	private static final int POPUP_BACKGROUND_LOCATION = 1004;
	/**
	 * Stays true until initEvent has restored the beacon toggle from preferences; while true,
	 * checking the toggle does not open the security popup, so restoring a stored "on" state does
	 * not restart the permission flow.
	 */
	private boolean isFirst = true;
	private ListPopup m_listPopup;
	private TextView m_tvSelectLang;
	private TextView m_tvSelectWeather;
	private TextView m_tvVersionInfo;
	private ImageView ivSelectLang;

	private LinearLayout llBeacon;
	private LinearLayout llPassenger;
	private LinearLayout llEmployee;
	private TextView tvPassenger;
	private TextView tvEmployee;
	private View vPassenger;
	private View vEmployee;

	private IIACGuidePreference m_preference;
	private boolean isWeather;
	private CompoundButton tbPush;
	private CompoundButton tbBeacon;
	private CompoundButton tbAutoDelete;
	private TextView tvBeaconHidden;
	private TextView tvBeaconDesc;

	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;

	private RetroBookmark bookmarkApi;
	private RetroBeacon beaconApi;
	private MyPlanRealmController myPlanRealmController;
	private BeaconApplication beaconApplication;

	/**
	 * Replaced by the full plan list on each deleteMyPlan call.
	 */
	private List<MyPlanRealmData> deleteList = new ArrayList<>();
	/**
	 * Time of the first tap in the current burst on the hidden-page label; used with clickCnt by
	 * goHiddenPage.
	 */
	private long lastClickTime = 0;
	private int clickCnt = 0;
	private boolean isPush;

	public static Fragment newInstance() {
		return new SetupFragment();
	}

	@Override
	protected void initView() {
		// SEARCH mode pairs with onActionBarClick, which opens total search when it receives 3.
		actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, R.string.slide_main_menu_setting, R.color.color_header);
		myPlanRealmController = new MyPlanRealmController(context);
		m_preference = IIACGuidePreference.getInstance(context);

		m_tvVersionInfo = rootView.findViewById(R.id.tv_version_info);
		ivSelectLang = rootView.findViewById(R.id.iv_select_lang);
		m_tvSelectLang = rootView.findViewById(R.id.tv_select_lang);
		m_tvSelectWeather = rootView.findViewById(R.id.tv_select_weather);
		llPassenger = rootView.findViewById(R.id.ll_setting_passenger);
		llEmployee = rootView.findViewById(R.id.ll_setting_employee);
		tvPassenger = rootView.findViewById(R.id.tv_setting_passenger);
		tvEmployee = rootView.findViewById(R.id.tv_setting_employee);
		vPassenger = rootView.findViewById(R.id.v_setting_passenger);
		vEmployee = rootView.findViewById(R.id.v_setting_employee);
		llBeacon = rootView.findViewById(R.id.ll_setting_beacon);
		tvBeaconHidden = rootView.findViewById(R.id.tv_auto_delete);

		tbPush = rootView.findViewById(R.id.tb_push);
		// The stored value is applied before the listener is attached, so restoring it neither
		// writes the preference back nor sends a device registration.
		tbPush.setChecked(m_preference.getPush());
		tbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				Logger.d(isChecked);

				m_preference.setPush(isChecked);
				// The server callback only logs, so the preference keeps the new value even if the
				// request fails.
				requestRegisterDevice(isChecked);
			}
		});

		tbBeacon = rootView.findViewById(R.id.tb_beacon);
		tvBeaconDesc = rootView.findViewById(R.id.tv_alter_desc);

		// This listener is attached before initEvent restores the checked state, so that restore
		// does call it; isFirst keeps the call from opening the popup.
		tbBeacon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				Logger.d(isChecked);

				// Checking the toggle only opens the security popup here; the preference and
				// startBeacon are set later, once permissions and Bluetooth are confirmed.
				if (!isFirst) {
					if (isChecked)
						showSecurityPopup();
				}

				// Unchecking stores false and stops the beacon; the setChecked(false) call does
				// not change the state, so CompoundButton does not call this listener again.
				if (!isChecked) {
					m_preference.setBeacon(false);
					tbBeacon.setChecked(false);

					beaconApplication.stopBeacon();
				}
			}
		});

		tbAutoDelete = rootView.findViewById(R.id.tb_auto_delete);
		tbAutoDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only stored here; nothing on this screen reads it back.
				m_preference.setAutoDelete(isChecked);
			}
		});

		FirebaseUtil.setMenuAnalyticsEventContent(context, MenuEnum.SLIDE_SETTING.getTitleResId(), "P", "SettingFragment");

		bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);
	}

	private void showSecurityPopup() {
		SecurityPopup popup = new SecurityPopup(context, this, PERMISSION_BEACON);
		popup.show();
	}


	@Override
	protected void initEvent() {
		// An unknown locale tag leaves the language label and flag as laid out.
		setLanguageInfo(m_preference.getLocaleSetting());

		// Set before setAlert below, because setAlert(false) unchecks the toggle, and if it was
		// checked the listener calls stopBeacon on this field.
		beaconApplication = (BeaconApplication) getActivity().getApplicationContext();
		beaconApi = RetroBeacon.getInstance(context).createBeaconApi();
		bookmarkApi = RetroBookmark.getInstance(context).createBookmarkApi();

		m_tvVersionInfo.setText(HardwareUtil.getAppVersion(context));

		// True means Fahrenheit, matching index 1 in setWeather.
		isWeather = m_preference.isWeatherDisplaySetting();
		if (isWeather) {
			m_tvSelectWeather.setText(getResources().getString(R.string.setting_weather_fahrenheit_temp));
		} else {
			m_tvSelectWeather.setText(getResources().getString(R.string.setting_weather_celsius_temp));
		}

		if (m_preference.getMyPlanPassenger())
			setAlert(true);
		else
			setAlert(false);

		rootView.findViewById(R.id.rl_select_lang).setOnClickListener(this);
		rootView.findViewById(R.id.rl_weather_display).setOnClickListener(this);
		llPassenger.setOnClickListener(this);
		llEmployee.setOnClickListener(this);

		tvBeaconHidden.setOnClickListener(this);

		// Runs after setAlert, so in employee mode setAlert has already stored false and the
		// toggle ends unchecked. In passenger mode the stored value is restored without starting
		// the beacon, because the listener does nothing on check while isFirst is true.
		tbBeacon.setChecked(m_preference.getBeacon());

		// From here on, a user check on the beacon toggle opens the security popup.
		isFirst = false;

		bottomMenu_1.setOnClickListener(this);
		bottomMenu_2.setOnClickListener(this);
		bottomMenu_3.setOnClickListener(this);
		bottomMenu_4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_select_lang:
				showPopupLangList(getResources().getString(R.string.setting_lang), getResources().getStringArray(R.array.setup_list_lang_item), DIALOG_LANG, 0);
				break;
			case R.id.rl_weather_display:
				showPopupList(getResources().getString(R.string.setting_weather_display), getResources().getStringArray(R.array.setup_list_weather_item), DIALOG_WEATHER, 0);
				break;
			case R.id.ll_bottom_menu_1:
				if (homeCallbacks != null) {
					homeCallbacks.openLeftMenu();
				}
				break;
			case R.id.ll_bottom_menu_2:
				goMenu(MenuEnum.SLIDE_HOME);
				break;
			case R.id.ll_bottom_menu_3:
				goMenu(MenuEnum.SLIDE_MY_PLAN);
				break;
			case R.id.ll_bottom_menu_4:
				goMenu(MenuEnum.SLIDE_FAVORITE);
				break;
			// Choosing passenger stores it, tells the server "Y", deletes every local plan and its
			// server bookmark, then restyles the tabs. This runs even if passenger was already
			// selected.
			case R.id.ll_setting_passenger:
				m_preference.setMyPlanPassenger(true);

				requestPassenger("Y");
				deleteMyPlan();
				setAlert(true);
				break;
			case R.id.ll_setting_employee:

				// Employee mode does the same with "N"; setAlert(false) also turns beacon alerts
				// off.
				m_preference.setMyPlanPassenger(false);

				requestPassenger("N");
				deleteMyPlan();
				setAlert(false);
				break;
			case R.id.tv_auto_delete:
				goHiddenPage();
				break;
			default:
				break;
		}
	}

	/**
	 * Highlights the selected tab. Passenger shows the beacon row with the first description.
	 * Employee hides the row and forces the beacon preference to false and the toggle off; if the
	 * toggle was checked, its listener then stops the beacon.
	 */
	private void setAlert(boolean isPassenger) {
		if (isPassenger) {
			tvPassenger.setTextColor(getResources().getColor(R.color.color_488aff));
			vPassenger.setBackgroundResource(R.color.color_488aff);
			tvEmployee.setTextColor(getResources().getColor(R.color.color_b3488aff));
			vEmployee.setBackgroundResource(R.color.color_baced2);

			llBeacon.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.v_beacon_div).setVisibility(View.VISIBLE);

			tvBeaconDesc.setText(R.string.setting_alter_desc_1);
		} else {
			m_preference.setBeacon(false);
			tbBeacon.setChecked(false);

			tvPassenger.setTextColor(getResources().getColor(R.color.color_b3488aff));
			vPassenger.setBackgroundResource(R.color.color_baced2);
			tvEmployee.setTextColor(getResources().getColor(R.color.color_488aff));
			vEmployee.setBackgroundResource(R.color.color_488aff);

			llBeacon.setVisibility(View.GONE);
			rootView.findViewById(R.id.v_beacon_div).setVisibility(View.GONE);

			tvBeaconDesc.setText(R.string.setting_alter_desc_2);
		}

	}

	@Override
	public void onEventFromPopup(int resultCode, int eventType) {
		Logger.d(">> onEventFromPopup()");

		switch (eventType) {
			case DIALOG_LANG:
				// The list index is mapped by getLocaleCode. For example, index 2 gives "zh"; with
				// "en" stored, changeLocale("zh") runs. Picking the current language, or having no
				// homeCallbacks, does nothing.
				String selectedLangCode = getLocaleCode(resultCode);
				if (!(m_preference.getLocaleSetting().equalsIgnoreCase(selectedLangCode)) && homeCallbacks != null) {
					homeCallbacks.changeLocale(selectedLangCode);

					// 마이플랜 알림 중이면 알림 언어 변경
					if (m_preference.getMyPlanPassenger() && m_preference.getBeacon())
						beaconApplication.changeNotificationLang();

					// Sends device info again with the push setting unchanged, so the server
					// receives the locale read when the request is built.
					requestRegisterDevice(m_preference.getPush());
				}

				break;
			case DIALOG_WEATHER:
				setWeather(resultCode);
				break;

			case POPUP_BLUETOOTH:
				// The right button carries the "yes" text, which showBluetoothPopup passes second
				// to setButtonText. The system Bluetooth prompt's answer arrives in
				// onActivityResult.
				if (resultCode == ButtonPopup.RIGHT_BTN_CLICK) {
					Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
					startActivityForResult(enableBtIntent, HomeConstant.ACTIVITY_REQUEST_BLUETOOTH_ENABLE);
				} else {
					m_preference.setBeacon(false);

					tbBeacon.setChecked(false);
				}
				break;
			case PERMISSION_BEACON:

				// On API levels below M this case does nothing, so the toggle stays checked
				// without the preference being set.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					// If both fine and background location are granted, alerts start at once. If
					// background is missing, a request goes out under
					// PERMISSION_REQUEST_BACKGROUND_LOCATION. If fine location is missing, the
					// request uses the COARSE code. Each result is handled in
					// onRequestPermissionsResult.
					if (this.context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

						if (this.context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
							requestPermissions(
								new String[]{
									Manifest.permission.ACCESS_FINE_LOCATION
								},
								PERMISSION_REQUEST_BACKGROUND_LOCATION);
						} else {
							m_preference.setBeacon(true);
							beaconApplication.startBeacon();

						}


					} else {
						requestPermissions(
							new String[]{
								Manifest.permission.ACCESS_FINE_LOCATION
							},
							PERMISSION_REQUEST_COARSE_LOCATION);
					}
				}

				break;
			case POPUP_BACKGROUND_LOCATION:
				if (resultCode == ButtonPopup.RIGHT_BTN_CLICK) {
					// Opens this app's details page in system settings, using the package name as
					// the data URI.
					Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + this.context.getPackageName()));
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				break;

		}
	}

	//List Popup
	public void showPopupLangList(String title, String[] contentList, int popupType, int scrollTarget) {
		Logger.d(">> showPopupList()");

		LangListPopup popup = new LangListPopup(context, this, popupType, contentList);
		popup.setPopupTitle(title);
		popup.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));
		if (scrollTarget > 0)
			popup.scrollToYPosition(scrollTarget);

		popup.show();
	}

	//List Popup
	public void showPopupList(String title, String[] contentList, int popupType, int scrollTarget) {
		Logger.d(">> showPopupList()");

		ListPopup popup = new ListPopup(context, this, popupType, contentList);
		popup.setPopupTitle(title);
		popup.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));
		if (scrollTarget > 0)
			popup.scrollToYPosition(scrollTarget);

		popup.show();
	}

	/**
	 * The reverse of getLocaleCode; an unrecognised tag gives 0. For example, "ja" gives 3.
	 */
	private int getSelectedLangIndex() {
		String selectedLang = m_preference.getLocaleSetting();
		int result = 0;

		if ("ko".equalsIgnoreCase(selectedLang))
			result = 0;
		else if ("en".equalsIgnoreCase(selectedLang))
			result = 1;
		else if ("zh".equalsIgnoreCase(selectedLang))
			result = 2;
		else if ("ja".equalsIgnoreCase(selectedLang))
			result = 3;

		return result;
	}

	private void setLanguageInfo(String selectedLangTag) {
		Logger.d(selectedLangTag);

		if ("ko".equalsIgnoreCase(selectedLangTag)) {
			m_tvSelectLang.setText(R.string.setting_lang_ko);
			ivSelectLang.setBackgroundResource(R.drawable.icon_country01);
		} else if ("en".equalsIgnoreCase(selectedLangTag)) {
			m_tvSelectLang.setText(R.string.setting_lang_en);
			ivSelectLang.setBackgroundResource(R.drawable.icon_country02);
		} else if ("zh".equalsIgnoreCase(selectedLangTag)) {
			m_tvSelectLang.setText(R.string.setting_lang_zh);
			ivSelectLang.setBackgroundResource(R.drawable.icon_country03);
		} else if ("ja".equalsIgnoreCase(selectedLangTag)) {
			m_tvSelectLang.setText(R.string.setting_lang_ja);
			ivSelectLang.setBackgroundResource(R.drawable.icon_country04);
		}
	}

	/**
	 * Index 1 and any index not listed give "en". For example, 0 gives "ko", 3 gives "ja" and 7
	 * gives "en".
	 */
	private String getLocaleCode(int menuIndex) {
		String result = "en";
		switch (menuIndex) {
			case 0:
				result = "ko";
				break;
			case 2:
				result = "zh";
				break;
			case 3:
				result = "ja";
				break;
		}
		return result;
	}


	/**
	 * Index 0 stores Celsius (false) and index 1 stores Fahrenheit (true); any other index changes
	 * nothing.
	 */
	private void setWeather(int menuIndex) {
		if (menuIndex == 0) {
			m_tvSelectWeather.setText(getResources().getString(R.string.setting_weather_celsius_temp));
			m_preference.setWeatherDisplaySetting(false);
		} else if (menuIndex == 1) {
			m_tvSelectWeather.setText(getResources().getString(R.string.setting_weather_fahrenheit_temp));
			m_preference.setWeatherDisplaySetting(true);
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_settings;
	}

	@Override
	public void onActionBarClick(int leftOrRight) {
		Logger.d(">> onActionBarClick()");
		if (leftOrRight == 3) {
			if (homeViewManager != null)
				homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
		}
	}

	@Override
	protected void clear() {
	}

	/**
	 * The COARSE and FINE codes share one branch. After a grant, a failed Bluetooth check shows
	 * the Bluetooth popup; otherwise alerts start. A denial unchecks the toggle and stores false.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Logger.d(requestCode);
		switch (requestCode) {
			case PERMISSION_REQUEST_COARSE_LOCATION:
			case PERMISSION_REQUEST_FINE_LOCATION: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Logger.d("PERMISSION_GRANTED");

					if (!HardwareUtil.checkBluetooth()) {
						showBluetoothPopup();
					} else {
						// The background-location popup is shown while alerts start at once; its
						// answer only decides whether app settings open (the
						// POPUP_BACKGROUND_LOCATION case).
						showBackgroundLocationPopup();

						m_preference.setBeacon(true);
						beaconApplication.startBeacon();
					}

				} else {
					Logger.d("PERMISSION_DENIED");
					tbBeacon.setChecked(false);
					m_preference.setBeacon(false);
				}
			}
			break;

			// Same grant handling as above; a denial here leaves the toggle and preference as they
			// are.
			case PERMISSION_REQUEST_BACKGROUND_LOCATION: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Logger.d("PERMISSION_GRANTED");

					if (!HardwareUtil.checkBluetooth()) {
						showBluetoothPopup();
					} else {
						showBackgroundLocationPopup();

						m_preference.setBeacon(true);
						beaconApplication.startBeacon();
					}

				}
			}
		}
	}

	private void showBluetoothPopup() {
		// Its answer is handled in the POPUP_BLUETOOTH case of onEventFromPopup.
		ButtonPopup popup = new ButtonPopup(this.context, this, POPUP_BLUETOOTH);
		popup.setPopupTitle(R.string.bluetooth_fail_title);
		String okText = this.context.getString(R.string.common_yes);
		String cancelText = this.context.getString(R.string.common_no);
		popup.setButtonText(cancelText, okText);
		popup.setContentText(R.string.bluetooth_fail_message);
		popup.setCancelable(false); // 취소버튼으로만 종료
		popup.show();
	}

	private void showBackgroundLocationPopup() {
		// A "yes" answer opens app settings through the POPUP_BACKGROUND_LOCATION case of
		// onEventFromPopup.
		ButtonPopup popup = new ButtonPopup(this.context, this, POPUP_BACKGROUND_LOCATION);
		popup.setPopupTitle(R.string.popup_background_location_title);
		String okText = this.context.getString(R.string.common_yes);
		String cancelText = this.context.getString(R.string.common_no);
		popup.setButtonText(cancelText, okText);
		popup.setContentText(R.string.popup_background_location_desc);
		popup.setCancelable(false); // 취소버튼으로만 종료
		popup.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result of the Bluetooth enable prompt started in onEventFromPopup. Success starts alerts
		// and stores true; any other result stops them, stores false and unchecks the toggle.
		if (requestCode == HomeConstant.ACTIVITY_REQUEST_BLUETOOTH_ENABLE) {
			if (resultCode == Activity.RESULT_OK) {
				beaconApplication.startBeacon();

				m_preference.setBeacon(true);
			} else {
				beaconApplication.stopBeacon();

				m_preference.setBeacon(false);
				tbBeacon.setChecked(false);
			}
		}
	}

	/**
	 * 최고관리자 버전 화면 이동
	 */
	private void goHiddenPage() {
		// The window is measured from the first tap, because lastClickTime is not updated on quick
		// taps. For example, taps at t, t+400, t+700 and t+900 ms take clickCnt from 0 to 3 and
		// open the page. A fifth quick tap makes 4 and does not reopen it. A tap 1000 ms or more
		// after the first resets the count.
		long clickTime = SystemClock.elapsedRealtime();
		if ((clickTime - lastClickTime) < 1000) {
			clickCnt++;
			if (clickCnt == 3) {
				homeViewManager.goHiddenPage();
			}
		} else {
			lastClickTime = clickTime;
			clickCnt = 0;
		}
	}

	/**
	 * fcm 수신여부 변경사항을 서버에 전달
	 */
	public void requestRegisterDevice(boolean isChecked) {

		Logger.d(">> requestRegisterDevice()");

		// pushAllowed comes from the argument, not the preference, so callers pass the value to
		// report.
		BookmarkData.Mobile mobile = new BookmarkData.Mobile();
		mobile.setAppVersion(HardwareUtil.getAppVersion(context));
		mobile.setOs("android");
		mobile.setOsVersion(HardwareUtil.getOSVersion());
		mobile.setPushId(m_preference.getPushId());
		mobile.setPushAllowed(isChecked);

		// Success, failure and error are only logged; there is no retry or message to the user.
		bookmarkApi.setDeviceInfo(HardwareUtil.getDeviceId(context), LocaleUtil.getAppLocale(context), mobile, new RetroCallback() {
			@Override
			public void onError(Throwable t) {
				Logger.e(t);
			}

			@Override
			public void onSuccess(int code, Object receivedData) {
				BookmarkResponse.PostInfo bookmarkInfo = (BookmarkResponse.PostInfo) receivedData;
				Logger.d(bookmarkInfo.getCode());
			}

			@Override
			public void onFailure(int code) {
				Logger.d(code);
			}
		});
	}


	/**
	 * 승객인지 직원인지 서버에 등록
	 *
	 * @param yn Y/N
	 */
	public void requestPassenger(String yn) {

		Logger.d(">> requestPassenger()");

		// "Y" marks a passenger and "N" an employee, as sent by onClick.
		BeaconPlanData.Passenger passenger = new BeaconPlanData.Passenger();
		passenger.setYn(yn);

		beaconApi.setPassenger(HardwareUtil.getDeviceId(context), passenger, new RetroCallback() {
			@Override
			public void onError(Throwable t) {
				Logger.e(t);
			}

			@Override
			public void onSuccess(int code, Object receivedData) {
				BookmarkResponse.PostInfo bookmarkInfo = (BookmarkResponse.PostInfo) receivedData;
				Logger.d(bookmarkInfo.getCode());
			}

			@Override
			public void onFailure(int code) {
				Logger.d(code);
			}
		});
	}

	/**
	 * Deletes each stored plan locally by usid and sends the matching server delete. Server errors
	 * are only logged, so local copies are gone either way. A null or empty list does nothing.
	 */
	private void deleteMyPlan() {
		deleteList = myPlanRealmController.findAllList();

		if (deleteList != null && deleteList.size() > 0) {
			for (int i = 0; i < deleteList.size(); i++) {
				String usid = deleteList.get(i).getUsid();
				Logger.d(usid);
				myPlanRealmController.delete(usid);
				requestDeleteBookmark(usid);
			}
		}
	}

	//북마크 삭제(usid로 삭제)
	private void requestDeleteBookmark(String usid) {

		Logger.d(">> requestRegisterBookmark()");

		// Identifies the bookmark by this device's id plus the plan's usid.
		bookmarkApi.deleteBookmark(HardwareUtil.getDeviceId(context), usid, new RetroCallback() {
			@Override
			public void onError(Throwable t) {
				Logger.d(t);
			}

			@Override
			public void onSuccess(int code, Object receivedData) {
				BookmarkResponse.PostInfo bookmarkInfo = (BookmarkResponse.PostInfo) receivedData;
				Logger.d(bookmarkInfo.getCode());
			}

			@Override
			public void onFailure(int code) {
				Logger.d(code);
			}
		});
	}

	/**
	 * Does nothing when homeViewManager is null.
	 */
	private void goMenu(MenuEnum menuEnum) {
		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menuEnum);
		}
	}
}
