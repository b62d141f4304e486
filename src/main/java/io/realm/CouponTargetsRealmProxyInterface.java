/*
 * Declares accessor pairs for one coupon target record: an id, a name and a location each in four
 * suffixed variants, a type and a logo image, all stored as strings. CouponDataRealmProxyInterface
 * exposes a RealmList of these objects through realmGet$targets.
 */
package io.realm;

public interface CouponTargetsRealmProxyInterface {
    public String realmGet$targetId();
    public void realmSet$targetId(String value);
    public String realmGet$targetNameKo();
    public void realmSet$targetNameKo(String value);
    public String realmGet$targetNameEn();
    public void realmSet$targetNameEn(String value);
    public String realmGet$targetNameJa();
    public void realmSet$targetNameJa(String value);
    public String realmGet$targetNameZh();
    public void realmSet$targetNameZh(String value);
    public String realmGet$targetLocationKo();
    public void realmSet$targetLocationKo(String value);
    public String realmGet$targetLocationEn();
    public void realmSet$targetLocationEn(String value);
    public String realmGet$targetLocationJa();
    public void realmSet$targetLocationJa(String value);
    public String realmGet$targetLocationZh();
    public void realmSet$targetLocationZh(String value);
    public String realmGet$targetType();
    public void realmSet$targetType(String value);
    /**
     * The logo is held as a string value, not as image bytes.
     */
    public String realmGet$targetLogoImage();
    public void realmSet$targetLogoImage(String value);
}
