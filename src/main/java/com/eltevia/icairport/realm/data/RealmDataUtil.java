/*
 * Static helpers with no shared state, in two groups. The first picks the display text for the app
 * language from the per-language columns of facility, coupon, coupon target and favorite rows. It
 * checks Korean, then Chinese, then Japanese, and otherwise uses English. The second turns server
 * response objects into Realm rows. Missing multilingual blocks become an empty LangData and
 * missing string lists become empty RealmLists, so null nested fields do not throw, but the outer
 * object passed in must be non-null.
 */
package com.eltevia.icairport.realm.data;

import android.content.Context;

import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.retrofit.response.LangData;
import com.eltevia.icairport.util.LocaleUtil;

import java.util.List;

import io.realm.RealmList;

public class RealmDataUtil {

    /*Facility table naming localization*/
    public static String getFacilityNameByLocale(Context context, FacilityRealmData facility) {
        // English is read first and kept whenever none of the three language checks below is true.
        String name = "";
        name = facility.getNameEn();

        // The first true check wins. Example: with the app in Japanese the Korean and Chinese
        // checks are false, so getNameJa is returned. With any other language, such as French, the
        // English name stays.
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
        // Same pattern as the name, using the location columns.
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
        // Same default-to-English rule, applied to the item columns.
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
        // Same rule again, applied to the description columns.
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
        // Coupon rows use the same language order as facilities, with English as the fallback.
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
        // The description follows the same order, with English kept when no check matches.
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

    /**
     * The target is looked up by list index, so position must be within 0 and size minus 1 or the
     * get call throws. A coupon built by toCouponData with no targets has an empty list, so any
     * position fails. English is chosen in a final else rather than read first, but the result is
     * the same.
     */
    public static String getCouponTargetNameByLocale(Context context, CouponData coupon, int position) {
        String name = "";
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

    /**
     * Same index rule and language order as the target name, applied to the target location
     * columns.
     */
    public static String getCouponTargetLocByLocale(Context context, CouponData coupon, int position) {
        String loc = "";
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
        // Favorite rows follow the same default-to-English rule.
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

    /**
     * The location uses the same order, with English as the fallback.
     */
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

    public static String getFavoriteBusNameByLocale(Context context, FavoriteData favorite) {
        // The bus name uses the same order, with English as the fallback.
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

    /*Server facility -> facility table row, with the campaign of the coupon that targets it (null: none)*/
    public static FacilityRealmData toFacilityRealmData(FacilityData.Facility facility, CouponData coupon) {
        // Every value is copied straight from the server object. Only the multilingual blocks and
        // string lists get fallbacks below, so facility itself must not be null.
        FacilityRealmData data = new FacilityRealmData();
        data.setUsid(facility.usid);
        // Links the row to the targeting campaign. With no coupon the id is an empty string, never
        // null.
        data.setCampaignId(coupon != null ? coupon.getCampaignId() : "");
        data.setDelete(facility.delete);
        data.setTerminalId(facility.terminalId);
        data.setEnterpriseId(facility.enterpriseId);
        data.setActualFacilityId(facility.actualFacilityId);
        data.setAreaCode(facility.areaCode);
        // Each list goes through toRealmStrings, so a null list from the server is stored as an
        // empty list.
        data.setTelNos(toRealmStrings(facility.telNos));
        data.setOpen24Hours(facility.open24Hours);
        data.setOpenCloseTime(facility.openCloseTime);
        data.setLogoImageFileUsid(facility.logoImageFileUsid);
        data.setOptionalImageFileUsids(toRealmStrings(facility.optionalImageFileUsids));
        data.setLogoImageUrl(facility.logoImageUrl);
        data.setOptionalImageUrls(toRealmStrings(facility.optionalImageUrls));
        // This copies the facility's own coupon field as it arrives and is separate from the
        // coupon parameter used above.
        data.setCoupon(facility.coupon);
        data.setTransferEstablishment(facility.transferEstablishment);
        data.setBigCategory(facility.bigCategory);
        data.setMidCategory(facility.midCategory);
        data.setKeywords(toRealmStrings(facility.keywords));
        // A missing name block is replaced by a fresh LangData, so the four columns get whatever
        // its getters return instead of throwing.
        LangData name = facility.name != null ? facility.name : new LangData();
        data.setNameKo(name.getKo());
        data.setNameEn(name.getEn());
        data.setNameJa(name.getJa());
        data.setNameZh(name.getZh());
        // The same null guard is applied to the item, location and description blocks.
        LangData item = facility.items != null ? facility.items : new LangData();
        data.setItemKo(item.getKo());
        data.setItemEn(item.getEn());
        data.setItemJa(item.getJa());
        data.setItemZh(item.getZh());
        LangData loc = facility.locationDesc != null ? facility.locationDesc : new LangData();
        data.setLocKo(loc.getKo());
        data.setLocEn(loc.getEn());
        data.setLocJa(loc.getJa());
        data.setLocZh(loc.getZh());
        LangData desc = facility.desc != null ? facility.desc : new LangData();
        data.setDescKo(desc.getKo());
        data.setDescEn(desc.getEn());
        data.setDescJa(desc.getJa());
        data.setDescZh(desc.getZh());
        return data;
    }

    /*Server map position -> naver map table row*/
    public static NaverMapRealmData toNaverMapRealmData(FacilityData.NaverMapData position) {
        // Fields are copied one to one with no fallback, so position must be non-null and any null
        // field on it is passed through as is.
        NaverMapRealmData data = new NaverMapRealmData();
        data.setUsid(position.usid);
        data.setLat(position.lat);
        data.setLng(position.lng);
        data.setAreaCode(position.areaCode);
        data.setFloor(position.floor);
        data.setUpdateTime(position.updateTime);
        data.setTerminal(position.terminal);
        return data;
    }

    /*Server campaign -> coupon table row*/
    public static CouponData toCouponData(FacilityData.Coupon coupon) {
        // Builds a fresh coupon row. The target list, the multilingual blocks and the two enum
        // fields are null-guarded, and every other field is copied as is.
        CouponData data = new CouponData();
        data.setCampaignId(coupon.campaignId);
        // A new list is set even when the server sends no targets, so getTargets on the result is
        // never null, only possibly empty.
        RealmList<CouponTargets> targets = new RealmList<>();
        if (coupon.targets != null) {
            for (FacilityData.CampaignTarget campaignTarget : coupon.targets) {
                CouponTargets target = new CouponTargets();
                // The target type is stored as its code string, or an empty string when it is
                // missing.
                target.setTargetType(campaignTarget.targetType != null ? campaignTarget.targetType.getCode() : "");
                target.setTargetId(campaignTarget.targetId);
                // Name and location blocks fall back to an empty LangData, the same way as in the
                // facility conversion.
                LangData name = campaignTarget.targetName != null ? campaignTarget.targetName : new LangData();
                target.setTargetNameKo(name.getKo());
                target.setTargetNameEn(name.getEn());
                target.setTargetNameJa(name.getJa());
                target.setTargetNameZh(name.getZh());
                LangData loc = campaignTarget.locationDescription != null ? campaignTarget.locationDescription : new LangData();
                target.setTargetLocationKo(loc.getKo());
                target.setTargetLocationEn(loc.getEn());
                target.setTargetLocationJa(loc.getJa());
                target.setTargetLocationZh(loc.getZh());
                target.setTargetLogoImage(campaignTarget.logoImageUrl);
                // Targets keep the server's order, which is the order the position index in
                // getCouponTarget*ByLocale relies on.
                targets.add(target);
            }
        }
        data.setTargets(targets);
        LangData name = coupon.name != null ? coupon.name : new LangData();
        data.setNameKo(name.getKo());
        data.setNameEn(name.getEn());
        data.setNameJa(name.getJa());
        data.setNameZh(name.getZh());
        LangData desc = coupon.description != null ? coupon.description : new LangData();
        data.setDescKo(desc.getKo());
        data.setDescEn(desc.getEn());
        data.setDescJa(desc.getJa());
        data.setDescZh(desc.getZh());
        data.setStartDate(coupon.startDate);
        data.setEndDate(coupon.endDate);
        data.setMaxIssueCount(coupon.maxIssueCount);
        data.setCampaignType(coupon.campaignType);
        data.setStatus(coupon.status);
        // The discount columns are written only when a discount boundary is present. Otherwise
        // they keep whatever a new CouponData starts with.
        if (coupon.discountBoundary != null) {
            data.setDiscountOrder(coupon.discountBoundary.discountOrder);
            data.setDiscountUnit(coupon.discountBoundary.discountUnit);
            data.setCurrency(coupon.discountBoundary.currency);
            data.setDiscountValue(coupon.discountBoundary.discountValue);
            data.setRoundOffPosition(coupon.discountBoundary.roundOffPosition);
            data.setMaxDiscountAmount(coupon.discountBoundary.maxDiscountAmount);
            data.setMinPurchaseAmount(coupon.discountBoundary.minPurchaseAmount);
            data.setMinCurrency(coupon.discountBoundary.minCurrency);
        }
        // The publisher columns follow the same rule: they are set only when a publisher object
        // exists.
        if (coupon.publisher != null) {
            data.setUserGroup(coupon.publisher.userGroup);
            data.setCompanyId(coupon.publisher.companyId);
            data.setPublisherName(coupon.publisher.publisherName);
        }
        data.setLogoFileUrl(coupon.logoFileUrl);
        // The coupon type is stored as the enum constant's name(), unlike the target type, which
        // uses getCode(). An empty string is stored when it is missing.
        data.setCouponType(coupon.couponType != null ? coupon.couponType.name() : "");
        data.setCampaignArea(coupon.campaignArea);
        data.setUpdateTime(coupon.updateTime);
        return data;
    }

    /**
     * Wraps each string in its own new RealmString and keeps the order. Example: ["a","b"] gives
     * two elements, "a" then "b". A null input gives an empty list, and a null element is stored
     * in its wrapper as is.
     */
    private static RealmList<RealmString> toRealmStrings(List<String> values) {
        RealmList<RealmString> list = new RealmList<>();
        if (values != null) {
            for (String value : values) {
                RealmString string = new RealmString();
                string.setString(value);
                list.add(string);
            }
        }
        return list;
    }
}
