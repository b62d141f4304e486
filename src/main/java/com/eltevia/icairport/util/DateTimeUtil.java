/*
 * Builds date and time strings and numeric timestamps from the device clock in the default time
 * zone, mostly by shifting a Calendar by a signed offset and formatting it with SimpleDateFormat.
 * Patterns mix HH (hours 00–23) and kk (hours 01–24), so the same instant can format differently:
 * 00:30 gives "0030" with HH but "24:30" with kk. Several helpers return yyyyMMdd or
 * yyyyMMddHHmmss digits as int or long so callers can compare instants numerically. The day-list
 * helpers pass their dotted dates to getYoil for weekday labels.
 */
package com.eltevia.icairport.util;

import android.content.Context;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

	/* 오늘 날자를 구함. */
	public static String getTodayDate() {
		String result = "";

		Calendar calendar;

		calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 기준 날짜로 부터 이전 날자를 구함. */
	public static String getBeforeHourDate(int hour) { // 현재 시간 기준 이전시간을 수
		String result = "";

		Calendar calendar;
		calendar = Calendar.getInstance();
		calendar.add(Calendar.HOUR, hour);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 기준 시간로 부터 이전 시간을 구함. */
	public static String getBeforeHourTime(int hour) {
		String result = "";

		Calendar calendar;
		calendar = Calendar.getInstance();
		// Only HHmm is returned, so an offset that crosses midnight gives no sign of the day
		// change.
		calendar.add(Calendar.HOUR, hour);
		SimpleDateFormat sdf = new SimpleDateFormat("HHmm");

		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 기준 날짜로 부터 이후 날자를 구함. */
	public static String getAfterHourDate(int hour) {
		String result = "";

		Calendar calendar;
		calendar = Calendar.getInstance();
		// Same computation as getBeforeHourDate; only the sign of the argument sets the direction.
		calendar.add(Calendar.HOUR, hour);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 기준 시간로 부터 이후 시간을 구함. */
	public static String getAfterHourTime(int hour) {
		String result = "";

		Calendar calendar;
		calendar = Calendar.getInstance();
		calendar.add(Calendar.HOUR, hour);
		SimpleDateFormat sdf = new SimpleDateFormat("HHmm");

		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 기준 분 기준으로 이전 날자 */
	public static String getBeforeMinuteDate(int min) {
		String result = "";

		Calendar calendar;
		calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, min);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 기준 분 기준으로 이전 시간을 구한다. */
	public static String getBeforeMinuteTime(int min) {
		String result = "";

		Calendar calendar;
		calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, min);
		// kk renders the midnight hour as 24, so five minutes after midnight reads "24:05".
		SimpleDateFormat sdf = new SimpleDateFormat("kk:mm");

		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 기준 분 기준으로 이후 날자를 구한다. */
	public static String getAfterMinuteDate(int min) {
		String result = "";

		Calendar calendar;

		calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, min);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 기준 분 기준으로 이후 시간을 구한다. */
	public static String getAfterMinuteTime(int min) {
		String result = "";

		Calendar calendar;

		calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, min);
		SimpleDateFormat sdf = new SimpleDateFormat("kk:mm");

		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 물편 현재 날자 및 시간을 구함 */
	public static String getCurrentFlightDateTime() {
		String result = "";

		Calendar calendar;
		calendar = Calendar.getInstance();
		// The hour is HH, so 00:30 formats as 0030 together with that day's date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 조회날짜 구함*/
	public static String getCurrentBagDateTime() {
		String result = "";

		Calendar calendar;
		calendar = Calendar.getInstance();
		// kk here too, so the midnight hour shows as 24.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd kk:mm");
		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 기준 날자 기준으로 항공기 정보 조회 기간 */
	public static String[] getPeriodDays(Context context) {
		// Fourteen entries start seven days before now and step 24 hours each, so index 7 is today
		// and index 13 is six days ahead; each entry is "yyyy.MM.dd", a space and the weekday
		// label.
		String[] periodDays = new String[14];

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		Date currentDate = new Date();
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -7);
		Date startDate = cal.getTime();

		for (int i = 0; i < 14; i++) {
			currentDate.setTime(startDate.getTime() + 86400000L * i);
			String second = sdf.format(currentDate);
			String yoil = second + " " + getYoil(context,second);
			periodDays[i] = yoil;
		}

		return periodDays;
	}

	public static String[] getBrsBagDays(Context context) {
		// Three entries stepping one day from yesterday: yesterday, today and tomorrow.
		String[] periodDays = new String[3];

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		Date currentDate = new Date();
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		Date startDate = cal.getTime();

		for (int i = 0; i < 3; i++) {
			currentDate.setTime(startDate.getTime() + 86400000L * i);
			String second = sdf.format(currentDate);
			String yoil = second + " " + getYoil(context,second);
			periodDays[i] = yoil;
		}

		return periodDays;
	}

	/* 기준날자 기준으로 항공기 연결편 조회 가능 기간 */
	public static String[] getTransferDays(Context context) {
		// Same fourteen-day window as getPeriodDays, but without weekday labels.
		String[] periodDays = new String[14];

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		Date currentDate = new Date();
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -7);
		Date startDate = cal.getTime();

		for (int i = 0; i < 14; i++) {
			currentDate.setTime(startDate.getTime() + 86400000L * i);
			String second = sdf.format(currentDate);
			periodDays[i] = second;
		}

		return periodDays;
	}

	public static String getYoil(Context context, String date) {
		Calendar calendar = Calendar.getInstance();
		// Reads fixed positions 0–4, 5–7 and 8–10, so the date needs one separator character after
		// the year and after the month, as in "yyyy.MM.dd"; a string shorter than 10 characters
		// makes substring throw.
		calendar.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7))-1, Integer.parseInt(date.substring(8, 10)));
		String[] yoilString = { context.getString(R.string.flight_search_sun), context.getString(R.string.flight_search_mon), context.getString(R.string.flight_search_tue), context.getString(R.string.flight_search_Wed), context.getString(R.string.flight_search_thr), context.getString(R.string.flight_search_fri), context.getString(R.string.flight_search_sat) };

		int nYoil = calendar.get(Calendar.DAY_OF_WEEK);

		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array,
		// which starts with the Sunday label.
		String strYoil = yoilString[nYoil - 1];

		return strYoil;
	}

	/**
	 * ldate is milliseconds since the epoch, shown in the default time zone with a kk hour.
	 */
	public static String getFlightUpdateTime(long ldate) {
		String result = "";
		Date currentDate = new Date();
		currentDate.setTime(ldate);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd kk:mm");
		result = sdf.format(currentDate);

		return result;
	}

	public static String getFlightUpdateTime() {
		String result = "";

		Calendar calendar;
		calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd kk:mm");
		result = sdf.format(calendar.getTime());

		return result;
	}

	public static String getTodayTime() {
		String result = "";

		Calendar calendar;

		calendar = Calendar.getInstance();
		// kk gives 01–24, so during the hour after midnight this returns "24" rather than "00".
		SimpleDateFormat sdf = new SimpleDateFormat("kk");

		result = sdf.format(calendar.getTime());

		return result;
	}

	public static String getCurrentDateTime_ForLog() {
		String result = "";

		Calendar calendar;
		calendar = Calendar.getInstance();
		// Seventeen digits: date, kk hour, minutes, seconds and three millisecond digits.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddkkmmssSSS");
		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 기준 분 기준으로 이후 혼잡 */
	public static long getArrCongestionTime(int min) {
		long result = 0;

		Calendar calendar;

		calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, min);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		// The 14-digit yyyyMMddHHmmss string is read as a long.
		result = Long.parseLong(sdf.format(calendar.getTime()));

		return result;
	}

	/*** pqms 기준 시간으로부터 초 단위 경과 후 시간을 구한다. */
	public static long getAfterAreaEntTime(String areaEnt, int seconds) {
		long result = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddkkmmss");
		Date tempDate = null;
		try {
			tempDate = format.parse(areaEnt);
		} catch (ParseException e) {
			System.out.println("ParseException Occured");
			return result;
		}

		// 125 seconds give 2 minutes plus 5 seconds.
		int minutes = seconds / 60;
		int sec = seconds % 60;

		Calendar calendar;
		calendar = Calendar.getInstance();
		// An unparseable areaEnt returns 0 above.
		calendar.setTime(tempDate);
		calendar.add(Calendar.MINUTE, minutes);
		calendar.add(Calendar.SECOND, sec);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		result = Long.parseLong(sdf.format(calendar.getTime()));

		return result;
	}

	public static String[] getPassengerDays(Context context, int days) {
		String[] periodDays = new String[days];
		Date currentDate = new Date();
		Calendar cal = Calendar.getInstance();

		cal.add(Calendar.DATE, -7);
		Date startDate = cal.getTime();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		for (int i = 0; i < days; i++) {
			currentDate.setTime(startDate.getTime() + 86400000L * i);
			String today = sdf.format(currentDate);
			String yoil = today + " "+ getYoil(context,today);
			periodDays[i] = yoil;
		}

		return periodDays;
	}

	public static String getParkingCalcTime() {
		String result = "";

		Calendar calendar;
		calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		result = sdf.format(calendar.getTime());

		return result;
	}

	/**
	 * Returns milliseconds from carDate to now, with now cut to whole seconds by formatting and
	 * reparsing it. If parsing carDate throws, both values stay 0 and the result is 0; a carDate
	 * in the future gives a negative result.
	 */
	public static long getDiffTime(String carDate) {
		long entDate = 0;
		long currentDate = 0;
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddkkmmss");
		try {
			entDate = df.parse(carDate).getTime();
			String strTemp = df.format(Calendar.getInstance().getTime());
			currentDate = df.parse(strTemp).getTime();
		} catch (NullPointerException e) {
			Logger.d(e);
		} catch (Exception e) {
			Logger.d(e);
		}
		return currentDate - entDate;
	}

	public static String[] getMyPlanDays(Context context) {
		String[] periodDays = new String[14];

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date currentDate = new Date();
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -7);
		Date startDate = cal.getTime();
		for (int i = 0; i < 14; i++) {
			currentDate.setTime(startDate.getTime() + 86400000L * i);
			String second = sdf.format(currentDate);
			periodDays[i] = second;
		}

		return periodDays;
	}

	/**
	 * Shifts a yyyyMMddHHmm string by hour hours, so a 2330 time plus 1 rolls to 0030 on the next
	 * day; an unparseable input returns an empty string.
	 */
	public static String getDiffHour(String separateTime, int hour) {
		String result = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
		Date nCurtime;
		try {
			nCurtime = format.parse(separateTime);
		} catch (ParseException e) {
			System.out.println("ParseException Occured");
			return "";
		}

		int iHour = hour;

		Calendar calendar;
		calendar = Calendar.getInstance();
		calendar.setTime(nCurtime);
		calendar.add(Calendar.HOUR, iHour);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");

		result = sdf.format(calendar.getTime());
		return result;
	}

	public static boolean isMyPlanPass(String myPlanDate) {
		long nChkPassTime = 11; // 일정 시간으로부터 11시간 지나면 일정에서 제거한다.

		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
		long nCurtime = 0;
		long nMyPlantime = 0;
		try {
			nMyPlantime = format.parse(myPlanDate).getTime();
			nCurtime = format.parse(format.format(Calendar.getInstance()
					.getTime())).getTime();
		} catch (ParseException e) {
			System.out.println("ParseException Occured");
		}

		long nDiff = (nCurtime - nMyPlantime);
		// Whole hours, truncated, so 11 h 59 min gives 11 and false; a plan counts as passed only
		// after 12 full hours. If myPlanDate fails to parse, nCurtime is never set either, the
		// difference is 0 and the result is false.
		int hours = (int) (nDiff / (60 * 60 * 1000)); // 시간 차이

		if (hours > nChkPassTime)
			return true;
		else
			return false;
	}

	/**
	 * Returns today shifted by days as a yyyyMMdd int, so -1 gives yesterday's date as eight
	 * digits for numeric comparison.
	 */
	public static int getMyPlanPass(Context context, int days) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar calendar = Calendar.getInstance();

		calendar.add(Calendar.DATE, days);
		String second = sdf.format(calendar.getTime());

		return Integer.parseInt(second);
	}

	public static String getCarLocationDate() {
		String result = "";
		Calendar calendar;
		calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd kk:mm:ss");
		result = sdf.format(calendar.getTime());
		return result;
	}

	public static String getSearchResultFlightTime() {
		Calendar calendar = Calendar.getInstance();
		// The parentheses are literal characters in the pattern, so the result is today's date as
		// yyyy-MM-dd wrapped in parentheses.
		SimpleDateFormat sdf = new SimpleDateFormat("(yyyy-MM-dd)");
		String std = sdf.format(calendar.getTime());
		return std;
	}

	/* 기준 시간으로부터 분 이후 시간을 구한다. */
	public static long getArrBaggageTime(String begStr, int min) {
		long result = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddkkmmss");
		Date tempDate = null;
		try {
			tempDate = format.parse(begStr);
		} catch (ParseException e) {
			System.out.println("ParseException Occured");
			return result;
		}

		Calendar calendar;
		calendar = Calendar.getInstance();
		calendar.setTime(tempDate);
		calendar.add(Calendar.MINUTE, min);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		result = Long.parseLong(sdf.format(calendar.getTime()));

		return result;
	}

	/** 입력한 날짜와 오늘날짜와의 차이를 구한다. */
	public static int getGapTodayDate(String afterDate) {
		int result = 0;
		long diff;

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Date beforeDay = sdf.parse(getTodayDate());
			Date afterDay = sdf.parse(afterDate);

			diff = (beforeDay.getTime() - afterDay.getTime())
					/ ((24 * 60 * 60 * 1000));
			result = (int) diff;

		} catch (ParseException e) {
			System.out.println("ParseException Occured");
		}

		return result;
	}

	/**
	 * Compares yyyyMMdd strings as integers, which follows calendar order; true only for dates
	 * strictly before today. A non-numeric afterDate makes valueOf throw, and nothing here catches
	 * it.
	 */
	public static boolean isPastDate(String afterDate) {
		int today = Integer.valueOf(getTodayDate());
		int parkingDate = Integer.valueOf(afterDate);
		if (today > parkingDate)
			return true;

		return false;
	}

	/** 현재 시간이 열림 시간과 닫힘 시간 사이인지 확인한다. */
	public static boolean isPqmsGateOpen(String openTime, String closeTime) {

		Calendar calendar = Calendar.getInstance();

		int CURRENT_TIME = Integer.parseInt(new SimpleDateFormat("HHmm")
				.format(calendar.getTime()));

		int pqmsTimeStart = Integer.parseInt(openTime);
		int pqmsTimeEnd = Integer.parseInt(closeTime);

		if (CURRENT_TIME >= pqmsTimeStart && CURRENT_TIME <= pqmsTimeEnd)
			return true;
		else
			return false;
	}

	/** 현재 시간이 야간 원활시간(23:00~05:00)인지 확인한다. */
	public static boolean isPqmsNightSmooth() {
		Calendar calendar = Calendar.getInstance();
		int CURRENT_TIME = Integer.parseInt(new SimpleDateFormat("HHmm")
				.format(calendar.getTime()));

		// Inclusive at both ends, so 05:00 itself counts and 05:01 does not.
		if (CURRENT_TIME >= 2300 || CURRENT_TIME <= 500)
			return true;
		else
			return false;
	}

	/**
	 * The argument is added as a number of days, so 1 gives tomorrow in yyyyMMdd.
	 */
	public static String getAfterDate(int hour) {
		String result = "";

		Calendar calendar;

		calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, hour);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		result = sdf.format(calendar.getTime());

		return result;
	}

	public static String getAfterDateTitle(int hour) {
		String result = "";

		Calendar calendar;

		calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, hour);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

		result = sdf.format(calendar.getTime());

		return result;
	}

	/* 현재 시간부터 다음날 06:00까지의 기간 */
	public static String getHtaFlightDate() {

		String result = "";
		Calendar calendar = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd kk:mm");
		// The end is always tomorrow's date with a literal 06:00, whatever the current time.
		String enddate = getAfterDateTitle(1);
		String endtime = " 06:00";

		result = sdf.format(calendar.getTime()) +" ~ "+ enddate+endtime;

		return result;
	}

}
