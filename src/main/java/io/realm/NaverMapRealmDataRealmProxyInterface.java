/*
 * Declares paired getters and setters for seven string fields of a Realm object: usid, terminal,
 * floor, areaCode, lat, lng and updateTime.
 */
package io.realm;

public interface NaverMapRealmDataRealmProxyInterface {
    public String realmGet$usid();
    public void realmSet$usid(String value);
    public String realmGet$terminal();
    public void realmSet$terminal(String value);
    public String realmGet$floor();
    public void realmSet$floor(String value);
    public String realmGet$areaCode();
    public void realmSet$areaCode(String value);
    /**
     * lat and lng are typed String, so any numeric use needs parsing by the caller.
     */
    public String realmGet$lat();
    public void realmSet$lat(String value);
    public String realmGet$lng();
    public void realmSet$lng(String value);
    public String realmGet$updateTime();
    public void realmSet$updateTime(String value);
}
