/*
 * Stand-in for Realm's RealmResults, part of the small working replacement of the Realm members the app calls
 * (stubs/android/io/realm): the objects a query found, in its order. Own code.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Removes every object of these results from the Realm (inside a write transaction). */
    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) return false;
        for (E e : items) realm.remove((RealmObject) e);
        items.clear();
        return true;
    }
}
