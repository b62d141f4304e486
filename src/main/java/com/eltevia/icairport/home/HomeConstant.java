/*
 * Holds the constants shared by the home screen and its related screens. These cover tab tags,
 * external web and app-store addresses, parking area codes, broadcast actions, beacon and push
 * payload keys, Bundle keys, activity request codes and map bounds. Nothing here has behaviour.
 * The values only work while the code that writes a key and the code that reads it both refer to
 * the same constant.
 */
package com.eltevia.icairport.home;

/**
 * As interface fields, every member is implicitly public, static and final. Any class that
 * implements the interface can use the names without a qualifier.
 */
public interface HomeConstant {

    /**
     * The tab tags and the tab type numbers come in pairs, one tag string and one int per tab,
     * with the types numbered 0 and 1.
     */
    String TAG_TAB_1 = "tag_tab_1";
    String TAG_TAB_2 = "tag_tab_2";
    int TYPE_TAB_1 = 0;
    int TYPE_TAB_2 = 1;

    /**
     * Fixed external web pages opened from the app; some use plain http and some use https, and
     * each is used exactly as written.
     */
    String URL_TSP = "http://tsp.airport.kr/xmobile/jsp/index.jsp";
    String URL_KOREA_TAXI = "http://www.koreataxi.kr/koreataxi/main/mainPage.do";
    String URL_INTERNATIONAL_TAXI = "http://www.intltaxi.co.kr";
    String URL_TRANSFER_GUIDE = "http://incheonairportguide.airport.kr:11020/transferGuide/";
    String URL_BUS_TMONEY = "http://maas.tmoney.co.kr/";
    String URL_AVSC = "https://www.avsec365.or.kr/";

    String URL_PARKING_FEE = "https://www.airport.kr/ap_lp/ko/tpt/parinf/parfeeinf/parfeeinf.do";
    String URL_NAVER_LOCAL = "https://openapi.naver.com";
    String URL_NAVER_DIRECTION = "https://naveropenapi.apigw.ntruss.com";
    String URL_AIR_CHAT_BOT = "https://airbot.kr/airBot/airbot.do?type=a";

    String URL_AREX = "https://www.arex.or.kr";
    /**
     * The Korean and English reservation links differ only in their opaque query parameter, which
     * must be kept byte for byte, percent escapes included.
     */
    String URL_AREX_RESERVATION_KO = "https://www.airportrailroad.com/rt/mrktnDisc.do?param1=FaWPEQhakpdH5P89fP4o3oCHbqlFxq1mgGMVpfc93XQ%3D";
    String URL_AREX_RESERVATION_EN = "https://www.airportrailroad.com/rt/mrktnDisc.do?param1=ng751%2B3Klih0yfkTg5seS4QKbvJb87G6TDAWFv9RSpg%3D";

    String URL_KORAIL = "https://www.letskorail.com/ebizcom/cs/guide/terminal/terminal01.do";
    String URL_CALT = "http://www.calt.co.kr";

    /**
     * For each localized page set, the _KO, _ZH and _JA suffixes select a language path segment,
     * with "ch" used for ZH. The constant without a suffix points at the "en" path.
     */
    String URL_TOUR1_KO = "https://www.airport.kr/ap_cnt/ko/trn/tour/trtour/trtour.do";
    String URL_TOUR1_ZH = "https://www.airport.kr/ap_cnt/ch/trn/tour/trtour/trtour.do";
    String URL_TOUR1_JA = "https://www.airport.kr/ap_cnt/ja/trn/tour/trtour/trtour.do";
    String URL_TOUR1 = "https://www.airport.kr/ap_cnt/en/trn/tour/trtour/trtour.do";

    String URL_TOUR2_KO = "https://www.airport.kr/ap_cnt/ko/trn/tour/trcose/trcose.do";
    String URL_TOUR2_ZH = "https://www.airport.kr/ap_cnt/ch/trn/tour/trcose/trcose.do";
    String URL_TOUR2_JA = "https://www.airport.kr/ap_cnt/ja/trn/tour/trcose/trcose.do";
    String URL_TOUR2 = "https://www.airport.kr/ap_cnt/en/trn/tour/trcose/trcose.do";

    /**
     * Unlike the two tour sets above, this page has only an English address.
     */
    String URL_TOUR3 = "https://www.airport.kr/ap/en/trn/trnTourMain.do";

    String URL_T1_VALET_PARKING = "https://valet.hiparking.co.kr/main";
    String URL_T2_VALET_PARKING = "https://valet.amanopark.co.kr/";

    /**
     * The two entries differ only in the trailing lang value, ko versus en.
     */
    String URL_QCODE = "https://cov19ent.kdca.go.kr/cpassportal/biz/beffatstmnt/main.do?lang=ko";
    String URL_QCODE_EN = "https://cov19ent.kdca.go.kr/cpassportal/biz/beffatstmnt/main.do?lang=en";
    /**
     * The Korean shuttle address is the bare http root with no lang parameter, while the English,
     * Chinese and Japanese ones use https plus a lang query value.
     */
    String URL_SELF_DRIVING_SHUTTLE_KO = "http://autoshuttle.airport.kr/";
    String URL_SELF_DRIVING_SHUTTLE_EN = "https://autoshuttle.airport.kr/?lang=en";
    String URL_SELF_DRIVING_SHUTTLE_ZH = "https://autoshuttle.airport.kr/?lang=zh";
    String URL_SELF_DRIVING_SHUTTLE_JA = "https://autoshuttle.airport.kr/?lang=ja";
    String URL_PARKING_RESERVE = "https://parking.airport.kr/reserve";

    /**
     * The info and reserve groups live on one host; INFO_3 and RESERVE_3 hold the identical
     * cash-receipt address.
     */
    String URL_STAFF_BUS_INFO_1 = "https://txbusi.t-money.co.kr/useinf/mrsInfo.do";
    String URL_STAFF_BUS_INFO_2 = "https://txbusi.t-money.co.kr/useinf/cancInf.do";
    String URL_STAFF_BUS_INFO_3 = "https://txbusi.t-money.co.kr/useinf/cashReceipt.do";
    String URL_STAFF_BUS_RESERVE_1 = "https://txbusi.t-money.co.kr/otck/trmlInfEnty.do";
    String URL_STAFF_BUS_RESERVE_2 = "https://txbusi.t-money.co.kr/mrs/cardNumEnty.do";
    String URL_STAFF_BUS_RESERVE_3 = "https://txbusi.t-money.co.kr/useinf/cashReceipt.do";
    String URL_STAFF_BUS_ROUTE_INFO = "https://txbusi.t-money.co.kr/runinf/runInf.do";

    String URL_STAFF_BUS_HELP_1 = "https://txbusi.t-money.co.kr/support/notice.do";
    String URL_STAFF_BUS_HELP_2 = "https://txbusi.t-money.co.kr/support/faq.do";
    String URL_STAFF_BUS_HELP_3 = "https://txbusi.t-money.co.kr/support/question.do";

    String MARKET_BUS_RESERVE = "com.kscc.xzz.mbl";
    String MARKET_KOREAN = "com.koreanair.passenger";
    String MARKET_ASIANA = "com.ssm.asiana";
    String MARKET_EASTAR = "com.eastarjet.eastarjet";
    String MARKET_JIN = "com.jinair.android";
    String MARKET_JEJU = "com.parksmt.jejuair.android16";
    String MARKET_TWAY = "com.twayair.m.app";
    String MARKET_AIRBUSAN = "com.airbusan.gcm";

    String MARKET_URL = "market://details?id=";

    /**
     * Declared long so it can be compared directly with millisecond timestamp differences without
     * a cast.
     */
    long MIN_CLICK_INTERVAL = 600;   // 0.6초

    /**
     * Parking identifiers come in two forms: per-level codes such as "T1_L1" and lot codes. T1 and
     * T2 lot codes use different prefixes, so they cannot be built from a pattern and must stay as
     * literals.
     */
    String PARKING_T1_SHORT_B1 = "T1_L1";
    String PARKING_T1_SHORT_B2 = "T1_L2";
    String PARKING_T1_SHORT_1F = "T1_L4";
    String PARKING_T1_SHORT = "3GXTPRK1";
    String PARKING_T1_LONG_P1 = "3GXTPRK6";
    String PARKING_T1_LONG_P2 = "3GXTPRK5";
    String PARKING_T1_LONG_P3 = "3GXTPRK9";
    String PARKING_T1_LONG_P4 = "3GXTPRK10";
    String PARKING_T1_LONG_TOWER_P1 = "3GXTPRK8";
    String PARKING_T1_LONG_TOWER_P2 = "3GXTPRK7";
    String PARKING_T2_SHORT_B1 = "T2_L1";
    String PARKING_T2_SHORT_M = "T2_L2";
    String PARKING_T2_SHORT_1F = "T2_L3";
    String PARKING_T2_SHORT_2F = "T2_L4";
    String PARKING_T2_SHORT_3F = "T2_L5";
    String PARKING_T2_SHORT_4F = "T2_L6";
    String PARKING_T2_SHORT = "3CTARK11";
    String PARKING_T2_LONG = "3CTARK12";

    /**
     * The first two actions carry the package prefix, while the foreground beacon action is a bare
     * name. Sender and receiver must match the exact string either way.
     */
    String ACTION_RECEIVE_BEACON = "com.eltevia.icairport.action.RECEIVE_BEACON";
    String ACTION_RECEIVE_PUSH = "com.eltevia.icairport.action.RECEIVE_PUSH";
    String ACTION_FORGROUND_RECEIVE_BEACON = "ACTION_FORGROUND_RECEIVE_BEACON";
    /**
     * 2 * 60 * 1000 = 120000 milliseconds, which is two minutes. This fits easily in an int.
     */
    int REFRESH_INTERVAL_MILLI_SEC = 2 * 60 * 1000;
    /**
     * These four values make up one set of parking payment fields, with terminal, car number, park
     * id and amount all held as strings, so the amount is "100" and not a number.
     */
    String PARKINGPAY_TEST_TERMINAL = "P01";
    String PARKINGPAY_TEST_CAR_NO = "00테0001";
    String PARKINGPAY_TEST_PARK_ID = "00020004619967";
    String PARKINGPAY_TEST_AMT = "100";

    /**
     * Key names for results handed back from the QR and payment screens.
     */
    String QR_RESULT = "qrResult";
    String PAYMENT_RESULT = "paymentResult";
    /**
     * A relative path ending in '?'. A host has to be put in front of it, and query pairs can be
     * appended directly after it.
     */
    String URL_WEB_PAY = "/parking_pay/order?";

    // Bus Path
    String DATA_GO_BUS_PATH_URL = "http://ws.bus.go.kr/api/rest/pathinfo/";
    String DATA_GO_BUS_PATH_KEY = "YOUR_DATA_GO_BUS_PATH_KEY";

    /**
     * BEACON_ZONE is the key under which a zone is stored. The constants after it, including PUSH,
     * are the possible values under that key.
     */
    String BEACON_ZONE = "beaconZone";
    String BEACON_ZONE_ZAB = "ZAB";
    String BEACON_ZONE_ZAT = "ZAT";
    String BEACON_ZONE_ZDC = "ZDC";
    String BEACON_ZONE_ZDD = "ZDD";
    String BEACON_ZONE_ZZZ = "ZZZ";
    String BEACON_ZONE_PUSH = "PUSH";
    /**
     * Keys for the fields of a beacon notification payload: title, two message lines, schedule,
     * flight and location details.
     */
    String BEACON_NOTI = "BEACON_NOTI";
    String BEACON_NOTI_TITLE = "notiTitle";
    String BEACON_NOTI_MSG_1 = "notiMsg1";
    String BEACON_NOTI_MSG_2 = "notiMsg2";
    String BEACON_SCHD = "schd";
    String BEACON_SCHDDTTM = "schddttm";
    String BEACON_FLIGHT_PID = "flightPid";
    String BEACON_ZZZ_FLIGHT_PID = "zzzFlightPid";
    String BEACON_FIMSID = "fimsid";
    String BEACON_TERMINAL = "terminal";
    String BEACON_GATE = "gate";
    String BEACON_CAROUSEL = "carousel";
    String BEACON_ESTIMATE = "estimate";
    String BEACON_CHECKIN = "checkin";

    /**
     * A package name kept apart from the MARKET_ group, though it has the same form.
     */
    String APP_BUS_TMONEY = "kr.co.tmoney.tia";

    /**
     * Each Bundle key's value equals its own field name. Callers must use these constants on both
     * the putting and the reading side, since a changed value silently yields missing extras.
     */
    String BUNDLE_KEY_RESULT = "BUNDLE_KEY_RESULT";
    String BUNDLE_KEY_RESULT_CODE = "BUNDLE_KEY_RESULT_CODE";
    String BUNDLE_KEY_FIMS_ID = "BUNDLE_KEY_FIMS_ID";
    String BUNDLE_KEY_IMAGE_RES = "BUNDLE_KEY_IMAGE_RES";
    String BUNDLE_KEY_BEACON_SETTING = "BUNDLE_KEY_BEACON_SETTING";
    String BUNDLE_KEY_BEACON_DUTY = "BUNDLE_KEY_BEACON_DUTY";
    String BUNDLE_KEY_APP_RUNNING = "BUNDLE_KEY_APP_RUNNING";
    String BUNDLE_KEY_CAR_LOC_LATITUDE = "BUNDLE_KEY_CAR_LOC_LATITUDE";
    String BUNDLE_KEY_CAR_LOC_LONGITUDE = "BUNDLE_KEY_CAR_LOC_LONGITUDE";
    String BUNDLE_KEY_TAP_TYPE = "BUNDLE_KEY_TAP_TYPE";
    String BUNDLE_KEY_MENU = "BUNDLE_KEY_MENU";
    String BUNDLE_KEY_MENU_ID = "BUNDLE_KEY_MENU_ID";
    String BUNDLE_KEY_SUB_MENU_POS = "BUNDLE_KEY_SUB_MENU_POS";
    String BUNDLE_KEY_NOTICE_ID = "BUNDLE_KEY_NOTICE_ID";
    String BUNDLE_KEY_NOTICE_POS = "BUNDLE_KEY_NOTICE_POS";
    String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    String BUNDLE_KEY_MENU_POS = "BUNDLE_KEY_MENU_POS";
    String BUNDLE_KEY_SEARCH_TITLE = "BUNDLE_KEY_SEARCH_TITLE";
    String BUNDLE_KEY_SEARCH_KEYWORD = "BUNDLE_KEY_SEARCH_KEYWORD";
    String BUNDLE_KEY_SPEECH_TEXT = "BUNDLE_KEY_SPEECH_TEXT";
    String BUNDLE_KEY_SHUTTLE_BUS_ID = "BUNDLE_KEY_SHUTTLE_BUS_ID";
    String BUNDLE_KEY_SHUTTLE_BUS_STOP_POS = "BUNDLE_KEY_SHUTTLE_BUS_STOP_POS";
    String BUNDLE_KEY_BUS_NAME = "BUNDLE_KEY_BUS_NAME";
    String BUNDLE_KEY_BUS_PLATFORM = "BUNDLE_KEY_BUS_PLATFORM";
    String BUNDLE_KEY_BUS_ID = "BUNDLE_KEY_BUS_ID";
    String BUNDLE_KEY_FACILITY_ID = "BUNDLE_KEY_FACILITY_ID";
    String BUNDLE_KEY_FACILITY_NAME = "BUNDLE_KEY_FACILITY_NAME";
    String BUNDLE_KEY_FACILITY_CATEGORY = "BUNDLE_KEY_FACILITY_CATEGORY";
    String BUNDLE_KEY_FACILITY_AREA_CODE = "BUNDLE_KEY_FACILITY_AREA_CODE";
    String BUNDLE_KEY_FACILITY_FLOOR = "BUNDLE_KEY_FACILITY_FLOOR";
    String BUNDLE_KEY_FACILITY_LAT = "BUNDLE_KEY_FACILITY_LAT";
    String BUNDLE_KEY_FACILITY_LNG = "BUNDLE_KEY_FACILITY_LNG";
    /**
     * LAT2 and LNG2 carry a second coordinate pair for the same facility alongside LAT and LNG.
     */
    String BUNDLE_KEY_FACILITY_LAT2 = "BUNDLE_KEY_FACILITY_LAT2";
    String BUNDLE_KEY_FACILITY_LNG2 = "BUNDLE_KEY_FACILITY_LNG2";
    String BUNDLE_KEY_FACILITY_TRANSFER = "BUNDLE_KEY_FACILITY_TRANSFER";
    String BUNDLE_KEY_CAMPAIGN_ID = "BUNDLE_KEY_CAMPAIGN_ID";
    String BUNDLE_KEY_MAP_IMAGE = "BUNDLE_KEY_MAP_IMAGE";
    String BUNDLE_KEY_INDOOR = "BUNDLE_KEY_INDOOR";
    String BUNDLE_KEY_PUSH_TITLE = "BUNDLE_KEY_PUSH_TITLE";
    String BUNDLE_KEY_PUSH_DESC = "BUNDLE_KEY_PUSH_DESC";
    String BUNDLE_KEY_PUSH_FIMS_ID = "BUNDLE_KEY_PUSH_FIMS_ID";
    String BUNDLE_KEY_PUSH_ESTIMATE = "BUNDLE_KEY_PUSH_ESTIMATE";
    /**
     * The PUSH_ keys carry the fields of a push message through to the screen that shows it.
     */
    String BUNDLE_KEY_PUSH_DEPARTURE_TIME = "BUNDLE_KEY_PUSH_DEPARTURE_TIME";
    String BUNDLE_KEY_PUSH_NOTI = "BUNDLE_KEY_PUSH_NOTI";
    String BUNDLE_KEY_PUSH_NO = "BUNDLE_KEY_PUSH_NO";
    String BUNDLE_KEY_PUSH_FLIGHT_TYPE = "BUNDLE_KEY_PUSH_FLIGHT_TYPE";
    String BUNDLE_KEY_PUSH_FLIGHT_NAME = "BUNDLE_KEY_PUSH_FLIGHT_NAME";
    String BUNDLE_KEY_PUSH_FLIGHT_TIME = "BUNDLE_KEY_PUSH_FLIGHT_TIME";
    String BUNDLE_KEY_PUSH_PSG_NUMBER = "BUNDLE_KEY_PUSH_PSG_NUMBER";
    String BUNDLE_KEY_FULL_CAR_NO = "BUNDLE_KEY_FULL_CAR_NO";
    String BUNDLE_KEY_MYPLAN_LIST_TYPE = "BUNDLE_KEY_MYPLAN_LIST_TYPE";
    String BUNDLE_KEY_MYPLAN_SEARCH_DATE = "BUNDLE_KEY_MYPLAN_SEARCH_DATE";
    String BUNDLE_KEY_MYPLAN_PASSENGER = "BUNDLE_KEY_MYPLAN_PASSENGER";
    String BUNDLE_KEY_MYPLAN_BACK = "BUNDLE_KEY_MYPLAN_BACK";

    /**
     * The request codes run consecutively from 2000 to 2004 and must stay distinct so that
     * returned results can be told apart. A new code should not reuse any of them.
     */
    int ACTIVITY_REQUEST_CODE_PARKING_FEE_PAYMENT = 2000;
    int ACTIVITY_REQUEST_BLUETOOTH_ENABLE = 2001;
    int ACTIVITY_REQUEST_SPEECH = 2002;
    int ACTIVITY_REQUEST_CODE_QR = 2003;
    int ACTIVITY_REQUEST_CODE_POPUP = 2004;

    // The airport's map extent (terminals 1 and 2 and the concourse); the second pair also takes in the
    // area north of terminal 2 (facilities with area code "N").
    com.naver.maps.geometry.LatLng EXTENT_ALL_SOUTH_WEST = new com.naver.maps.geometry.LatLng(37.4400, 126.4250);
    /**
     * The first box spans latitude 37.4400 to 37.4750 and longitude 126.4250 to 126.4600, which is
     * 0.035 degrees each way.
     */
    com.naver.maps.geometry.LatLng EXTENT_ALL_NORTH_EAST = new com.naver.maps.geometry.LatLng(37.4750, 126.4600);
    /**
     * The second box keeps the same south and east edges, but it moves west from 126.4250 to
     * 126.4100 and north from 37.4750 to 37.4900. The first box therefore lies wholly inside it.
     */
    com.naver.maps.geometry.LatLng EXTENT_ALL_SOUTH_WEST2 = new com.naver.maps.geometry.LatLng(37.4400, 126.4100);
    com.naver.maps.geometry.LatLng EXTENT_ALL_NORTH_EAST2 = new com.naver.maps.geometry.LatLng(37.4900, 126.4600);

}
