/*
 * Holds the Gson-mapped shapes for facility JSON: per-floor map image links, coupon campaigns with
 * their targets, discount rules and publishers, facility records, map coordinates and order ids.
 * As classes nested in an interface they are implicitly public and static. Each is a plain holder
 * whose public fields Gson reads and writes directly under their @SerializedName keys, so the
 * getters and setters only mirror those fields. Coupon composes the others, holding a list of
 * CampaignTarget, one DiscountBoudary and one Publisher. No method here validates, converts or
 * computes anything, so dates, times and coordinates all stay strings.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;
import com.eltevia.icairport.data.code.CouponType;
import com.eltevia.icairport.data.code.TargetType;

import java.util.List;

public interface FacilityData {

    /**
     * Its simple name, Map, matches java.util.Map, so a file that imports both must qualify one of
     * them.
     */
    class Map{

        /**
         * terminalId, floor and area have no defaults and are null when their keys are missing.
         */
        @SerializedName("terminalId")
        public String terminalId;

        @SerializedName("floor")
        public String floor;

        @SerializedName("area")
        public String area;


        /**
         * Holds one image URL per language, four in all (en, ko, ja, zh). This class has no method
         * that picks one by locale, so code that reads it must choose the field itself.
         */
        @SerializedName("mapEnImageFileUrl")
        public String mapEnImageFileUrl;

        @SerializedName("mapKoImageFileUrl")
        public String mapKoImageFileUrl;

        @SerializedName("mapJaImageFileUrl")
        public String mapJaImageFileUrl;

        @SerializedName("mapZhImageFileUrl")
        public String mapZhImageFileUrl;

        public String getTerminalId() {
            return terminalId;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }



        public String getMapKoImageFileUrl() {
            return mapKoImageFileUrl;
        }

        public void setMapKoImageFileUrl(String mapKoImageFileUrl) {
            this.mapKoImageFileUrl = mapKoImageFileUrl;
        }

        public String getMapEnImageFileUrl() {
            return mapEnImageFileUrl;
        }

        public void setMapEnImageFileUrl(String mapEnImageFileUrl) {
            this.mapEnImageFileUrl = mapEnImageFileUrl;
        }

        public String getMapJaImageFileUrl() {
            return mapJaImageFileUrl;
        }

        public void setMapJaImageFileUrl(String mapJaImageFileUrl) {
            this.mapJaImageFileUrl = mapJaImageFileUrl;
        }

        public String getMapZhImageFileUrl() {
            return mapZhImageFileUrl;
        }

        public void setMapZhImageFileUrl(String mapZhImageFileUrl) {
            this.mapZhImageFileUrl = mapZhImageFileUrl;
        }
    }

    /**
     * Marks one place a campaign applies to. Coupon holds a list of these in its targets field.
     */
    class CampaignTarget{

        /**
         * Gson parses this into TargetType rather than keeping a string, so the JSON value must be
         * one that Gson's adapter for that type accepts.
         */
        @SerializedName("targetType")
        public TargetType targetType;



        @SerializedName("targetId")
        public String targetId;

        /**
         * Uses LangData rather than String, so the name and location text each arrive as a nested
         * object.
         */
        @SerializedName("targetName")
        public LangData targetName;

        @SerializedName("locationDescription")
        public LangData locationDescription;

        /**
         * This logo link is separate from Coupon.logoFileUrl, and nothing here derives one from
         * the other.
         */
        @SerializedName("logoImageUrl")
        public String logoImageUrl;

        public TargetType getTargetType() {
            return targetType;
        }

        public void setTargetType(TargetType targetType) {
            this.targetType = targetType;
        }


        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public LangData getTargetName() {
            return targetName;
        }

        public void setTargetName(LangData targetName) {
            this.targetName = targetName;
        }

        public LangData getLocationDescription() {
            return locationDescription;
        }

        public void setLocationDescription(LangData locationDescription) {
            this.locationDescription = locationDescription;
        }

        public String getLogoImageUrl() {
            return logoImageUrl;
        }

        public void setLogoImageUrl(String logoImageUrl) {
            this.logoImageUrl = logoImageUrl;
        }
    }

    /**
     * Holds the discount rule that Coupon carries under the JSON key discountBoundary. Gson
     * matches by that key, not by this class's name.
     */
    class DiscountBoudary{

        @SerializedName("discountType")
        public String discountType;

        /**
         * discountOrder and discountUnit stay strings, and nothing here limits them to known
         * values.
         */
        @SerializedName("discountOrder")
        public String discountOrder;



        @SerializedName("discountUnit")
        public String discountUnit;

        @SerializedName("currency")
        public String currency;

        /**
         * The four int fields default to 0 when their keys are missing, so a 0 cannot tell an
         * absent limit from a real zero. For example, a body without maxDiscountAmount reads the
         * same as one that sends 0.
         */
        @SerializedName("discountValue")
        public int discountValue;

        @SerializedName("roundOffPosition")
        public int roundOffPosition;

        @SerializedName("maxDiscountAmount")
        public int maxDiscountAmount;

        @SerializedName("minPurchaseAmount")
        public int minPurchaseAmount;

        /**
         * Kept apart from currency, so the minimum purchase and the discount amounts each name
         * their own currency.
         */
        @SerializedName("minCurrency")
        public String minCurrency;

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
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

        public void setMinPurchaseAmount(int minPurchaseAmount) {
            this.minPurchaseAmount = minPurchaseAmount;
        }

        public String getMinCurrency() {
            return minCurrency;
        }

        public void setMinCurrency(String minCurrency) {
            this.minCurrency = minCurrency;
        }
    }

    /**
     * Identifies who issued a campaign and is reached through Coupon.publisher. All three fields
     * are strings with no defaults.
     */
    class Publisher{

        @SerializedName("userGroup")
        public String userGroup;

        @SerializedName("companyId")
        public String companyId;

        @SerializedName("publisherName")
        public String publisherName;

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
    }
    /**
     * Describes one coupon campaign. It brings together its targets, its localized name and
     * description, the discount rule and the publisher.
     */
    class Coupon{

        @SerializedName("campaignId")
        public String campaignId;

        /**
         * Has no initializer, so the list is null when the key is absent; check for null before
         * iterating.
         */
        @SerializedName("targets")
        public List<CampaignTarget> targets;

        @SerializedName("name")
        public LangData name;

        @SerializedName("description")
        public LangData description;

        /**
         * Both dates stay raw strings. Nothing here orders them or checks that startDate comes
         * before endDate.
         */
        @SerializedName("startDate")
        public String startDate;

        @SerializedName("endDate")
        public String endDate;

        /**
         * An int, so a missing key reads as 0, the same as an explicit zero.
         */
        @SerializedName("maxIssueCount")
        public int maxIssueCount;

        @SerializedName("campaignType")
        public String campaignType;

        @SerializedName("status")
        public String status;

        @SerializedName("discountBoundary")
        public DiscountBoudary discountBoundary;

        @SerializedName("barcodeNo")
        public String barcodeNo;

        @SerializedName("publisher")
        public Publisher publisher;

        @SerializedName("logoFileUrl")
        public String logoFileUrl;

        /**
         * Gson parses this into CouponType, while campaignType and status stay plain strings.
         */
        @SerializedName("couponType")
        public CouponType couponType;

        /**
         * Null when absent, like every list in this file that has no initializer.
         */
        @SerializedName("productFamilyIds")
        public List<String> productFamilyIds;

        @SerializedName("campaignArea")
        public String campaignArea;

        /**
         * Kept as text, with no parsing or comparison in this class.
         */
        @SerializedName("updateTime")
        public String updateTime;

        public String getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public List<CampaignTarget> getTargets() {
            return targets;
        }

        public void setTargets(List<CampaignTarget> targets) {
            this.targets = targets;
        }

        public LangData getName() {
            return name;
        }

        public void setName(LangData name) {
            this.name = name;
        }

        public LangData getDescription() {
            return description;
        }

        public void setDescription(LangData description) {
            this.description = description;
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

        public DiscountBoudary getDiscountBoundary() {
            return discountBoundary;
        }

        public void setDiscountBoundary(DiscountBoudary discountBoundary) {
            this.discountBoundary = discountBoundary;
        }

        public String getBarcodeNo() {
            return barcodeNo;
        }

        public void setBarcodeNo(String barcodeNo) {
            this.barcodeNo = barcodeNo;
        }

        public Publisher getPublisher() {
            return publisher;
        }

        public void setPublisher(Publisher publisher) {
            this.publisher = publisher;
        }

        public String getLogoFileUrl() {
            return logoFileUrl;
        }

        public void setLogoFileUrl(String logoFileUrl) {
            this.logoFileUrl = logoFileUrl;
        }

        public List<String> getProductFamilyIds() {
            return productFamilyIds;
        }

        public void setProductFamilyIds(List<String> productFamilyIds) {
            this.productFamilyIds = productFamilyIds;
        }

        public CouponType getCouponType() {
            return couponType;
        }

        public void setCouponType(CouponType couponType) {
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

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    class FacilityCouponTarget{


        public String targets;

        public String campaignId;

        public String getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public String getTargets() {
            return targets;
        }

        public void setTargets(String targets) {
            this.targets = targets;
        }
    }

    /**
     * Describes one facility record. Gson builds it through the implicit no-argument constructor,
     * so the String fields initialized to "" stay "" when their keys are missing, while the
     * LangData and List fields stay null. An explicit JSON null still replaces a "" default with
     * null.
     */
    class Facility {

        @SerializedName("usid")
        public String usid="";

        /**
         * delete, open24Hours, coupon and transferEstablishment are primitives, so each reads
         * false when its key is absent.
         */
        @SerializedName("delete")
        public boolean delete;
        @SerializedName("name")
        public LangData name;

        @SerializedName("terminalId")
        public String terminalId="";

        @SerializedName("items")
        public LangData items;

        @SerializedName("locationDesc")
        public LangData locationDesc;

        @SerializedName("desc")
        public LangData desc;
        @SerializedName("enterpriseId")
        public String enterpriseId="";
        @SerializedName("actualFacilityId")
        public String actualFacilityId="";
        @SerializedName("areaCode")
        public String areaCode="";


        /**
         * telNos, like every list in this class, starts null and stays null if the key is missing.
         */
        @SerializedName("telNos")
        public List<String> telNos;
        @SerializedName("open24Hours")
        public boolean open24Hours;

        /**
         * A single string that is not parsed into times. open24Hours is a separate flag, and
         * nothing here keeps the two consistent.
         */
        @SerializedName("openCloseTime")
        public String openCloseTime="";

        @SerializedName("logoImageFileUsid")
        public String logoImageFileUsid="";

        /**
         * optionalImageFileUsids and optionalImageUrls are separate lists, and nothing here keeps
         * their lengths or order in step.
         */
        @SerializedName("optionalImageFileUsids")
        public List<String> optionalImageFileUsids;

        /**
         * The default is "" but an explicit null is kept, so a check for a missing logo must test
         * for both empty and null.
         */
        @SerializedName("logoImageUrl")
        public String logoImageUrl="";

        @SerializedName("optionalImageUrls")
        public List<String> optionalImageUrls;

        /**
         * This is only a flag. The coupon details live in Coupon, which this class does not
         * reference.
         */
        @SerializedName("coupon")
        public boolean coupon;

        @SerializedName("transferEstablishment")
        public boolean transferEstablishment;

        /**
         * bigCategory and midCategory are free strings with "" defaults, and no check ties a
         * midCategory to its bigCategory.
         */
        @SerializedName("bigCategory")
        public String bigCategory="";

        @SerializedName("midCategory")
        public String midCategory="";

        @SerializedName("keywords")
        public List<String> keywords;

        public String getUsid() {
            return usid;
        }

        public void setUsid(String usid) {
            this.usid = usid;
        }

        public LangData getName() {
            return name;
        }

        public void setName(LangData name) {
            this.name = name;
        }

        public LangData getItems() {
            return items;
        }

        public void setItems(LangData items) {
            this.items = items;
        }

        public LangData getLocationDesc() {
            return locationDesc;
        }

        public void setLocationDesc(LangData locationDesc) {
            this.locationDesc = locationDesc;
        }

        public LangData getDesc() {
            return desc;
        }

        public void setDesc(LangData desc) {
            this.desc = desc;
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

        public List<String> getTelNos() {
            return telNos;
        }

        public void setTelNos(List<String> telNos) {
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

        public List<String> getOptionalImageFileUsids() {
            return optionalImageFileUsids;
        }

        public void setOptionalImageFileUsids(List<String> optionalImageFileUsids) {
            this.optionalImageFileUsids = optionalImageFileUsids;
        }

        public String getLogoImageUrl() {
            return logoImageUrl;
        }

        public void setLogoImageUrl(String logoImageUrl) {
            this.logoImageUrl = logoImageUrl;
        }

        public List<String> getOptionalImageUrls() {
            return optionalImageUrls;
        }

        public void setOptionalImageUrls(List<String> optionalImageUrls) {
            this.optionalImageUrls = optionalImageUrls;
        }

        public boolean isCoupon() {
            return coupon;
        }

        public void setCoupon(boolean coupon) {
            this.coupon = coupon;
        }

        public boolean isTransferEstablishment() {
            return transferEstablishment;
        }

        public void setTransferEstablishment(boolean transferEstablishment) {
            this.transferEstablishment = transferEstablishment;
        }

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

        public List<String> getKeywords() {
            return keywords;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }
    }

    /**
     * Gives the map placement of one item: area code, floor, terminal and latitude/longitude,
     * together with a usid. None of the fields has a default, so each is null when its key is
     * missing.
     */
    class NaverMapData {

        @SerializedName("areaCode")
        public String areaCode;
        @SerializedName("floor")
        public String floor;
        /**
         * The coordinates are strings, so any code that plots them must parse them and handle a
         * null or non-numeric value.
         */
        @SerializedName("lat")
        public String lat;
        @SerializedName("lng")
        public String lng;
        @SerializedName("terminal")
        public String terminal;
        @SerializedName("usid")
        public String usid;

        /**
         * Kept as a raw string, with no parsing here.
         */
        @SerializedName("updateTime")
        public String updateTime;

        public String getUsid() {
            return usid;
        }

        public void setUsid(String usid) {
            this.usid = usid;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }


    }

    /**
     * Pairs an orderId with a usid and an updateTime. All three are strings with no defaults, so
     * each is null when its key is missing.
     */
    class SmartOrderData {

        @SerializedName("orderId")
        public String orderId;
        @SerializedName("usid")
        public String usid;
        @SerializedName("updateTime")
        public String updateTime;

        public String getUsid() {
            return usid;
        }

        public void setUsid(String usid) {
            this.usid = usid;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

}
