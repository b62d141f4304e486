package com.eltevia.icairport.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.eltevia.icairport.retrofit.response.LangData;

public class StringUtil {

    /**
     * Null and whitespace-only strings both count as empty.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }

        return false;
    }

    /**
     * Skips one separator after the key. For "pageName" the value ends at the first "&" in the
     * string. Otherwise "a=1,b=2" with key "a" gives "1", and a missing key gives "".
     */
    public static String getKakaoParam(String str, String key){

        String value = "";

        if (str.contains(key)){

            if(key.equalsIgnoreCase("pageName")){
                value =  str.substring(str.indexOf(key) + key.length() + 1, str.indexOf("&"));

            }
            else{

                int index = str.indexOf(",");

                if( index == -1 )
                    value = str.substring(str.indexOf(key) + key.length() + 1, str.length());

                else{

                    if (str.indexOf(key) < index){
                        value = str
                                .substring(str.indexOf(key) + key.length() + 1, index);
                    }
                    else{
                        value = str.substring(str.indexOf(key) + key.length() + 1, str.length());
                    }

                }

            }

        }

        return value;

    }

    /**
     * The text of the app language (ko, zh, ja, else en); a null data or text gives "".
     */
    public static String translateString(Context context, LangData data) {
        if (data == null) {
            return "";
        }
        String text;
        if (LocaleUtil.isAppKorean(context)) {
            text = data.getKo();
        } else if (LocaleUtil.isAppChinese(context)) {
            text = data.getZh();
        } else if (LocaleUtil.isAppJapanese(context)) {
            text = data.getJa();
        } else {
            text = data.getEn();
        }
        return text == null ? "" : text;
    }

    /**
     * Colours the characters from start (inclusive) to end (exclusive).
     */
    public static SpannableString translateColor(String str, int start, int end, int color) {
        SpannableString spannable = new SpannableString(str);
        spannable.setSpan(new ForegroundColorSpan(color), start, Math.min(end, str.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Removes one "id" + delimiter entry from a list such as "a,b,c,".
     */
    public static String deleteNoticeId(String id, String delimiter, String ids) {
        if (isEmpty(ids) || isEmpty(id)) {
            return ids == null ? "" : ids;
        }
        String list = delimiter + ids;
        list = list.replace(delimiter + id + delimiter, delimiter);
        return list.substring(delimiter.length());
    }

    /**
     * "yyyyMMddHHmm..." to "HH:mm"; a shorter value comes back as it is.
     */
    public static String beaconGateTime(String dateTime) {
        return myPlanTimeFormat(dateTime);
    }

    /**
     * "yyyyMMddHHmm..." to "HH:mm"; a shorter value comes back as it is.
     */
    public static String myPlanTimeFormat(String dateTime) {
        String digits = dateTime == null ? "" : dateTime.replaceAll("[^0-9]", "");
        if (digits.length() < 12) {
            return dateTime == null ? "" : dateTime;
        }
        return digits.substring(8, 10) + ":" + digits.substring(10, 12);
    }

    /**
     * "yyyyMMdd..." to "yyyy.MM.dd"; a shorter value comes back as it is.
     */
    public static String myPlanUpdateDateFormat(String dateTime) {
        String digits = dateTime == null ? "" : dateTime.replaceAll("[^0-9]", "");
        if (digits.length() < 8) {
            return dateTime == null ? "" : dateTime;
        }
        return digits.substring(0, 4) + "." + digits.substring(4, 6) + "." + digits.substring(6, 8);
    }

    /**
     * The terminal ("T1" or "T2") a push title names, else "".
     */
    public static String getPrePushTerminal(String title) {
        if (title == null) {
            return "";
        }
        if (title.contains("T1")) {
            return "T1";
        }
        if (title.contains("T2")) {
            return "T2";
        }
        return "";
    }

    /**
     * The text without any whitespace: " A B " gives "AB"; null gives "".
     */
    public static String allTrim(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }
}
