/*
 * Stand-in for Realm's RealmList, part of the small working replacement of the Realm members the app calls
 * (stubs/android/io/realm): a list field of a model, which can be queried. Own code.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /** A query over this list's objects. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(null, this);
    }
}
