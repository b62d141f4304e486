/*
 * Declares the accessor pairs a Realm coupon object exposes, one realmGet$ and one realmSet$ per
 * stored field. The fields cover names and descriptions in four suffixed variants, discount
 * settings held as ints, a date window, status and update time held as strings, and a list of
 * CouponTargets objects. Each getter returns what its matching setter last stored, and no setter
 * checks one field against another.
 */
package io.realm;

import com.eltevia.icairport.realm.data.CouponTargets;

public interface CouponDataRealmProxyInterface {
    public String realmGet$companyId();
    public void realmSet$companyId(String value);
    public String realmGet$publisherName();
    public void realmSet$publisherName(String value);
    /**
     * Names come in four suffixed variants, Ko, En, Ja and Zh, each stored and set on its own, so
     * updating one leaves the others unchanged.
     */
    public String realmGet$nameKo();
    public void realmSet$nameKo(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
    public String realmGet$nameJa();
    public void realmSet$nameJa(String value);
    public String realmGet$nameZh();
    public void realmSet$nameZh(String value);
    public String realmGet$couponType();
    public void realmSet$couponType(String value);
    public String realmGet$userGroup();
    public void realmSet$userGroup(String value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public String realmGet$minCurrency();
    public void realmSet$minCurrency(String value);
    /**
     * The three amounts are primitive int, so an unset value reads as 0 rather than null, and none
     * can hold a fractional part.
     */
    public int realmGet$discountValue();
    public void realmSet$discountValue(int value);
    public int realmGet$minPurchaseAmount();
    public void realmSet$minPurchaseAmount(int value);
    public int realmGet$maxDiscountAmount();
    public void realmSet$maxDiscountAmount(int value);
    public String realmGet$discountUnit();
    public void realmSet$discountUnit(String value);
    /**
     * targets is a RealmList of CouponTargets objects; the setter replaces the whole list, while
     * single items are added through the list the getter returns.
     */
    public RealmList<CouponTargets> realmGet$targets();
    public void realmSet$targets(RealmList<CouponTargets> value);
    public String realmGet$discountOrder();
    public void realmSet$discountOrder(String value);
    public int realmGet$roundOffPosition();
    public void realmSet$roundOffPosition(int value);
    public int realmGet$maxIssueCount();
    public void realmSet$maxIssueCount(int value);
    public String realmGet$campaignType();
    public void realmSet$campaignType(String value);
    /**
     * startDate, endDate and updateTime are strings, so any ordering between them depends on their
     * text format, not on a date type.
     */
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$updateTime();
    public void realmSet$updateTime(String value);
    public String realmGet$descKo();
    public void realmSet$descKo(String value);
    public String realmGet$descEn();
    public void realmSet$descEn(String value);
    public String realmGet$descJa();
    public void realmSet$descJa(String value);
    public String realmGet$descZh();
    public void realmSet$descZh(String value);
    public String realmGet$logoFileUrl();
    public void realmSet$logoFileUrl(String value);
    public String realmGet$campaignId();
    public void realmSet$campaignId(String value);
    public String realmGet$campaignArea();
    public void realmSet$campaignArea(String value);
}
