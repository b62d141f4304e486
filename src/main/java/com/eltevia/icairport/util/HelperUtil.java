/*
 * Static helpers for flight lists, coupon search, app detection and string encryption. The flight
 * methods build 12-character schedule strings from date plus time and compare them with
 * String.compareTo against times from DateTimeUtil. That ordering matches time order only while
 * both sides are fixed-width digit strings of equal length. Coupon search reads lists from
 * DataManager and filters them by name in four languages. encrypt and decrypt share the key bytes,
 * INIT_VECTOR and UTF-8 charset, so text encrypted here can be read back by decrypt.
 */
package com.eltevia.icairport.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.retrofit.response.FlightInfo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class HelperUtil {

    /**
     * Used for key bytes, plaintext bytes, Base64 input and decoded text, so both directions agree
     * on the byte form.
     */
    private static final Charset ENCODING_TYPE = StandardCharsets.UTF_8;

    // Seed 128비트(16바이트) 키값(Input Key)
    private static String strKey = "SEED_KEY_16BYTES";
    /**
     * Computed once when the class loads; assigning strKey later would not change these bytes.
     */
    private static final byte[] key = strKey.getBytes(ENCODING_TYPE);
    // Seed 128비트(16바이트) 초기화벡터 (Initial Vector)
    private static final byte[] INIT_VECTOR = {102, 81, 40, 94, 26, 42, 72, 33
            , 68, 66, 37, 36, -115, 85, 74, 1};

    /**
     * 현재시간 기준으로 index 추출
     */
    public static int getCurrentTimeFlightIndex(List<FlightInfo.FlightData> flightList) {
        // Returns the index of the first entry scheduled at or after the current flight time, or
        // -1 for a null list or no match. This is the earliest upcoming flight only if the list is
        // sorted by schedule.
        String currentTime, refreshTime;
        int listSize;

        if (null != flightList) {
            listSize = flightList.size();
            currentTime = DateTimeUtil.getCurrentFlightDateTime();

            for (int i = 0; i < listSize; i++) {
                refreshTime = flightList.get(i).getScheduleDate() + flightList.get(i).getScheduleTime();
                // Entries whose date plus time is not exactly 12 characters are skipped, because a
                // shorter or longer string would compare out of order.
                if (!StringUtil.isEmpty(refreshTime) && (refreshTime.length() == 12)) {
                    int compareResult = currentTime.compareTo(refreshTime);
                    if (compareResult == 0) {// 같을때
                        return i;
                    } else if (compareResult < 0) {// 이전이므로 크지 않음
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Same search as getCurrentTimeFlightIndex, but without the 12-character check, so every entry
     * takes part in the comparison.
     */
    public static int getCurrentTimeFlightListIndex(List<FlightInfo.FlightData> flightList) {
        String currentTime, refreshTime;
        int listSize;

        if (null != flightList) {
            listSize = flightList.size();
            Logger.d(listSize);
            currentTime = DateTimeUtil.getCurrentFlightDateTime();

            for (int i = 0; i < listSize; i++) {
                refreshTime = flightList.get(i).getScheduleDate() + flightList.get(i).getScheduleTime();

                int compareResult = currentTime.compareTo(refreshTime);
                if (compareResult == 0) {//같을때
                    return i;
                } else if (compareResult < 0) {//이전이므로 크지 않음
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * 항공편 날짜가 오늘보다 이전일대
     *
     * @param flightDate
     * @return true: 과거일 / false:오늘날짜이거나 미래 일
     */
    public static boolean isPassFlightDate(String flightDate) {
        // Starts as true so the empty case can return its negation, false: a missing date is
        // treated as not past.
        boolean isPassTime = true;
        String compareDate = flightDate;

        if (StringUtil.isEmpty(compareDate)) {
            return !isPassTime;
        } else if (compareDate.length() > 8) {
            // A date-time string is cut to its first 8 characters, so only the day part is
            // compared with today's date.
            compareDate = compareDate.substring(0, 8);
        }

        // Only a strictly earlier day gives true; today or any later day gives false.
        int compareResult = compareDate.compareTo(DateTimeUtil.getTodayDate());

        if (compareResult == 0) {// 같을때	날짜만
            isPassTime = false;
        } else if (compareResult < 0) {// 이전이므로 크지 않음 (과거)
            isPassTime = true;
        } else {// 아직 안온
            isPassTime = false;
        }

        return isPassTime;
    }

    /**
     * 비행기 현재시간 인덱스
     *
     * @param staDate      기준일시 (12자리)
     * @param currentIndex
     * @return 현재시간 이후이면 currentIndex, 아니면 -1
     */
    public static int getCurrentTimeFlightIndex(String staDate, int currentIndex) {
        String currentTime, refreshTime;

        // Returns currentIndex when staDate is now or later, and -1 when it is earlier or not 12
        // characters long.
        if (!StringUtil.isEmpty(staDate) && staDate.length() == 12) {
            refreshTime = staDate;

            currentTime = DateTimeUtil.getCurrentFlightDateTime();
            int compareResult = currentTime.compareTo(refreshTime);

            if (compareResult == 0) {// 같을때
                return currentIndex;
            } else if (compareResult > 0) {// 이전이므로 크지않음
                return -1;
            } else {
                return currentIndex;
            }
        }
        return -1;
    }


    /**
     * 비행기 현재시간 인덱스
     *
     * @param staTime      기준일시 (12자리)
     * @param currentIndex
     * @return
     */
    public static int getRefreshFromFlightIndex(String staTime, int currentIndex, int refreshFromFlightIndex) {
        String refreshTime;

        if (!StringUtil.isEmpty(staTime) && staTime.length() == 12) {
            // The offset falls by 5 for each step of currentIndex: 0 gives -2, 1 gives -7 and 2
            // gives -12. The result is refreshFromFlightIndex when staTime is at or after the time
            // DateTimeUtil builds for that offset, otherwise -1.
            int beforeHours = -2 - currentIndex * 5;
            refreshTime = DateTimeUtil.getBeforeHourDate(beforeHours) + DateTimeUtil.getBeforeHourTime(beforeHours);
            int compareResult = refreshTime.compareTo(staTime);

            if (compareResult == 0) {// 같을때
                return refreshFromFlightIndex;
            } else if (compareResult > 0) {//이전
                return -1;
            } else {
                return refreshFromFlightIndex;
            }
        }
        return -1;
    }

    /**
     * 비행기 현재시간 인덱스
     *
     * @param staTime      기준일시 (12자리)
     * @param currentIndex
     * @return
     */
    public static int getRefreshToFlightIndex(String staTime, int currentIndex, int refreshToFlightIndex) {
        String refreshTime;

        if (!StringUtil.isEmpty(staTime) && staTime.length() == 12) {
            // The offset has the opposite sign to getRefreshFromFlightIndex and grows with
            // currentIndex: 0 gives 5 and 1 gives 10. The same at-or-after test on staTime chooses
            // between refreshToFlightIndex and -1.
            int beforeHours = ((currentIndex + 1) * 5);
            refreshTime = DateTimeUtil.getBeforeHourDate(beforeHours) + DateTimeUtil.getBeforeHourTime(beforeHours);
            int compareResult = refreshTime.compareTo(staTime);

            if (compareResult == 0) {// 같을때
                return refreshToFlightIndex;
            } else if (compareResult > 0) {//이전
                return -1;
            } else {
                return refreshToFlightIndex;
            }
        }
        return -1;
    }

    /**
     * Application 설치 여부
     *
     * @param context
     * @param packageName
     * @return true : 설치됨 false : 설치되지 않음
     */
    public static boolean inPackageInstalled(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // and that exception is the only path that returns false.
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.d(e.getStackTrace());
            return false;
        }
    }


    /**
     * 쿠폰 검색 리스트
     *
     * @param context
     * @param isGeneral 일반 쿠폰 여부
     * @param word      검색키워드
     * @return
     */
    public static List<FacilityData.Coupon> getCouponSearchList(Context context, boolean isGeneral, String word) {
        List<FacilityData.Coupon> couponList;

        List<FacilityData.Coupon> couponSearchList;
        // Category labels are uppercased and passed through allTrim, and the search word gets the
        // same treatment before the containment test.
        String compareCategory = StringUtil.allTrim(context.getString(R.string.coupon_category_1).toUpperCase());

        if (isGeneral) {
            couponList = DataManager.getInstance(context).getGeneralCouponList();
        } else {
            couponList = DataManager.getInstance(context).getDutyfreeCouponList();
            compareCategory = StringUtil.allTrim(context.getString(R.string.coupon_category_2).toUpperCase());
        }

        // Filtering runs only for a non-empty list and word, when the normalised word is not part
        // of the category label. Otherwise the whole list is returned, which may be null. A word
        // that is a fragment of the category name therefore shows every coupon.
        if (couponList != null && couponList.size() > 0 && !StringUtil.isEmpty(word) && !compareCategory.contains(StringUtil.allTrim(word.toUpperCase()))) {
            couponSearchList = new ArrayList<>();

            for (int i = 0; i < couponList.size(); i++) {
                // Name matching uses the raw word and is case-sensitive. A coupon is kept if any
                // of its four localised names contains the word.
                if (couponList.get(i).getName().getKo().contains(word)
                        || couponList.get(i).getName().getEn().contains(word)
                        || couponList.get(i).getName().getJa().contains(word)
                        || couponList.get(i).getName().getZh().contains(word)

                ) {
                    couponSearchList.add(couponList.get(i));
                }
            }
            return couponSearchList;
        } else {
            return couponList;
        }
    }


    /**
     * 쿠폰 검색결과 카운트
     *
     * @param context
     * @param isGeneral 일반 쿠폰 여부
     * @param word      검색키워드
     * @return
     */
    public static int getCouponSearchListCount(Context context, boolean isGeneral, String word) {
        // The search runs twice, once for the null check and once for the size; a null result
        // counts as 0.
        if (getCouponSearchList(context, isGeneral, word) != null) {
            return getCouponSearchList(context, isGeneral, word).size();
        }

        return 0;

    }


    /**
     * 암호화
     *
     * @param strPlainText 평문
     * @return 암호문
     */
    public static String encrypt(String strPlainText) {
        // The whole UTF-8 byte array, from offset 0 to its full length, is passed to KISA_SEED_CBC
        // with the shared key and INIT_VECTOR.
        byte[] pbPlainText = strPlainText.getBytes(ENCODING_TYPE);
        byte[] encrypted = KISA_SEED_CBC.SEED_CBC_Encrypt(key, INIT_VECTOR, pbPlainText, 0, pbPlainText.length);
        // NO_WRAP keeps the Base64 text on one line with no inserted line breaks.
        String strCipherText = new String(Base64.encodeToString(encrypted, Base64.NO_WRAP));
        return strCipherText;
    }

    /**
     * 복호화
     *
     * @param strCipherText 암호문
     * @return 평문
     */
    public static String decrypt(String strCipherText) {
        // DEFAULT decoding accepts the unwrapped text that encrypt produces; a null argument fails
        // at getBytes.
        byte[] pbCipherText = Base64.decode(strCipherText.getBytes(ENCODING_TYPE), Base64.DEFAULT);
        byte[] decrypted = KISA_SEED_CBC.SEED_CBC_Decrypt(key, INIT_VECTOR, pbCipherText, 0, pbCipherText.length);
        // The decrypted bytes are read back as UTF-8, matching the encoding encrypt used for the
        // plaintext.
        return new String(decrypted, ENCODING_TYPE);
    }
}
