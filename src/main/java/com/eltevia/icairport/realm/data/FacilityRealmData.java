/*
 * Stores one facility as a Realm record keyed by usid. The record bundles ids, area and category
 * codes, opening information, image references, coupon and transfer flags, search keywords, and
 * name, item, location and description text in four language variants each. Every field is public
 * and also has a getter and setter pair that only reads or writes it. Phone numbers, optional
 * image ids and URLs, and keywords are held as RealmList of RealmString. These four lists are the
 * only fields the constructor leaves null; the four booleans start false and every String starts
 * empty.
 */
package com.eltevia.icairport.realm.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FacilityRealmData extends RealmObject {
    /**
     * As the primary key, usid must be unique across stored FacilityRealmData rows. Inserting a
     * second row whose key is already present fails, while copyToRealmOrUpdate replaces the
     * existing row instead. Every new instance starts with the same key value, so set a distinct
     * usid before storing it.
     */
    @PrimaryKey
    public String usid;
    public String terminalId;
    public String enterpriseId;
    public String actualFacilityId;
    public String areaCode;
    /**
     * This list stays null until it is assigned, because neither the constructor nor the getter
     * creates it. Callers must check for null before iterating telNos, optionalImageFileUsids,
     * optionalImageUrls or keywords on an object created with new.
     */
    public RealmList<RealmString> telNos;
    /**
     * Nothing in this class ties open24Hours to openCloseTime. Both are stored exactly as given,
     * so a reader has to decide which one wins when they disagree.
     */
    public boolean open24Hours;
    public String openCloseTime;
    /**
     * The logo is kept both as a file usid and as a URL, and the optional images are kept as two
     * separate lists. The class does not keep the two forms or the two lists in step, including
     * their lengths, so a writer has to set both sides.
     */
    public String logoImageFileUsid;
    public String logoImageUrl;
    public RealmList<RealmString> optionalImageFileUsids;
    public RealmList<RealmString> optionalImageUrls;
    public boolean coupon;      // 쿠폰 사용 여부
    public boolean transferEstablishment;   // 공항내 상점 간 이동 가능 여부
    public boolean delete;    // 이전 정보와 변경 여부
    public String bigCategory;
    public String midCategory;
    public RealmList<RealmString> keywords;
    public String nameKo;
    public String nameEn;
    public String nameJa;
    public String nameZh;
    public String itemKo;
    public String itemEn;
    public String itemJa;
    public String itemZh;
    public String locKo;
    public String locEn;
    public String locJa;
    public String locZh;
    public String descKo;
    public String descEn;
    public String descJa;
    public String descZh;

    /**
     * campaignId is initialised like the other Strings, so it reads as empty rather than null when
     * no campaign has been set.
     */
    public String campaignId;

    /**
     * Realm needs this public no-argument constructor. The initial values matter for objects
     * created with new; an object read back from the database returns its stored column values
     * instead.
     */
    public FacilityRealmData() {
        this.usid = "";
        this.nameKo = "";
        this.nameEn = "";
        this.nameJa = "";
        this.nameZh = "";
        this.itemKo = "";
        this.itemEn = "";
        this.itemJa = "";
        this.itemZh = "";
        this.locKo = "";
        this.locEn = "";
        this.locJa = "";
        this.locZh = "";
        this.descKo = "";
        this.descEn = "";
        this.descJa = "";
        this.descZh = "";

        this.terminalId = "";
        this.enterpriseId = "";
        this.actualFacilityId = "";
        this.areaCode = "";
        this.openCloseTime = "";
        this.logoImageFileUsid = "";
        this.logoImageUrl = "";
        this.bigCategory = "";
        this.midCategory = "";

        this.campaignId = "";
    }

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getActualFacilityId() {
        return actualFacilityId;
    }

    public void setActualFacilityId(String actualFacilityId) {
        this.actualFacilityId = actualFacilityId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public RealmList<RealmString> getTelNos() {
        return telNos;
    }

    /**
     * On an unmanaged object, passing null is accepted and returns the field to the unset state
     * the constructor leaves it in. Callers of getTelNos must therefore still handle null.
     */
    public void setTelNos(RealmList<RealmString> telNos) {
        this.telNos = telNos;
    }

    public boolean isOpen24Hours() {
        return open24Hours;
    }

    public void setOpen24Hours(boolean open24Hours) {
        this.open24Hours = open24Hours;
    }

    public String getOpenCloseTime() {
        return openCloseTime;
    }

    public void setOpenCloseTime(String openCloseTime) {
        this.openCloseTime = openCloseTime;
    }

    public String getLogoImageFileUsid() {
        return logoImageFileUsid;
    }

    public void setLogoImageFileUsid(String logoImageFileUsid) {
        this.logoImageFileUsid = logoImageFileUsid;
    }

    public RealmList<RealmString> getOptionalImageFileUsids() {
        return optionalImageFileUsids;
    }

    public void setOptionalImageFileUsids(RealmList<RealmString> optionalImageFileUsids) {
        this.optionalImageFileUsids = optionalImageFileUsids;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public RealmList<RealmString> getOptionalImageUrls() {
        return optionalImageUrls;
    }

    public void setOptionalImageUrls(RealmList<RealmString> optionalImageUrls) {
        this.optionalImageUrls = optionalImageUrls;
    }

    public boolean isCoupon() {
        return coupon;
    }

    /**
     * The coupon flag is independent of campaignId. Setting one does not change the other.
     */
    public void setCoupon(boolean coupon) {
        this.coupon = coupon;
    }

    public boolean isTransferEstablishment() {
        return transferEstablishment;
    }

    public void setTransferEstablishment(boolean transferEstablishment) {
        this.transferEstablishment = transferEstablishment;
    }

    /**
     * delete is only a stored flag. Setting it does not remove the row from Realm, so any removal
     * depends on code that reads isDelete.
     */
    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getBigCategory() {
        return bigCategory;
    }

    public void setBigCategory(String bigCategory) {
        this.bigCategory = bigCategory;
    }

    public String getMidCategory() {
        return midCategory;
    }

    public void setMidCategory(String midCategory) {
        this.midCategory = midCategory;
    }

    public RealmList<RealmString> getKeywords() {
        return keywords;
    }

    /**
     * Keywords are stored as given, with no trimming, de-duplication or case folding, so any
     * search over them sees exactly these values.
     */
    public void setKeywords(RealmList<RealmString> keywords) {
        this.keywords = keywords;
    }

    public String getNameKo() {
        return nameKo;
    }

    public void setNameKo(String nameKo) {
        this.nameKo = nameKo;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    /**
     * There is no fallback between language variants anywhere in the class. For example, an empty
     * nameJa is returned as empty and is not replaced by nameEn.
     */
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

    public String getItemKo() {
        return itemKo;
    }

    public void setItemKo(String itemKo) {
        this.itemKo = itemKo;
    }

    public String getItemEn() {
        return itemEn;
    }

    public void setItemEn(String itemEn) {
        this.itemEn = itemEn;
    }

    public String getItemJa() {
        return itemJa;
    }

    public void setItemJa(String itemJa) {
        this.itemJa = itemJa;
    }

    public String getItemZh() {
        return itemZh;
    }

    public void setItemZh(String itemZh) {
        this.itemZh = itemZh;
    }

    public String getLocKo() {
        return locKo;
    }

    public void setLocKo(String locKo) {
        this.locKo = locKo;
    }

    public String getLocEn() {
        return locEn;
    }

    public void setLocEn(String locEn) {
        this.locEn = locEn;
    }

    public String getLocJa() {
        return locJa;
    }

    public void setLocJa(String locJa) {
        this.locJa = locJa;
    }

    public String getLocZh() {
        return locZh;
    }

    public void setLocZh(String locZh) {
        this.locZh = locZh;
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

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }
}
