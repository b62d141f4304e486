/*
 * Static helpers for plane geometry, BSSID-to-long conversion in both directions, timestamp
 * formatting and small int-array handling. computeHourAngle chains degreeToRadians,
 * radiansAnglePointXYFromMyXYWrtMyHeading and radiansToHourAngle to turn a point's direction
 * relative to a heading into a clock position.
 */
package com.alnedex.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {

	public static final String TIME_FORMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
	public static final String TIME_FORMAT_YYYYMMDDHHMMSS0 = "yyyy-MM-dd HH:mm:ss";
	public static final String TIME_FORMAT_YYYYMMDDHHMMSSSS = "yyyyMMddHHmmssSS";

	private static final String DEFAULT_MAIN_COLOR = "#002566";

	public static float distance2D(float x1, float y1, float x2, float y2) {
		float distance = ((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
		distance = (float) Math.sqrt((double) distance);
		return distance;
	}

	// 내 위치와 헤딩을 기준으로 POI가 몇 시 방향(1~12)에 있는지 계산
	public static int computeHourAngle(float xSelf, float ySelf, float angleSelf, float xPOI, float yPOI) {

		// For example, with heading 0 at the origin, a POI at (1, 0) maps to 3 and one at (0, -1)
		// maps to 12.
		float radians = radiansAnglePointXYFromMyXYWrtMyHeading(degreeToRadians(angleSelf), xSelf, ySelf, xPOI,
				yPOI);
		return radiansToHourAngle(radians);
	}

	public static Long BSSIDToLong(String BSSID) {
		// Colons are removed and the rest is parsed as hex, so "0a:1b" becomes 2587; non-hex text
		// throws NumberFormatException.
		String tempBSSID = BSSID.replace(":", "");
		long longValue = Long.parseLong(tempBSSID, 16);

		return longValue;
	}

	public static String LongToBSSID(Long BSSID) {
		// Pads to at least 12 hex digits; negative values or values above 48 bits print more than
		// 12 and return an empty string.
		String tempBSSID = String.format("%012x", BSSID);

		if (tempBSSID.length() != 12) {
			return "";
		}

		// Splits the digits into six colon-separated pairs, so 2587 becomes 00:00:00:00:0a:1b.
		String newBSSID = tempBSSID.substring(0, 2) + ":" + tempBSSID.substring(2, 4) + ":"
				+ tempBSSID.substring(4, 6) + ":" + tempBSSID.substring(6, 8) + ":" + tempBSSID.substring(8, 10)
				+ ":" + tempBSSID.substring(10, 12);
		return newBSSID;
	}

	public static String getTimeByFormat(String format, long timestamp) {
		// Builds a new formatter on each call; the timestamp is read as milliseconds since the
		// epoch in the default time zone.
		return new SimpleDateFormat(format, Locale.getDefault()).format(timestamp);
	}

	//////////////////////////////////////////////////////////////////////
	////////// Coordinate transform area //////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////

	private static float radiansAnglePointXYFromMyXYWrtMyHeading(float myHeadingRadians, float myX, float myY, float pointX,
																 float pointY) {
		// Adds π/2 and the heading to the bearing, plus a temporary π for a single 2π wrap, then
		// removes the π. For heading 0 and point (1, 0) from the origin: 0 + π/2 + π = 4.712, no
		// wrap, so it returns π/2.
		float tempAngle = (float) Math.atan2(pointY - myY, pointX - myX) - (-myHeadingRadians - 1.5707964F)
				+ 3.1415927F; // (PI/2) is added to direct north instead of west
		if (tempAngle > 6.2831855F) {
			tempAngle -= 6.2831855F;
		} else if (tempAngle < 0) {
			tempAngle += 6.2831855F;
		}

		return tempAngle - 3.1415927F;
	}

	private static int radiansToHourAngle(float angleInRadians) {
		// Each hour is π/6 radians, so π/2 becomes 3. Results of 0 or below get 12 added: -π/2
		// gives -3 and then 9, and 0 gives 12.
		angleInRadians = (float) ((angleInRadians * 6) / Math.PI);

		angleInRadians = Math.round(angleInRadians);
		if (angleInRadians <= 0)
			angleInRadians += 12;

		return (int) angleInRadians;
	}

	public static int[] insertIntIntoArrayIfNotContain(int[] array, int element) {

		int[] newArray;
		int[] newArrayBeforeZero;

		// 기존 배열이 비어있는 경우
		if (array.length == 0) {
			return new int[] { element };
		}
		// 기존 배열의 길이가 1 이고 배열의 값이 0인 경우.
		else if (array.length == 1 && array[0] < 1) {
			// Any value below 1 counts as empty here, and the caller's array is overwritten and
			// returned.
			array[0] = element;
			return array;
		}
		// needToInsert becomes true when element is already present; indexOfZeroArray records the
		// first 0 slot.
		boolean needToInsert = false;
		boolean needToInsertInsteadOfZero = false;
		int indexOfZeroArray = -1;

		for (int i = 0; i < array.length; i++) {
			int item = array[i];

			if (item == element)
				needToInsert = true;
			if ((item == 0) && (indexOfZeroArray == -1)) { // 기존 배열이 0인 index를 처음 발견했을 경우
				indexOfZeroArray = i;
				needToInsertInsteadOfZero = true;
			}
		}

		if (!needToInsert) { // 검색 요소가 기존 배열에 없는 경우

			if (needToInsertInsteadOfZero) { // 검색 요소가 기존 배열에 없는 경우 && 기존 배열 중 0이 있을 경우.
				// Fills the first 0 slot in the caller's array in place, so [3, 0, 5] with 7
				// becomes [3, 7, 5].
				array[indexOfZeroArray] = element;
			} else { // 검색 요소가 기존 배열에 없는 경우 && 기존 배열 중 0이 없을 경우

				newArray = new int[array.length + 1];
				System.arraycopy(array, 0, newArray, 0, array.length);
				newArray[newArray.length - 1] = element;
				array = newArray;

			}
		}

		// 기존 배열 중에 0을 삭제해주는 작업.
		if (array.length > 1) {

			// Zeros are then dropped into a new array: [3, 0, 5] with 3 gives [3, 5], and an
			// all-zero array gives [0]. Single-element arrays skip this step.
			int cnt = 0;

			for (int i : array) {
				if (i != 0)
					cnt++;
			}

			if (cnt == 0) // 비어있는 배열
			{
				return new int[] { 0 };
			}

			newArrayBeforeZero = new int[cnt];

			int idx = 0;
			for (int item : array) {
				if (item != 0) {
					newArrayBeforeZero[idx] = item;
					idx++;
				}
			}

			array = newArrayBeforeZero;
		}

		return array;
	}

	public static int[] getIntArrayFromString(String _str) {
		// Expects the "[1, 2, 3]" form with comma-space separators; "[]" leaves one empty token,
		// and parseInt throws NumberFormatException on it.
		_str = _str.replace("[", "").replace("]", "");
		String[] strarray;
		strarray = _str.split(", ");
		int[] output;
		output = new int[strarray.length];

		for (int i = 0; i < output.length; i++) {
			output[i] = (Integer.parseInt(strarray[i]));
		}

		return output;
	}

	public static float angleGapDegree(float angle1Degree, float angle2Degree) {
		// Java's % keeps the sign, so a negative shifted gap is lifted by 360, which keeps the
		// result in [-180, 180). For example, 10 and 350 give 20, while 350 and 10 give -20.
		float tempAngle = angle1Degree % (float) (360);
		float tempAngle1 = angle2Degree % (float) (360);

		float tempAngle2 = (tempAngle - tempAngle1 + 180);

		tempAngle2 = tempAngle2 % (float) (360);
		if (tempAngle2 > 360) {
			tempAngle2 -= 360;
		} else if (tempAngle2 < 0) {
			tempAngle2 += 360;
		}

		return (tempAngle2 - 180f);
	}

	private static float degreeToRadians(float angleDegree) {
		return (float) ((angleDegree / 180.0) * Math.PI);
	}
}
