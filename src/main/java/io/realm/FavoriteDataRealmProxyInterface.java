/*
 * Declares accessor pairs for a favorite entry stored in Realm: an id, terminal, category, name
 * and location in four suffixed variants, a logo URL, area code and favoriteDate, plus bus fields
 * such as busNo, the busName variants and busAlllocation. Every field is a String, read and
 * written through its own getter and setter.
 */
package io.realm;

public interface FavoriteDataRealmProxyInterface {
    public String realmGet$usid();
    public void realmSet$usid(String value);
    public String realmGet$terminalId();
    public void realmSet$terminalId(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
    public String realmGet$nameJa();
    public void realmSet$nameJa(String value);
    public String realmGet$nameKo();
    public void realmSet$nameKo(String value);
    public String realmGet$nameZh();
    public void realmSet$nameZh(String value);
    public String realmGet$locEn();
    public void realmSet$locEn(String value);
    public String realmGet$locJa();
    public void realmSet$locJa(String value);
    public String realmGet$locKo();
    public void realmSet$locKo(String value);
    public String realmGet$locZh();
    public void realmSet$locZh(String value);
    public String realmGet$logoImageUrl();
    public void realmSet$logoImageUrl(String value);
    public String realmGet$areaCode();
    public void realmSet$areaCode(String value);
    /**
     * favoriteDate is text, so sorting favorites by it depends on its string format.
     */
    public String realmGet$favoriteDate();
    public void realmSet$favoriteDate(String value);
    public String realmGet$displayDepot();
    public void realmSet$displayDepot(String value);
    /**
     * The bus fields share the record with the fields above; which group gets filled is left to
     * callers, not decided here.
     */
    public String realmGet$busNameKo();
    public void realmSet$busNameKo(String value);
    public String realmGet$busNameEn();
    public void realmSet$busNameEn(String value);
    public String realmGet$busNameJa();
    public void realmSet$busNameJa(String value);
    public String realmGet$busNameZh();
    public void realmSet$busNameZh(String value);
    public String realmGet$busNo();
    public void realmSet$busNo(String value);
    public String realmGet$busAlllocation();
    public void realmSet$busAlllocation(String value);
}
