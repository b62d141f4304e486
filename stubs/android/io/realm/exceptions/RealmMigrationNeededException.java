/*
 * Stand-in for Realm's RealmMigrationNeededException (io.realm.exceptions), part of the small working replacement
 * of the Realm members the app calls. Own code.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
