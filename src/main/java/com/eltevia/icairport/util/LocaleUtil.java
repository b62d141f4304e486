/*
 * Tells which language is in use from two sources. One is the JVM default Locale (isKorean and the
 * like, getDefaultLocale). The other is the language saved in the app preferences (isAppKorean and
 * the like), which picks texts and drawables. Only Korean, Chinese, Japanese and English are told
 * apart, and anything else falls back to English. setLocale ties the two together: it sets the
 * default Locale, updates the activity's resources and saves the code.
 */
package com.eltevia.icairport.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.eltevia.icairport.R;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.retrofit.response.LangData;

import java.util.Locale;

public class LocaleUtil {

	/**
	 * Bare language codes; they match both a default locale with no country and the saved app
	 * setting.
	 */
	public static final String LOCALE_EN = "en";
	public static final String LOCALE_KO = "ko";
	public static final String LOCALE_CN = "zh";
	public static final String LOCALE_JP = "ja";

	/**
	 * Locale.toString form, such as "ko_KR" for language plus country or "ko" for a bare language.
	 */
	public static String getLocale() {
		String locale = Locale.getDefault().toString();

		return locale;
	}

	/**
	 * The locale's name from the context's resource configuration, shown in the default locale's
	 * language.
	 */
	public static String getLocaleName(Context context) {
		return context.getResources().getConfiguration().locale.getDisplayName();
	}

	/**
	 * Only the two exact forms count, so "ko_KR" and "ko" match but a locale with another country
	 * or a script suffix does not.
	 */
	public static boolean isKorean() {
		return getLocale().equals("ko_KR") || getLocale().equals(LOCALE_KO);
	}

	public static boolean isEnglish() {
		return getLocale().equals("en_US") || getLocale().equals(LOCALE_EN);
	}
	
	public static boolean isChinese() {
		return getLocale().equals("zh_CN") || getLocale().equals(LOCALE_CN);
	}

	public static boolean isJapanese() {
		return getLocale().equals("ja_JP") || getLocale().equals(LOCALE_JP);
	}

	/**
	 * Compares with the saved setting ignoring case, so "KO" also matches; the other isApp checks
	 * work the same way.
	 */
	public static boolean isAppKorean(Context context){

		IIACGuidePreference mIIACGuidePreference = IIACGuidePreference.getInstance(context);

		String myLocale = mIIACGuidePreference.getLocaleSetting();
		if (myLocale.equalsIgnoreCase(LOCALE_KO)){
			return true;
		}
		return false;
	}

	public static boolean isAppEnglish(Context context){

		IIACGuidePreference mIIACGuidePreference = IIACGuidePreference.getInstance(context);

		String myLocale = mIIACGuidePreference.getLocaleSetting();
		if (myLocale.equalsIgnoreCase(LOCALE_EN)){
			return true;
		}
		return false;

	}


	public static boolean isAppChinese(Context context){

		IIACGuidePreference mIIACGuidePreference = IIACGuidePreference.getInstance(context);

		String myLocale = mIIACGuidePreference.getLocaleSetting();
		if (myLocale.equalsIgnoreCase(LOCALE_CN)){
			return true;
		}
		return false;
	}

	public static boolean isAppJapanese(Context context){

		IIACGuidePreference mIIACGuidePreference = IIACGuidePreference.getInstance(context);

		String myLocale = mIIACGuidePreference.getLocaleSetting();
		if (myLocale.equalsIgnoreCase(LOCALE_JP)){
			return true;
		}
		return false;
	}

	/**
	 * new Locale(languageCode) carries no country, so afterwards getLocale returns e.g. "ja",
	 * which isJapanese accepts through its short form. The Configuration passed to
	 * updateConfiguration holds only this locale and applies to the activity's base context
	 * resources.
	 */
	public static void setLocale(Activity activity, String languageCode){
		Locale locale = new Locale(languageCode);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
		// Saves the code so that isAppKorean and the rest return the new choice later.
		IIACGuidePreference.getInstance(activity.getApplicationContext()).setLocaleSetting(languageCode);
	}

	/**
	 * Checks Korean, Chinese and Japanese in that order; any other default, such as "fr_FR", gives
	 * "en".
	 */
	public static String getDefaultLocale(){
		String locale = LOCALE_EN;

		if ( isKorean() ){
			locale = LOCALE_KO;
		} else if ( isChinese() ){
			locale = LOCALE_CN;
		}
		else if ( isJapanese() ){
			locale = LOCALE_JP;
		}

		return locale;
	}

	/**
	 * Same mapping from the saved setting: a saved "zh" gives "zh", and an unknown value gives
	 * "en".
	 */
	public static String getAppLocale(Context context){

		String locale = LOCALE_EN;

		if ( isAppKorean(context) ){
			locale = LOCALE_KO;
		} else if ( isAppChinese(context) ){
			locale = LOCALE_CN;
		}
		else if ( isAppJapanese(context) ){
			locale = LOCALE_JP;
		}

		return locale;
	}

	/**
	 * Full language_region tag for the saved setting; "ja" gives "ja_JP" and any unmatched value
	 * gives "en_US".
	 */
	public static String getlanguageRegionCode(Context context){

		String regicode = "en_US";

		if ( isAppKorean(context) ){
			regicode = "ko_KR";
		} else if ( isAppChinese(context) ){
			regicode = "zh_CN";
		}
		else if ( isAppJapanese(context) ){
			regicode = "ja_JP";
		}

		return regicode;

	}

	/**
	 * True only when the text for the app's own language is non-blank, with no fallback. App
	 * language "ja" with an empty ja text and a filled en text gives false, and so does a setting
	 * outside the four.
	 */
	public static boolean isLocaleData(Context mContext,  LangData langData){

		if (LocaleUtil.isAppKorean(mContext)) {
			if (!StringUtil.isEmpty(langData.getKo()) ){
				return  true;
			}
		} else if (LocaleUtil.isAppChinese(mContext)) {
			if (!StringUtil.isEmpty(langData.getZh())){
				return  true;
			}
		} else if (LocaleUtil.isAppJapanese(mContext)) {
			if ( !StringUtil.isEmpty(langData.getJa()) ){
				return true;
			}
		} else if (LocaleUtil.isAppEnglish(mContext)) {
			if (!StringUtil.isEmpty(langData.getEn())){
				return true;
			}
		}

		return false;
	}

	/**
	 * Drawable id per app language, English for any other setting.
	 */
	public static int getFastTrackUseImage(Context mContext){

		int resID;
		if ( LocaleUtil.isAppKorean(mContext) ){
			resID = R.drawable.fast_track_use_ko;
		}
		else if ( LocaleUtil.isAppChinese(mContext) ){
			resID = R.drawable.fast_track_use_zh;
		}
		else if ( LocaleUtil.isAppJapanese(mContext) ){
			resID = R.drawable.fast_track_use_ja;
		}
		else{
			resID = R.drawable.fast_track_use_en;
		}

		return resID;

	}



	/**
	 * isTerminal1 picks the T1 image set, otherwise T2; the language then picks within the set as
	 * in getFastTrackUseImage.
	 */
	public static int getFastTrackTerminalImgae(Context mContext, boolean isTerminal1){

		int resID;

		if (isTerminal1){

			if ( LocaleUtil.isAppKorean(mContext) ){
				resID = R.drawable.fast_track_t1_ko;
			}
			else if ( LocaleUtil.isAppChinese(mContext) ){
				resID = R.drawable.fast_track_t1_zh;
			}
			else if ( LocaleUtil.isAppJapanese(mContext) ){
				resID = R.drawable.fast_track_t1_ja;
			}
			else{
				resID = R.drawable.fast_track_t1_en;
			}

		}
		else{
			if ( LocaleUtil.isAppKorean(mContext) ){
				resID = R.drawable.fast_track_t2_ko;
			}
			else if ( LocaleUtil.isAppChinese(mContext) ){
				resID = R.drawable.fast_track_t2_zh;
			}
			else if ( LocaleUtil.isAppJapanese(mContext) ){
				resID = R.drawable.fast_track_t2_ja;
			}
			else{
				resID = R.drawable.fast_track_t2_en;
			}

		}
		return resID;
	}
}
