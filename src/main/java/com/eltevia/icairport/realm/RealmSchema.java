/*
 * Collects the Realm file name and the field names used to build Realm queries, grouped by stored
 * entity. Queries refer to fields by these strings, so each string must match a field in the
 * matching RealmObject class, such as beaconName in BeaconRealmData or campaignId in CouponData.
 * Renaming a model field without its constant breaks those queries at run time.
 */
package com.eltevia.icairport.realm;

/**
 * Realm 테이블(Schema) 관리 클래스
 */
public interface RealmSchema {
    /**
     * Database file name passed to BaseRealmController, as NaverMapRealmController does;
     * controllers that pass it open the same file.
     */
    String FILE_IIACGUIDE = "iiacguide.realm";

    // 시설정보
    String FIELD_FACILITY_TERMINAL_ID = "terminalId";
    /**
     * The string usid recurs under several entities, but each constant is meant only for queries
     * on its own class.
     */
    String FIELD_FACILITY_USID = "usid";
    String FIELD_FACILITY_BIG_CATE = "bigCategory";
    String FIELD_FACILITY_MID_CATE = "midCategory";
    String FIELD_FACILITY_NAME_KO = "nameKo";
    String FIELD_FACILITY_NAME_EN = "nameEn";
    String FIELD_FACILITY_NAME_JA = "nameJa";
    String FIELD_FACILITY_NAME_ZH = "nameZh";
    /**
     * A dotted path: the query follows the keywords link and compares its string field, so a match
     * on any linked keyword matches the facility.
     */
    String FIELD_FACILITY_KEYWORD = "keywords.string";
    String FIELD_FACILITY_DESC_KO = "descKo";
    String FIELD_FACILITY_DESC_EN = "descEn";
    String FIELD_FACILITY_DESC_JA = "descJa";
    String FIELD_FACILITY_DESC_ZH = "descZh";
    String FIELD_FACILITY_ENTERPRISE_ID = "enterpriseId";
    String FIELD_FACILITY_COUPON = "coupon";
    String FIELD_FACILITY_DELETE = "delete";
    String FIELD_FACILITY_OPEN_24 = "open24Hours";
    String FIELD_FACILITY_TRANSFER = "transferEstablishment";

    // My Plan
    String FIELD_MYPLAN_DATE_KEY = "dateKey";
    String FIELD_MYPLAN_USID = "usid";
    String FIELD_MYPLAN_SCHD = "scheduleTime";
    String FIELD_MYPLAN_EST = "estimateTime";
    String FIELD_MYPLAN_FLIGHT_TYPE = "flightType";
    String FIELD_MYPLAN_RMK = "generalRemark";

    // My Favorite
    String FIELD_FAVORITE_ID = "usid";
    String FIELD_FAVORITE_CATEGORY = "category";
    String FIELD_FAVORITE_DATE = "favoriteDate";
    String FIELD_FAVORITE_NAME_KO = "nameKo";
    String FIELD_FAVORITE_NAME_EN = "nameEn";
    String FIELD_FAVORITE_NAME_JA = "nameJa";
    String FIELD_FAVORITE_NAME_ZH = "nameZh";
    String FIELD_FAVORITE_LOC_KO = "locKo";
    String FIELD_FAVORITE_LOC_EN = "locEn";
    String FIELD_FAVORITE_LOC_JA = "locJa";
    String FIELD_FAVORITE_LOC_ZH = "locZh";
    String FIELD_FAVORITE_TERMINAL_ID = "terminalId";

    // Beacon
    String FIELD_BEACON_NAME = "beaconName";
    String FIELD_BEACON_DATE = "beaconDate";
    /**
     * Same text as the facility and favorite terminal constants, but here it names the terminalId
     * field of BeaconRealmData.
     */
    String FIELD_BEACON_TERMINAL = "terminalId";

    // Campaign
    String FIELD_CAMPAIGN_ID = "campaignId";
    String FIELD_CAMPAIGN_NAME_KO = "nameKo";
    String FIELD_CAMPAIGN_NAME_EN = "nameEn";
    String FIELD_CAMPAIGN_NAME_JA = "nameJa";
    String FIELD_CAMPAIGN_NAME_ZH = "nameZh";
    String FIELD_CAMPAIGN_DESC_KO = "descKo";
    String FIELD_CAMPAIGN_DESC_EN = "descEn";
    String FIELD_CAMPAIGN_DESC_JA = "descJa";
    String FIELD_CAMPAIGN_DESC_ZH = "descZh";
    String FIELD_CAMPAIGN_START_DATE = "startDate";
    String FIELD_CAMPAIGN_END_DATE = "endDate";
    String FIELD_CAMPAIGN_MAX_ISSUE_COUNT = "maxIssueCount";
    String FIELD_CAMPAIGN_TYPE = "campaignType";
    String FIELD_CAMPAIGN_STATUS = "status";
    String FIELD_CAMPAIGN_DISCOUNT_ORDER = "discountOrder";
    String FIELD_CAMPAIGN_DISCOUNT_UNIT = "discountUnit";
    String FIELD_CAMPAIGN_DISCOUNT_CURRENCY = "currency";
    String FIELD_CAMPAIGN_DISCOUNT_VALUE = "discountValue";
    String FIELD_CAMPAIGN_DISCOUNT_ROUND_OFF = "roundOffPosition";
    String FIELD_CAMPAIGN_DISCOUNT_MAX_AMOUNT = "maxDiscountAmount";
    String FIELD_CAMPAIGN_DISCOUNT_MIN_AMOUNT = "minDiscountAmount";
    String FIELD_CAMPAIGN_DISCOUNT_MIN_CURRENCY = "minCurrency";
    String FIELD_CAMPAIGN_PUBLISHER_GROUP = "userGroup";
    String FIELD_CAMPAIGN_PUBLISHER_ID = "companyId";
    String FIELD_CAMPAIGN_PUBLISHER_NAME = "publisherName";
    String FIELD_CAMPAIGN_LOGO_FILE = "logoFileUrl";
    String FIELD_CAMPAIGN_COUPON_TYPE = "couponType";
    String FIELD_CAMPAIGN_AREA = "campaignArea";
    String FIELD_CAMPAIGN_UPDATE_TIME = "updateTime";
    /**
     * From here the constants name target fields; CouponData declares none of them and keeps its
     * targets in a list instead.
     */
    String FIELD_CAMPAIGN_TARGET_ID = "targetId";
    String FIELD_CAMPAIGN_TARGET_TYPE = "targetType";
    String FIELD_CAMPAIGN_TARGET_NAME_KO = "targetNameKo";
    String FIELD_CAMPAIGN_TARGET_NAME_EN = "targetNameEn";
    String FIELD_CAMPAIGN_TARGET_NAME_JA = "targetNameJa";
    String FIELD_CAMPAIGN_TARGET_NAME_ZH = "targetNameZh";
    String FIELD_CAMPAIGN_TARGET_LOC_KO = "targetLocationKo";
    String FIELD_CAMPAIGN_TARGET_LOC_EN = "targetLocationEn";
    String FIELD_CAMPAIGN_TARGET_LOC_JA = "targetLocationJa";
    String FIELD_CAMPAIGN_TARGET_LOC_ZH = "targetLocationZh";
    String FIELD_CAMPAIGN_TARGET_LOGO_IMAGE = "targetLogoImage";


    // Naver Map
    String FIELD_NAVER_MAP_USID = "usid";
    /**
     * These three feed getNaverMapByTerminal, which requires all of them to match.
     */
    String FIELD_NAVER_MAP_TERMINAL = "terminal";
    String FIELD_NAVER_MAP_AREA_CODE = "areaCode";
    String FIELD_NAVER_MAP_FLOOR = "floor";

}
