/*
 * Stores beacon records in the iiacguide.realm file and reads them back by name or as a list
 * ordered by beaconDate. Every query starts from getQuery on the inherited realm. Writes run
 * either in explicit begin/commit transactions or through executeTransaction on that same
 * instance. isBeacon and findDate both rest on findData, which returns the first row whose
 * beaconName equals the given value.
 */
package com.eltevia.icairport.realm;

import android.content.Context;

import com.eltevia.icairport.realm.data.BeaconRealmData;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Beacon RealmManager
 */
public class BeaconRealmController extends BaseRealmController {
    public BeaconRealmController(Context context) {
        super(context, "iiacguide.realm", BeaconRealmData.class);
    }

    public List<BeaconRealmData> findAllList() {
        return findAllList(getQuery());
    }

    private RealmQuery<BeaconRealmData> getQuery() {
        return realm.where(BeaconRealmData.class);
    }

    /**
     * A null query gives an empty list; otherwise rows come back in ascending beaconDate order.
     */
    public List<BeaconRealmData> findAllList(RealmQuery<BeaconRealmData> query) {
        List<BeaconRealmData> data = new ArrayList<>();

        if (query != null) {
            data.addAll(query.findAllSorted("beaconDate", Sort.ASCENDING));
        }
        return data;
    }

    public void add(BeaconRealmData data) {
        realm.beginTransaction();
        // Inserts the object or overwrites the row with the same primary key, inside a single
        // transaction.
        realm.copyToRealmOrUpdate(data); // Persist unmanaged objects
        realm.commitTransaction();
    }

    public void add(List<BeaconRealmData> dataList) {
        realm.beginTransaction();
        // Any RuntimeException while copying cancels the transaction, so no row from the list is
        // kept, and is then rethrown; an empty list commits an empty transaction.
        try {
            for (BeaconRealmData data : dataList) {
                realm.copyToRealm(data);
            }
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
    }

    public void delete(final String beaconName) {

        // getQuery reads the field realm, the same instance the transaction runs on, so the delete
        // happens inside it; every row with that name is removed, not just the first.
        realm.executeTransaction(new io.realm.Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                getQuery().equalTo("beaconName", beaconName)
                          .findAll()
                          .deleteAllFromRealm();
            }
        });
    }

    public boolean isBeacon(String beaconName) {
        BeaconRealmData data = findData(beaconName);
        if (data != null) {
            return true;
        }
        return false;
    }

    public BeaconRealmData findData(String beaconName) {
        return findData("beaconName", beaconName);
    }

    private void getSubQuery(boolean isContains, String key, RealmQuery<BeaconRealmData> query, String... value) {
        // The parentheses make the alternatives join earlier conditions by AND; e.g. values
        // {"A","B","C"} with isContains false give (key == A OR key == B OR key == C).
        query.beginGroup(); // (

        int index = 0, size = value.length;
        for (String string : value) {
            if (isContains) {
                query.contains(key, string);
            } else {
                query.equalTo(key, string);
            }

            // or() goes only between terms, never after the last one.
            if (index < size - 1) {
                query.or();
            }
            index++;
        }

        query.endGroup(); // )
    }

    private BeaconRealmData findData(String key, String value) {
        RealmQuery<BeaconRealmData> query = getQuery();
        query.equalTo(key, value);
        return query.findFirst();
    }

    /**
     * Returns "" when no beacon has that name.
     */
    public String findDate(String beaconName) {
        BeaconRealmData data = findData(beaconName);
        if (data != null) {
            return data.getBeaconDate();
        }
        return "";
    }
}
