/*
 * Converts between epoch milliseconds and 12-character yyyyMMddHHmm strings in the device's
 * default time zone. It also gives elapsed time since local midnight or since a given timestamp.
 */
package com.eltevia.icairport.arrivalWelcome;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
	public static final long SECOND = 1000;//1000
	public static final long MINUTE = 60 * SECOND;//60000
	public static final long HOUR = 60 * MINUTE;//3600000
	public static final long DAY = 24 * HOUR;//86400000
	
	public static long getTodayZeroMillis(){
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY,0);
		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MILLISECOND,0);
		return calendar.getTime().getTime();
	}
	
	public static long getTodayPastMillis(){
		long zeroMillis = getTodayZeroMillis();
		return System.currentTimeMillis()-zeroMillis;
	}
	
	public static long getPastMillis(String dateTime){
		long startMillis = getTimeInMillis(dateTime);
		return System.currentTimeMillis()-startMillis;
	}
	
	public static long getTimeInMillis(String dateTime){
		// Empty input skips parsing and returns the fixed constant, so getPastMillis then yields a
		// large negative value.
		if(dateTime.length()==0)
			return 9223372036852675807L;
		Calendar calendar = Calendar.getInstance();
		
		// The string's month is 1-based and Calendar's is 0-based, hence the −1. Seconds and
		// milliseconds are zeroed, so results fall on whole minutes; inputs shorter than 12
		// characters throw.
		calendar.set(Calendar.YEAR,Integer.parseInt(dateTime.substring(0,4)));
		calendar.set(Calendar.MONTH,Integer.parseInt(dateTime.substring(4,6))-1);
		calendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(dateTime.substring(6,8)));
		
		calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(dateTime.substring(8,10)));
		calendar.set(Calendar.MINUTE,Integer.parseInt(dateTime.substring(10,12)));
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MILLISECOND,0);
		return calendar.getTime().getTime();
	}
	
	public static String getNowTimeInString(){
		return getTimeInString(System.currentTimeMillis());
	}
	
	public static String getTimeInString(long time){
		Calendar calendar = Calendar.getInstance();
		
		Date date = new Date(time);
		calendar.setTime(date);
		
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH)+1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute= calendar.get(Calendar.MINUTE);
		
		
		// The reverse of getTimeInMillis at minute precision, with each field zero-padded.
		return String.format("%04d%02d%02d%02d%02d", year,month,day,hour,minute);
	}
}
