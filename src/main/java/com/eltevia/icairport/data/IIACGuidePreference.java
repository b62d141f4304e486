/*
 * Persists app settings and saved lookup results in one private SharedPreferences file, reached
 * through a lazily created singleton. Each setter passes its key to one of three typed helpers,
 * which build an editor and commit synchronously. Each getter reads its key back, with a fixed
 * default for a key that was never written. Recent keywords, the transfer and baggage results and
 * car locations are stored as Gson JSON strings and read back through fromJson. That method yields
 * null for an empty or unparsable value, and the list getters turn that null into a new empty
 * list.
 */
package com.eltevia.icairport.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.retrofit.response.AirBrsBagData;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.util.LocaleUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IIACGuidePreference {

	/**
	 * Keys inside the one preference file. Renaming a string leaves values saved under the old key
	 * unreachable, so existing users would see the getter default.
	 */
	private static final String PREF_SETTING_PUSH = "pref_setting_push";
	private static final String PREF_SETTING_BEACON = "pref_setting_beacon";
	private static final String PREF_FIRST_INSTALL = "pref_first_install";
	private static final String PREF_PREV_DATA_DELETE = "pref_prev_data_delete";
	private static final String PREF_PUSH_ID = "pref_push_id";
	private static final String PREF_CLEAR_APP = "pref_clear_app";
	private static final String PREF_MYPLAN_TYPE = "pref_myplan_type";
	private static final String PREF_SHAKE_MODE = "pref_shake_mode";
	private static final String PREF_SHAKE_MODE_MENU = "pref_shake_mode_menu";
	private static final String PREF_WEATHER_DISPLAY_SETTING = "pref_weather_display_setting";
	private static final String PREF_NOTICE_POPUP_USID = "pref_notice_popup_usid";
	private static final String PREF_AUTO_DELETE = "pref_auto_delete";
	private static final String PREF_MYPLAN_LIST_TYPE = "pref_myplan_list_type";
	private static final String PREF_MYPLAN_ORDER = "pref_myplan_order";
	private static final String PREF_MYPLAN_SEARCH_DATE = "pref_myplan_search_date";
	private static final String PREF_NAVER_POSITION_MODE = "pref_naver_position_mode";
	private static final String PREF_PARKING_PAY_TEST_MODE = "pref_parking_pay_test_mode";
	private static final String PREF_RECENT_KEYWORD = "pref_recent_keyword";
	private static final String PREF_TRANSFER_VALIDATE = "pref_transfer_validate";
	private static final String PREF_AIR_BRS_BAG = "pref_air_brs_bag";
	private static final String PREF_CAR_LOCATION = "pref_car_location";
	private static final String PREF_HOME_TO_AIRPORT = "pref_home_to_airport";

	/**
	 * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
	 * constructed instance, not a partly published one.
	 */
	private static volatile IIACGuidePreference m_Instance = null;
	/**
	 * Name of the preference file opened in the constructor; a different name opens a separate,
	 * empty store.
	 */
	private final String PREF_IIAC_GUIDE = "pref_iiac_guide";

	private SharedPreferences m_Preference;
	private Context m_Context;

	/**
	 * These are instance fields rather than static constants, but they name keys in the same file
	 * as the static ones.
	 */
	private final String PREF_DEVICE_ID = "pref_device_id";
	private final String PREF_LOCALE_SETTING = "pref_locale_setting";

	/**
	 * Constructor  : Initialize variables and objects
	 * @param context
	 */
	private IIACGuidePreference(Context context)
	{
		this.m_Context = context;
		// Opened once here, so every accessor of the singleton reads and writes the same
		// SharedPreferences object; MODE_PRIVATE keeps the file to this app.
		m_Preference = m_Context.getSharedPreferences(PREF_IIAC_GUIDE, Context.MODE_PRIVATE);
	}

	/**
	 * Get Singleton instance
	 *
	 * @param context
	 * @return IIACGuidePreference Manager instance
	 */
	public static IIACGuidePreference getInstance(Context context) {

		// The outer test skips the lock once the instance exists, and the inner test stops two
		// threads that both saw null from each building an instance. Only the first caller's
		// context is kept; later context arguments are ignored.
		if( m_Instance == null )
		{
			//lock for thread safe
			synchronized ( IIACGuidePreference.class )
			{
				if ( m_Instance == null )
				{
					m_Instance = new IIACGuidePreference(context);
				}
			} // end of synchronized ( IIACGuidePreference.class )
		} // end of if( m_Instance == null )

		return m_Instance;

	}// end of getInstance(Context context)

	public void runtimeInitialize(){
	}

	/**
	 * Lint's CommitPrefEdits check is silenced on these helpers; each one does call commit on the
	 * editor it creates.
	 */
	@SuppressLint("CommitPrefEdits")
	private void setStringValue(String key, String value) {
		SharedPreferences.Editor editor = m_Preference.edit();
		editor.putString(key, value);

		// commit writes to disk on the calling thread and returns whether the write succeeded. The
		// result is only logged, so a failed save is not reported to the caller.
		Boolean flagResult = editor.commit();
		Logger.d(flagResult);
	}

	@SuppressLint("CommitPrefEdits")
	private void setIntValue(String key, int value) {
		SharedPreferences.Editor editor = m_Preference.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	@SuppressLint("CommitPrefEdits")
	private void setBooleanValue(String key, boolean bEnable) {
		SharedPreferences.Editor editor = m_Preference.edit();
		editor.putBoolean(key, bEnable);
		editor.commit();
	}

	public void setDeviceId(String value) {
		setStringValue(PREF_DEVICE_ID, value);
	}

	public String getDeviceId() {
		return m_Preference.getString(PREF_DEVICE_ID, "");
	}

	/**
	 * Sets LocaleSetting.
	 * @param value the value
	 */
	public void setLocaleSetting(String value) {
		setStringValue(PREF_LOCALE_SETTING, value);
	}

	/**
	 * Gets LocaleSetting.
	 * @return the LocaleSetting
	 */
	public String getLocaleSetting() {
		// Until setLocaleSetting is called, the default from LocaleUtil is returned, so an unset
		// locale follows that default rather than a stored value.
		return m_Preference.getString(PREF_LOCALE_SETTING, LocaleUtil.getDefaultLocale());
	}

	/**
	 * 날씨 노출 설정. true 미세먼지 / false 자외선
	 * @return the yn
	 */
	public boolean isWeatherDisplaySetting() {
		return m_Preference.getBoolean(PREF_WEATHER_DISPLAY_SETTING, false);
	}

	public void setNoticePopupUsid(String value) {
		setStringValue(PREF_NOTICE_POPUP_USID, value);
	}

	public String getNoticePopupUsid() {
		return m_Preference.getString(PREF_NOTICE_POPUP_USID, "");
	}

	public void setPush(boolean value)
	{
		setBooleanValue(PREF_SETTING_PUSH, value);
	}

	public boolean getPush()
	{
		// Push starts enabled: an install that never wrote this key reads true.
		return m_Preference.getBoolean(PREF_SETTING_PUSH, true);
	}

	public void setPushId(String value)
	{
		setStringValue(PREF_PUSH_ID, value);
	}

	public String getPushId()
	{
		return m_Preference.getString(PREF_PUSH_ID, "");
	}

	public void setBeacon(boolean value)
	{
		setBooleanValue(PREF_SETTING_BEACON, value);
	}

	public boolean getBeacon()
	{
		// Beacon likewise reads as enabled when never set.
		return m_Preference.getBoolean(PREF_SETTING_BEACON, true);
	}

	public void setFirstInstall(boolean value)
	{
		setBooleanValue(PREF_FIRST_INSTALL, value);
	}

	public boolean getFirstInstall()
	{
		return m_Preference.getBoolean(PREF_FIRST_INSTALL, false);
	}

	public void setPrevDataDelete(boolean value)
	{
		setBooleanValue(PREF_PREV_DATA_DELETE, value);
	}

	public boolean getPrevDataDelete()
	{
		return m_Preference.getBoolean(PREF_PREV_DATA_DELETE, false);
	}

	public boolean getClearApp()
	{
		return m_Preference.getBoolean(PREF_CLEAR_APP, false);
	}

	public void setClearApp(boolean value)
	{
		setBooleanValue(PREF_CLEAR_APP, value);
	}

	public boolean getMyPlanPassenger() {
		return m_Preference.getBoolean(PREF_MYPLAN_TYPE, true);
	}

	//셰이킹 설정에 관한 값으로 체크박스에 대한 사용자의 설정값을 확인한다.
	public boolean getShakeMode(){
		return m_Preference.getBoolean(PREF_SHAKE_MODE, false);	}

	//셰이킹 설정에 관한 값으로 이동할 메뉴를 확인한다.
	public int getShakeModeMenu(){
		return m_Preference.getInt(PREF_SHAKE_MODE_MENU, 0);	}

	public void setWeatherDisplaySetting(boolean value) {
		setBooleanValue(PREF_WEATHER_DISPLAY_SETTING, value);
	}

	public void setMyPlanPassenger(boolean value) {
		setBooleanValue(PREF_MYPLAN_TYPE, value);
	}

	public void setShakeMode(boolean value) {
		setBooleanValue(PREF_SHAKE_MODE, value);
	}

	public void setShakeModeMenu(int value) {
		setIntValue(PREF_SHAKE_MODE_MENU, value);
	}

	// 지난 일정 자동 삭제
	public void setAutoDelete(boolean value) {
		setBooleanValue(PREF_AUTO_DELETE, value);
	}

	public boolean getAutoDelete() {
		return m_Preference.getBoolean(PREF_AUTO_DELETE, false);
	}

	// 내 일정 목록형(true) / 카드형(false)
	public void setMyPlanListType(boolean value) {
		setBooleanValue(PREF_MYPLAN_LIST_TYPE, value);
	}

	public boolean getMyPlanListType() {
		return m_Preference.getBoolean(PREF_MYPLAN_LIST_TYPE, true);
	}

	// 내 일정 정렬: true = 내림차순
	public void setMyPlanOrder(boolean value) {
		setBooleanValue(PREF_MYPLAN_ORDER, value);
	}

	public boolean getMyPlanOrder() {
		return m_Preference.getBoolean(PREF_MYPLAN_ORDER, false);
	}

	// 내 일정 검색 날짜 탭 (0 ~ 13, 오늘 = 7)
	public void setMyPlanSearchDate(int value) {
		setIntValue(PREF_MYPLAN_SEARCH_DATE, value);
	}

	public int getMyPlanSearchDate() {
		// Values are stored and returned as given, with no range check here; an unset value reads
		// as 7.
		return m_Preference.getInt(PREF_MYPLAN_SEARCH_DATE, 7);
	}

	public void setNaverPositionMode(boolean value) {
		setBooleanValue(PREF_NAVER_POSITION_MODE, value);
	}

	public boolean getNaverPositionMode() {
		return m_Preference.getBoolean(PREF_NAVER_POSITION_MODE, false);
	}

	public void setParkingPayTestMode(boolean value) {
		setBooleanValue(PREF_PARKING_PAY_TEST_MODE, value);
	}

	public boolean getParkingPayTestMode() {
		return m_Preference.getBoolean(PREF_PARKING_PAY_TEST_MODE, false);
	}

	// 최근 검색어
	public void setPrefRecentKeyword(List<String> keywords) {
		// Gson writes a null list as the text null, which fromJson later parses back to null, so
		// getPrefRecentKeyword then returns an empty list.
		setStringValue(PREF_RECENT_KEYWORD, new Gson().toJson(keywords));
	}

	public List<String> getPrefRecentKeyword() {
		// The anonymous TypeToken subclass keeps the generic ArrayList<String> type at run time,
		// so Gson knows which element type to build.
		List<String> list = fromJson(PREF_RECENT_KEYWORD, new TypeToken<ArrayList<String>>() {}.getType());
		// The returned list is a fresh object; adding to it changes nothing stored until it is
		// passed back to setPrefRecentKeyword.
		return list == null ? new ArrayList<String>() : list;
	}

	// 환승 조회 결과
	public void setTransferValidateValue(FlightInfo.TransferData data) {
		setStringValue(PREF_TRANSFER_VALIDATE, new Gson().toJson(data));
	}

	public FlightInfo.TransferData getTransferValidateData() {
		// Null when no transfer result was saved or the stored JSON no longer parses, so callers
		// must check.
		return fromJson(PREF_TRANSFER_VALIDATE, FlightInfo.TransferData.class);
	}

	// 수하물 조회 결과
	public void setAirBrsBagValue(AirBrsBagData.AirBrsBagTag data) {
		setStringValue(PREF_AIR_BRS_BAG, new Gson().toJson(data));
	}

	public AirBrsBagData.AirBrsBagTag getAirBrsBagData() {
		return fromJson(PREF_AIR_BRS_BAG, AirBrsBagData.AirBrsBagTag.class);
	}

	// 주차 위치
	public void setCarLocation(List<TransportData.CarLocation> list) {
		setStringValue(PREF_CAR_LOCATION, new Gson().toJson(list));
	}

	public List<TransportData.CarLocation> getCarLocationList() {
		List<TransportData.CarLocation> list = fromJson(PREF_CAR_LOCATION, new TypeToken<ArrayList<TransportData.CarLocation>>() {}.getType());
		// Missing or unreadable data becomes an empty list, never null.
		return list == null ? new ArrayList<TransportData.CarLocation>() : list;
	}

	// 집에서 공항까지 (JSON 문자열)
	public void setHomeToAirportData(String value) {
		setStringValue(PREF_HOME_TO_AIRPORT, value);
	}

	public String getHomeToAirportData() {
		// Returned as stored; empty when never set, with any parsing left to the caller.
		return m_Preference.getString(PREF_HOME_TO_AIRPORT, "");
	}

	/**
	 * A stored JSON value read back; null when unset or unreadable.
	 */
	private <T> T fromJson(String key, Type type) {
		// An unset key yields the empty default, which the isEmpty test catches so Gson never sees
		// it.
		String json = m_Preference.getString(key, "");
		if (json.isEmpty())
			return null;
		try {
			// T is inferred from the caller's assignment and is not checked against type, so each
			// getter's declared return must match the Type it passes in.
			return new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			// A syntax error is logged and swallowed, so callers see null exactly as they would
			// for a missing key.
			Logger.d(e);
			return null;
		}
	}

}// end of IIACGuidePreference
