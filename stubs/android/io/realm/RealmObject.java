/*
 * Stand-in for Realm's RealmObject, part of the small working replacement of the Realm members the app calls
 * (stubs/android/io/realm): the base of the models; an object a Realm holds knows it. Own code.
 */
package io.realm;

public abstract class RealmObject {

    /** the Realm holding this object, null while unmanaged (transient: not part of the stored object) */
    transient Realm realm;

    /** Removes this object from its Realm (inside a write transaction). */
    public final void deleteFromRealm() {
        if (realm == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        realm.remove(this);
    }

    public final boolean isManaged() {
        return realm != null;
    }
}
