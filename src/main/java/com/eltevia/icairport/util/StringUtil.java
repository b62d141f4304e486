package com.eltevia.icairport.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.code.CampaignType;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.retrofit.response.LangData;
import com.eltevia.icairport.retrofit.response.TransportData;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
     * Skips one separator after the key. For "pageName" the value ends at the next "&" after it,
     * else at the end. Otherwise "a=1,b=2" with key "a" gives "1", and a missing key gives "".
     */
    public static String getKakaoParam(String str, String key){

        String value = "";

        if (str.contains(key)){

            if(key.equalsIgnoreCase("pageName")){
                int start = str.indexOf(key) + key.length() + 1;
                int end = str.indexOf("&", start);
                value =  str.substring(start, end == -1 ? str.length() : end);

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

    /**
     * "yyyyMMdd..." to "yyyy.MM.dd" (flight and notice dates); a shorter value comes back as it is.
     */
    public static String dateFormat(String date) {
        return myPlanUpdateDateFormat(date);
    }

    /**
     * A coupon or season date "yyyyMMdd" as "yyyy.MM.dd".
     */
    public static String couponDateFormat(String date) {
        return dateFormat(date);
    }

    /**
     * "HHmm" to "HH:mm"; a shorter value comes back as it is.
     */
    public static String timeFormat(String time) {
        String digits = time == null ? "" : time.replaceAll("[^0-9]", "");
        if (digits.length() < 4) {
            return time == null ? "" : time;
        }
        return digits.substring(0, 2) + ":" + digits.substring(2, 4);
    }

    /**
     * The time "HH:mm" of a "yyyyMMddHHmm" date time.
     */
    public static String getArrCongestionTime(String dateTime) {
        return myPlanTimeFormat(dateTime);
    }

    /**
     * "yyyyMMddHHmm[ss]" to "yyyy.MM.dd HH:mm"; a shorter value comes back as it is.
     */
    public static String parkingDateFormat(String dateTime) {
        String digits = dateTime == null ? "" : dateTime.replaceAll("[^0-9]", "");
        if (digits.length() < 12) {
            return dateTime == null ? "" : dateTime;
        }
        return myPlanUpdateDateFormat(digits) + " " + myPlanTimeFormat(digits);
    }

    /**
     * A parking time "HHmm" (hours may have more digits, the last two are minutes) as e.g.
     * "2 h 48 min"; an empty or non-numeric value gives "".
     */
    public static String parkingTotalTimeFormat(Context context, String parkingTime) {
        String digits = parkingTime == null ? "" : parkingTime.trim();
        if (digits.length() == 0 || !digits.matches("[0-9]+")) {
            return "";
        }
        int hour = digits.length() > 2 ? Integer.parseInt(digits.substring(0, digits.length() - 2)) : 0;
        int minute = Integer.parseInt(digits.substring(Math.max(0, digits.length() - 2)));
        return context.getString(R.string.parking_total_time_format, hour, minute);
    }

    /**
     * A my-plan list date: "yyyyMMddHHmm" to "MM.dd"; a shorter value comes back as it is.
     */
    public static String myPlanDateFormat(String dateTime) {
        String digits = dateTime == null ? "" : dateTime.replaceAll("[^0-9]", "");
        if (digits.length() < 8) {
            return dateTime == null ? "" : dateTime;
        }
        return digits.substring(4, 6) + "." + digits.substring(6, 8);
    }

    /**
     * A my-plan card date and time: "yyyyMMddHHmm" to "MM.dd HH:mm"; a shorter value comes back
     * as it is.
     */
    public static String myPlanCardDateFormat(String dateTime) {
        String digits = dateTime == null ? "" : dateTime.replaceAll("[^0-9]", "");
        if (digits.length() < 12) {
            return dateTime == null ? "" : dateTime;
        }
        return myPlanDateFormat(digits) + " " + myPlanTimeFormat(digits);
    }

    /**
     * The passenger ticket's date and time: "yyyyMMddHHmm" to "yyyy.MM.dd HH:mm".
     */
    public static String myPlanPassengerDateFormat(String dateTime) {
        return parkingDateFormat(dateTime);
    }

    /**
     * The "yyyyMMddHHmm" that DateTimeUtil.getDiffHour reads, from a stored plan time (extra
     * seconds are dropped); a shorter value comes back as it is.
     */
    public static String myPlanDepCongestionDateFormat(String dateTime) {
        String digits = dateTime == null ? "" : dateTime.replaceAll("[^0-9]", "");
        if (digits.length() < 12) {
            return dateTime == null ? "" : dateTime;
        }
        return digits.substring(0, 12);
    }

    /**
     * The hour "HH" of a passenger forecast row as its range, "08" giving "08:00 ~ 09:00".
     */
    public static String getPassengerTime(String hour) {
        String digits = hour == null ? "" : hour.trim();
        if (!digits.matches("[0-9]{1,2}")) {
            return hour == null ? "" : hour;
        }
        int start = Integer.parseInt(digits);
        return String.format("%02d:00 ~ %02d:00", start, start + 1);
    }

    /**
     * Opening hours "HHmm~HHmm" as "HH:mm ~ HH:mm"; a value without "~" comes back as it is.
     */
    public static String getFacilityOpenCloseTime(String openCloseTime) {
        if (openCloseTime == null || !openCloseTime.contains("~")) {
            return openCloseTime == null ? "" : openCloseTime;
        }
        String[] times = openCloseTime.split("~", 2);
        return timeFormat(times[0].trim()) + " ~ " + timeFormat(times[1].trim());
    }

    /**
     * A number with thousands separators: 1800 gives "1,800".
     */
    public static String getCommaText(int value) {
        return new DecimalFormat("#,##0").format(value);
    }

    /**
     * A price text with thousands separators, "10000" giving "10,000"; a non-numeric text comes
     * back as it is.
     */
    public static String convertPriceFormat(String price) {
        if (price == null || !price.trim().matches("-?[0-9]+")) {
            return price == null ? "" : price;
        }
        return new DecimalFormat("#,##0").format(Long.parseLong(price.trim()));
    }

    /**
     * Every occurrence of target replaced; null gives "".
     */
    public static String getReplaceText(String str, String target, String replacement) {
        return str == null ? "" : str.replace(target, replacement);
    }

    /**
     * True when the text holds an HTML tag such as "<b>" or "</p>".
     */
    public static boolean isHtmlText(String str) {
        return str != null && Pattern.compile("</?[a-zA-Z][a-zA-Z0-9]*(\\s[^>]*)?/?>").matcher(str).find();
    }

    /**
     * Strikes the text through (a changed time) or clears the strike.
     */
    public static void setTextCancelLine(TextView textView, boolean isCancel) {
        if (isCancel) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Makes the characters from start (inclusive) to end (exclusive) bold.
     */
    public static SpannableString translateBold(String str, int start, int end) {
        SpannableString spannable = new SpannableString(str);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, Math.min(end, str.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Makes the characters from start (inclusive) to end (exclusive) bold and coloured.
     */
    public static SpannableString translateBoldColor(String str, int start, int end, int color) {
        SpannableString spannable = translateBold(str, start, end);
        spannable.setSpan(new ForegroundColorSpan(color), start, Math.min(end, str.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * A temperature in Celsius from the server, shown in the unit of the weather setting (true
     * means Fahrenheit, rounded); an empty or non-numeric value gives "".
     */
    public static String getTempeature(Context context, String celsius) {
        if (isEmpty(celsius) || !celsius.trim().matches("-?[0-9]+(\\.[0-9]+)?")) {
            return "";
        }
        double value = Double.parseDouble(celsius.trim());
        if (IIACGuidePreference.getInstance(context).isWeatherDisplaySetting()) {
            return context.getString(R.string.weather_temp_fahrenheit, Math.round(value * 9 / 5 + 32));
        }
        return context.getString(R.string.weather_temp_celsius, Math.round(value));
    }

    /**
     * The icon of a flight's weather code: "01" and "02" (the codes the flight data carries) have
     * their own, any other code gets the plain one.
     */
    public static int getWeatherResId(String weatherCode) {
        String code = weatherCode == null ? "" : weatherCode.trim();
        if (code.equals("01")) {
            return R.drawable.weather_01;
        } else if (code.equals("02")) {
            return R.drawable.weather_02;
        }
        return R.drawable.weather_default;
    }

    /**
     * A bus interval in minutes as e.g. "20 min"; an empty, zero or non-numeric value gives "",
     * so callers can fall back to the other interval.
     */
    public static String getBusInterval(Context context, String minutes) {
        if (isEmpty(minutes) || !minutes.trim().matches("[0-9]+") || Integer.parseInt(minutes.trim()) == 0) {
            return "";
        }
        return context.getString(R.string.bus_interval_minutes, Integer.parseInt(minutes.trim()));
    }

    /**
     * The stops of a bus list row, "T1 5B, T2 28". With isLabel the stop label leads and " / "
     * follows, so the interval can be appended; no stops give "".
     */
    public static String getBusDepot(Context context, boolean isLabel, List<TransportData.BusDepots> depots) {
        return joinBusDepots(context, isLabel, depots, false);
    }

    /**
     * The stops with their floor, "T1 1F 5B, T2 1F 28", as the bus detail and a favourite show
     * them. isLabel as in getBusDepot.
     */
    public static String getFavoriteBusDepot(Context context, boolean isLabel, List<TransportData.BusDepots> depots) {
        return joinBusDepots(context, isLabel, depots, true);
    }

    private static String joinBusDepots(Context context, boolean isLabel, List<TransportData.BusDepots> depots, boolean isFloor) {
        StringBuilder builder = new StringBuilder();
        if (depots != null) {
            for (TransportData.BusDepots depot : depots) {
                if (isEmpty(depot.getName())) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                if (TerminalEnum.T2.getCode().equalsIgnoreCase(depot.getTerminalType())) {
                    builder.append(context.getString(R.string.flights_list_t2)).append(" ");
                } else if (!isEmpty(depot.getTerminalType())) {
                    builder.append(context.getString(R.string.flights_list_t1)).append(" ");
                }
                if (isFloor) {
                    builder.append(getBusDepotListName(depot.getFloor()));
                }
                builder.append(depot.getName());
            }
        }
        if (isLabel && builder.length() > 0) {
            return context.getString(R.string.bus_list_stop) + " " + builder + " / ";
        }
        return builder.toString();
    }

    /**
     * The floor that leads a stop name in a list ("1F" gives "1F "); none gives "".
     */
    public static String getBusDepotListName(String floor) {
        return isEmpty(floor) ? "" : floor.trim() + " ";
    }

    /**
     * The heading of a search result category code: the menu the code's results open, with the
     * terminal for facility codes (the first of each pair T1, the second T2; 150/180 reversed).
     */
    public static String getSearchTitle(Context context, String code) {
        if (code == null) {
            return "";
        }
        String t1 = context.getString(R.string.flights_list_t1) + " ";
        String t2 = context.getString(R.string.flights_list_t2) + " ";
        switch (code) {
            case "10": return context.getString(R.string.flights_departure_info_title);
            case "20": return context.getString(R.string.flights_arrival_info_title);
            case "50": return t1 + context.getString(MenuEnum.SLIDE_SUB_SHOP.getTitleResId());
            case "60": return t2 + context.getString(MenuEnum.SLIDE_SUB_SHOP.getTitleResId());
            case "70": return t1 + context.getString(MenuEnum.SLIDE_SUB_SHOP1.getTitleResId());
            case "80": return t2 + context.getString(MenuEnum.SLIDE_SUB_SHOP1.getTitleResId());
            case "110": return t1 + context.getString(MenuEnum.SLIDE_SUB_CONV.getTitleResId());
            case "120": return t2 + context.getString(MenuEnum.SLIDE_SUB_CONV.getTitleResId());
            case "130": return t1 + context.getString(MenuEnum.SLIDE_SUB_CONV1.getTitleResId());
            case "140": return t2 + context.getString(MenuEnum.SLIDE_SUB_CONV1.getTitleResId());
            case "180": return t1 + context.getString(MenuEnum.SLIDE_SUB_CONV2.getTitleResId());
            case "150": return t2 + context.getString(MenuEnum.SLIDE_SUB_CONV2.getTitleResId());
            case "160": return t1 + context.getString(MenuEnum.SLIDE_SUB_CONV3.getTitleResId());
            case "170": return t2 + context.getString(MenuEnum.SLIDE_SUB_CONV3.getTitleResId());
            case "320": return t1 + context.getString(MenuEnum.SLIDE_SUB_AIRPORT3.getTitleResId());
            case "330": return t2 + context.getString(MenuEnum.SLIDE_SUB_AIRPORT3.getTitleResId());
            case "90": return context.getString(CampaignType.General.getText());
            case "91": return context.getString(CampaignType.DutyFree.getText());
            case "190": return context.getString(R.string.search_title_bus);
            default:
                MenuEnum menu = getSlideMenu(getSlidePage(code));
                return menu == null ? "" : context.getString(menu.getTitleResId());
        }
    }

    /** The slide page a slide search code looks in. */
    private static String getSlidePage(String code) {
        switch (code) {
            case "300": return "DeparturePage";
            case "310": return "EntrancePage";
            case "380": return "TransferPage";
            case "250": return "TransportAbbreviationInformationPage";
            case "340": return "MovingTerminalsPage";
            case "410": return "TrafficPage";
            case "420": return "ParkingPage";
            default: return "";
        }
    }

    /** The menu a slide page opens, as SearchResultListFragment.goSlidePage opens it. */
    private static MenuEnum getSlideMenu(String pageId) {
        if (pageId == null) {
            return null;
        }
        switch (pageId) {
            case "DeparturePage": return MenuEnum.SLIDE_SUB_AIRPORT;
            case "EntrancePage": return MenuEnum.SLIDE_SUB_AIRPORT1;
            case "TransferPage": return MenuEnum.SLIDE_SUB_AIRPORT2;
            case "TransportAbbreviationInformationPage": return MenuEnum.SLIDE_SUB_AIRPORT4;
            case "MovingTerminalsPage": return MenuEnum.SLIDE_SUB_TRANSPORT2;
            case "TrafficPage": return MenuEnum.SLIDE_SUB_TRANSPORT;
            case "ParkingPage": return MenuEnum.SLIDE_SUB_TRANSPORT1;
            default: return null;
        }
    }

    /**
     * The slide number a slide id ends with ("DeparturePage3" gives 3); an id without one gives 0,
     * the first tab.
     */
    public static int getSlidePosition(String slideId) {
        Matcher matcher = Pattern.compile("([0-9]+)$").matcher(slideId == null ? "" : slideId.trim());
        if (!matcher.find()) {
            return 0;
        }
        try {
            return Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A slide search row: the terminal, the title (else the title of the page's menu) and the
     * slide number, e.g. "T1 Departure guide, slide 3".
     */
    public static String getSlideTitle(Context context, String pageId, String terminalId, String slideId, String title) {
        String text = title;
        if (isEmpty(text)) {
            MenuEnum menu = getSlideMenu(pageId);
            text = menu == null ? "" : context.getString(menu.getTitleResId());
        }
        String terminal = "";
        if (TerminalEnum.T2.getCode().equalsIgnoreCase(terminalId)) {
            terminal = context.getString(R.string.flights_list_t2) + " ";
        } else if (TerminalEnum.T1.getCode().equalsIgnoreCase(terminalId)) {
            terminal = context.getString(R.string.flights_list_t1) + " ";
        }
        return context.getString(R.string.search_slide_title, terminal + text, getSlidePosition(slideId));
    }
}
