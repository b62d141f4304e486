package com.eltevia.icairport.realm.data;

import android.content.Context;

import com.eltevia.icairport.util.LocaleUtil;

/**
 * Picks the text in the app language. Korean is checked first, then Chinese, then Japanese, and
 * the first match wins. Any other language gets the English field.
 */
public class RealmDataUtil {

    /*Facility table naming localization*/
    public static String getFacilityNameByLocale(Context context, FacilityRealmData facility) {
        String name = "";
        // English is assigned first so it is the fallback. A localized value that is null or empty
        // is returned as it is and is not replaced by English.
        name = facility.getNameEn();

        if (LocaleUtil.isAppKorean(context)) {
            name = facility.getNameKo();
        } else if (LocaleUtil.isAppChinese(context)) {
            name = facility.getNameZh();
        } else if (LocaleUtil.isAppJapanese(context)) {
            name = facility.getNameJa();
        }
        return name;
    }

    public static String getFacilityLocByLocale(Context context, FacilityRealmData facility) {
        String loc = "";
        loc = facility.getLocEn();

        if (LocaleUtil.isAppKorean(context)) {
            loc = facility.getLocKo();
        } else if (LocaleUtil.isAppChinese(context)) {
            loc = facility.getLocZh();
        } else if (LocaleUtil.isAppJapanese(context)) {
            loc = facility.getLocJa();
        }
        return loc;
    }

    public static String getFacilityItemByLocale(Context context, FacilityRealmData facility) {
        String item = facility.getItemEn();

        if (LocaleUtil.isAppKorean(context)) {
            item = facility.getItemKo();
        } else if (LocaleUtil.isAppChinese(context)) {
            item = facility.getItemZh();
        } else if (LocaleUtil.isAppJapanese(context)) {
            item = facility.getItemJa();
        }
        return item;
    }

    public static String getFacilityDescByLocale(Context context, FacilityRealmData facility) {
        String desc = facility.getDescEn();

        if (LocaleUtil.isAppKorean(context)) {
            desc = facility.getDescKo();
        } else if (LocaleUtil.isAppChinese(context)) {
            desc = facility.getDescZh();
        } else if (LocaleUtil.isAppJapanese(context)) {
            desc = facility.getDescJa();
        }
        return desc;
    }


    /*coupon table naming localization*/
    public static String getCouponNameByLocale(Context context, CouponData coupon) {
        String name = "";
        name = coupon.getNameEn();
        if (LocaleUtil.isAppKorean(context)) {
            name = coupon.getNameKo();
        } else if (LocaleUtil.isAppChinese(context)) {
            name = coupon.getNameZh();
        } else if (LocaleUtil.isAppJapanese(context)) {
            name = coupon.getNameJa();
        }
        return name;
    }

    public static String getCouponDescByLocale(Context context, CouponData coupon) {
        String desc = "";
        desc = coupon.getDescEn();
        if (LocaleUtil.isAppKorean(context)) {
            desc = coupon.getDescKo();
        } else if (LocaleUtil.isAppChinese(context)) {
            desc = coupon.getDescZh();
        } else if (LocaleUtil.isAppJapanese(context)) {
            desc = coupon.getDescJa();
        }
        return desc;
    }

    public static String getCouponTargetNameByLocale(Context context, CouponData coupon, int position) {
        String name = "";
        // position must be a valid index into the coupon's targets, or get() throws. Unlike the
        // other methods, English is taken in an explicit else branch, which gives the same result.
        CouponTargets couponTarget = coupon.getTargets().get(position);
        if (LocaleUtil.isAppKorean(context)) {
            name = couponTarget.getTargetNameKo();
        } else if (LocaleUtil.isAppChinese(context)) {
            name = couponTarget.getTargetNameZh();
        } else if (LocaleUtil.isAppJapanese(context)) {
            name = couponTarget.getTargetNameJa();
        } else {
            name = couponTarget.getTargetNameEn();
        }

        return name;
    }

    public static String getCouponTargetLocByLocale(Context context, CouponData coupon, int position) {
        String loc = "";
        // The same index rule as getCouponTargetNameByLocale applies here.
        CouponTargets couponTarget = coupon.getTargets().get(position);
        if (LocaleUtil.isAppKorean(context)) {
            loc = couponTarget.getTargetLocationKo();
        } else if (LocaleUtil.isAppChinese(context)) {
            loc = couponTarget.getTargetLocationZh();
        } else if (LocaleUtil.isAppJapanese(context)) {
            loc = couponTarget.getTargetLocationJa();
        } else {
            loc = couponTarget.getTargetLocationEn();
        }

        return loc;
    }


    /*Favorite table naming localization*/
    public static String getFavoriteNameByLocale(Context context, FavoriteData favorite) {
        String name = "";
        name = favorite.getNameEn();

        if (LocaleUtil.isAppKorean(context)) {
            name = favorite.getNameKo();
        } else if (LocaleUtil.isAppChinese(context)) {
            name = favorite.getNameZh();
        } else if (LocaleUtil.isAppJapanese(context)) {
            name = favorite.getNameJa();
        }
        return name;
    }

    public static String getFavoriteLocByLocale(Context context, FavoriteData favorite) {
        String loc = "";
        loc = favorite.getLocEn();

        if (LocaleUtil.isAppKorean(context)) {
            loc = favorite.getLocKo();
        } else if (LocaleUtil.isAppChinese(context)) {
            loc = favorite.getLocZh();
        } else if (LocaleUtil.isAppJapanese(context)) {
            loc = favorite.getLocJa();
        }
        return loc;
    }

    /**
     * The bus name follows the same order as the other lookups, with English as the default.
     */
    public static String getFavoriteBusNameByLocale(Context context, FavoriteData favorite) {
        String busName = "";
        busName = favorite.getBusNameEn();

        if (LocaleUtil.isAppKorean(context)) {
            busName = favorite.getBusNameKo();
        } else if (LocaleUtil.isAppChinese(context)) {
            busName = favorite.getBusNameZh();
        } else if (LocaleUtil.isAppJapanese(context)) {
            busName = favorite.getBusNameJa();
        }
        return busName;
    }

}
