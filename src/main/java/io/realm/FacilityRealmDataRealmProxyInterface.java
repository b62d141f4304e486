/*
 * Declares accessor pairs for a stored facility record: identifiers, two category levels, name,
 * location, item and description text each in four suffixed variants, image references, flags and
 * opening hours. Scalar fields are strings or booleans, while image URLs, image file usids,
 * keywords and telNos are RealmList<RealmString> lists, each string wrapped in an object of its
 * own.
 */
package io.realm;

import com.eltevia.icairport.realm.data.RealmString;

public interface FacilityRealmDataRealmProxyInterface {
    public String realmGet$usid();
    public void realmSet$usid(String value);
    public String realmGet$terminalId();
    public void realmSet$terminalId(String value);
    public String realmGet$areaCode();
    public void realmSet$areaCode(String value);
    public String realmGet$enterpriseId();
    public void realmSet$enterpriseId(String value);
    public String realmGet$bigCategory();
    public void realmSet$bigCategory(String value);
    public String realmGet$midCategory();
    public void realmSet$midCategory(String value);
    public String realmGet$nameKo();
    public void realmSet$nameKo(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
    public String realmGet$nameJa();
    public void realmSet$nameJa(String value);
    public String realmGet$nameZh();
    public void realmSet$nameZh(String value);
    public String realmGet$locKo();
    public void realmSet$locKo(String value);
    public String realmGet$locEn();
    public void realmSet$locEn(String value);
    public String realmGet$locJa();
    public void realmSet$locJa(String value);
    public String realmGet$locZh();
    public void realmSet$locZh(String value);
    public String realmGet$itemKo();
    public void realmSet$itemKo(String value);
    public String realmGet$itemEn();
    public void realmSet$itemEn(String value);
    public String realmGet$itemJa();
    public void realmSet$itemJa(String value);
    public String realmGet$itemZh();
    public void realmSet$itemZh(String value);
    public String realmGet$descKo();
    public void realmSet$descKo(String value);
    public String realmGet$descEn();
    public void realmSet$descEn(String value);
    public String realmGet$descJa();
    public void realmSet$descJa(String value);
    public String realmGet$descZh();
    public void realmSet$descZh(String value);
    /**
     * The logo is referenced twice, by URL and by file usid; the two are set separately, so
     * nothing here keeps them in step.
     */
    public String realmGet$logoImageUrl();
    public void realmSet$logoImageUrl(String value);
    public String realmGet$logoImageFileUsid();
    public void realmSet$logoImageFileUsid(String value);
    /**
     * Optional images follow the same split as the logo, as two RealmLists; pairing them by index
     * is not enforced by this interface.
     */
    public RealmList<RealmString> realmGet$optionalImageUrls();
    public void realmSet$optionalImageUrls(RealmList<RealmString> value);
    public RealmList<RealmString> realmGet$optionalImageFileUsids();
    public void realmSet$optionalImageFileUsids(RealmList<RealmString> value);
    /**
     * coupon is a primitive boolean that reads false until set; campaignId is a separate string
     * not tied to the flag here.
     */
    public boolean realmGet$coupon();
    public void realmSet$coupon(boolean value);
    public String realmGet$campaignId();
    public void realmSet$campaignId(String value);
    public boolean realmGet$transferEstablishment();
    public void realmSet$transferEstablishment(boolean value);
    public RealmList<RealmString> realmGet$keywords();
    public void realmSet$keywords(RealmList<RealmString> value);
    public RealmList<RealmString> realmGet$telNos();
    public void realmSet$telNos(RealmList<RealmString> value);
    /**
     * open24Hours and openCloseTime are stored independently, so a record can carry a true flag
     * and a time string together.
     */
    public boolean realmGet$open24Hours();
    public void realmSet$open24Hours(boolean value);
    public String realmGet$openCloseTime();
    public void realmSet$openCloseTime(String value);
    /**
     * delete is only a stored boolean; setting it does not remove the object from the Realm.
     */
    public boolean realmGet$delete();
    public void realmSet$delete(boolean value);
    public String realmGet$actualFacilityId();
    public void realmSet$actualFacilityId(String value);
}
