/*
 * Maps CouponTargets objects onto rows of the "class_CouponTargets" table, which has eleven
 * nullable string columns read and written through the realmGet$/realmSet$ accessor pairs. A
 * nested ColumnInfo subclass resolves each column's index by name once. Every accessor then reads
 * and writes through those cached indexes and through the ProxyState that
 * realm$injectObjectContext fills in. validateTable checks an existing file against the expected
 * layout and returns that column info. The static helpers create or copy rows from JSON objects,
 * JSON streams, unmanaged instances or iterators, and createDetachedCopy turns a managed row back
 * into a plain object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.eltevia.icairport.realm.data.CouponTargets;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass whose accessors replace the model's in-memory fields with reads and writes
 * against one table row. An instance works only after realm$injectObjectContext has set columnInfo
 * and proxyState, because every accessor, equals and hashCode dereference both fields.
 */
public class CouponTargetsRealmProxy extends CouponTargets
    implements RealmObjectProxy, CouponTargetsRealmProxyInterface {

    /**
     * Holds the table column index for each of the eleven fields, so accessors never look a column
     * up by name on each call. The indexes belong to the table they were resolved from, and are
     * copied rather than recomputed when another instance is needed.
     */
    static final class CouponTargetsColumnInfo extends ColumnInfo {
        long targetTypeIndex;
        long targetIdIndex;
        long targetNameKoIndex;
        long targetNameEnIndex;
        long targetNameJaIndex;
        long targetNameZhIndex;
        long targetLocationKoIndex;
        long targetLocationEnIndex;
        long targetLocationJaIndex;
        long targetLocationZhIndex;
        long targetLogoImageIndex;

        /**
         * Resolves each field's index by finding its column name in the given table; super(11)
         * gives the base class the column count, so adding a field means raising this number as
         * well as adding a lookup line. The sharedRealm argument is not read in this body.
         */
        CouponTargetsColumnInfo(SharedRealm sharedRealm, Table table) {
            super(11);
            this.targetTypeIndex = addColumnDetails(table, "targetType", RealmFieldType.STRING);
            this.targetIdIndex = addColumnDetails(table, "targetId", RealmFieldType.STRING);
            this.targetNameKoIndex = addColumnDetails(table, "targetNameKo", RealmFieldType.STRING);
            this.targetNameEnIndex = addColumnDetails(table, "targetNameEn", RealmFieldType.STRING);
            this.targetNameJaIndex = addColumnDetails(table, "targetNameJa", RealmFieldType.STRING);
            this.targetNameZhIndex = addColumnDetails(table, "targetNameZh", RealmFieldType.STRING);
            this.targetLocationKoIndex = addColumnDetails(table, "targetLocationKo", RealmFieldType.STRING);
            this.targetLocationEnIndex = addColumnDetails(table, "targetLocationEn", RealmFieldType.STRING);
            this.targetLocationJaIndex = addColumnDetails(table, "targetLocationJa", RealmFieldType.STRING);
            this.targetLocationZhIndex = addColumnDetails(table, "targetLocationZh", RealmFieldType.STRING);
            this.targetLogoImageIndex = addColumnDetails(table, "targetLogoImage", RealmFieldType.STRING);
        }

        /**
         * Copy constructor used by copy(boolean): the base class takes the mutability flag, then
         * copy(src, this) transfers all eleven index fields into the new instance.
         */
        CouponTargetsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance built from this one, so the copy shares index values but not
         * the object, and can carry its own mutability flag.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CouponTargetsColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to CouponTargetsColumnInfo, so passing column info for another
         * class fails with ClassCastException. Every index field must be listed here; one left out
         * keeps whatever the destination held, which is 0 for a freshly built instance.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CouponTargetsColumnInfo src = (CouponTargetsColumnInfo) rawSrc;
            final CouponTargetsColumnInfo dst = (CouponTargetsColumnInfo) rawDst;
            dst.targetTypeIndex = src.targetTypeIndex;
            dst.targetIdIndex = src.targetIdIndex;
            dst.targetNameKoIndex = src.targetNameKoIndex;
            dst.targetNameEnIndex = src.targetNameEnIndex;
            dst.targetNameJaIndex = src.targetNameJaIndex;
            dst.targetNameZhIndex = src.targetNameZhIndex;
            dst.targetLocationKoIndex = src.targetLocationKoIndex;
            dst.targetLocationEnIndex = src.targetLocationEnIndex;
            dst.targetLocationJaIndex = src.targetLocationJaIndex;
            dst.targetLocationZhIndex = src.targetLocationZhIndex;
            dst.targetLogoImageIndex = src.targetLogoImageIndex;
        }
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs. After that they tie this proxy
     * to one Realm, one row and one set of column indexes for its whole life.
     */
    private CouponTargetsColumnInfo columnInfo;
    private ProxyState<CouponTargets> proxyState;
    /**
     * Field names in the same order as the table columns, exposed through getFieldNames. The list
     * is wrapped unmodifiable, so callers share it without being able to change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("targetType");
        fieldNames.add("targetId");
        fieldNames.add("targetNameKo");
        fieldNames.add("targetNameEn");
        fieldNames.add("targetNameJa");
        fieldNames.add("targetNameZh");
        fieldNames.add("targetLocationKo");
        fieldNames.add("targetLocationEn");
        fieldNames.add("targetLocationJa");
        fieldNames.add("targetLocationZh");
        fieldNames.add("targetLogoImage");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * by the time this runs. Marking construction finished switches every setter from the
     * under-construction branch to the normal validity-checked path.
     */
    CouponTargetsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // The early return makes repeat calls harmless: once proxyState exists, the object keeps
        // its first row and Realm binding instead of being rebound to whatever context is current.
        if (this.proxyState != null) {
            return;
        }
        // Takes the Realm, row, column info and construction flags from the context the Realm
        // prepared before creating this object. The cast assumes that context was set up for the
        // CouponTargets table.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CouponTargetsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CouponTargets>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copies whether default-value writes are kept during construction. The setters consult
        // this flag only while the object is still under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$targetType() {
        // Confirms the owning Realm is still usable before touching the row, then reads the string
        // at the cached column index. A null cell comes back as null, since every column is
        // nullable.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetTypeIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$targetType(String value) {
        // While the object is still under construction, the write is dropped entirely unless the
        // context accepted default values. Otherwise it goes straight to the table at this row's
        // index, with the final flag true marking it as a default-value write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetTypeIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, writes validate the Realm first and then set the cell through the
        // row. Null is stored as a null cell, which the column allows because the schema declares
        // every field not required.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetTypeIndex, value);
    }

    /**
     * targetId getter: validity check, then the row's string at targetIdIndex; returns null for an
     * unset cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$targetId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetIdIndex);
    }

    /**
     * targetId setter, with the same two branches as the targetType setter: table-level write (or
     * dropped write) during construction, and a row write after checkIfValid afterwards.
     */
    @SuppressWarnings("cast")
    public void realmSet$targetId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetIdIndex, value);
    }

    /**
     * Reads targetNameKo at its cached index; once the Realm is closed, the validity check fails
     * before any stale row is read.
     */
    @SuppressWarnings("cast")
    public String realmGet$targetNameKo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetNameKoIndex);
    }

    /**
     * Writes targetNameKo; a null argument becomes a null cell in both the construction and the
     * post-construction branch rather than an empty string.
     */
    @SuppressWarnings("cast")
    public void realmSet$targetNameKo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetNameKoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetNameKoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetNameKoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetNameKoIndex, value);
    }

    /**
     * Getter for targetNameEn, following the same check-then-read order as the other getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$targetNameEn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetNameEnIndex);
    }

    /**
     * Setter for targetNameEn. Only the under-construction branch consults
     * getAcceptDefaultValue$realm; later writes always reach the row.
     */
    @SuppressWarnings("cast")
    public void realmSet$targetNameEn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetNameEnIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetNameEnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetNameEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetNameEnIndex, value);
    }

    /**
     * Getter for targetNameJa through targetNameJaIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$targetNameJa() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetNameJaIndex);
    }

    /**
     * Setter for targetNameJa; the under-construction branch reaches the table by row index
     * because the proxy is not yet marked finished.
     */
    @SuppressWarnings("cast")
    public void realmSet$targetNameJa(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetNameJaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetNameJaIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetNameJaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetNameJaIndex, value);
    }

    /**
     * Getter for targetNameZh through targetNameZhIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$targetNameZh() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetNameZhIndex);
    }

    /**
     * Setter for targetNameZh, with null handled by setNull in both branches.
     */
    @SuppressWarnings("cast")
    public void realmSet$targetNameZh(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetNameZhIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetNameZhIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetNameZhIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetNameZhIndex, value);
    }

    /**
     * Getter for targetLocationKo through targetLocationKoIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$targetLocationKo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetLocationKoIndex);
    }

    /**
     * Setter for targetLocationKo, using the same construction-time filtering as the other
     * setters.
     */
    @SuppressWarnings("cast")
    public void realmSet$targetLocationKo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetLocationKoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetLocationKoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetLocationKoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetLocationKoIndex, value);
    }

    /**
     * Getter for targetLocationEn through targetLocationEnIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$targetLocationEn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetLocationEnIndex);
    }

    /**
     * Setter for targetLocationEn; writes after construction are checked against the Realm's
     * validity first.
     */
    @SuppressWarnings("cast")
    public void realmSet$targetLocationEn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetLocationEnIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetLocationEnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetLocationEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetLocationEnIndex, value);
    }

    /**
     * Getter for targetLocationJa through targetLocationJaIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$targetLocationJa() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetLocationJaIndex);
    }

    /**
     * Setter for targetLocationJa, with the same two write paths.
     */
    @SuppressWarnings("cast")
    public void realmSet$targetLocationJa(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetLocationJaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetLocationJaIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetLocationJaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetLocationJaIndex, value);
    }

    /**
     * Getter for targetLocationZh through targetLocationZhIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$targetLocationZh() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetLocationZhIndex);
    }

    /**
     * Setter for targetLocationZh, with the same two write paths.
     */
    @SuppressWarnings("cast")
    public void realmSet$targetLocationZh(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetLocationZhIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetLocationZhIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetLocationZhIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetLocationZhIndex, value);
    }

    /**
     * Getter for targetLogoImage, the last of the eleven columns; it stores a plain string value.
     */
    @SuppressWarnings("cast")
    public String realmGet$targetLogoImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetLogoImageIndex);
    }

    /**
     * Setter for targetLogoImage; like the others, it accepts null and stores it as a null cell.
     */
    @SuppressWarnings("cast")
    public void realmSet$targetLogoImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetLogoImageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetLogoImageIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetLogoImageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetLogoImageIndex, value);
    }

    /**
     * Returns the schema built once during class initialisation, so every call hands out the same
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares all eleven properties as strings with the three flags false: not a primary key, not
     * indexed and not required. This makes every column nullable, the same rule validateTable
     * enforces on an existing file.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CouponTargets");
        builder.addProperty("targetType", RealmFieldType.STRING, false, false, false);
        builder.addProperty("targetId", RealmFieldType.STRING, false, false, false);
        builder.addProperty("targetNameKo", RealmFieldType.STRING, false, false, false);
        builder.addProperty("targetNameEn", RealmFieldType.STRING, false, false, false);
        builder.addProperty("targetNameJa", RealmFieldType.STRING, false, false, false);
        builder.addProperty("targetNameZh", RealmFieldType.STRING, false, false, false);
        builder.addProperty("targetLocationKo", RealmFieldType.STRING, false, false, false);
        builder.addProperty("targetLocationEn", RealmFieldType.STRING, false, false, false);
        builder.addProperty("targetLocationJa", RealmFieldType.STRING, false, false, false);
        builder.addProperty("targetLocationZh", RealmFieldType.STRING, false, false, false);
        builder.addProperty("targetLogoImage", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Declared after the static block for FIELD_NAMES, so static initialisation builds the field
     * list first and this schema second.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Checks an already-open Realm file against the expected layout and returns the resolved
     * column indexes. Any mismatch throws RealmMigrationNeededException carrying the file path, so
     * the caller must migrate the file or handle the exception.
     */
    public static CouponTargetsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Looked up under the same prefixed name that getTableName returns; a file without that
        // table fails before any column is inspected.
        if (!sharedRealm.hasTable("class_CouponTargets")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'CouponTargets' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_CouponTargets");
        final long columnCount = table.getColumnCount();
        // Example: a table with 12 columns passes with a debug log when allowExtraColumns is true
        // and throws otherwise. A table with 10 always throws, before any per-field check runs.
        if (columnCount != 11) {
            if (columnCount < 11) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 11 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 11 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 11 but was " + columnCount);
            }
        }
        // Builds a name-to-type map of every column present, extra ones included, so the per-field
        // checks below can test presence and type by name regardless of column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Resolved before the per-field checks because the nullability tests need each column's
        // index.
        final CouponTargetsColumnInfo columnInfo = new CouponTargetsColumnInfo(sharedRealm, table);

        // The table must have no primary key. Any primary key column found is reported as one the
        // model no longer declares.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each field gets three checks in turn: the column exists, it has string type, and it is
        // nullable. The first failure throws and stops validation, so only one problem is reported
        // per call.
        if (!columnTypes.containsKey("targetType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targetType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'targetType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.targetTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'targetType' is required. Either set @Required to field 'targetType' or migrate using RealmObjectSchema.setNullable().");
        }

        // targetId is checked for presence, string type and nullability in that order.
        if (!columnTypes.containsKey("targetId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targetId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'targetId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.targetIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'targetId' is required. Either set @Required to field 'targetId' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for targetNameKo; a non-nullable column here is reported as a required
        // field.
        if (!columnTypes.containsKey("targetNameKo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targetNameKo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetNameKo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'targetNameKo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.targetNameKoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'targetNameKo' is required. Either set @Required to field 'targetNameKo' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for targetNameEn.
        if (!columnTypes.containsKey("targetNameEn")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targetNameEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetNameEn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'targetNameEn' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.targetNameEnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'targetNameEn' is required. Either set @Required to field 'targetNameEn' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for targetNameJa.
        if (!columnTypes.containsKey("targetNameJa")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targetNameJa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetNameJa") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'targetNameJa' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.targetNameJaIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'targetNameJa' is required. Either set @Required to field 'targetNameJa' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for targetNameZh.
        if (!columnTypes.containsKey("targetNameZh")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targetNameZh' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetNameZh") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'targetNameZh' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.targetNameZhIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'targetNameZh' is required. Either set @Required to field 'targetNameZh' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for targetLocationKo.
        if (!columnTypes.containsKey("targetLocationKo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targetLocationKo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetLocationKo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'targetLocationKo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.targetLocationKoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'targetLocationKo' is required. Either set @Required to field 'targetLocationKo' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for targetLocationEn.
        if (!columnTypes.containsKey("targetLocationEn")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targetLocationEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetLocationEn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'targetLocationEn' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.targetLocationEnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'targetLocationEn' is required. Either set @Required to field 'targetLocationEn' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for targetLocationJa.
        if (!columnTypes.containsKey("targetLocationJa")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targetLocationJa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetLocationJa") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'targetLocationJa' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.targetLocationJaIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'targetLocationJa' is required. Either set @Required to field 'targetLocationJa' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for targetLocationZh.
        if (!columnTypes.containsKey("targetLocationZh")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targetLocationZh' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetLocationZh") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'targetLocationZh' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.targetLocationZhIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'targetLocationZh' is required. Either set @Required to field 'targetLocationZh' or migrate using RealmObjectSchema.setNullable().");
        }

        // Last field checked; a column of another type under this name fails the type test even
        // though it is present.
        if (!columnTypes.containsKey("targetLogoImage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targetLogoImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetLogoImage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'targetLogoImage' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.targetLogoImageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'targetLogoImage' is required. Either set @Required to field 'targetLogoImage' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when all eleven fields passed. This info supplies the indexes the accessors
        // later use.
        return columnInfo;
    }

    /**
     * Table name used throughout: the model name with the class_ prefix, matching the name
     * validateTable looks up.
     */
    public static String getTableName() {
        return "class_CouponTargets";
    }

    /**
     * Returns the shared unmodifiable list; any attempt to modify it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates one new managed row up front with default values accepted (the second argument
     * true), then sets only the keys present in the JSON object. Fields absent from the JSON keep
     * whatever the new row started with.
     */
    @SuppressWarnings("cast")
    public static CouponTargets createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final CouponTargets obj = realm.createObjectInternal(CouponTargets.class, true, Collections.<String> emptyList());
        // A missing key leaves the field untouched, an explicit JSON null stores null, and any
        // other value goes through getString, which coerces non-string values to text. For
        // example, {"targetId": 42} stores "42".
        if (json.has("targetType")) {
            if (json.isNull("targetType")) {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetType(null);
            } else {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetType((String) json.getString("targetType"));
            }
        }
        // targetId follows the has/isNull/getString sequence; has is tested first so an absent key
        // does not overwrite a value with null.
        if (json.has("targetId")) {
            if (json.isNull("targetId")) {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetId(null);
            } else {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetId((String) json.getString("targetId"));
            }
        }
        // Each of the remaining keys is handled independently, so a partial object updates only
        // the fields it names.
        if (json.has("targetNameKo")) {
            if (json.isNull("targetNameKo")) {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameKo(null);
            } else {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameKo((String) json.getString("targetNameKo"));
            }
        }
        if (json.has("targetNameEn")) {
            if (json.isNull("targetNameEn")) {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameEn(null);
            } else {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameEn((String) json.getString("targetNameEn"));
            }
        }
        if (json.has("targetNameJa")) {
            if (json.isNull("targetNameJa")) {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameJa(null);
            } else {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameJa((String) json.getString("targetNameJa"));
            }
        }
        if (json.has("targetNameZh")) {
            if (json.isNull("targetNameZh")) {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameZh(null);
            } else {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameZh((String) json.getString("targetNameZh"));
            }
        }
        if (json.has("targetLocationKo")) {
            if (json.isNull("targetLocationKo")) {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationKo(null);
            } else {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationKo((String) json.getString("targetLocationKo"));
            }
        }
        if (json.has("targetLocationEn")) {
            if (json.isNull("targetLocationEn")) {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationEn(null);
            } else {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationEn((String) json.getString("targetLocationEn"));
            }
        }
        if (json.has("targetLocationJa")) {
            if (json.isNull("targetLocationJa")) {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationJa(null);
            } else {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationJa((String) json.getString("targetLocationJa"));
            }
        }
        if (json.has("targetLocationZh")) {
            if (json.isNull("targetLocationZh")) {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationZh(null);
            } else {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationZh((String) json.getString("targetLocationZh"));
            }
        }
        // A nested object or array under this key would be stored as its JSON text, since
        // getString coerces it.
        if (json.has("targetLogoImage")) {
            if (json.isNull("targetLogoImage")) {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLogoImage(null);
            } else {
                ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLogoImage((String) json.getString("targetLogoImage"));
            }
        }
        // The returned object is the managed proxy, so later setter calls on it write through to
        // the table.
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged CouponTargets first and copies it into the Realm
     * only after endObject. A malformed stream therefore throws before any row is created.
     */
    @SuppressWarnings("cast")
    public static CouponTargets createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final CouponTargets obj = new CouponTargets();
        reader.beginObject();
        // Keys are handled in stream order. A key repeated in the object overwrites the earlier
        // value on the unmanaged object, because each match just calls the setter again.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("targetType")) {
                // A JSON null must be consumed with skipValue before moving on, otherwise the
                // reader would stay on the null token. Other values are read with nextString,
                // which accepts strings and numbers (returning the number's text) and throws
                // IllegalStateException for booleans, arrays or objects.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetType(null);
                } else {
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetType((String) reader.nextString());
                }
            } else if (name.equals("targetId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetId(null);
                } else {
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetId((String) reader.nextString());
                }
            } else if (name.equals("targetNameKo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameKo(null);
                } else {
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameKo((String) reader.nextString());
                }
            } else if (name.equals("targetNameEn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameEn(null);
                } else {
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameEn((String) reader.nextString());
                }
            } else if (name.equals("targetNameJa")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameJa(null);
                } else {
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameJa((String) reader.nextString());
                }
            } else if (name.equals("targetNameZh")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameZh(null);
                } else {
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetNameZh((String) reader.nextString());
                }
            } else if (name.equals("targetLocationKo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationKo(null);
                } else {
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationKo((String) reader.nextString());
                }
            } else if (name.equals("targetLocationEn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationEn(null);
                } else {
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationEn((String) reader.nextString());
                }
            } else if (name.equals("targetLocationJa")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationJa(null);
                } else {
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationJa((String) reader.nextString());
                }
            } else if (name.equals("targetLocationZh")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationZh(null);
                } else {
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLocationZh((String) reader.nextString());
                }
            } else if (name.equals("targetLogoImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLogoImage(null);
                } else {
                    ((CouponTargetsRealmProxyInterface) obj).realmSet$targetLogoImage((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included, so extra fields in the input are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Returns the managed copy, not obj, which stays an unmanaged object with the parsed
        // values.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself if it is already managed by a Realm at the same path, and rejects
     * objects managed on another thread. Anything else is copied into a new row, and the cache
     * lets one copy operation reuse rows for sources it has already copied.
     */
    public static CouponTargets copyOrUpdate(Realm realm, CouponTargets object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so even an object from the same
                // file but another thread's Realm instance is rejected with
                // IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Objects managed by a Realm at a different path fall through and are copied as
                // fresh rows.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied during this operation returns its earlier copy instead of
        // producing a duplicate row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CouponTargets) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row with default values not accepted (second argument false) and copies all
     * eleven fields from the source's getters into it.
     */
    public static CouponTargets copy(Realm realm, CouponTargets newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CouponTargets) cachedRealmObject;
        }

        CouponTargets realmObject = realm.createObjectInternal(CouponTargets.class, false, Collections.<String>emptyList());
        // Registered before the fields are copied, so any lookup of the same source during this
        // operation finds this row. The cast relies on createObjectInternal returning a proxy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        CouponTargetsRealmProxyInterface realmObjectSource = (CouponTargetsRealmProxyInterface) newObject;
        CouponTargetsRealmProxyInterface realmObjectCopy = (CouponTargetsRealmProxyInterface) realmObject;

        // The copy's construction has already finished, so each of these writes, null included,
        // goes through checkIfValid and the row rather than the default-value branch.
        realmObjectCopy.realmSet$targetType(realmObjectSource.realmGet$targetType());
        realmObjectCopy.realmSet$targetId(realmObjectSource.realmGet$targetId());
        realmObjectCopy.realmSet$targetNameKo(realmObjectSource.realmGet$targetNameKo());
        realmObjectCopy.realmSet$targetNameEn(realmObjectSource.realmGet$targetNameEn());
        realmObjectCopy.realmSet$targetNameJa(realmObjectSource.realmGet$targetNameJa());
        realmObjectCopy.realmSet$targetNameZh(realmObjectSource.realmGet$targetNameZh());
        realmObjectCopy.realmSet$targetLocationKo(realmObjectSource.realmGet$targetLocationKo());
        realmObjectCopy.realmSet$targetLocationEn(realmObjectSource.realmGet$targetLocationEn());
        realmObjectCopy.realmSet$targetLocationJa(realmObjectSource.realmGet$targetLocationJa());
        realmObjectCopy.realmSet$targetLocationZh(realmObjectSource.realmGet$targetLocationZh());
        realmObjectCopy.realmSet$targetLogoImage(realmObjectSource.realmGet$targetLogoImage());
        return realmObject;
    }

    /**
     * Writes an object into a new row through native setters without building a proxy, and returns
     * the row index. An object already managed by this same Realm file is not written again; its
     * existing row index is returned.
     */
    public static long insert(Realm realm, CouponTargets object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, native pointer and column info are fetched once per call and reused for every
        // cell write below.
        Table table = realm.getTable(CouponTargets.class);
        long tableNativePtr = table.getNativePtr();
        CouponTargetsColumnInfo columnInfo = (CouponTargetsColumnInfo) realm.schema.getColumnInfo(CouponTargets.class);
        // The new row's index is stored in the cache before its cells are filled, mapping the
        // source object to its row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$targetType = ((CouponTargetsRealmProxyInterface)object).realmGet$targetType();
        // A null field is skipped rather than written, so that cell keeps whatever value the
        // freshly created row holds. The false passed last marks these as ordinary writes, unlike
        // the true used by the setters during construction.
        if (realmGet$targetType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetTypeIndex, rowIndex, realmGet$targetType, false);
        }
        String realmGet$targetId = ((CouponTargetsRealmProxyInterface)object).realmGet$targetId();
        if (realmGet$targetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$targetId, false);
        }
        String realmGet$targetNameKo = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameKo();
        if (realmGet$targetNameKo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetNameKoIndex, rowIndex, realmGet$targetNameKo, false);
        }
        String realmGet$targetNameEn = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameEn();
        if (realmGet$targetNameEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetNameEnIndex, rowIndex, realmGet$targetNameEn, false);
        }
        String realmGet$targetNameJa = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameJa();
        if (realmGet$targetNameJa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetNameJaIndex, rowIndex, realmGet$targetNameJa, false);
        }
        String realmGet$targetNameZh = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameZh();
        if (realmGet$targetNameZh != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetNameZhIndex, rowIndex, realmGet$targetNameZh, false);
        }
        String realmGet$targetLocationKo = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationKo();
        if (realmGet$targetLocationKo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetLocationKoIndex, rowIndex, realmGet$targetLocationKo, false);
        }
        String realmGet$targetLocationEn = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationEn();
        if (realmGet$targetLocationEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetLocationEnIndex, rowIndex, realmGet$targetLocationEn, false);
        }
        String realmGet$targetLocationJa = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationJa();
        if (realmGet$targetLocationJa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetLocationJaIndex, rowIndex, realmGet$targetLocationJa, false);
        }
        String realmGet$targetLocationZh = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationZh();
        if (realmGet$targetLocationZh != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetLocationZhIndex, rowIndex, realmGet$targetLocationZh, false);
        }
        String realmGet$targetLogoImage = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLogoImage();
        if (realmGet$targetLogoImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetLogoImageIndex, rowIndex, realmGet$targetLogoImage, false);
        }
        // For an already managed object the early return gave its existing index instead of this
        // one.
        return rowIndex;
    }

    /**
     * Bulk form of insert: it resolves the table, native pointer and column info once, then
     * creates one row per object not already in the cache. It returns nothing, so row indexes are
     * available only through the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CouponTargets.class);
        long tableNativePtr = table.getNativePtr();
        CouponTargetsColumnInfo columnInfo = (CouponTargetsColumnInfo) realm.schema.getColumnInfo(CouponTargets.class);
        CouponTargets object = null;
        while (objects.hasNext()) {
            // The cast means the iterator must yield only CouponTargets instances. Anything else
            // throws ClassCastException partway through, after the earlier rows were created.
            object = (CouponTargets) objects.next();
            // Duplicate objects in the iterator are written once, because the second encounter
            // finds the first in the cache. Example: iterating a, b, a creates two rows.
            if(!cache.containsKey(object)) {
                // Objects already managed by this Realm file are recorded with their existing row
                // index and not copied.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$targetType = ((CouponTargetsRealmProxyInterface)object).realmGet$targetType();
                // As in the single-object insert, null fields are left unwritten.
                if (realmGet$targetType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetTypeIndex, rowIndex, realmGet$targetType, false);
                }
                String realmGet$targetId = ((CouponTargetsRealmProxyInterface)object).realmGet$targetId();
                if (realmGet$targetId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$targetId, false);
                }
                String realmGet$targetNameKo = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameKo();
                if (realmGet$targetNameKo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetNameKoIndex, rowIndex, realmGet$targetNameKo, false);
                }
                String realmGet$targetNameEn = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameEn();
                if (realmGet$targetNameEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetNameEnIndex, rowIndex, realmGet$targetNameEn, false);
                }
                String realmGet$targetNameJa = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameJa();
                if (realmGet$targetNameJa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetNameJaIndex, rowIndex, realmGet$targetNameJa, false);
                }
                String realmGet$targetNameZh = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameZh();
                if (realmGet$targetNameZh != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetNameZhIndex, rowIndex, realmGet$targetNameZh, false);
                }
                String realmGet$targetLocationKo = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationKo();
                if (realmGet$targetLocationKo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetLocationKoIndex, rowIndex, realmGet$targetLocationKo, false);
                }
                String realmGet$targetLocationEn = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationEn();
                if (realmGet$targetLocationEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetLocationEnIndex, rowIndex, realmGet$targetLocationEn, false);
                }
                String realmGet$targetLocationJa = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationJa();
                if (realmGet$targetLocationJa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetLocationJaIndex, rowIndex, realmGet$targetLocationJa, false);
                }
                String realmGet$targetLocationZh = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationZh();
                if (realmGet$targetLocationZh != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetLocationZhIndex, rowIndex, realmGet$targetLocationZh, false);
                }
                String realmGet$targetLogoImage = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLogoImage();
                if (realmGet$targetLogoImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetLogoImageIndex, rowIndex, realmGet$targetLogoImage, false);
                }
            }
        }
    }

    /**
     * Differs from insert only in writing an explicit null for each null field instead of skipping
     * it. The table has no primary key, so there is no existing row to match, and each unmanaged
     * object still gets a new row.
     */
    public static long insertOrUpdate(Realm realm, CouponTargets object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CouponTargets.class);
        long tableNativePtr = table.getNativePtr();
        CouponTargetsColumnInfo columnInfo = (CouponTargetsColumnInfo) realm.schema.getColumnInfo(CouponTargets.class);
        // Cached right after creation, as in insert, so a later lookup of this object within the
        // same operation resolves to this row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$targetType = ((CouponTargetsRealmProxyInterface)object).realmGet$targetType();
        if (realmGet$targetType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetTypeIndex, rowIndex, realmGet$targetType, false);
        } else {
            // The explicit null makes the resulting cell null regardless of what the new row
            // started with.
            Table.nativeSetNull(tableNativePtr, columnInfo.targetTypeIndex, rowIndex, false);
        }
        String realmGet$targetId = ((CouponTargetsRealmProxyInterface)object).realmGet$targetId();
        if (realmGet$targetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$targetId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIdIndex, rowIndex, false);
        }
        String realmGet$targetNameKo = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameKo();
        if (realmGet$targetNameKo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetNameKoIndex, rowIndex, realmGet$targetNameKo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetNameKoIndex, rowIndex, false);
        }
        String realmGet$targetNameEn = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameEn();
        if (realmGet$targetNameEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetNameEnIndex, rowIndex, realmGet$targetNameEn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetNameEnIndex, rowIndex, false);
        }
        String realmGet$targetNameJa = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameJa();
        if (realmGet$targetNameJa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetNameJaIndex, rowIndex, realmGet$targetNameJa, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetNameJaIndex, rowIndex, false);
        }
        String realmGet$targetNameZh = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameZh();
        if (realmGet$targetNameZh != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetNameZhIndex, rowIndex, realmGet$targetNameZh, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetNameZhIndex, rowIndex, false);
        }
        String realmGet$targetLocationKo = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationKo();
        if (realmGet$targetLocationKo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetLocationKoIndex, rowIndex, realmGet$targetLocationKo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetLocationKoIndex, rowIndex, false);
        }
        String realmGet$targetLocationEn = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationEn();
        if (realmGet$targetLocationEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetLocationEnIndex, rowIndex, realmGet$targetLocationEn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetLocationEnIndex, rowIndex, false);
        }
        String realmGet$targetLocationJa = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationJa();
        if (realmGet$targetLocationJa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetLocationJaIndex, rowIndex, realmGet$targetLocationJa, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetLocationJaIndex, rowIndex, false);
        }
        String realmGet$targetLocationZh = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationZh();
        if (realmGet$targetLocationZh != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetLocationZhIndex, rowIndex, realmGet$targetLocationZh, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetLocationZhIndex, rowIndex, false);
        }
        String realmGet$targetLogoImage = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLogoImage();
        if (realmGet$targetLogoImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetLogoImageIndex, rowIndex, realmGet$targetLogoImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetLogoImageIndex, rowIndex, false);
        }
        // Returns the new row's index, or earlier the existing index for an object already managed
        // here.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache rules as the bulk insert: each distinct
     * unmanaged object yields one new row with every cell set, null included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CouponTargets.class);
        long tableNativePtr = table.getNativePtr();
        CouponTargetsColumnInfo columnInfo = (CouponTargetsColumnInfo) realm.schema.getColumnInfo(CouponTargets.class);
        CouponTargets object = null;
        while (objects.hasNext()) {
            object = (CouponTargets) objects.next();
            // The cache check comes first, so an object seen earlier in this iterator, or in a
            // previous call sharing the cache, is not inserted again.
            if(!cache.containsKey(object)) {
                // A managed object from this same file is only mapped to its current row index,
                // and none of its cells are rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$targetType = ((CouponTargetsRealmProxyInterface)object).realmGet$targetType();
                if (realmGet$targetType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetTypeIndex, rowIndex, realmGet$targetType, false);
                } else {
                    // Unlike the bulk insert, every null is written explicitly, for all eleven
                    // columns.
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetTypeIndex, rowIndex, false);
                }
                String realmGet$targetId = ((CouponTargetsRealmProxyInterface)object).realmGet$targetId();
                if (realmGet$targetId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$targetId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetIdIndex, rowIndex, false);
                }
                String realmGet$targetNameKo = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameKo();
                if (realmGet$targetNameKo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetNameKoIndex, rowIndex, realmGet$targetNameKo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetNameKoIndex, rowIndex, false);
                }
                String realmGet$targetNameEn = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameEn();
                if (realmGet$targetNameEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetNameEnIndex, rowIndex, realmGet$targetNameEn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetNameEnIndex, rowIndex, false);
                }
                String realmGet$targetNameJa = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameJa();
                if (realmGet$targetNameJa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetNameJaIndex, rowIndex, realmGet$targetNameJa, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetNameJaIndex, rowIndex, false);
                }
                String realmGet$targetNameZh = ((CouponTargetsRealmProxyInterface)object).realmGet$targetNameZh();
                if (realmGet$targetNameZh != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetNameZhIndex, rowIndex, realmGet$targetNameZh, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetNameZhIndex, rowIndex, false);
                }
                String realmGet$targetLocationKo = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationKo();
                if (realmGet$targetLocationKo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetLocationKoIndex, rowIndex, realmGet$targetLocationKo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetLocationKoIndex, rowIndex, false);
                }
                String realmGet$targetLocationEn = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationEn();
                if (realmGet$targetLocationEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetLocationEnIndex, rowIndex, realmGet$targetLocationEn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetLocationEnIndex, rowIndex, false);
                }
                String realmGet$targetLocationJa = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationJa();
                if (realmGet$targetLocationJa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetLocationJaIndex, rowIndex, realmGet$targetLocationJa, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetLocationJaIndex, rowIndex, false);
                }
                String realmGet$targetLocationZh = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLocationZh();
                if (realmGet$targetLocationZh != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetLocationZhIndex, rowIndex, realmGet$targetLocationZh, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetLocationZhIndex, rowIndex, false);
                }
                String realmGet$targetLogoImage = ((CouponTargetsRealmProxyInterface)object).realmGet$targetLogoImage();
                if (realmGet$targetLogoImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetLogoImageIndex, rowIndex, realmGet$targetLogoImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetLogoImageIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged CouponTargets holding the row's current values. It returns null for a
     * null input or when currentDepth exceeds maxDepth, and the cache records the shallowest depth
     * at which each source was copied.
     */
    public static CouponTargets createDetachedCopy(CouponTargets realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 copies and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CouponTargets unmanagedObject;
        // On first sighting, a new unmanaged object is cached with the current depth before its
        // fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new CouponTargets();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object first copied at depth 2 and met again at depth 2 or 3 is
                // returned as is, without re-reading the row.
                return (CouponTargets) cachedObject.object;
            } else {
                // When met at a shallower depth, say 1 after 2, the same object is reused,
                // minDepth drops to 1, and the fields below are copied again.
                unmanagedObject = (CouponTargets) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        CouponTargetsRealmProxyInterface unmanagedCopy = (CouponTargetsRealmProxyInterface) unmanagedObject;
        CouponTargetsRealmProxyInterface realmSource = (CouponTargetsRealmProxyInterface) realmObject;
        // All eleven fields are plain strings, so depth matters only for the cache bookkeeping; no
        // nested object is followed.
        unmanagedCopy.realmSet$targetType(realmSource.realmGet$targetType());
        unmanagedCopy.realmSet$targetId(realmSource.realmGet$targetId());
        unmanagedCopy.realmSet$targetNameKo(realmSource.realmGet$targetNameKo());
        unmanagedCopy.realmSet$targetNameEn(realmSource.realmGet$targetNameEn());
        unmanagedCopy.realmSet$targetNameJa(realmSource.realmGet$targetNameJa());
        unmanagedCopy.realmSet$targetNameZh(realmSource.realmGet$targetNameZh());
        unmanagedCopy.realmSet$targetLocationKo(realmSource.realmGet$targetLocationKo());
        unmanagedCopy.realmSet$targetLocationEn(realmSource.realmGet$targetLocationEn());
        unmanagedCopy.realmSet$targetLocationJa(realmSource.realmGet$targetLocationJa());
        unmanagedCopy.realmSet$targetLocationZh(realmSource.realmGet$targetLocationZh());
        unmanagedCopy.realmSet$targetLogoImage(realmSource.realmGet$targetLogoImage());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object whose row was deleted or whose Realm was closed prints as "Invalid object"
        // instead of throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output shape for a row with targetType "A" and every other field null: CouponTargets =
        // proxy[{targetType:A},{targetId:null},...,{targetLogoImage:null}]. Each getter is called
        // twice when non-null, once for the test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("CouponTargets = proxy[");
        stringBuilder.append("{targetType:");
        stringBuilder.append(realmGet$targetType() != null ? realmGet$targetType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetId:");
        stringBuilder.append(realmGet$targetId() != null ? realmGet$targetId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetNameKo:");
        stringBuilder.append(realmGet$targetNameKo() != null ? realmGet$targetNameKo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetNameEn:");
        stringBuilder.append(realmGet$targetNameEn() != null ? realmGet$targetNameEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetNameJa:");
        stringBuilder.append(realmGet$targetNameJa() != null ? realmGet$targetNameJa() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetNameZh:");
        stringBuilder.append(realmGet$targetNameZh() != null ? realmGet$targetNameZh() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetLocationKo:");
        stringBuilder.append(realmGet$targetLocationKo() != null ? realmGet$targetLocationKo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetLocationEn:");
        stringBuilder.append(realmGet$targetLocationEn() != null ? realmGet$targetLocationEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetLocationJa:");
        stringBuilder.append(realmGet$targetLocationJa() != null ? realmGet$targetLocationJa() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetLocationZh:");
        stringBuilder.append(realmGet$targetLocationZh() != null ? realmGet$targetLocationZh() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetLogoImage:");
        stringBuilder.append(realmGet$targetLogoImage() != null ? realmGet$targetLogoImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the per-object state that the static helpers use to find this object's Realm and
     * row. It is null until realm$injectObjectContext runs.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes identity, not content: the Realm path, table name and row index. Two proxies for
        // the same row hash alike, while rows with equal values in different positions usually do
        // not.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by xor-ing its halves. With both names hashing to 0
        // and rowIndex 5, the result goes 17, 527, 16337, then 31 * 16337 + 5 = 506452. An index
        // of 4294967297 folds to 0, the same as index 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another CouponTargetsRealmProxy can be equal; an unmanaged CouponTargets or a
        // different proxy class fails the getClass check.
        if (o == null || getClass() != o.getClass()) return false;
        CouponTargetsRealmProxy aCouponTargets = (CouponTargetsRealmProxy)o;

        // Equal means the same Realm path, the same table name and the same row index. These match
        // hashCode's inputs, so equal proxies always hash alike.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCouponTargets.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCouponTargets.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last; two proxies in the same file and table can differ only here.
        if (proxyState.getRow$realm().getIndex() != aCouponTargets.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
