/*
 * Opens a Realm database file under a given name and gives subclasses a shared handle plus
 * whole-table helpers for one model class. The constructor calls getInstance, so realm is open as
 * soon as an instance exists, and the owner must call close when done. The configuration is at
 * schema version 2, with a migration that adds the NaverMapRealmData table to a file at version 1.
 * clearAll and getTotalCount act only on the rows of the modelClass given at construction.
 */
package com.eltevia.icairport.realm;

import android.content.Context;

import com.brilebex.logger.Logger;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObject;
import io.realm.exceptions.RealmMigrationNeededException;

/**
 * RealmManager 
 */
public class BaseRealmController implements RealmSchema {

    public final static String TAG = "BaseRealmController";
    /**
     * Name of the Realm file that getInstance opens.
     */
    protected String fileName;
    protected Context context;
    /**
     * Assigned only when getInstance succeeds; all query and write helpers go through this
     * instance.
     */
    protected Realm realm;
    /**
     * Model whose table clearAll and getTotalCount work on.
     */
    protected Class<? extends RealmObject> modelClass;

    protected BaseRealmController(Context context, String fileName, Class<? extends RealmObject> modelClass) {
        this.context = context;
        this.fileName = fileName;
        this.modelClass = modelClass;
        // Opens realm during construction so subclass methods can query right away.
        getInstance();
    }

    public void getInstance() {
        try {
            // Realm.init must run before a RealmConfiguration is built; it runs here for every new
            // controller, so no separate setup step is needed.
            Realm.init(context);

            // When the file on disk has a lower schema version than this one, Realm calls migrate
            // with that stored version as oldVersion.
            RealmConfiguration config = new RealmConfiguration.Builder().name(fileName)
                                                                        .schemaVersion(2)
                                                                        .migration(new RealmMigration() {
                                                                            @Override
                                                                            public void migrate(DynamicRealm realm,
                                                                                                long oldVersion,
                                                                                                long newVersion) {

                                                                                io.realm.RealmSchema schema = realm.getSchema();

                                                                                // Only a file at version 1 is changed: it gains the
                                                                                // NaverMapRealmData table with usid as primary key
                                                                                // and six more string fields. Other old versions get
                                                                                // no schema change here.
                                                                                if (oldVersion == 1) {
                                                                                    // v1 -> v2

                                                                                    // NaverMapRealmData 생성
                                                                                    schema.create("NaverMapRealmData")
                                                                                          .addField("usid",
                                                                                                    String.class,
                                                                                                    FieldAttribute.PRIMARY_KEY)
                                                                                          .addField("lat",
                                                                                                    String.class)
                                                                                          .addField("lng",
                                                                                                    String.class)
                                                                                          .addField("areaCode",
                                                                                                    String.class)
                                                                                          .addField("floor",
                                                                                                    String.class)
                                                                                          .addField("updateTime",
                                                                                                    String.class)
                                                                                          .addField("terminal",
                                                                                                    String.class);

                                                                                }
                                                                            }
                                                                        })
                                                                        .build();
            // Opening the file runs the migration first if its stored version is below 2.
            realm = Realm.getInstance(config);
            Logger.d(realm.getPath());
        } catch (RealmMigrationNeededException e) {
            Logger.d(e);
        }
    }

    public void close() {
        // After this, Realm throws on any further use of this instance.
        realm.close();
    }

    public void clearAll() {
        // executeTransaction commits when the body returns and cancels the transaction if it
        // throws.
        realm.executeTransaction(new io.realm.Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deletes every row of modelClass only; other tables in the same file are kept.
                realm.where(modelClass)
                     .findAll()
                     .deleteAllFromRealm();
            }
        });
    }

    public int getTotalCount() {
        // Counts by loading all results for modelClass; an empty table gives 0.
        return realm.where(modelClass)
                    .findAll()
                    .size();
    }
}
