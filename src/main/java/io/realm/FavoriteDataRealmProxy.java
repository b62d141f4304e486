/*
 * Stores FavoriteData objects as rows of the Realm table class_FavoriteData, where every one of
 * the 21 fields is a nullable string column and usid is the primary key. A proxy instance keeps no
 * values of its own. Its realmGet$/realmSet$ pairs read and write its row through a shared
 * ProxyState (owning Realm, row, default-value flag) and a FavoriteDataColumnInfo of column
 * indexes, both taken from the thread-local object context before construction finishes. Static
 * helpers bring data in from a JSONObject, a JsonReader, or an unmanaged object, either through
 * proxies or through direct native table writes. createDetachedCopy brings data back out into a
 * plain object. validateTable checks an opened file against these 21 columns and returns the
 * column indexes that the accessors use.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.eltevia.icairport.realm.data.FavoriteData;

import io.realm.exceptions.RealmException;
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
 * Each instance stands for one existing row, so every getter reads the row and every setter writes
 * it. Accessors call checkIfValid on the owning Realm first, so use after that Realm stops being
 * valid fails there before the row is touched. equals and hashCode follow the row's identity
 * rather than its field values.
 */
public class FavoriteDataRealmProxy extends FavoriteData
    implements RealmObjectProxy, FavoriteDataRealmProxyInterface {

  /**
   * Maps each of the 21 fields to the index it has in the opened table. Indexes are looked up by
   * column name, so they follow the file's real column layout rather than the order of
   * FIELD_NAMES. The accessors and the native insert helpers both read their indexes from here.
   */
  static final class FavoriteDataColumnInfo extends ColumnInfo {
    /**
     * Index of the primary-key column. validateTable requires table.getPrimaryKey() to equal this
     * value.
     */
    long usidIndex;
    /**
     * favoriteDate is the only column besides usid whose schema entry asks for a search index.
     */
    long favoriteDateIndex;
    long nameKoIndex;
    long nameEnIndex;
    long nameJaIndex;
    long nameZhIndex;
    long locKoIndex;
    long locEnIndex;
    long locJaIndex;
    long locZhIndex;
    long areaCodeIndex;
    long logoImageUrlIndex;
    long busAlllocationIndex;
    long busNoIndex;
    long busNameKoIndex;
    long busNameEnIndex;
    long busNameJaIndex;
    long busNameZhIndex;
    long terminalIdIndex;
    long displayDepotIndex;
    long categoryIndex;

    /**
     * Looks up all 21 columns by name in the given table, and super(21) sizes the base class for
     * that many entries. The sharedRealm argument is not read here. The call order matches
     * FIELD_NAMES and the schema builder, but each index comes from the table itself.
     */
    FavoriteDataColumnInfo(SharedRealm sharedRealm, Table table) {
      super(21);
      // Each index field needs its own lookup line. A field left out here keeps the int default 0,
      // which is the index of whichever column comes first in the table.
      this.usidIndex = addColumnDetails(table, "usid", RealmFieldType.STRING);
      this.favoriteDateIndex = addColumnDetails(table, "favoriteDate", RealmFieldType.STRING);
      this.nameKoIndex = addColumnDetails(table, "nameKo", RealmFieldType.STRING);
      this.nameEnIndex = addColumnDetails(table, "nameEn", RealmFieldType.STRING);
      this.nameJaIndex = addColumnDetails(table, "nameJa", RealmFieldType.STRING);
      this.nameZhIndex = addColumnDetails(table, "nameZh", RealmFieldType.STRING);
      this.locKoIndex = addColumnDetails(table, "locKo", RealmFieldType.STRING);
      this.locEnIndex = addColumnDetails(table, "locEn", RealmFieldType.STRING);
      this.locJaIndex = addColumnDetails(table, "locJa", RealmFieldType.STRING);
      this.locZhIndex = addColumnDetails(table, "locZh", RealmFieldType.STRING);
      this.areaCodeIndex = addColumnDetails(table, "areaCode", RealmFieldType.STRING);
      this.logoImageUrlIndex = addColumnDetails(table, "logoImageUrl", RealmFieldType.STRING);
      this.busAlllocationIndex = addColumnDetails(table, "busAlllocation", RealmFieldType.STRING);
      this.busNoIndex = addColumnDetails(table, "busNo", RealmFieldType.STRING);
      this.busNameKoIndex = addColumnDetails(table, "busNameKo", RealmFieldType.STRING);
      this.busNameEnIndex = addColumnDetails(table, "busNameEn", RealmFieldType.STRING);
      this.busNameJaIndex = addColumnDetails(table, "busNameJa", RealmFieldType.STRING);
      this.busNameZhIndex = addColumnDetails(table, "busNameZh", RealmFieldType.STRING);
      this.terminalIdIndex = addColumnDetails(table, "terminalId", RealmFieldType.STRING);
      this.displayDepotIndex = addColumnDetails(table, "displayDepot", RealmFieldType.STRING);
      this.categoryIndex = addColumnDetails(table, "category", RealmFieldType.STRING);
    }

    /**
     * Copying constructor. The base class copies its own bookkeeping with the given mutability,
     * then copy(src, this) fills the 21 index fields, which a base-class constructor cannot reach.
     */
    FavoriteDataColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new FavoriteDataColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final FavoriteDataColumnInfo src = (FavoriteDataColumnInfo) rawSrc;
      final FavoriteDataColumnInfo dst = (FavoriteDataColumnInfo) rawDst;
      dst.usidIndex = src.usidIndex;
      dst.favoriteDateIndex = src.favoriteDateIndex;
      dst.nameKoIndex = src.nameKoIndex;
      dst.nameEnIndex = src.nameEnIndex;
      dst.nameJaIndex = src.nameJaIndex;
      dst.nameZhIndex = src.nameZhIndex;
      dst.locKoIndex = src.locKoIndex;
      dst.locEnIndex = src.locEnIndex;
      dst.locJaIndex = src.locJaIndex;
      dst.locZhIndex = src.locZhIndex;
      dst.areaCodeIndex = src.areaCodeIndex;
      dst.logoImageUrlIndex = src.logoImageUrlIndex;
      dst.busAlllocationIndex = src.busAlllocationIndex;
      dst.busNoIndex = src.busNoIndex;
      dst.busNameKoIndex = src.busNameKoIndex;
      dst.busNameEnIndex = src.busNameEnIndex;
      dst.busNameJaIndex = src.busNameJaIndex;
      dst.busNameZhIndex = src.busNameZhIndex;
      dst.terminalIdIndex = src.terminalIdIndex;
      dst.displayDepotIndex = src.displayDepotIndex;
      dst.categoryIndex = src.categoryIndex;
    }
  }

  /**
   * Field names in declaration order, wrapped as unmodifiable so that callers of getFieldNames
   * share one list they cannot change. Any add or set on it throws UnsupportedOperationException.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("usid");
    fieldNames.add("favoriteDate");
    fieldNames.add("nameKo");
    fieldNames.add("nameEn");
    fieldNames.add("nameJa");
    fieldNames.add("nameZh");
    fieldNames.add("locKo");
    fieldNames.add("locEn");
    fieldNames.add("locJa");
    fieldNames.add("locZh");
    fieldNames.add("areaCode");
    fieldNames.add("logoImageUrl");
    fieldNames.add("busAlllocation");
    fieldNames.add("busNo");
    fieldNames.add("busNameKo");
    fieldNames.add("busNameEn");
    fieldNames.add("busNameJa");
    fieldNames.add("busNameZh");
    fieldNames.add("terminalId");
    fieldNames.add("displayDepot");
    fieldNames.add("category");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column indexes for this instance's table, taken from the object context in
   * realm$injectObjectContext. Every accessor indexes the row through this field, so it must be
   * set before the first get or set.
   */
  private FavoriteDataColumnInfo columnInfo;
  /**
   * Holds the owning Realm, the row, the default-value flag and the excluded field names. It stays
   * null until realm$injectObjectContext runs, and that method uses the null to tell a first call
   * from a repeat.
   */
  private ProxyState<FavoriteData> proxyState;

  /**
   * The helpers in this file that call new first fill the thread-local object context and clear it
   * again in a finally block. Until the line below runs, isUnderConstruction() is true and the
   * setters take their default-value path.
   */
  FavoriteDataRealmProxy() {
    // proxyState must already be non-null here, so the object context has to be injected before
    // this body runs. After this call the setters write straight to the row, and realmSet$usid
    // throws.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // A repeat call keeps the first binding. Without this guard a later call could rebind the
    // proxy to whatever row the context holds at that moment, or to a cleared context.
    if (this.proxyState != null) {
      return;
    }
    // The context must have been set on this same thread. The helpers below call objectContext.set
    // just before new and clear it straight after, so it is only meaningful during that window.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast expects the context to carry this class's column info, as
    // realm.getSchema().getColumnInfo(FavoriteData.class) supplies in the helpers below.
    this.columnInfo = (FavoriteDataColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<FavoriteData>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // The helpers pass false when wrapping a row that already exists. Any realmSet$ call made
    // before construction finishes then returns without changing stored data.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    // Stored as given. The setters in this class do not consult the excluded names.
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  public String realmGet$usid() {
    // Fails through checkIfValid when the Realm can no longer be used, before any read of the row.
    proxyState.getRealm$realm().checkIfValid();
    // getString already returns a String, so this cast changes nothing and the SuppressWarnings
    // above only silences the warning. A null column value comes back as null, which toString and
    // the copy helpers pass along.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usidIndex);
  }

  /**
   * The value argument is never written. The row gets its usid when it is created, through
   * createObjectInternal or createRowWithPrimaryKey in the helpers below, so a call during
   * construction simply returns.
   */
  public void realmSet$usid(String value) {
    // The primary key cannot be changed once the object exists.
    if (!proxyState.isUnderConstruction()) {
      // The validity check runs first, so a closed or unusable Realm reports that problem instead
      // of the primary-key error.
      proxyState.getRealm$realm().checkIfValid();
      throw new RealmException("Primary key field 'usid' cannot be changed after object was created.");
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$favoriteDate() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.favoriteDateIndex);
  }

  /**
   * Two paths. During construction, it returns without writing unless the context accepted default
   * values; if it did, it writes through the table with the default flag set. After construction,
   * it runs the validity check, then calls setNull for null or setString for a value. Example:
   * realmSet$favoriteDate(null) on a finished proxy stores null, which the column permits because
   * validateTable requires it to be nullable.
   */
  public void realmSet$favoriteDate(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Construction-time writes go through row.getTable() with the row's index and a trailing
      // true that marks the value as a default. This path skips the validity check.
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.favoriteDateIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.favoriteDateIndex, row.getIndex(), value, true);
      }
      return;
    }
    // Outside construction every write is checked against the Realm's state first, so writing
    // after close fails here.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.favoriteDateIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.favoriteDateIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$nameKo() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameKoIndex);
  }

  /**
   * Same two-path write as realmSet$favoriteDate, on nameKoIndex. The JSON helpers call it with
   * null for an explicit JSON null, which clears the column.
   */
  public void realmSet$nameKo(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameKoIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameKoIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameKoIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.nameKoIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$nameEn() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameEnIndex);
  }

  /**
   * Same rules on nameEnIndex. copy and update pass the source value through even when it is null,
   * so a null on the source clears this column on the target.
   */
  public void realmSet$nameEn(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameEnIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameEnIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameEnIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.nameEnIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$nameJa() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameJaIndex);
  }

  /**
   * Same pattern on nameJaIndex. During construction with defaults refused, the call returns
   * without touching the row and without a validity check.
   */
  public void realmSet$nameJa(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameJaIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameJaIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameJaIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.nameJaIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$nameZh() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameZhIndex);
  }

  /**
   * Same pattern on nameZhIndex. An empty string is stored as an empty string, which is distinct
   * from null.
   */
  public void realmSet$nameZh(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameZhIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameZhIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameZhIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.nameZhIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$locKo() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locKoIndex);
  }

  /**
   * Same pattern on locKoIndex. The null branch depends on the column being nullable, which
   * validateTable has already required.
   */
  public void realmSet$locKo(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.locKoIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.locKoIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.locKoIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.locKoIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$locEn() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locEnIndex);
  }

  /**
   * Same pattern on locEnIndex. After construction each call makes one immediate row write;
   * nothing is buffered between setters.
   */
  public void realmSet$locEn(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.locEnIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.locEnIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.locEnIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.locEnIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$locJa() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locJaIndex);
  }

  /**
   * Same pattern on locJaIndex. The value is written as given, with no trimming or check of its
   * content.
   */
  public void realmSet$locJa(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.locJaIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.locJaIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.locJaIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.locJaIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$locZh() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locZhIndex);
  }

  /**
   * Same pattern on locZhIndex, the last of the four loc columns.
   */
  public void realmSet$locZh(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.locZhIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.locZhIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.locZhIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.locZhIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$areaCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.areaCodeIndex);
  }

  /**
   * Same pattern on areaCodeIndex. The value is kept as text, so any numeric meaning is up to the
   * caller.
   */
  public void realmSet$areaCode(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.areaCodeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.areaCodeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.areaCodeIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.areaCodeIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$logoImageUrl() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logoImageUrlIndex);
  }

  /**
   * Same pattern on logoImageUrlIndex. The stored text is neither checked nor parsed.
   */
  public void realmSet$logoImageUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.logoImageUrlIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.logoImageUrlIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.logoImageUrlIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.logoImageUrlIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$busAlllocation() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.busAlllocationIndex);
  }

  /**
   * Same pattern on busAlllocationIndex. The name is spelled this way in the schema builder,
   * FIELD_NAMES, the column info and validateTable alike, so renaming it in only one place would
   * break the column lookup.
   */
  public void realmSet$busAlllocation(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.busAlllocationIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.busAlllocationIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.busAlllocationIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.busAlllocationIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$busNo() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.busNoIndex);
  }

  /**
   * Same pattern on busNoIndex. The value is stored as text, so leading zeros survive.
   */
  public void realmSet$busNo(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.busNoIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.busNoIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.busNoIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.busNoIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$busNameKo() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.busNameKoIndex);
  }

  /**
   * Same pattern on busNameKoIndex. The four busName setters differ only in the column index they
   * write.
   */
  public void realmSet$busNameKo(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.busNameKoIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.busNameKoIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.busNameKoIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.busNameKoIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$busNameEn() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.busNameEnIndex);
  }

  public void realmSet$busNameEn(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.busNameEnIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.busNameEnIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.busNameEnIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.busNameEnIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$busNameJa() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.busNameJaIndex);
  }

  public void realmSet$busNameJa(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.busNameJaIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.busNameJaIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.busNameJaIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.busNameJaIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$busNameZh() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.busNameZhIndex);
  }

  public void realmSet$busNameZh(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.busNameZhIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.busNameZhIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.busNameZhIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.busNameZhIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$terminalId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.terminalIdIndex);
  }

  /**
   * Same pattern on terminalIdIndex. The value is text even when it looks numeric.
   */
  public void realmSet$terminalId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.terminalIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.terminalIdIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.terminalIdIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.terminalIdIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$displayDepot() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.displayDepotIndex);
  }

  public void realmSet$displayDepot(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.displayDepotIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.displayDepotIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.displayDepotIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.displayDepotIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$category() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryIndex);
  }

  /**
   * Last of the twenty nullable setters, using the same pattern on categoryIndex. A new field
   * would need its own accessor pair like this, plus entries in the column info, FIELD_NAMES, the
   * schema builder and validateTable, and a change to the count of 21 used there.
   */
  public void realmSet$category(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.categoryIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.categoryIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.categoryIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.categoryIndex, value);
  }

  // Flags per property: primary key, indexed, required.
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The builder uses the class name without the class_ prefix that getTableName and
    // validateTable use for the table. Only usid is primary key; usid and favoriteDate are
    // indexed; no property is required, so every column accepts null.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FavoriteData");
    builder.addProperty("usid", RealmFieldType.STRING, true, true, false);
    builder.addProperty("favoriteDate", RealmFieldType.STRING, false, true, false);
    builder.addProperty("nameKo", RealmFieldType.STRING, false, false, false);
    builder.addProperty("nameEn", RealmFieldType.STRING, false, false, false);
    builder.addProperty("nameJa", RealmFieldType.STRING, false, false, false);
    builder.addProperty("nameZh", RealmFieldType.STRING, false, false, false);
    builder.addProperty("locKo", RealmFieldType.STRING, false, false, false);
    builder.addProperty("locEn", RealmFieldType.STRING, false, false, false);
    builder.addProperty("locJa", RealmFieldType.STRING, false, false, false);
    builder.addProperty("locZh", RealmFieldType.STRING, false, false, false);
    builder.addProperty("areaCode", RealmFieldType.STRING, false, false, false);
    builder.addProperty("logoImageUrl", RealmFieldType.STRING, false, false, false);
    builder.addProperty("busAlllocation", RealmFieldType.STRING, false, false, false);
    builder.addProperty("busNo", RealmFieldType.STRING, false, false, false);
    builder.addProperty("busNameKo", RealmFieldType.STRING, false, false, false);
    builder.addProperty("busNameEn", RealmFieldType.STRING, false, false, false);
    builder.addProperty("busNameJa", RealmFieldType.STRING, false, false, false);
    builder.addProperty("busNameZh", RealmFieldType.STRING, false, false, false);
    builder.addProperty("terminalId", RealmFieldType.STRING, false, false, false);
    builder.addProperty("displayDepot", RealmFieldType.STRING, false, false, false);
    builder.addProperty("category", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  /**
   * Built once when the class initializes. Every call to getExpectedObjectSchemaInfo returns this
   * same instance.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Checks an opened file against the expected layout and, if everything matches, returns its
   * column indexes. Checks stop at the first mismatch with a RealmMigrationNeededException that
   * carries the file path. The order is: table present, column count, primary key, then per field
   * presence, STRING type and nullability, plus a search index for usid and favoriteDate.
   */
  public static FavoriteDataColumnInfo validateTable(SharedRealm sharedRealm,
      boolean allowExtraColumns) {
    // The table name carries the class_ prefix, matching getTableName.
    if (!sharedRealm.hasTable("class_FavoriteData")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'FavoriteData' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.getTable("class_FavoriteData");
    long columnCount = table.getColumnCount();
    // Exactly 21 columns skips this block. Example: 19 columns throws at once. With 23 columns,
    // allowExtraColumns true logs at debug level and continues, while false throws. Extra columns
    // are not examined further.
    if (columnCount != 21) {
      if (columnCount < 21) {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 21 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.debug("Field count is more than expected - expected 21 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 21 but was " + columnCount);
      }
    }
    // Snapshot of every column's name and type, extra columns included, so the per-field checks
    // below are simple map lookups.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    // Built before the per-field checks, so indexes are looked up even for names that later prove
    // missing. Only the checks that follow decide whether the result is returned.
    final FavoriteDataColumnInfo columnInfo = new FavoriteDataColumnInfo(sharedRealm, table);

    // The key check comes before the per-field checks. A table without a primary key fails here
    // even if usid is present with the right type.
    if (!table.hasPrimaryKey()) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'usid' in existing Realm file. @PrimaryKey was added.");
    } else {
      // Compares column indexes: the table's key must be the very column named usid. The message
      // names the column the file currently uses as its key.
      if (table.getPrimaryKey() != columnInfo.usidIndex) {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field usid");
      }
    }

    // usid must be present, of type STRING, nullable and searchable. The last two match the flags
    // given to addProperty for it.
    if (!columnTypes.containsKey("usid")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'usid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("usid") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'usid' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.usidIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'usid' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
    }
    // The index check finds the column through getColumnIndex by name rather than the stored
    // usidIndex. Once the presence check has passed, both refer to the same column.
    if (!table.hasSearchIndex(table.getColumnIndex("usid"))) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'usid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    // favoriteDate gets the same four checks as usid, since it is the only other field marked as
    // indexed.
    if (!columnTypes.containsKey("favoriteDate")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'favoriteDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("favoriteDate") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'favoriteDate' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.favoriteDateIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'favoriteDate' is required. Either set @Required to field 'favoriteDate' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!table.hasSearchIndex(table.getColumnIndex("favoriteDate"))) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'favoriteDate' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    // From nameKo onward each field gets three checks: present, STRING and nullable. No index is
    // demanded, so an extra search index on these columns is not rejected.
    if (!columnTypes.containsKey("nameKo")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nameKo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("nameKo") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nameKo' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.nameKoIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nameKo' is required. Either set @Required to field 'nameKo' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("nameEn")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nameEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("nameEn") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nameEn' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.nameEnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nameEn' is required. Either set @Required to field 'nameEn' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("nameJa")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nameJa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("nameJa") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nameJa' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.nameJaIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nameJa' is required. Either set @Required to field 'nameJa' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("nameZh")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nameZh' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("nameZh") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nameZh' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.nameZhIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nameZh' is required. Either set @Required to field 'nameZh' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("locKo")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'locKo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("locKo") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'locKo' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.locKoIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'locKo' is required. Either set @Required to field 'locKo' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("locEn")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'locEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("locEn") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'locEn' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.locEnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'locEn' is required. Either set @Required to field 'locEn' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("locJa")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'locJa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("locJa") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'locJa' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.locJaIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'locJa' is required. Either set @Required to field 'locJa' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("locZh")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'locZh' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("locZh") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'locZh' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.locZhIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'locZh' is required. Either set @Required to field 'locZh' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("areaCode")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'areaCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("areaCode") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'areaCode' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.areaCodeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'areaCode' is required. Either set @Required to field 'areaCode' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("logoImageUrl")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'logoImageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("logoImageUrl") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'logoImageUrl' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.logoImageUrlIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'logoImageUrl' is required. Either set @Required to field 'logoImageUrl' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("busAlllocation")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'busAlllocation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("busAlllocation") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'busAlllocation' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.busAlllocationIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'busAlllocation' is required. Either set @Required to field 'busAlllocation' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("busNo")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'busNo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("busNo") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'busNo' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.busNoIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'busNo' is required. Either set @Required to field 'busNo' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("busNameKo")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'busNameKo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("busNameKo") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'busNameKo' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.busNameKoIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'busNameKo' is required. Either set @Required to field 'busNameKo' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("busNameEn")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'busNameEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("busNameEn") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'busNameEn' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.busNameEnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'busNameEn' is required. Either set @Required to field 'busNameEn' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("busNameJa")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'busNameJa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("busNameJa") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'busNameJa' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.busNameJaIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'busNameJa' is required. Either set @Required to field 'busNameJa' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("busNameZh")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'busNameZh' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("busNameZh") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'busNameZh' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.busNameZhIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'busNameZh' is required. Either set @Required to field 'busNameZh' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("terminalId")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'terminalId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("terminalId") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'terminalId' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.terminalIdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'terminalId' is required. Either set @Required to field 'terminalId' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("displayDepot")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'displayDepot' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("displayDepot") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'displayDepot' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.displayDepotIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'displayDepot' is required. Either set @Required to field 'displayDepot' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("category")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'category' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("category") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'category' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.categoryIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'category' is required. Either set @Required to field 'category' or migrate using RealmObjectSchema.setNullable().");
    }
    // Reached only when every check passed. The returned indexes are the ones looked up at
    // construction above.
    return columnInfo;
  }

  /**
   * Returns the same unmodifiable list on every call, in the same order as the schema builder.
   */
  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * Writes one JSON object into the Realm. With update true, a row whose usid equals the JSON
   * value is reused; a JSON null matches the row with a null key. Otherwise a new row is created
   * with that key. Afterwards only keys present in the JSON are written, so an existing row keeps
   * its stored value for any absent key.
   */
  @SuppressWarnings("cast")
  public static FavoriteData createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Applied only when a new row is created: no fields are excluded.
    final List<String> excludeFields = Collections.emptyList();
    io.realm.FavoriteDataRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(FavoriteData.class);
      long pkColumnIndex = table.getPrimaryKey();
      long rowIndex = Table.NO_MATCH;
      // isNull is true for an explicit JSON null and also for a missing key. A JSON object without
      // usid therefore searches for the row whose key is null.
      if (json.isNull("usid")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        // getString on a missing key would throw JSONException, but isNull above has already sent
        // that case to findFirstNull.
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("usid"));
      }
      // A match is wrapped in a proxy bound to that row. The false default-value flag keeps setter
      // calls made during construction from changing stored values, and the empty list excludes no
      // fields.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FavoriteData.class), false, Collections.<String> emptyList());
          obj = new io.realm.FavoriteDataRealmProxy();
        } finally {
          // Clearing in finally stops a stale row from reaching the next proxy built on this
          // thread, even if construction throws.
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or when no row matched the key.
    if (obj == null) {
      // Unlike the lookup above, creating a row needs the key to be present. An explicit null is
      // allowed and creates a row with a null usid.
      if (!json.has("usid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'usid'.");
      }
      if (json.isNull("usid")) {
        // The true argument accepts default values for the new row.
        obj = (io.realm.FavoriteDataRealmProxy) realm.createObjectInternal(FavoriteData.class, null, true, excludeFields);
      } else {
        obj = (io.realm.FavoriteDataRealmProxy) realm.createObjectInternal(FavoriteData.class, json.getString("usid"), true, excludeFields);
      }
    }
    // Each remaining field follows the same rule. An absent key leaves the column alone, a JSON
    // null writes null, and anything else is written from getString. A proxy built with new above
    // has finished construction, so these setters take the direct-write path with its validity
    // check.
    if (json.has("favoriteDate")) {
      if (json.isNull("favoriteDate")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$favoriteDate(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$favoriteDate((String) json.getString("favoriteDate"));
      }
    }
    if (json.has("nameKo")) {
      if (json.isNull("nameKo")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$nameKo(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$nameKo((String) json.getString("nameKo"));
      }
    }
    if (json.has("nameEn")) {
      if (json.isNull("nameEn")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$nameEn(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$nameEn((String) json.getString("nameEn"));
      }
    }
    if (json.has("nameJa")) {
      if (json.isNull("nameJa")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$nameJa(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$nameJa((String) json.getString("nameJa"));
      }
    }
    if (json.has("nameZh")) {
      if (json.isNull("nameZh")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$nameZh(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$nameZh((String) json.getString("nameZh"));
      }
    }
    if (json.has("locKo")) {
      if (json.isNull("locKo")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$locKo(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$locKo((String) json.getString("locKo"));
      }
    }
    if (json.has("locEn")) {
      if (json.isNull("locEn")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$locEn(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$locEn((String) json.getString("locEn"));
      }
    }
    if (json.has("locJa")) {
      if (json.isNull("locJa")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$locJa(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$locJa((String) json.getString("locJa"));
      }
    }
    if (json.has("locZh")) {
      if (json.isNull("locZh")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$locZh(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$locZh((String) json.getString("locZh"));
      }
    }
    if (json.has("areaCode")) {
      if (json.isNull("areaCode")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$areaCode(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$areaCode((String) json.getString("areaCode"));
      }
    }
    if (json.has("logoImageUrl")) {
      if (json.isNull("logoImageUrl")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$logoImageUrl(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$logoImageUrl((String) json.getString("logoImageUrl"));
      }
    }
    if (json.has("busAlllocation")) {
      if (json.isNull("busAlllocation")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$busAlllocation(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$busAlllocation((String) json.getString("busAlllocation"));
      }
    }
    if (json.has("busNo")) {
      if (json.isNull("busNo")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$busNo(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$busNo((String) json.getString("busNo"));
      }
    }
    if (json.has("busNameKo")) {
      if (json.isNull("busNameKo")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameKo(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameKo((String) json.getString("busNameKo"));
      }
    }
    if (json.has("busNameEn")) {
      if (json.isNull("busNameEn")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameEn(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameEn((String) json.getString("busNameEn"));
      }
    }
    if (json.has("busNameJa")) {
      if (json.isNull("busNameJa")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameJa(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameJa((String) json.getString("busNameJa"));
      }
    }
    if (json.has("busNameZh")) {
      if (json.isNull("busNameZh")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameZh(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameZh((String) json.getString("busNameZh"));
      }
    }
    if (json.has("terminalId")) {
      if (json.isNull("terminalId")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$terminalId(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$terminalId((String) json.getString("terminalId"));
      }
    }
    if (json.has("displayDepot")) {
      if (json.isNull("displayDepot")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$displayDepot(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$displayDepot((String) json.getString("displayDepot"));
      }
    }
    if (json.has("category")) {
      if (json.isNull("category")) {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$category(null);
      } else {
        ((FavoriteDataRealmProxyInterface) obj).realmSet$category((String) json.getString("category"));
      }
    }
    // Returns the managed proxy, not the JSON input. With update true and a match, this is the row
    // that already existed.
    return obj;
  }

  /**
   * Reads one JSON object from the stream into a plain FavoriteData, then copies it into the Realm
   * with copyToRealm. It has no update mode, and the whole object is read before anything is
   * written.
   */
  @SuppressWarnings("cast")
  public static FavoriteData createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    final FavoriteData obj = new FavoriteData();
    // Set whenever a usid name is read, even with a null value, so an explicit null counts as
    // present.
    boolean foundPrimaryKey = false;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("usid")) {
        // A JSON null must be consumed with skipValue before the setter runs. Otherwise the next
        // nextName call would meet the unread null token.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$usid(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$usid((String) reader.nextString());
        }
        foundPrimaryKey = true;
      } else if (name.equals("favoriteDate")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$favoriteDate(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$favoriteDate((String) reader.nextString());
        }
      } else if (name.equals("nameKo")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$nameKo(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$nameKo((String) reader.nextString());
        }
      } else if (name.equals("nameEn")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$nameEn(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$nameEn((String) reader.nextString());
        }
      } else if (name.equals("nameJa")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$nameJa(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$nameJa((String) reader.nextString());
        }
      } else if (name.equals("nameZh")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$nameZh(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$nameZh((String) reader.nextString());
        }
      } else if (name.equals("locKo")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$locKo(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$locKo((String) reader.nextString());
        }
      } else if (name.equals("locEn")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$locEn(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$locEn((String) reader.nextString());
        }
      } else if (name.equals("locJa")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$locJa(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$locJa((String) reader.nextString());
        }
      } else if (name.equals("locZh")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$locZh(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$locZh((String) reader.nextString());
        }
      } else if (name.equals("areaCode")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$areaCode(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$areaCode((String) reader.nextString());
        }
      } else if (name.equals("logoImageUrl")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$logoImageUrl(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$logoImageUrl((String) reader.nextString());
        }
      } else if (name.equals("busAlllocation")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$busAlllocation(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$busAlllocation((String) reader.nextString());
        }
      } else if (name.equals("busNo")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$busNo(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$busNo((String) reader.nextString());
        }
      } else if (name.equals("busNameKo")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameKo(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameKo((String) reader.nextString());
        }
      } else if (name.equals("busNameEn")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameEn(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameEn((String) reader.nextString());
        }
      } else if (name.equals("busNameJa")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameJa(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameJa((String) reader.nextString());
        }
      } else if (name.equals("busNameZh")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameZh(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$busNameZh((String) reader.nextString());
        }
      } else if (name.equals("terminalId")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$terminalId(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$terminalId((String) reader.nextString());
        }
      } else if (name.equals("displayDepot")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$displayDepot(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$displayDepot((String) reader.nextString());
        }
      } else if (name.equals("category")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FavoriteDataRealmProxyInterface) obj).realmSet$category(null);
        } else {
          ((FavoriteDataRealmProxyInterface) obj).realmSet$category((String) reader.nextString());
        }
      } else {
        // Unknown names are skipped together with any nested object or array under them, so extra
        // keys in the input are ignored.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the whole object is consumed, so a missing key is reported with the
    // reader already past the object.
    if (!foundPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'usid'.");
    }
    // Only here is the Realm touched, so a failure while reading leaves nothing written.
    return realm.copyToRealm(obj);
  }

  /**
   * Returns a managed object for the input in one of three ways. An object already managed by a
   * Realm at the same path is returned as is. With update true and a matching usid, an existing
   * row is updated from the input. Otherwise copy creates a new row. cache maps inputs to the
   * proxies already produced in this operation.
   */
  public static FavoriteData copyOrUpdate(Realm realm, FavoriteData object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
        // Checked before the path comparison, so a managed object from another thread is rejected
        // even when it belongs to the same file.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file and same thread: the object is already managed here and is returned unchanged,
        // with no writes.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // Taken now but only filled when an existing row is found below.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // A hit means this input was already copied or matched in the same operation, so the earlier
    // result is reused and no second row is made.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (FavoriteData) cachedRealmObject;
    } else {
      FavoriteData realmObject = null;
      boolean canUpdate = update;
      if (canUpdate) {
        Table table = realm.getTable(FavoriteData.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // Only usid is read from the input to find the target row.
        String value = ((FavoriteDataRealmProxyInterface) object).realmGet$usid();
        if (value == null) {
          rowIndex = table.findFirstNull(pkColumnIndex);
        } else {
          rowIndex = table.findFirstString(pkColumnIndex, value);
        }
        if (rowIndex != Table.NO_MATCH) {
          try {
            objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FavoriteData.class), false, Collections.<String> emptyList());
            realmObject = new io.realm.FavoriteDataRealmProxy();
            // Cached before update runs, so a repeat of the same input in this operation resolves
            // to this row.
            cache.put(object, (RealmObjectProxy) realmObject);
          } finally {
            objectContext.clear();
          }
        } else {
          // No row has this key, so the code falls back to copy, which still receives the caller's
          // update flag.
          canUpdate = false;
        }
      }

      if (canUpdate) {
        return update(realm, realmObject, object, cache);
      } else {
        return copy(realm, object, update, cache);
      }
    }
  }

  /**
   * Creates a new row keyed by the input's usid and copies every other field into it, nulls
   * included. It does not search for an existing row; copyOrUpdate does that before falling back
   * here. The update parameter is not read in this method.
   */
  public static FavoriteData copy(Realm realm, FavoriteData newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (FavoriteData) cachedRealmObject;
    } else {
      // The false argument refuses default values, so apart from the key the only writes are the
      // copies below.
      FavoriteData realmObject = realm.createObjectInternal(FavoriteData.class, ((FavoriteDataRealmProxyInterface) newObject).realmGet$usid(), false, Collections.<String>emptyList());
      // Cached before the fields are set, so a repeat of the same input during this operation
      // finds the proxy instead of creating a second row.
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$favoriteDate(((FavoriteDataRealmProxyInterface) newObject).realmGet$favoriteDate());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$nameKo(((FavoriteDataRealmProxyInterface) newObject).realmGet$nameKo());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$nameEn(((FavoriteDataRealmProxyInterface) newObject).realmGet$nameEn());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$nameJa(((FavoriteDataRealmProxyInterface) newObject).realmGet$nameJa());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$nameZh(((FavoriteDataRealmProxyInterface) newObject).realmGet$nameZh());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$locKo(((FavoriteDataRealmProxyInterface) newObject).realmGet$locKo());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$locEn(((FavoriteDataRealmProxyInterface) newObject).realmGet$locEn());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$locJa(((FavoriteDataRealmProxyInterface) newObject).realmGet$locJa());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$locZh(((FavoriteDataRealmProxyInterface) newObject).realmGet$locZh());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$areaCode(((FavoriteDataRealmProxyInterface) newObject).realmGet$areaCode());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$logoImageUrl(((FavoriteDataRealmProxyInterface) newObject).realmGet$logoImageUrl());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$busAlllocation(((FavoriteDataRealmProxyInterface) newObject).realmGet$busAlllocation());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$busNo(((FavoriteDataRealmProxyInterface) newObject).realmGet$busNo());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$busNameKo(((FavoriteDataRealmProxyInterface) newObject).realmGet$busNameKo());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$busNameEn(((FavoriteDataRealmProxyInterface) newObject).realmGet$busNameEn());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$busNameJa(((FavoriteDataRealmProxyInterface) newObject).realmGet$busNameJa());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$busNameZh(((FavoriteDataRealmProxyInterface) newObject).realmGet$busNameZh());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$terminalId(((FavoriteDataRealmProxyInterface) newObject).realmGet$terminalId());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$displayDepot(((FavoriteDataRealmProxyInterface) newObject).realmGet$displayDepot());
      ((FavoriteDataRealmProxyInterface) realmObject).realmSet$category(((FavoriteDataRealmProxyInterface) newObject).realmGet$category());
      // Returns the new managed proxy, not newObject.
      return realmObject;
    }
  }

  /**
   * Writes the input as a new row through native table calls, without building a proxy, and
   * returns the row index. An existing usid goes to the duplicate-key path, and columns for null
   * fields are left unwritten.
   */
  public static long insert(Realm realm, FavoriteData object, Map<RealmModel, Long> cache) {
    // An object already managed by a Realm at this path is not written again; its current row
    // index is returned.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(FavoriteData.class);
    // The native pointer lets the writes below set columns directly on the row.
    long tableNativePtr = table.getNativePtr();
    // Column indexes come from the Realm's schema, the same source the proxies use.
    FavoriteDataColumnInfo columnInfo = (FavoriteDataColumnInfo) realm.getSchema().getColumnInfo(FavoriteData.class);
    long pkColumnIndex = table.getPrimaryKey();
    long rowIndex = Table.NO_MATCH;
    // Typed as Object so the same variable can feed both the null search and the String search.
    Object primaryKeyValue = ((FavoriteDataRealmProxyInterface) object).realmGet$usid();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
    }
    // With no match, a new row is created holding primaryKeyValue, which may be null. With a
    // match, the key goes to throwDuplicatePrimaryKeyException.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, (String) primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Records object against its row index. The batch version uses these entries to skip inputs it
    // has already handled.
    cache.put(object, rowIndex);
    String realmGet$favoriteDate = ((FavoriteDataRealmProxyInterface)object).realmGet$favoriteDate();
    // A null field is skipped rather than written as null, so the new row keeps the value it was
    // created with. The false flag marks these writes as explicit rather than default.
    if (realmGet$favoriteDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.favoriteDateIndex, rowIndex, realmGet$favoriteDate, false);
    }
    String realmGet$nameKo = ((FavoriteDataRealmProxyInterface)object).realmGet$nameKo();
    if (realmGet$nameKo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameKoIndex, rowIndex, realmGet$nameKo, false);
    }
    String realmGet$nameEn = ((FavoriteDataRealmProxyInterface)object).realmGet$nameEn();
    if (realmGet$nameEn != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
    }
    String realmGet$nameJa = ((FavoriteDataRealmProxyInterface)object).realmGet$nameJa();
    if (realmGet$nameJa != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameJaIndex, rowIndex, realmGet$nameJa, false);
    }
    String realmGet$nameZh = ((FavoriteDataRealmProxyInterface)object).realmGet$nameZh();
    if (realmGet$nameZh != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameZhIndex, rowIndex, realmGet$nameZh, false);
    }
    String realmGet$locKo = ((FavoriteDataRealmProxyInterface)object).realmGet$locKo();
    if (realmGet$locKo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locKoIndex, rowIndex, realmGet$locKo, false);
    }
    String realmGet$locEn = ((FavoriteDataRealmProxyInterface)object).realmGet$locEn();
    if (realmGet$locEn != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locEnIndex, rowIndex, realmGet$locEn, false);
    }
    String realmGet$locJa = ((FavoriteDataRealmProxyInterface)object).realmGet$locJa();
    if (realmGet$locJa != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locJaIndex, rowIndex, realmGet$locJa, false);
    }
    String realmGet$locZh = ((FavoriteDataRealmProxyInterface)object).realmGet$locZh();
    if (realmGet$locZh != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locZhIndex, rowIndex, realmGet$locZh, false);
    }
    String realmGet$areaCode = ((FavoriteDataRealmProxyInterface)object).realmGet$areaCode();
    if (realmGet$areaCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.areaCodeIndex, rowIndex, realmGet$areaCode, false);
    }
    String realmGet$logoImageUrl = ((FavoriteDataRealmProxyInterface)object).realmGet$logoImageUrl();
    if (realmGet$logoImageUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.logoImageUrlIndex, rowIndex, realmGet$logoImageUrl, false);
    }
    String realmGet$busAlllocation = ((FavoriteDataRealmProxyInterface)object).realmGet$busAlllocation();
    if (realmGet$busAlllocation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.busAlllocationIndex, rowIndex, realmGet$busAlllocation, false);
    }
    String realmGet$busNo = ((FavoriteDataRealmProxyInterface)object).realmGet$busNo();
    if (realmGet$busNo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.busNoIndex, rowIndex, realmGet$busNo, false);
    }
    String realmGet$busNameKo = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameKo();
    if (realmGet$busNameKo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.busNameKoIndex, rowIndex, realmGet$busNameKo, false);
    }
    String realmGet$busNameEn = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameEn();
    if (realmGet$busNameEn != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.busNameEnIndex, rowIndex, realmGet$busNameEn, false);
    }
    String realmGet$busNameJa = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameJa();
    if (realmGet$busNameJa != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.busNameJaIndex, rowIndex, realmGet$busNameJa, false);
    }
    String realmGet$busNameZh = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameZh();
    if (realmGet$busNameZh != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.busNameZhIndex, rowIndex, realmGet$busNameZh, false);
    }
    String realmGet$terminalId = ((FavoriteDataRealmProxyInterface)object).realmGet$terminalId();
    if (realmGet$terminalId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.terminalIdIndex, rowIndex, realmGet$terminalId, false);
    }
    String realmGet$displayDepot = ((FavoriteDataRealmProxyInterface)object).realmGet$displayDepot();
    if (realmGet$displayDepot != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.displayDepotIndex, rowIndex, realmGet$displayDepot, false);
    }
    String realmGet$category = ((FavoriteDataRealmProxyInterface)object).realmGet$category();
    if (realmGet$category != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
    }
    // Index of the new row in this table.
    return rowIndex;
  }

  /**
   * Batch form of insert. It looks up the table, column info and key column once, then handles
   * each object as the single version does, using cache to skip repeats.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(FavoriteData.class);
    long tableNativePtr = table.getNativePtr();
    FavoriteDataColumnInfo columnInfo = (FavoriteDataColumnInfo) realm.getSchema().getColumnInfo(FavoriteData.class);
    long pkColumnIndex = table.getPrimaryKey();
    FavoriteData object = null;
    while (objects.hasNext()) {
      object = (FavoriteData) objects.next();
      // An input already in cache, from earlier in this batch or from the caller, is skipped, so
      // the same instance appearing twice is written once. Two distinct instances that share a
      // usid still meet at the key lookup below.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
          && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
          && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A managed object in this Realm is recorded with its own row index and not rewritten.
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((FavoriteDataRealmProxyInterface) object).realmGet$usid();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Same choice as in the single insert: create a row for an unused key, or hand a used key
        // to the duplicate-key path.
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, (String) primaryKeyValue);
        } else {
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the field writes, matching the single insert.
        cache.put(object, rowIndex);
        String realmGet$favoriteDate = ((FavoriteDataRealmProxyInterface)object).realmGet$favoriteDate();
        if (realmGet$favoriteDate != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.favoriteDateIndex, rowIndex, realmGet$favoriteDate, false);
        }
        String realmGet$nameKo = ((FavoriteDataRealmProxyInterface)object).realmGet$nameKo();
        if (realmGet$nameKo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameKoIndex, rowIndex, realmGet$nameKo, false);
        }
        String realmGet$nameEn = ((FavoriteDataRealmProxyInterface)object).realmGet$nameEn();
        if (realmGet$nameEn != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
        }
        String realmGet$nameJa = ((FavoriteDataRealmProxyInterface)object).realmGet$nameJa();
        if (realmGet$nameJa != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameJaIndex, rowIndex, realmGet$nameJa, false);
        }
        String realmGet$nameZh = ((FavoriteDataRealmProxyInterface)object).realmGet$nameZh();
        if (realmGet$nameZh != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameZhIndex, rowIndex, realmGet$nameZh, false);
        }
        String realmGet$locKo = ((FavoriteDataRealmProxyInterface)object).realmGet$locKo();
        if (realmGet$locKo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.locKoIndex, rowIndex, realmGet$locKo, false);
        }
        String realmGet$locEn = ((FavoriteDataRealmProxyInterface)object).realmGet$locEn();
        if (realmGet$locEn != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.locEnIndex, rowIndex, realmGet$locEn, false);
        }
        String realmGet$locJa = ((FavoriteDataRealmProxyInterface)object).realmGet$locJa();
        if (realmGet$locJa != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.locJaIndex, rowIndex, realmGet$locJa, false);
        }
        String realmGet$locZh = ((FavoriteDataRealmProxyInterface)object).realmGet$locZh();
        if (realmGet$locZh != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.locZhIndex, rowIndex, realmGet$locZh, false);
        }
        String realmGet$areaCode = ((FavoriteDataRealmProxyInterface)object).realmGet$areaCode();
        if (realmGet$areaCode != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.areaCodeIndex, rowIndex, realmGet$areaCode, false);
        }
        String realmGet$logoImageUrl = ((FavoriteDataRealmProxyInterface)object).realmGet$logoImageUrl();
        if (realmGet$logoImageUrl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.logoImageUrlIndex, rowIndex, realmGet$logoImageUrl, false);
        }
        String realmGet$busAlllocation = ((FavoriteDataRealmProxyInterface)object).realmGet$busAlllocation();
        if (realmGet$busAlllocation != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.busAlllocationIndex, rowIndex, realmGet$busAlllocation, false);
        }
        String realmGet$busNo = ((FavoriteDataRealmProxyInterface)object).realmGet$busNo();
        if (realmGet$busNo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.busNoIndex, rowIndex, realmGet$busNo, false);
        }
        String realmGet$busNameKo = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameKo();
        if (realmGet$busNameKo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.busNameKoIndex, rowIndex, realmGet$busNameKo, false);
        }
        String realmGet$busNameEn = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameEn();
        if (realmGet$busNameEn != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.busNameEnIndex, rowIndex, realmGet$busNameEn, false);
        }
        String realmGet$busNameJa = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameJa();
        if (realmGet$busNameJa != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.busNameJaIndex, rowIndex, realmGet$busNameJa, false);
        }
        String realmGet$busNameZh = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameZh();
        if (realmGet$busNameZh != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.busNameZhIndex, rowIndex, realmGet$busNameZh, false);
        }
        String realmGet$terminalId = ((FavoriteDataRealmProxyInterface)object).realmGet$terminalId();
        if (realmGet$terminalId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.terminalIdIndex, rowIndex, realmGet$terminalId, false);
        }
        String realmGet$displayDepot = ((FavoriteDataRealmProxyInterface)object).realmGet$displayDepot();
        if (realmGet$displayDepot != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.displayDepotIndex, rowIndex, realmGet$displayDepot, false);
        }
        String realmGet$category = ((FavoriteDataRealmProxyInterface)object).realmGet$category();
        if (realmGet$category != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        }
      }
    }
  }

  /**
   * Like insert, but a row with the same usid is reused instead of rejected, and every column is
   * written, with null for null fields. Example: a stored row with usid u1 and nameKo x, given an
   * object with usid u1 and nameKo null, ends with nameKo null, whereas insert would have gone to
   * the duplicate-key path.
   */
  public static long insertOrUpdate(Realm realm, FavoriteData object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(FavoriteData.class);
    long tableNativePtr = table.getNativePtr();
    FavoriteDataColumnInfo columnInfo = (FavoriteDataColumnInfo) realm.getSchema().getColumnInfo(FavoriteData.class);
    long pkColumnIndex = table.getPrimaryKey();
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((FavoriteDataRealmProxyInterface) object).realmGet$usid();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
    }
    // There is no duplicate branch: a found row is simply reused.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, (String) primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$favoriteDate = ((FavoriteDataRealmProxyInterface)object).realmGet$favoriteDate();
    // Each field is either set or explicitly nulled, so no value from the older row survives.
    // insert, by contrast, leaves null fields untouched.
    if (realmGet$favoriteDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.favoriteDateIndex, rowIndex, realmGet$favoriteDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.favoriteDateIndex, rowIndex, false);
    }
    String realmGet$nameKo = ((FavoriteDataRealmProxyInterface)object).realmGet$nameKo();
    if (realmGet$nameKo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameKoIndex, rowIndex, realmGet$nameKo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameKoIndex, rowIndex, false);
    }
    String realmGet$nameEn = ((FavoriteDataRealmProxyInterface)object).realmGet$nameEn();
    if (realmGet$nameEn != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameEnIndex, rowIndex, false);
    }
    String realmGet$nameJa = ((FavoriteDataRealmProxyInterface)object).realmGet$nameJa();
    if (realmGet$nameJa != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameJaIndex, rowIndex, realmGet$nameJa, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameJaIndex, rowIndex, false);
    }
    String realmGet$nameZh = ((FavoriteDataRealmProxyInterface)object).realmGet$nameZh();
    if (realmGet$nameZh != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameZhIndex, rowIndex, realmGet$nameZh, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameZhIndex, rowIndex, false);
    }
    String realmGet$locKo = ((FavoriteDataRealmProxyInterface)object).realmGet$locKo();
    if (realmGet$locKo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locKoIndex, rowIndex, realmGet$locKo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.locKoIndex, rowIndex, false);
    }
    String realmGet$locEn = ((FavoriteDataRealmProxyInterface)object).realmGet$locEn();
    if (realmGet$locEn != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locEnIndex, rowIndex, realmGet$locEn, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.locEnIndex, rowIndex, false);
    }
    String realmGet$locJa = ((FavoriteDataRealmProxyInterface)object).realmGet$locJa();
    if (realmGet$locJa != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locJaIndex, rowIndex, realmGet$locJa, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.locJaIndex, rowIndex, false);
    }
    String realmGet$locZh = ((FavoriteDataRealmProxyInterface)object).realmGet$locZh();
    if (realmGet$locZh != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locZhIndex, rowIndex, realmGet$locZh, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.locZhIndex, rowIndex, false);
    }
    String realmGet$areaCode = ((FavoriteDataRealmProxyInterface)object).realmGet$areaCode();
    if (realmGet$areaCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.areaCodeIndex, rowIndex, realmGet$areaCode, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.areaCodeIndex, rowIndex, false);
    }
    String realmGet$logoImageUrl = ((FavoriteDataRealmProxyInterface)object).realmGet$logoImageUrl();
    if (realmGet$logoImageUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.logoImageUrlIndex, rowIndex, realmGet$logoImageUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.logoImageUrlIndex, rowIndex, false);
    }
    String realmGet$busAlllocation = ((FavoriteDataRealmProxyInterface)object).realmGet$busAlllocation();
    if (realmGet$busAlllocation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.busAlllocationIndex, rowIndex, realmGet$busAlllocation, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.busAlllocationIndex, rowIndex, false);
    }
    String realmGet$busNo = ((FavoriteDataRealmProxyInterface)object).realmGet$busNo();
    if (realmGet$busNo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.busNoIndex, rowIndex, realmGet$busNo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.busNoIndex, rowIndex, false);
    }
    String realmGet$busNameKo = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameKo();
    if (realmGet$busNameKo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.busNameKoIndex, rowIndex, realmGet$busNameKo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.busNameKoIndex, rowIndex, false);
    }
    String realmGet$busNameEn = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameEn();
    if (realmGet$busNameEn != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.busNameEnIndex, rowIndex, realmGet$busNameEn, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.busNameEnIndex, rowIndex, false);
    }
    String realmGet$busNameJa = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameJa();
    if (realmGet$busNameJa != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.busNameJaIndex, rowIndex, realmGet$busNameJa, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.busNameJaIndex, rowIndex, false);
    }
    String realmGet$busNameZh = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameZh();
    if (realmGet$busNameZh != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.busNameZhIndex, rowIndex, realmGet$busNameZh, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.busNameZhIndex, rowIndex, false);
    }
    String realmGet$terminalId = ((FavoriteDataRealmProxyInterface)object).realmGet$terminalId();
    if (realmGet$terminalId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.terminalIdIndex, rowIndex, realmGet$terminalId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.terminalIdIndex, rowIndex, false);
    }
    String realmGet$displayDepot = ((FavoriteDataRealmProxyInterface)object).realmGet$displayDepot();
    if (realmGet$displayDepot != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.displayDepotIndex, rowIndex, realmGet$displayDepot, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.displayDepotIndex, rowIndex, false);
    }
    String realmGet$category = ((FavoriteDataRealmProxyInterface)object).realmGet$category();
    if (realmGet$category != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
    }
    // Index of the row that was reused or created.
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, with the same skip rules as the batch insert. Two distinct
   * instances with the same usid both land on one row, and the values of the later one remain.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(FavoriteData.class);
    long tableNativePtr = table.getNativePtr();
    FavoriteDataColumnInfo columnInfo = (FavoriteDataColumnInfo) realm.getSchema().getColumnInfo(FavoriteData.class);
    long pkColumnIndex = table.getPrimaryKey();
    FavoriteData object = null;
    while (objects.hasNext()) {
      object = (FavoriteData) objects.next();
      // Skipping cached inputs means the first write for a given instance is the only one in this
      // batch.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((FavoriteDataRealmProxyInterface) object).realmGet$usid();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, (String) primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$favoriteDate = ((FavoriteDataRealmProxyInterface)object).realmGet$favoriteDate();
        if (realmGet$favoriteDate != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.favoriteDateIndex, rowIndex, realmGet$favoriteDate, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.favoriteDateIndex, rowIndex, false);
        }
        String realmGet$nameKo = ((FavoriteDataRealmProxyInterface)object).realmGet$nameKo();
        if (realmGet$nameKo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameKoIndex, rowIndex, realmGet$nameKo, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameKoIndex, rowIndex, false);
        }
        String realmGet$nameEn = ((FavoriteDataRealmProxyInterface)object).realmGet$nameEn();
        if (realmGet$nameEn != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameEnIndex, rowIndex, false);
        }
        String realmGet$nameJa = ((FavoriteDataRealmProxyInterface)object).realmGet$nameJa();
        if (realmGet$nameJa != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameJaIndex, rowIndex, realmGet$nameJa, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameJaIndex, rowIndex, false);
        }
        String realmGet$nameZh = ((FavoriteDataRealmProxyInterface)object).realmGet$nameZh();
        if (realmGet$nameZh != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameZhIndex, rowIndex, realmGet$nameZh, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameZhIndex, rowIndex, false);
        }
        String realmGet$locKo = ((FavoriteDataRealmProxyInterface)object).realmGet$locKo();
        if (realmGet$locKo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.locKoIndex, rowIndex, realmGet$locKo, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.locKoIndex, rowIndex, false);
        }
        String realmGet$locEn = ((FavoriteDataRealmProxyInterface)object).realmGet$locEn();
        if (realmGet$locEn != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.locEnIndex, rowIndex, realmGet$locEn, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.locEnIndex, rowIndex, false);
        }
        String realmGet$locJa = ((FavoriteDataRealmProxyInterface)object).realmGet$locJa();
        if (realmGet$locJa != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.locJaIndex, rowIndex, realmGet$locJa, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.locJaIndex, rowIndex, false);
        }
        String realmGet$locZh = ((FavoriteDataRealmProxyInterface)object).realmGet$locZh();
        if (realmGet$locZh != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.locZhIndex, rowIndex, realmGet$locZh, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.locZhIndex, rowIndex, false);
        }
        String realmGet$areaCode = ((FavoriteDataRealmProxyInterface)object).realmGet$areaCode();
        if (realmGet$areaCode != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.areaCodeIndex, rowIndex, realmGet$areaCode, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.areaCodeIndex, rowIndex, false);
        }
        String realmGet$logoImageUrl = ((FavoriteDataRealmProxyInterface)object).realmGet$logoImageUrl();
        if (realmGet$logoImageUrl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.logoImageUrlIndex, rowIndex, realmGet$logoImageUrl, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.logoImageUrlIndex, rowIndex, false);
        }
        String realmGet$busAlllocation = ((FavoriteDataRealmProxyInterface)object).realmGet$busAlllocation();
        if (realmGet$busAlllocation != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.busAlllocationIndex, rowIndex, realmGet$busAlllocation, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.busAlllocationIndex, rowIndex, false);
        }
        String realmGet$busNo = ((FavoriteDataRealmProxyInterface)object).realmGet$busNo();
        if (realmGet$busNo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.busNoIndex, rowIndex, realmGet$busNo, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.busNoIndex, rowIndex, false);
        }
        String realmGet$busNameKo = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameKo();
        if (realmGet$busNameKo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.busNameKoIndex, rowIndex, realmGet$busNameKo, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.busNameKoIndex, rowIndex, false);
        }
        String realmGet$busNameEn = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameEn();
        if (realmGet$busNameEn != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.busNameEnIndex, rowIndex, realmGet$busNameEn, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.busNameEnIndex, rowIndex, false);
        }
        String realmGet$busNameJa = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameJa();
        if (realmGet$busNameJa != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.busNameJaIndex, rowIndex, realmGet$busNameJa, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.busNameJaIndex, rowIndex, false);
        }
        String realmGet$busNameZh = ((FavoriteDataRealmProxyInterface)object).realmGet$busNameZh();
        if (realmGet$busNameZh != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.busNameZhIndex, rowIndex, realmGet$busNameZh, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.busNameZhIndex, rowIndex, false);
        }
        String realmGet$terminalId = ((FavoriteDataRealmProxyInterface)object).realmGet$terminalId();
        if (realmGet$terminalId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.terminalIdIndex, rowIndex, realmGet$terminalId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.terminalIdIndex, rowIndex, false);
        }
        String realmGet$displayDepot = ((FavoriteDataRealmProxyInterface)object).realmGet$displayDepot();
        if (realmGet$displayDepot != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.displayDepotIndex, rowIndex, realmGet$displayDepot, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.displayDepotIndex, rowIndex, false);
        }
        String realmGet$category = ((FavoriteDataRealmProxyInterface)object).realmGet$category();
        if (realmGet$category != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Makes a plain FavoriteData holding the values of realmObject for use outside the Realm. It
   * returns null for a null input or when currentDepth exceeds maxDepth. cache keeps one plain
   * copy per managed object, with the smallest depth at which it was filled.
   */
  public static FavoriteData createDetachedCopy(FavoriteData realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Only a depth strictly above the limit is cut. Example: currentDepth 3 with maxDepth 2
    // returns null, while 0 with 0 still copies the top object.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    FavoriteData unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new FavoriteData();
      // Registered before its fields are filled, so a later request for the same managed object
      // during this copy gets this instance.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Example: for a copy cached at minDepth 1, a request at depth 1 or 2 returns it
        // unchanged.
        return (FavoriteData)cachedObject.object;
      }
      // A request at a smaller depth, such as 0 after 1, refills the same instance and lowers
      // minDepth, so references already handed out stay the same object.
      unmanagedObject = (FavoriteData)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$usid(((FavoriteDataRealmProxyInterface) realmObject).realmGet$usid());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$favoriteDate(((FavoriteDataRealmProxyInterface) realmObject).realmGet$favoriteDate());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$nameKo(((FavoriteDataRealmProxyInterface) realmObject).realmGet$nameKo());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$nameEn(((FavoriteDataRealmProxyInterface) realmObject).realmGet$nameEn());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$nameJa(((FavoriteDataRealmProxyInterface) realmObject).realmGet$nameJa());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$nameZh(((FavoriteDataRealmProxyInterface) realmObject).realmGet$nameZh());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$locKo(((FavoriteDataRealmProxyInterface) realmObject).realmGet$locKo());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$locEn(((FavoriteDataRealmProxyInterface) realmObject).realmGet$locEn());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$locJa(((FavoriteDataRealmProxyInterface) realmObject).realmGet$locJa());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$locZh(((FavoriteDataRealmProxyInterface) realmObject).realmGet$locZh());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$areaCode(((FavoriteDataRealmProxyInterface) realmObject).realmGet$areaCode());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$logoImageUrl(((FavoriteDataRealmProxyInterface) realmObject).realmGet$logoImageUrl());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$busAlllocation(((FavoriteDataRealmProxyInterface) realmObject).realmGet$busAlllocation());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$busNo(((FavoriteDataRealmProxyInterface) realmObject).realmGet$busNo());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$busNameKo(((FavoriteDataRealmProxyInterface) realmObject).realmGet$busNameKo());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$busNameEn(((FavoriteDataRealmProxyInterface) realmObject).realmGet$busNameEn());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$busNameJa(((FavoriteDataRealmProxyInterface) realmObject).realmGet$busNameJa());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$busNameZh(((FavoriteDataRealmProxyInterface) realmObject).realmGet$busNameZh());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$terminalId(((FavoriteDataRealmProxyInterface) realmObject).realmGet$terminalId());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$displayDepot(((FavoriteDataRealmProxyInterface) realmObject).realmGet$displayDepot());
    ((FavoriteDataRealmProxyInterface) unmanagedObject).realmSet$category(((FavoriteDataRealmProxyInterface) realmObject).realmGet$category());
    // Every field, usid included, has been copied. The values were read from the managed row, so
    // the Realm had to be valid for the whole copy.
    return unmanagedObject;
  }

  /**
   * Copies every field except usid from newObject onto the managed realmObject, nulls included,
   * and returns realmObject. usid is left out because it is the key copyOrUpdate matched on. The
   * realm and cache arguments are not read here.
   */
  static FavoriteData update(Realm realm, FavoriteData realmObject, FavoriteData newObject,
      Map<RealmModel, RealmObjectProxy> cache) {
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$favoriteDate(((FavoriteDataRealmProxyInterface) newObject).realmGet$favoriteDate());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$nameKo(((FavoriteDataRealmProxyInterface) newObject).realmGet$nameKo());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$nameEn(((FavoriteDataRealmProxyInterface) newObject).realmGet$nameEn());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$nameJa(((FavoriteDataRealmProxyInterface) newObject).realmGet$nameJa());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$nameZh(((FavoriteDataRealmProxyInterface) newObject).realmGet$nameZh());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$locKo(((FavoriteDataRealmProxyInterface) newObject).realmGet$locKo());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$locEn(((FavoriteDataRealmProxyInterface) newObject).realmGet$locEn());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$locJa(((FavoriteDataRealmProxyInterface) newObject).realmGet$locJa());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$locZh(((FavoriteDataRealmProxyInterface) newObject).realmGet$locZh());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$areaCode(((FavoriteDataRealmProxyInterface) newObject).realmGet$areaCode());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$logoImageUrl(((FavoriteDataRealmProxyInterface) newObject).realmGet$logoImageUrl());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$busAlllocation(((FavoriteDataRealmProxyInterface) newObject).realmGet$busAlllocation());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$busNo(((FavoriteDataRealmProxyInterface) newObject).realmGet$busNo());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$busNameKo(((FavoriteDataRealmProxyInterface) newObject).realmGet$busNameKo());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$busNameEn(((FavoriteDataRealmProxyInterface) newObject).realmGet$busNameEn());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$busNameJa(((FavoriteDataRealmProxyInterface) newObject).realmGet$busNameJa());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$busNameZh(((FavoriteDataRealmProxyInterface) newObject).realmGet$busNameZh());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$terminalId(((FavoriteDataRealmProxyInterface) newObject).realmGet$terminalId());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$displayDepot(((FavoriteDataRealmProxyInterface) newObject).realmGet$displayDepot());
    ((FavoriteDataRealmProxyInterface) realmObject).realmSet$category(((FavoriteDataRealmProxyInterface) newObject).realmGet$category());
    return realmObject;
  }

  /**
   * Shows every field as {name:value} in schema order, separated by commas inside FavoriteData =
   * proxy[...], with null shown as the text null. Example: usid a with everything else null gives
   * FavoriteData = proxy[{usid:a},{favoriteDate:null},...,{category:null}].
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A proxy whose row was deleted or whose Realm was closed returns fixed text instead of
    // failing inside the getters.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("FavoriteData = proxy[");
    stringBuilder.append("{usid:");
    // Each getter runs twice, once for the null test and once for the append, and both calls read
    // the row.
    stringBuilder.append(realmGet$usid() != null ? realmGet$usid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{favoriteDate:");
    stringBuilder.append(realmGet$favoriteDate() != null ? realmGet$favoriteDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nameKo:");
    stringBuilder.append(realmGet$nameKo() != null ? realmGet$nameKo() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nameEn:");
    stringBuilder.append(realmGet$nameEn() != null ? realmGet$nameEn() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nameJa:");
    stringBuilder.append(realmGet$nameJa() != null ? realmGet$nameJa() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nameZh:");
    stringBuilder.append(realmGet$nameZh() != null ? realmGet$nameZh() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{locKo:");
    stringBuilder.append(realmGet$locKo() != null ? realmGet$locKo() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{locEn:");
    stringBuilder.append(realmGet$locEn() != null ? realmGet$locEn() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{locJa:");
    stringBuilder.append(realmGet$locJa() != null ? realmGet$locJa() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{locZh:");
    stringBuilder.append(realmGet$locZh() != null ? realmGet$locZh() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{areaCode:");
    stringBuilder.append(realmGet$areaCode() != null ? realmGet$areaCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{logoImageUrl:");
    stringBuilder.append(realmGet$logoImageUrl() != null ? realmGet$logoImageUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{busAlllocation:");
    stringBuilder.append(realmGet$busAlllocation() != null ? realmGet$busAlllocation() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{busNo:");
    stringBuilder.append(realmGet$busNo() != null ? realmGet$busNo() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{busNameKo:");
    stringBuilder.append(realmGet$busNameKo() != null ? realmGet$busNameKo() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{busNameEn:");
    stringBuilder.append(realmGet$busNameEn() != null ? realmGet$busNameEn() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{busNameJa:");
    stringBuilder.append(realmGet$busNameJa() != null ? realmGet$busNameJa() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{busNameZh:");
    stringBuilder.append(realmGet$busNameZh() != null ? realmGet$busNameZh() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{terminalId:");
    stringBuilder.append(realmGet$terminalId() != null ? realmGet$terminalId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{displayDepot:");
    stringBuilder.append(realmGet$displayDepot() != null ? realmGet$displayDepot() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{category:");
    stringBuilder.append(realmGet$category() != null ? realmGet$category() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * The helpers above call this on their inputs to learn which Realm and row they belong to. It is
   * null until realm$injectObjectContext has run.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hashes the row's identity rather than its values: Realm path, table name and row index,
   * combined with the 17/31 scheme. Proxies that equals treats as equal get equal hashes.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the long index into an int by xoring its high and low halves. Example: index 5 gives
    // 5, and index 2^32 + 5 gives 1 ^ 5 = 4.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when both are exactly this class and point at the same row index of the
   * same table in the same file, whatever their values. A plain FavoriteData holding the same
   * values is never equal to a proxy, because getClass differs.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FavoriteDataRealmProxy aFavoriteData = (FavoriteDataRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aFavoriteData.proxyState.getRealm$realm().getPath();
    // Null-safe comparison: two null paths count as equal, but a null and a non-null path do not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aFavoriteData.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Same file and table, so the row index alone decides the result.
    if (proxyState.getRow$realm().getIndex() != aFavoriteData.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Must match the name validateTable looks up, including the class_ prefix.
   */
  public static String getTableName() {
    return "class_FavoriteData";
  }
}
