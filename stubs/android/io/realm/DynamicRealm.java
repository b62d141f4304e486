/*
 * Stand-in for Realm's DynamicRealm, part of the small working replacement of the Realm members the app calls
 * (stubs/android/io/realm): the realm a RealmMigration is handed, with its schema. Own code.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
