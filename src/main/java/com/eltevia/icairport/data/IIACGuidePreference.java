package com.eltevia.icairport.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.util.LocaleUtil;

/**
 * Singleton over one private SharedPreferences file named by PREF_IIAC_GUIDE. Each getter supplies
 * its own default when a key has never been written.
 */
public class IIACGuidePreference {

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

	private static volatile IIACGuidePreference m_Instance = null;
	private final String PREF_IIAC_GUIDE = "pref_iiac_guide";

	private SharedPreferences m_Preference;
	private Context m_Context;

	private final String PREF_DEVICE_ID = "pref_device_id";
	private final String PREF_LOCALE_SETTING = "pref_locale_setting";

	/**
	 * Constructor  : Initialize variables and objects
	 * @param context
	 */
	private IIACGuidePreference(Context context)
	{
		this.m_Context = context;
		// MODE_PRIVATE limits the file to this app. Every getter and setter goes through this one
		// handle.
		m_Preference = m_Context.getSharedPreferences(PREF_IIAC_GUIDE, Context.MODE_PRIVATE);
	}

	/**
	 * Get Singleton instance
	 *
	 * @param context
	 * @return IIACGuidePreference Manager instance
	 */
	public static IIACGuidePreference getInstance(Context context) {

		if( m_Instance == null )
		{
			//lock for thread safe
			synchronized ( IIACGuidePreference.class )
			{
				if ( m_Instance == null )
				{
					// The context from the first call fixes the preference file for the life of
					// the instance.
					m_Instance = new IIACGuidePreference(context);
				}
			} // end of synchronized ( IIACGuidePreference.class )
		} // end of if( m_Instance == null )

		return m_Instance;

	}// end of getInstance(Context context)

	public void runtimeInitialize(){
	}

	@SuppressLint("CommitPrefEdits")
	private void setStringValue(String key, String value) {
		SharedPreferences.Editor editor = m_Preference.edit();
		editor.putString(key, value);

		// commit() writes synchronously and returns whether the value reached storage. The result
		// is only logged, so callers never learn of a failed write.
		Boolean flagResult = editor.commit();
		Logger.d(flagResult);
	}

	@SuppressLint("CommitPrefEdits")
	private void setIntValue(String key, int value) {
		SharedPreferences.Editor editor = m_Preference.edit();
		editor.putInt(key, value);
		// The commit result is dropped here. A failed write leaves the old value in place without
		// notice.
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
		// An empty string means nothing was stored. Callers cannot tell this apart from an empty
		// string that was saved on purpose.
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
		// When unset, every read returns LocaleUtil's default. That default is not stored until
		// setLocaleSetting is called.
		return m_Preference.getString(PREF_LOCALE_SETTING, LocaleUtil.getDefaultLocale());
	}

	/**
	 * 날씨 노출 설정. true 미세먼지 / false 자외선
	 * @return the yn
	 */
	public boolean isWeatherDisplaySetting() {
		// An unset key reads as false, the second of the two display modes in the note above.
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
		// Push counts as enabled until the user turns it off.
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
		// Beacon, like push, defaults to enabled.
		return m_Preference.getBoolean(PREF_SETTING_BEACON, true);
	}

	public void setFirstInstall(boolean value)
	{
		setBooleanValue(PREF_FIRST_INSTALL, value);
	}

	public boolean getFirstInstall()
	{
		// An unset key reads as false, so a fresh install reports false until
		// setFirstInstall(true) is written.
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
		// An unset key reads as true.
		return m_Preference.getBoolean(PREF_MYPLAN_TYPE, true);
	}

	//셰이킹 설정에 관한 값으로 체크박스에 대한 사용자의 설정값을 확인한다.
	public boolean getShakeMode(){
		return m_Preference.getBoolean(PREF_SHAKE_MODE, false);	}

	//셰이킹 설정에 관한 값으로 이동할 메뉴를 확인한다.
	public int getShakeModeMenu(){
		// Returns 0 when no menu has been stored.
		return m_Preference.getInt(PREF_SHAKE_MODE_MENU, 0);	}

}// end of IIACGuidePreference
