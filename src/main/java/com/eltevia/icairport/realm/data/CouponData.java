/*
 * Realm record for one coupon campaign, keyed by campaignId. It holds names and descriptions in
 * four languages, validity dates, discount settings, publisher details and a list of CouponTargets
 * rows. The class only stores values: getters and setters pass them through with no validation or
 * conversion, and the constructor gives each string field an empty value and each int zero.
 */
package com.eltevia.icairport.realm.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 쿠폰 리얼모듈
 */
public class CouponData extends RealmObject {
    /**
     * Primary key: the store keeps one row per campaignId value, so it must be unique per
     * campaign.
     */
    @PrimaryKey
    private String campaignId;
    /**
     * Link list to CouponTargets; the constructor leaves it null, so getTargets on a new unmanaged
     * object returns null until setTargets is called.
     */
    private RealmList<CouponTargets> targets;
    private String nameKo;
    private String nameEn;
    private String nameJa;
    private String nameZh;
    private String descKo;
    private String descEn;
    private String descJa;
    private String descZh;
    /**
     * Dates and updateTime are kept as plain text, so the class neither parses them nor checks
     * that startDate comes before endDate.
     */
    private String startDate;
    private String endDate;
    /**
     * Counts and amounts are int, so after construction a missing value and an explicit zero look
     * the same.
     */
    private int maxIssueCount;
    private String campaignType;
    private String status;
    private String discountOrder;
    private String discountUnit;
    private String currency;
    private int discountValue;
    private int roundOffPosition;
    private int maxDiscountAmount;
    private int minPurchaseAmount;
    private String minCurrency;
    private String userGroup;
    private String companyId;
    private String publisherName;
    private String logoFileUrl;
    private String couponType;
    private String campaignArea;
    private String updateTime;

    /**
     * Realm needs a public no-argument constructor; with these defaults the string getters of a
     * fresh object return empty strings, though a setter can still store null.
     */
    public CouponData() {
        campaignId = "";
        nameKo = "";
        nameEn = "";
        nameJa = "";
        nameZh = "";
        descKo = "";
        descEn = "";
        descJa = "";
        descZh = "";
        startDate = "";
        endDate = "";
        maxIssueCount = 0;
        campaignType = "";
        status = "";
        discountOrder = "";
        discountUnit = "";
        currency = "";
        discountValue = 0;
        roundOffPosition = 0;
        maxDiscountAmount = 0;
        minPurchaseAmount = 0;
        minCurrency = "";
        userGroup = "";
        companyId = "";
        publisherName = "";
        logoFileUrl = "";
        couponType = "";
        campaignArea = "";
        updateTime = "";
    }
    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public RealmList<CouponTargets> getTargets() {
        return targets;
    }

    /**
     * Null is accepted and not checked here.
     */
    public void setTargets(RealmList<CouponTargets> targets) {
        this.targets = targets;
    }

    public String getNameKo() {
        return nameKo;
    }

    /**
     * Each language field is independent; setting one leaves the other three untouched, so one
     * language may be filled while the others stay empty.
     */
    public void setNameKo(String nameKo) {
        this.nameKo = nameKo;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameJa() {
        return nameJa;
    }

    public void setNameJa(String nameJa) {
        this.nameJa = nameJa;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public String getDescKo() {
        return descKo;
    }

    public void setDescKo(String descKo) {
        this.descKo = descKo;
    }

    public String getDescEn() {
        return descEn;
    }

    public void setDescEn(String descEn) {
        this.descEn = descEn;
    }

    public String getDescJa() {
        return descJa;
    }

    public void setDescJa(String descJa) {
        this.descJa = descJa;
    }

    public String getDescZh() {
        return descZh;
    }

    public void setDescZh(String descZh) {
        this.descZh = descZh;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getMaxIssueCount() {
        return maxIssueCount;
    }

    /**
     * No range check: a negative count is stored as given.
     */
    public void setMaxIssueCount(int maxIssueCount) {
        this.maxIssueCount = maxIssueCount;
    }

    public String getCampaignType() {
        return campaignType;
    }

    public void setCampaignType(String campaignType) {
        this.campaignType = campaignType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDiscountOrder() {
        return discountOrder;
    }

    public void setDiscountOrder(String discountOrder) {
        this.discountOrder = discountOrder;
    }

    public String getDiscountUnit() {
        return discountUnit;
    }

    public void setDiscountUnit(String discountUnit) {
        this.discountUnit = discountUnit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    /**
     * Stored as given; nothing in the class ties this value to discountUnit or maxDiscountAmount.
     */
    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public int getRoundOffPosition() {
        return roundOffPosition;
    }

    public void setRoundOffPosition(int roundOffPosition) {
        this.roundOffPosition = roundOffPosition;
    }

    public int getMaxDiscountAmount() {
        return maxDiscountAmount;
    }

    public void setMaxDiscountAmount(int maxDiscountAmount) {
        this.maxDiscountAmount = maxDiscountAmount;
    }

    public int getMinPurchaseAmount() {
        return minPurchaseAmount;
    }

    /**
     * Like the other amounts, any int is accepted, including negatives.
     */
    public void setMinPurchaseAmount(int minPurchaseAmount) {
        this.minPurchaseAmount = minPurchaseAmount;
    }

    public String getMinCurrency() {
        return minCurrency;
    }

    /**
     * Kept separately from currency; nothing here keeps the two currencies in step.
     */
    public void setMinCurrency(String minCurrency) {
        this.minCurrency = minCurrency;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getLogoFileUrl() {
        return logoFileUrl;
    }

    public void setLogoFileUrl(String logoFileUrl) {
        this.logoFileUrl = logoFileUrl;
    }

    /**
     * Free text; the class defines no allowed values.
     */
    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCampaignArea() {
        return campaignArea;
    }

    public void setCampaignArea(String campaignArea) {
        this.campaignArea = campaignArea;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Overwrites the previous value with no comparison, so an older time can replace a newer one.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
