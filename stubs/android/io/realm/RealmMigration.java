/*
 * Stand-in for Realm's RealmMigration, part of the small working replacement of the Realm members the app calls
 * (stubs/android/io/realm). Own code.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
