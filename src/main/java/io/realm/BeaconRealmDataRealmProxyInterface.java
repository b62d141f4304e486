/*
 * Declares the getter and setter pairs through which a Realm object reads and writes three string
 * fields.
 */
package io.realm;

public interface BeaconRealmDataRealmProxyInterface {
    public String realmGet$terminalId();
    public void realmSet$terminalId(String value);
    public String realmGet$beaconDate();
    public void realmSet$beaconDate(String value);
    public String realmGet$beaconName();
    public void realmSet$beaconName(String value);
}
