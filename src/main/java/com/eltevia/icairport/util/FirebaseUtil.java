/*
 * Logs a select-content analytics event tagged with the platform, the app locale and a
 * comma-joined statistics string.
 */
package com.eltevia.icairport.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtil {

	private static FirebaseAnalytics firebaseAnalytics;

	public static void setMenuAnalyticsEventContent(Context context, int flag, String contentType, String itemName) {
		firebaseAnalytics = FirebaseAnalytics.getInstance(context);

		Bundle param = new Bundle();
		param.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
		param.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
		param.putString("os", "android");
		param.putString("lang", LocaleUtil.getAppLocale(context));
		// The statistics value joins today's yyyyMMdd date, "android", the content type, the
		// locale and the item name with commas, in that order.
		param.putString("statistics", DateTimeUtil.getTodayDate() + "," + "android" + "," + contentType + "," + LocaleUtil.getAppLocale(context) + "," + itemName);
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, param);
	}

}
