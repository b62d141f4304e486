/*
 * Declares paired accessors for four string fields, one per suffix ko, en, ja and zh, each
 * readable and writable.
 */
package io.realm;

public interface LangRealmDataRealmProxyInterface {
    public String realmGet$ko();
    public void realmSet$ko(String value);
    public String realmGet$en();
    public void realmSet$en(String value);
    public String realmGet$ja();
    public void realmSet$ja(String value);
    public String realmGet$zh();
    public void realmSet$zh(String value);
}
