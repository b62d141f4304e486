package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.eltevia.icairport.realm.data.CouponData;
import com.eltevia.icairport.realm.data.CouponTargets;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends CouponData so a managed coupon can be used wherever the model type is expected, while
 * its realmGet$/realmSet$ accessors read and write the database row. RealmObjectProxy exposes
 * proxyState to the framework and to the same-Realm checks in the static helpers.
 * CouponDataRealmProxyInterface is the type those helpers cast both proxies and plain CouponData
 * objects to, so one call such as realmGet$nameKo works on either kind.
 */
public class CouponDataRealmProxy extends CouponData
    implements RealmObjectProxy, CouponDataRealmProxyInterface {

  /**
   * Holds one column index per CouponData field, so accessors pass a long to the Row instead of
   * resolving a field name on every read or write. Proxies get their instance from the object
   * context in realm$injectObjectContext; the static helpers get theirs from
   * realm.schema.getColumnInfo.
   */
  static final class CouponDataColumnInfo extends ColumnInfo {
    /**
     * Index of the primary key column. validateTable compares it with table.getPrimaryKey() and
     * rejects the file if the two differ.
     */
    long campaignIdIndex;
    /**
     * Index of the LIST column whose entries are CouponTargets row indices. It is read as a
     * LinkView rather than through getString or getLong.
     */
    long targetsIndex;
    long nameKoIndex;
    long nameEnIndex;
    long nameJaIndex;
    long nameZhIndex;
    long descKoIndex;
    long descEnIndex;
    long descJaIndex;
    long descZhIndex;
    long startDateIndex;
    long endDateIndex;
    /**
     * First of the five integer columns. Their getters narrow the stored long to int, and their
     * setters widen int to long.
     */
    long maxIssueCountIndex;
    long campaignTypeIndex;
    long statusIndex;
    long discountOrderIndex;
    long discountUnitIndex;
    long currencyIndex;
    long discountValueIndex;
    long roundOffPositionIndex;
    long maxDiscountAmountIndex;
    long minPurchaseAmountIndex;
    long minCurrencyIndex;
    long userGroupIndex;
    long companyIdIndex;
    long publisherNameIndex;
    long logoFileUrlIndex;
    long couponTypeIndex;
    long campaignAreaIndex;
    long updateTimeIndex;

    /**
     * Resolves every index from the live table. Each addColumnDetails call records the field name
     * and expected type, and the value stored is what that call returns for the name in this
     * table. The indices therefore follow the file, not the order of these calls.
     */
    CouponDataColumnInfo(SharedRealm realm, Table table) {
      // The 30 passed to the base class matches the 30 addColumnDetails calls below. Adding a
      // field means changing this count, the calls, FIELD_NAMES, the schema builder and the count
      // checks in validateTable together.
      super(30);
      this.campaignIdIndex = addColumnDetails(table, "campaignId", RealmFieldType.STRING);
      this.targetsIndex = addColumnDetails(table, "targets", RealmFieldType.LIST);
      this.nameKoIndex = addColumnDetails(table, "nameKo", RealmFieldType.STRING);
      this.nameEnIndex = addColumnDetails(table, "nameEn", RealmFieldType.STRING);
      this.nameJaIndex = addColumnDetails(table, "nameJa", RealmFieldType.STRING);
      this.nameZhIndex = addColumnDetails(table, "nameZh", RealmFieldType.STRING);
      this.descKoIndex = addColumnDetails(table, "descKo", RealmFieldType.STRING);
      this.descEnIndex = addColumnDetails(table, "descEn", RealmFieldType.STRING);
      this.descJaIndex = addColumnDetails(table, "descJa", RealmFieldType.STRING);
      this.descZhIndex = addColumnDetails(table, "descZh", RealmFieldType.STRING);
      this.startDateIndex = addColumnDetails(table, "startDate", RealmFieldType.STRING);
      this.endDateIndex = addColumnDetails(table, "endDate", RealmFieldType.STRING);
      this.maxIssueCountIndex = addColumnDetails(table, "maxIssueCount", RealmFieldType.INTEGER);
      this.campaignTypeIndex = addColumnDetails(table, "campaignType", RealmFieldType.STRING);
      this.statusIndex = addColumnDetails(table, "status", RealmFieldType.STRING);
      this.discountOrderIndex = addColumnDetails(table, "discountOrder", RealmFieldType.STRING);
      this.discountUnitIndex = addColumnDetails(table, "discountUnit", RealmFieldType.STRING);
      this.currencyIndex = addColumnDetails(table, "currency", RealmFieldType.STRING);
      this.discountValueIndex = addColumnDetails(table, "discountValue", RealmFieldType.INTEGER);
      this.roundOffPositionIndex = addColumnDetails(table, "roundOffPosition", RealmFieldType.INTEGER);
      this.maxDiscountAmountIndex = addColumnDetails(table, "maxDiscountAmount", RealmFieldType.INTEGER);
      this.minPurchaseAmountIndex = addColumnDetails(table, "minPurchaseAmount", RealmFieldType.INTEGER);
      this.minCurrencyIndex = addColumnDetails(table, "minCurrency", RealmFieldType.STRING);
      this.userGroupIndex = addColumnDetails(table, "userGroup", RealmFieldType.STRING);
      this.companyIdIndex = addColumnDetails(table, "companyId", RealmFieldType.STRING);
      this.publisherNameIndex = addColumnDetails(table, "publisherName", RealmFieldType.STRING);
      this.logoFileUrlIndex = addColumnDetails(table, "logoFileUrl", RealmFieldType.STRING);
      this.couponTypeIndex = addColumnDetails(table, "couponType", RealmFieldType.STRING);
      this.campaignAreaIndex = addColumnDetails(table, "campaignArea", RealmFieldType.STRING);
      this.updateTimeIndex = addColumnDetails(table, "updateTime", RealmFieldType.STRING);
    }

    /**
     * Copy constructor. The base class receives the mutability flag, then copy(src, this)
     * transfers every index, so the new instance starts identical to src.
     */
    CouponDataColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a duplicate with the requested mutability, built by the copy constructor. The
     * indices are plain longs, so later changes to either instance do not reach the other.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new CouponDataColumnInfo(this, mutable);
    }

    /**
     * Both arguments must be CouponDataColumnInfo, or the casts throw ClassCastException. Each
     * index is assigned one by one. A field left out here would keep the long default 0 in dst,
     * which is the index of whichever column sits first, so a forgotten line would silently point
     * that accessor at another column.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final CouponDataColumnInfo src = (CouponDataColumnInfo) rawSrc;
      final CouponDataColumnInfo dst = (CouponDataColumnInfo) rawDst;
      dst.campaignIdIndex = src.campaignIdIndex;
      dst.targetsIndex = src.targetsIndex;
      dst.nameKoIndex = src.nameKoIndex;
      dst.nameEnIndex = src.nameEnIndex;
      dst.nameJaIndex = src.nameJaIndex;
      dst.nameZhIndex = src.nameZhIndex;
      dst.descKoIndex = src.descKoIndex;
      dst.descEnIndex = src.descEnIndex;
      dst.descJaIndex = src.descJaIndex;
      dst.descZhIndex = src.descZhIndex;
      dst.startDateIndex = src.startDateIndex;
      dst.endDateIndex = src.endDateIndex;
      dst.maxIssueCountIndex = src.maxIssueCountIndex;
      dst.campaignTypeIndex = src.campaignTypeIndex;
      dst.statusIndex = src.statusIndex;
      dst.discountOrderIndex = src.discountOrderIndex;
      dst.discountUnitIndex = src.discountUnitIndex;
      dst.currencyIndex = src.currencyIndex;
      dst.discountValueIndex = src.discountValueIndex;
      dst.roundOffPositionIndex = src.roundOffPositionIndex;
      dst.maxDiscountAmountIndex = src.maxDiscountAmountIndex;
      dst.minPurchaseAmountIndex = src.minPurchaseAmountIndex;
      dst.minCurrencyIndex = src.minCurrencyIndex;
      dst.userGroupIndex = src.userGroupIndex;
      dst.companyIdIndex = src.companyIdIndex;
      dst.publisherNameIndex = src.publisherNameIndex;
      dst.logoFileUrlIndex = src.logoFileUrlIndex;
      dst.couponTypeIndex = src.couponTypeIndex;
      dst.campaignAreaIndex = src.campaignAreaIndex;
      dst.updateTimeIndex = src.updateTimeIndex;
    }
  }

  /**
   * Built once when the class loads, and getExpectedObjectSchemaInfo hands out this same instance.
   * This initializer runs before the static block below, because static initializers run in
   * textual order; that order is harmless here since createExpectedObjectSchemaInfo does not read
   * FIELD_NAMES.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  private static final List<String> FIELD_NAMES;
  static {
    // Names are listed in the same order as the column registrations and the schema builder, and
    // getFieldNames exposes this order to callers.
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("campaignId");
    fieldNames.add("targets");
    fieldNames.add("nameKo");
    fieldNames.add("nameEn");
    fieldNames.add("nameJa");
    fieldNames.add("nameZh");
    fieldNames.add("descKo");
    fieldNames.add("descEn");
    fieldNames.add("descJa");
    fieldNames.add("descZh");
    fieldNames.add("startDate");
    fieldNames.add("endDate");
    fieldNames.add("maxIssueCount");
    fieldNames.add("campaignType");
    fieldNames.add("status");
    fieldNames.add("discountOrder");
    fieldNames.add("discountUnit");
    fieldNames.add("currency");
    fieldNames.add("discountValue");
    fieldNames.add("roundOffPosition");
    fieldNames.add("maxDiscountAmount");
    fieldNames.add("minPurchaseAmount");
    fieldNames.add("minCurrency");
    fieldNames.add("userGroup");
    fieldNames.add("companyId");
    fieldNames.add("publisherName");
    fieldNames.add("logoFileUrl");
    fieldNames.add("couponType");
    fieldNames.add("campaignArea");
    fieldNames.add("updateTime");
    // Wrapped as unmodifiable, so a caller of getFieldNames cannot add or remove names in the
    // shared list; any attempt throws UnsupportedOperationException.
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Set once by realm$injectObjectContext from the thread's object context. It is null before
   * injection, so an accessor called earlier fails with NullPointerException.
   */
  private CouponDataColumnInfo columnInfo;
  /**
   * Ties this proxy to its Realm and row. It also carries the construction flags (accept default
   * value, excluded fields) that the setters consult while isUnderConstruction() is true.
   */
  private ProxyState<CouponData> proxyState;
  /**
   * Wrapper around the targets link list, created on first use by realmGet$targets and reused
   * afterwards. Nothing resets it, so the same RealmList instance is returned for the life of the
   * proxy.
   */
  private RealmList<CouponTargets> targetsRealmList;

  /**
   * Package-private; instances are created only where an object context has been prepared.
   * proxyState is assigned only in realm$injectObjectContext, so that method must already have run
   * when this body executes, or this line throws NullPointerException. After
   * setConstructionFinished, the setters stop taking the construction branch and campaignId can no
   * longer be written.
   */
  CouponDataRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies realm, row, column info and construction flags from BaseRealm.objectContext, the
   * thread-local that createOrUpdateUsingJsonObject and copyOrUpdate fill right before
   * constructing a proxy. The early return makes a second call a no-op, so the first context seen
   * is kept even if the thread-local changes later.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast assumes the context was set with this class's column info, as
    // realm.schema.getColumnInfo(CouponData.class) supplies in the helpers. A ColumnInfo of
    // another type throws ClassCastException.
    this.columnInfo = (CouponDataColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<CouponData>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // When this is false, the field setters return without writing while the proxy is under
    // construction. copyOrUpdate and the update branch of createOrUpdateUsingJsonObject set it to
    // false when wrapping an existing row.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    // Names of fields the setters must skip during construction. Only realmSet$targets checks this
    // list. createOrUpdateUsingJsonObject passes "targets" in it to createObjectInternal when the
    // JSON has that key.
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Reads the primary key string, or null when the row stores null, since the key column is
   * nullable in the expected schema. The owning Realm is checked before the row is touched.
   */
  @SuppressWarnings("cast")
  public String realmGet$campaignId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.campaignIdIndex);
  }

  /**
   * The stored key is the one given to createObjectInternal when the row was created. After
   * construction, any call throws RealmException, even one that passes the current value.
   */
  public void realmSet$campaignId(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // The validity check runs before the throw, so if it fails, its exception surfaces instead of
    // the RealmException.
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'campaignId' cannot be changed after object was created.");
  }

  /**
   * Returns the cached RealmList when present, so repeated calls give the same object viewing the
   * same live list. The list wraps the row's LinkView, so adding or removing through it changes
   * the stored links.
   */
  @SuppressWarnings("cast")
  public RealmList<CouponTargets> realmGet$targets() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (targetsRealmList != null) {
      return targetsRealmList;
    } else {
      // First access: fetch the link list for this row's targets column and wrap it with
      // CouponTargets as the element class and this proxy's Realm.
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.targetsIndex);
      targetsRealmList = new RealmList<CouponTargets>(CouponTargets.class, linkView, proxyState.getRealm$realm());
      return targetsRealmList;
    }
  }

  /**
   * Replaces the whole targets list. Outside construction, the existing links are cleared and each
   * element of value is linked by its row index, so value must hold valid managed objects from
   * this same Realm instance. During construction the call may be skipped, or it may first copy
   * unmanaged elements into the Realm, as the branches below show.
   */
  public void realmSet$targets(RealmList<CouponTargets> value) {
    if (proxyState.isUnderConstruction()) {
      // With default values refused, the construction-time call writes nothing, and the list keeps
      // what the row already links.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Skipped when the caller supplies targets separately, as createOrUpdateUsingJsonObject does
      // by filling the list from JSON after the object exists.
      if (proxyState.getExcludeFields$realm().contains("targets")) {
        return;
      }
      // An unmanaged list is rebuilt so that every non-null unmanaged item goes through
      // realm.copyToRealm. For example, [managedA, unmanagedB] becomes [managedA, copy of B]. The
      // (Realm) cast requires the owning BaseRealm to be a Realm, or it throws ClassCastException.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<CouponTargets> original = value;
        value = new RealmList<CouponTargets>();
        for (CouponTargets item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    // From here on, both paths behave alike. The link list is emptied first, so passing null or an
    // empty list leaves the coupon with no targets.
    proxyState.getRealm$realm().checkIfValid();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.targetsIndex);
    links.clear();
    if (value == null) {
        return;
    }
    // Elements are checked one at a time while links are being added. If an element fails, the
    // links added for earlier elements remain and the rest are not added. Example: [A valid, B
    // unmanaged] leaves only A linked and throws IllegalArgumentException.
    for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      // Compares Realm instances by identity, so an object from another Realm instance is rejected
      // even if that instance opens the same file.
      if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      // Links store row indices, so the element's row index is what gets added.
      links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  /**
   * Nullable string column; a stored null comes back as Java null.
   */
  @SuppressWarnings("cast")
  public String realmGet$nameKo() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameKoIndex);
  }

  /**
   * During construction, the value is written only when defaults are accepted. It goes through the
   * Table with a trailing true that flags it as a default value. After construction, it goes
   * through the Row after a validity check. Null is stored as a real null, because the expected
   * schema declares this column nullable.
   */
  public void realmSet$nameKo(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // The construction branch skips checkIfValid and writes through row.getTable(), addressed by
      // column and row index, instead of through the Row.
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameKoIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameKoIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Null must go through setNull; setString handles non-null text only. Example:
    // realmSet$nameKo(null) on a managed coupon turns the column back to null, and realmGet$nameKo
    // then returns null.
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameKoIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.nameKoIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$nameEn() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameEnIndex);
  }

  /**
   * Called by copy, update and the JSON helpers with whatever the source holds. A JSON null
   * reaches here as a Java null and clears the column.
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
    } else {
      proxyState.getRow$realm().setString(columnInfo.nameEnIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$nameJa() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameJaIndex);
  }

  /**
   * An empty string is stored as given and is distinct from null. realmSet$nameJa("") makes
   * realmGet$nameJa return "" rather than null, and toString then prints {nameJa:} instead of
   * {nameJa:null}.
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
    } else {
      proxyState.getRow$realm().setString(columnInfo.nameJaIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$nameZh() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameZhIndex);
  }

  /**
   * No length or content checks happen before the write; the text is stored exactly as passed.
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
    } else {
      proxyState.getRow$realm().setString(columnInfo.nameZhIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$descKo() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descKoIndex);
  }

  /**
   * During construction without accepted defaults, the argument is dropped, so the column keeps
   * whatever the newly created row held.
   */
  public void realmSet$descKo(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.descKoIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.descKoIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.descKoIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.descKoIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$descEn() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descEnIndex);
  }

  /**
   * insert and insertOrUpdate write this column natively with nativeSetString or nativeSetNull
   * instead of calling this setter. Logic added here would not run on those paths.
   */
  public void realmSet$descEn(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.descEnIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.descEnIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.descEnIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.descEnIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$descJa() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descJaIndex);
  }

  /**
   * Writing the same value again is allowed and simply rewrites the column. Only campaignId
   * rejects writes after construction.
   */
  public void realmSet$descJa(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.descJaIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.descJaIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.descJaIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.descJaIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$descZh() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descZhIndex);
  }

  /**
   * createUsingJsonStream calls realmSet$descZh on a plain CouponData, not on a proxy, so that
   * call never reaches this body. This version runs only on managed coupons.
   */
  public void realmSet$descZh(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.descZhIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.descZhIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.descZhIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.descZhIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$startDate() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.startDateIndex);
  }

  /**
   * Dates are stored as plain strings. Nothing here parses or checks the format, so any text is
   * accepted, including text that is not a date.
   */
  public void realmSet$startDate(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.startDateIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.startDateIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.startDateIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.startDateIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$endDate() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.endDateIndex);
  }

  /**
   * Stored independently of startDate. Nothing here compares the two, so an end before the start
   * is stored as given.
   */
  public void realmSet$endDate(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.endDateIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.endDateIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.endDateIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.endDateIndex, value);
    }
  }

  /**
   * Narrows the stored long to int. Values written through the setter are ints, so they round-trip
   * exactly. A larger value placed in the column by other means would lose its high bits:
   * 4294967301 (2^32 + 5) reads back as 5.
   */
  @SuppressWarnings("cast")
  public int realmGet$maxIssueCount() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.maxIssueCountIndex);
  }

  /**
   * The int is widened to long for storage. Null cannot arrive for this primitive type, which
   * matches the required flag in the expected schema; the JSON helpers throw
   * IllegalArgumentException on a JSON null for this field instead of calling here.
   */
  public void realmSet$maxIssueCount(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.maxIssueCountIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.maxIssueCountIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$campaignType() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.campaignTypeIndex);
  }

  /**
   * Plain nullable text. No check against a list of allowed values happens here.
   */
  public void realmSet$campaignType(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.campaignTypeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.campaignTypeIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.campaignTypeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.campaignTypeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$status() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
  }

  /**
   * update calls this after construction, so copyOrUpdate with update true overwrites the stored
   * status, and sets it to null when the source's status is null.
   */
  public void realmSet$status(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.statusIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$discountOrder() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.discountOrderIndex);
  }

  /**
   * The text is copied verbatim. toString prints it unquoted inside {discountOrder:...}.
   */
  public void realmSet$discountOrder(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.discountOrderIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.discountOrderIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.discountOrderIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.discountOrderIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$discountUnit() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.discountUnitIndex);
  }

  /**
   * copy creates the row with acceptDefault false. Its later calls to this setter come after
   * construction has finished, so they always take the Row branch and always write.
   */
  public void realmSet$discountUnit(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.discountUnitIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.discountUnitIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.discountUnitIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.discountUnitIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$currency() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currencyIndex);
  }

  /**
   * Independent of minCurrency. The two columns are written separately, and nothing here keeps
   * them consistent.
   */
  public void realmSet$currency(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.currencyIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.currencyIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.currencyIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.currencyIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public int realmGet$discountValue() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.discountValueIndex);
  }

  /**
   * JSON input reaches here after org.json getInt or JsonReader.nextInt, and both also accept a
   * numeric string, so {"discountValue":"15"} stores 15.
   */
  public void realmSet$discountValue(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.discountValueIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.discountValueIndex, value);
  }

  @SuppressWarnings("cast")
  public int realmGet$roundOffPosition() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.roundOffPositionIndex);
  }

  /**
   * Any int is accepted, including negative values; no range check happens here.
   */
  public void realmSet$roundOffPosition(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.roundOffPositionIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.roundOffPositionIndex, value);
  }

  @SuppressWarnings("cast")
  public int realmGet$maxDiscountAmount() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.maxDiscountAmountIndex);
  }

  /**
   * Outside construction, the write goes through the Row after checkIfValid. During construction,
   * it goes through the Table with the default-value flag, and only if defaults are accepted.
   */
  public void realmSet$maxDiscountAmount(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.maxDiscountAmountIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.maxDiscountAmountIndex, value);
  }

  @SuppressWarnings("cast")
  public int realmGet$minPurchaseAmount() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.minPurchaseAmountIndex);
  }

  /**
   * insert and insertOrUpdate write this column with nativeSetLong for every object, so unlike the
   * string columns it is never skipped; they store whatever realmGet$minPurchaseAmount returns,
   * including 0.
   */
  public void realmSet$minPurchaseAmount(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.minPurchaseAmountIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.minPurchaseAmountIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$minCurrency() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.minCurrencyIndex);
  }

  /**
   * Null clears the column, which the expected schema allows. validateTable rejects a file where
   * this column is required.
   */
  public void realmSet$minCurrency(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.minCurrencyIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.minCurrencyIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.minCurrencyIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.minCurrencyIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$userGroup() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userGroupIndex);
  }

  /**
   * Not part of equality or hashing. equals and hashCode use only the Realm path, table name and
   * row index, so changing this field leaves both unchanged.
   */
  public void realmSet$userGroup(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.userGroupIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.userGroupIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.userGroupIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.userGroupIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$companyId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.companyIdIndex);
  }

  /**
   * An ordinary nullable string column: the schema builder gives it no primary-key, index or
   * required flag. Only campaignId is the key.
   */
  public void realmSet$companyId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.companyIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.companyIdIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.companyIdIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.companyIdIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$publisherName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.publisherNameIndex);
  }

  /**
   * insert writes this column only when the value is non-null, while insertOrUpdate writes null as
   * well. The setter itself accepts either.
   */
  public void realmSet$publisherName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.publisherNameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.publisherNameIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.publisherNameIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.publisherNameIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$logoFileUrl() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logoFileUrlIndex);
  }

  /**
   * The text is stored without any URL parsing or checking.
   */
  public void realmSet$logoFileUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.logoFileUrlIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.logoFileUrlIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.logoFileUrlIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.logoFileUrlIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$couponType() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.couponTypeIndex);
  }

  /**
   * createUsingJsonStream matches the key "couponType" exactly. A JSON key with different case is
   * skipped as unknown, and this setter is never reached for it.
   */
  public void realmSet$couponType(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.couponTypeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.couponTypeIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.couponTypeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.couponTypeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$campaignArea() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.campaignAreaIndex);
  }

  /**
   * createOrUpdateUsingJsonObject calls this only when the JSON has the key, so an update without
   * the key keeps the stored campaignArea.
   */
  public void realmSet$campaignArea(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.campaignAreaIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.campaignAreaIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.campaignAreaIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.campaignAreaIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$updateTime() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.updateTimeIndex);
  }

  /**
   * Last field in FIELD_NAMES and in toString. It is stored as text with no parsing, so any format
   * is accepted.
   */
  public void realmSet$updateTime(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.updateTimeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.updateTimeIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.updateTimeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.updateTimeIndex, value);
    }
  }

  /**
   * Describes the table this class expects: 24 string columns, 5 integer columns and one LIST of
   * CouponTargets. The three booleans of addProperty are the primary-key, indexed and required
   * flags, in that order. That is why validateTable demands an indexed, nullable campaignId and
   * non-nullable integer columns.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CouponData");
    // campaignId is the primary key, indexed and not required. Null is therefore a legal key
    // value, and lookups use findFirstNull for it.
    builder.addProperty("campaignId", RealmFieldType.STRING, true, true, false);
    // The link target is named by class name, "CouponTargets", not by its table name.
    builder.addLinkedProperty("targets", RealmFieldType.LIST, "CouponTargets");
    builder.addProperty("nameKo", RealmFieldType.STRING, false, false, false);
    builder.addProperty("nameEn", RealmFieldType.STRING, false, false, false);
    builder.addProperty("nameJa", RealmFieldType.STRING, false, false, false);
    builder.addProperty("nameZh", RealmFieldType.STRING, false, false, false);
    builder.addProperty("descKo", RealmFieldType.STRING, false, false, false);
    builder.addProperty("descEn", RealmFieldType.STRING, false, false, false);
    builder.addProperty("descJa", RealmFieldType.STRING, false, false, false);
    builder.addProperty("descZh", RealmFieldType.STRING, false, false, false);
    builder.addProperty("startDate", RealmFieldType.STRING, false, false, false);
    builder.addProperty("endDate", RealmFieldType.STRING, false, false, false);
    // Integer columns are marked required because their accessors use int, which cannot carry
    // null.
    builder.addProperty("maxIssueCount", RealmFieldType.INTEGER, false, false, true);
    builder.addProperty("campaignType", RealmFieldType.STRING, false, false, false);
    builder.addProperty("status", RealmFieldType.STRING, false, false, false);
    builder.addProperty("discountOrder", RealmFieldType.STRING, false, false, false);
    builder.addProperty("discountUnit", RealmFieldType.STRING, false, false, false);
    builder.addProperty("currency", RealmFieldType.STRING, false, false, false);
    builder.addProperty("discountValue", RealmFieldType.INTEGER, false, false, true);
    builder.addProperty("roundOffPosition", RealmFieldType.INTEGER, false, false, true);
    builder.addProperty("maxDiscountAmount", RealmFieldType.INTEGER, false, false, true);
    builder.addProperty("minPurchaseAmount", RealmFieldType.INTEGER, false, false, true);
    builder.addProperty("minCurrency", RealmFieldType.STRING, false, false, false);
    builder.addProperty("userGroup", RealmFieldType.STRING, false, false, false);
    builder.addProperty("companyId", RealmFieldType.STRING, false, false, false);
    builder.addProperty("publisherName", RealmFieldType.STRING, false, false, false);
    builder.addProperty("logoFileUrl", RealmFieldType.STRING, false, false, false);
    builder.addProperty("couponType", RealmFieldType.STRING, false, false, false);
    builder.addProperty("campaignArea", RealmFieldType.STRING, false, false, false);
    builder.addProperty("updateTime", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Checks an existing file's CouponData table against this class and returns the column indices
   * to use for it. At the first mismatch it throws RealmMigrationNeededException carrying the file
   * path. The checks run in this order: table present, column count, primary key, then each
   * field's existence, type and nullability, plus the index for campaignId and the link target for
   * targets.
   */
  public static CouponDataColumnInfo validateTable(SharedRealm sharedRealm,
      boolean allowExtraColumns) {
    if (!sharedRealm.hasTable("class_CouponData")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'CouponData' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.getTable("class_CouponData");
    final long columnCount = table.getColumnCount();
    // Fewer than 30 columns always fails. More than 30 fails unless allowExtraColumns is true, in
    // which case it is only logged at debug level. For example, 32 columns with allowExtraColumns
    // true passes this step, and the per-field checks still run on the 30 known names.
    if (columnCount != 30) {
      if (columnCount < 30) {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 30 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.debug("Field count is more than expected - expected 30 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 30 but was " + columnCount);
      }
    }
    // Names map to types, so each later check looks a field up by name and column order in the
    // file does not matter. If two columns shared a name, the map would keep the type of the later
    // one.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    // Built before the primary-key check, because that check compares against campaignIdIndex.
    final CouponDataColumnInfo columnInfo = new CouponDataColumnInfo(sharedRealm, table);

    if (!table.hasPrimaryKey()) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'campaignId' in existing Realm file. @PrimaryKey was added.");
    } else {
      // Compares column indices, so a key on any other column is rejected, and the message names
      // that other column.
      if (table.getPrimaryKey() != columnInfo.campaignIdIndex) {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field campaignId");
      }
    }

    if (!columnTypes.containsKey("campaignId")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'campaignId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("campaignId") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'campaignId' in existing Realm file.");
    }
    // The key column must be nullable, matching the not-required flag in the expected schema.
    if (!table.isColumnNullable(columnInfo.campaignIdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'campaignId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
    }
    // Looks the column up by name rather than through campaignIdIndex. Either way, the campaignId
    // column must carry a search index.
    if (!table.hasSearchIndex(table.getColumnIndex("campaignId"))) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'campaignId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }

    if (!columnTypes.containsKey("targets")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'targets'");
    }
    // Only the column kind is checked here. The element class is checked below by comparing the
    // link target table with the CouponTargets table.
    if (columnTypes.get("targets") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'CouponTargets' for field 'targets'");
    }
    if (!sharedRealm.hasTable("class_CouponTargets")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_CouponTargets' for field 'targets'");
    }
    Table table_1 = sharedRealm.getTable("class_CouponTargets");
    // hasSameSchema compares the linked table with class_CouponTargets, so a LIST column pointing
    // at a different class fails.
    if (!table.getLinkTarget(columnInfo.targetsIndex).hasSameSchema(table_1)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'targets': '" + table.getLinkTarget(columnInfo.targetsIndex).getName() + "' expected - was '" + table_1.getName() + "'");
    }

    // The string fields from here on follow one pattern: present, of type STRING, and nullable. A
    // required string column fails with a message pointing at @Required.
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

    if (!columnTypes.containsKey("descKo")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'descKo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("descKo") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'descKo' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.descKoIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'descKo' is required. Either set @Required to field 'descKo' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("descEn")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'descEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("descEn") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'descEn' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.descEnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'descEn' is required. Either set @Required to field 'descEn' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("descJa")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'descJa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("descJa") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'descJa' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.descJaIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'descJa' is required. Either set @Required to field 'descJa' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("descZh")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'descZh' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("descZh") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'descZh' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.descZhIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'descZh' is required. Either set @Required to field 'descZh' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("startDate")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'startDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("startDate") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'startDate' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.startDateIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'startDate' is required. Either set @Required to field 'startDate' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("endDate")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'endDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("endDate") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'endDate' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.endDateIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'endDate' is required. Either set @Required to field 'endDate' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("maxIssueCount")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxIssueCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("maxIssueCount") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'maxIssueCount' in existing Realm file.");
    }
    // Integer fields invert the nullability test: a nullable column fails, because the accessors
    // use int and cannot report null.
    if (table.isColumnNullable(columnInfo.maxIssueCountIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxIssueCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'maxIssueCount' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("campaignType")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'campaignType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("campaignType") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'campaignType' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.campaignTypeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'campaignType' is required. Either set @Required to field 'campaignType' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("status")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("status") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'status' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.statusIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("discountOrder")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'discountOrder' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("discountOrder") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'discountOrder' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.discountOrderIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'discountOrder' is required. Either set @Required to field 'discountOrder' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("discountUnit")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'discountUnit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("discountUnit") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'discountUnit' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.discountUnitIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'discountUnit' is required. Either set @Required to field 'discountUnit' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("currency")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'currency' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("currency") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'currency' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.currencyIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'currency' is required. Either set @Required to field 'currency' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("discountValue")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'discountValue' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("discountValue") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'discountValue' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.discountValueIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'discountValue' does support null values in the existing Realm file. Use corresponding boxed type for field 'discountValue' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("roundOffPosition")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'roundOffPosition' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("roundOffPosition") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'roundOffPosition' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.roundOffPositionIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'roundOffPosition' does support null values in the existing Realm file. Use corresponding boxed type for field 'roundOffPosition' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("maxDiscountAmount")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxDiscountAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("maxDiscountAmount") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'maxDiscountAmount' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.maxDiscountAmountIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxDiscountAmount' does support null values in the existing Realm file. Use corresponding boxed type for field 'maxDiscountAmount' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("minPurchaseAmount")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'minPurchaseAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("minPurchaseAmount") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'minPurchaseAmount' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.minPurchaseAmountIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'minPurchaseAmount' does support null values in the existing Realm file. Use corresponding boxed type for field 'minPurchaseAmount' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("minCurrency")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'minCurrency' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("minCurrency") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'minCurrency' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.minCurrencyIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'minCurrency' is required. Either set @Required to field 'minCurrency' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("userGroup")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'userGroup' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("userGroup") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'userGroup' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.userGroupIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'userGroup' is required. Either set @Required to field 'userGroup' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("companyId")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'companyId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("companyId") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'companyId' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.companyIdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'companyId' is required. Either set @Required to field 'companyId' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("publisherName")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'publisherName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("publisherName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'publisherName' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.publisherNameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'publisherName' is required. Either set @Required to field 'publisherName' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("logoFileUrl")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'logoFileUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("logoFileUrl") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'logoFileUrl' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.logoFileUrlIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'logoFileUrl' is required. Either set @Required to field 'logoFileUrl' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("couponType")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'couponType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("couponType") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'couponType' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.couponTypeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'couponType' is required. Either set @Required to field 'couponType' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("campaignArea")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'campaignArea' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("campaignArea") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'campaignArea' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.campaignAreaIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'campaignArea' is required. Either set @Required to field 'campaignArea' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("updateTime")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'updateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("updateTime") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'updateTime' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.updateTimeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'updateTime' is required. Either set @Required to field 'updateTime' or migrate using RealmObjectSchema.setNullable().");
    }

    // Reached only when all 30 fields passed. The caller gets indices that match this file's
    // actual layout.
    return columnInfo;
  }

  /**
   * The table name is the class name with the "class_" prefix; validateTable uses the same
   * literal.
   */
  public static String getTableName() {
    return "class_CouponData";
  }

  /**
   * Returns the shared unmodifiable list, in schema order.
   */
  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * Applies a JSON object to a managed CouponData. With update, an existing row whose campaignId
   * equals the JSON value is reused; otherwise a new row is created with that key. Then each field
   * key present in the JSON is written and absent keys are left alone, so a partial JSON changes
   * only the fields it names.
   */
  @SuppressWarnings("cast")
  public static CouponData createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Capacity 1, because "targets" is the only name ever added.
    final List<String> excludeFields = new ArrayList<String>(1);
    CouponDataRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(CouponData.class);
      final long pkColumnIndex = table.getPrimaryKey();
      long rowIndex = Table.NO_MATCH;
      // org.json isNull is true both for an explicit null and for a missing key. JSON without
      // campaignId therefore searches for a row whose key is null. If such a row exists, it is
      // updated instead of reaching the missing-key exception below.
      if (json.isNull("campaignId")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("campaignId"));
      }
      // NO_MATCH means no row has this key. obj stays null, and the create branch below runs even
      // though update was requested.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // acceptDefault is false and nothing is excluded, because the row already exists and
          // only explicit JSON values should change it. The context is cleared in finally, so a
          // failure in the constructor does not leave it set for the next proxy created on this
          // thread.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(CouponData.class), false, Collections.<String> emptyList());
          obj = new CouponDataRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // Excluding targets tells construction not to write a default list, because the JSON list is
      // applied afterwards.
      if (json.has("targets")) {
        excludeFields.add("targets");
      }
      // A key that is present but null creates a row with a null primary key. A missing key throws
      // IllegalArgumentException before any row is created.
      if (json.has("campaignId")) {
        if (json.isNull("campaignId")) {
          // The true argument accepts default values during construction, with targets excluded.
          obj = (CouponDataRealmProxy) realm.createObjectInternal(CouponData.class, null, true, excludeFields);
        } else {
          obj = (CouponDataRealmProxy) realm.createObjectInternal(CouponData.class, json.getString("campaignId"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'campaignId'.");
      }
    }
    // A JSON null clears the link list via realmSet$targets(null). An array first clears the list,
    // then appends one CouponTargets per element, each created or updated through
    // CouponTargetsRealmProxy with the same update flag. Elements are linked in array order.
    if (json.has("targets")) {
      if (json.isNull("targets")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$targets(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmGet$targets().clear();
        // getJSONArray throws JSONException when the value is not an array; by then the list has
        // already been cleared.
        JSONArray array = json.getJSONArray("targets");
        for (int i = 0; i < array.length(); i++) {
          CouponTargets item = CouponTargetsRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          ((CouponDataRealmProxyInterface) obj).realmGet$targets().add(item);
        }
      }
    }
    // For string fields, getString coerces a non-string value to text, so {"nameKo": 5} stores
    // "5". A JSON null stores null.
    if (json.has("nameKo")) {
      if (json.isNull("nameKo")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$nameKo(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$nameKo((String) json.getString("nameKo"));
      }
    }
    // The order of keys in the JSON text does not matter: writes follow this method's fixed field
    // order, and only keys present cause writes.
    if (json.has("nameEn")) {
      if (json.isNull("nameEn")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$nameEn(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$nameEn((String) json.getString("nameEn"));
      }
    }
    if (json.has("nameJa")) {
      if (json.isNull("nameJa")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$nameJa(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$nameJa((String) json.getString("nameJa"));
      }
    }
    if (json.has("nameZh")) {
      if (json.isNull("nameZh")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$nameZh(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$nameZh((String) json.getString("nameZh"));
      }
    }
    if (json.has("descKo")) {
      if (json.isNull("descKo")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$descKo(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$descKo((String) json.getString("descKo"));
      }
    }
    if (json.has("descEn")) {
      if (json.isNull("descEn")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$descEn(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$descEn((String) json.getString("descEn"));
      }
    }
    if (json.has("descJa")) {
      if (json.isNull("descJa")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$descJa(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$descJa((String) json.getString("descJa"));
      }
    }
    if (json.has("descZh")) {
      if (json.isNull("descZh")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$descZh(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$descZh((String) json.getString("descZh"));
      }
    }
    if (json.has("startDate")) {
      if (json.isNull("startDate")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$startDate(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$startDate((String) json.getString("startDate"));
      }
    }
    if (json.has("endDate")) {
      if (json.isNull("endDate")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$endDate(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$endDate((String) json.getString("endDate"));
      }
    }
    // Integer fields cannot take null. A JSON null throws IllegalArgumentException, and fields
    // handled before this one have already been written to the row. getInt accepts numbers and
    // numeric strings, so "7" stores 7.
    if (json.has("maxIssueCount")) {
      if (json.isNull("maxIssueCount")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'maxIssueCount' to null.");
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$maxIssueCount((int) json.getInt("maxIssueCount"));
      }
    }
    if (json.has("campaignType")) {
      if (json.isNull("campaignType")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$campaignType(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$campaignType((String) json.getString("campaignType"));
      }
    }
    if (json.has("status")) {
      if (json.isNull("status")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$status(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
      }
    }
    if (json.has("discountOrder")) {
      if (json.isNull("discountOrder")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$discountOrder(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$discountOrder((String) json.getString("discountOrder"));
      }
    }
    if (json.has("discountUnit")) {
      if (json.isNull("discountUnit")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$discountUnit(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$discountUnit((String) json.getString("discountUnit"));
      }
    }
    if (json.has("currency")) {
      if (json.isNull("currency")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$currency(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$currency((String) json.getString("currency"));
      }
    }
    // The same null rule applies to discountValue. A number with a fraction, such as 12.7, is
    // truncated by getInt to 12.
    if (json.has("discountValue")) {
      if (json.isNull("discountValue")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'discountValue' to null.");
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$discountValue((int) json.getInt("discountValue"));
      }
    }
    if (json.has("roundOffPosition")) {
      if (json.isNull("roundOffPosition")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'roundOffPosition' to null.");
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$roundOffPosition((int) json.getInt("roundOffPosition"));
      }
    }
    if (json.has("maxDiscountAmount")) {
      if (json.isNull("maxDiscountAmount")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'maxDiscountAmount' to null.");
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$maxDiscountAmount((int) json.getInt("maxDiscountAmount"));
      }
    }
    if (json.has("minPurchaseAmount")) {
      if (json.isNull("minPurchaseAmount")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'minPurchaseAmount' to null.");
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$minPurchaseAmount((int) json.getInt("minPurchaseAmount"));
      }
    }
    if (json.has("minCurrency")) {
      if (json.isNull("minCurrency")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$minCurrency(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$minCurrency((String) json.getString("minCurrency"));
      }
    }
    if (json.has("userGroup")) {
      if (json.isNull("userGroup")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$userGroup(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$userGroup((String) json.getString("userGroup"));
      }
    }
    if (json.has("companyId")) {
      if (json.isNull("companyId")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$companyId(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$companyId((String) json.getString("companyId"));
      }
    }
    if (json.has("publisherName")) {
      if (json.isNull("publisherName")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$publisherName(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$publisherName((String) json.getString("publisherName"));
      }
    }
    if (json.has("logoFileUrl")) {
      if (json.isNull("logoFileUrl")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$logoFileUrl(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$logoFileUrl((String) json.getString("logoFileUrl"));
      }
    }
    if (json.has("couponType")) {
      if (json.isNull("couponType")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$couponType(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$couponType((String) json.getString("couponType"));
      }
    }
    if (json.has("campaignArea")) {
      if (json.isNull("campaignArea")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$campaignArea(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$campaignArea((String) json.getString("campaignArea"));
      }
    }
    // updateTime is the last field written. If an earlier integer field threw, this write never
    // happens.
    if (json.has("updateTime")) {
      if (json.isNull("updateTime")) {
        ((CouponDataRealmProxyInterface) obj).realmSet$updateTime(null);
      } else {
        ((CouponDataRealmProxyInterface) obj).realmSet$updateTime((String) json.getString("updateTime"));
      }
    }
    // Returns the proxy even when the JSON held only the key; such a row holds only its key and
    // whatever construction wrote.
    return obj;
  }

  /**
   * Streams one JSON object into a plain CouponData, accepting keys in any order, then copies it
   * into the Realm with copyToRealm. Unlike createOrUpdateUsingJsonObject, it does no key lookup
   * of its own here.
   */
  @SuppressWarnings("cast")
  public static CouponData createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // A plain model instance, not a proxy. The setters called below act on the Java object, and
    // nothing is stored until the final copyToRealm.
    CouponData obj = new CouponData();
    boolean hasCampaignId = false;
    // The reader must be positioned at the start of an object. Once endObject below has run, the
    // reader sits after that object's closing brace.
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("campaignId")) {
        // skipValue consumes the null token. Without it, the next nextName call would meet a value
        // instead of a name.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$campaignId(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$campaignId((String) reader.nextString());
        }
        // Set for both a null and a string key, so {"campaignId": null} counts as present.
        hasCampaignId = true;
      } else if (name.equals("targets")) {
        // A non-null value starts a fresh list, and each nested object is parsed by
        // CouponTargetsRealmProxy.createUsingJsonStream and appended in stream order.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$targets(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$targets(new RealmList<CouponTargets>());
          // beginArray throws if the value is neither null nor an array, for example a single
          // object instead of a list.
          reader.beginArray();
          while (reader.hasNext()) {
            CouponTargets item = CouponTargetsRealmProxy.createUsingJsonStream(realm, reader);
            ((CouponDataRealmProxyInterface) obj).realmGet$targets().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("nameKo")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$nameKo(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$nameKo((String) reader.nextString());
        }
      } else if (name.equals("nameEn")) {
        // Each branch consumes exactly one value token, either through skipValue for null or
        // through nextString, so the loop stays aligned on the next name.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$nameEn(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$nameEn((String) reader.nextString());
        }
      } else if (name.equals("nameJa")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$nameJa(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$nameJa((String) reader.nextString());
        }
      } else if (name.equals("nameZh")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$nameZh(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$nameZh((String) reader.nextString());
        }
      } else if (name.equals("descKo")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$descKo(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$descKo((String) reader.nextString());
        }
      } else if (name.equals("descEn")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$descEn(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$descEn((String) reader.nextString());
        }
      } else if (name.equals("descJa")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$descJa(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$descJa((String) reader.nextString());
        }
      } else if (name.equals("descZh")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$descZh(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$descZh((String) reader.nextString());
        }
      } else if (name.equals("startDate")) {
        // nextString also accepts a number token and returns its text, so 42 stores "42".
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$startDate(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$startDate((String) reader.nextString());
        }
      } else if (name.equals("endDate")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$endDate(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$endDate((String) reader.nextString());
        }
      } else if (name.equals("maxIssueCount")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          // The null is consumed before throwing, but the enclosing object is left partly read,
          // and nothing is copied into the Realm because copyToRealm runs only at the end.
          throw new IllegalArgumentException("Trying to set non-nullable field 'maxIssueCount' to null.");
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$maxIssueCount((int) reader.nextInt());
        }
      } else if (name.equals("campaignType")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$campaignType(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$campaignType((String) reader.nextString());
        }
      } else if (name.equals("status")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$status(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$status((String) reader.nextString());
        }
      } else if (name.equals("discountOrder")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$discountOrder(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$discountOrder((String) reader.nextString());
        }
      } else if (name.equals("discountUnit")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$discountUnit(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$discountUnit((String) reader.nextString());
        }
      } else if (name.equals("currency")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$currency(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$currency((String) reader.nextString());
        }
      } else if (name.equals("discountValue")) {
        // nextInt also parses a numeric string token, so "15" becomes 15. A non-numeric string
        // throws NumberFormatException.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'discountValue' to null.");
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$discountValue((int) reader.nextInt());
        }
      } else if (name.equals("roundOffPosition")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'roundOffPosition' to null.");
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$roundOffPosition((int) reader.nextInt());
        }
      } else if (name.equals("maxDiscountAmount")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'maxDiscountAmount' to null.");
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$maxDiscountAmount((int) reader.nextInt());
        }
      } else if (name.equals("minPurchaseAmount")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'minPurchaseAmount' to null.");
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$minPurchaseAmount((int) reader.nextInt());
        }
      } else if (name.equals("minCurrency")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$minCurrency(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$minCurrency((String) reader.nextString());
        }
      } else if (name.equals("userGroup")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$userGroup(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$userGroup((String) reader.nextString());
        }
      } else if (name.equals("companyId")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$companyId(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$companyId((String) reader.nextString());
        }
      } else if (name.equals("publisherName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$publisherName(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$publisherName((String) reader.nextString());
        }
      } else if (name.equals("logoFileUrl")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$logoFileUrl(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$logoFileUrl((String) reader.nextString());
        }
      } else if (name.equals("couponType")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$couponType(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$couponType((String) reader.nextString());
        }
      } else if (name.equals("campaignArea")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$campaignArea(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$campaignArea((String) reader.nextString());
        }
      } else if (name.equals("updateTime")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CouponDataRealmProxyInterface) obj).realmSet$updateTime(null);
        } else {
          ((CouponDataRealmProxyInterface) obj).realmSet$updateTime((String) reader.nextString());
        }
      } else {
        // Unknown keys are skipped together with their whole value, including nested objects or
        // arrays, so extra fields do not break parsing.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the whole object is read, so a missing key still consumes the object from
    // the stream before failing.
    if (!hasCampaignId) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'campaignId'.");
    }
    // copyToRealm makes the managed copy, and that copy is returned, not the plain obj built
    // above.
    return realm.copyToRealm(obj);
  }

  /**
   * Returns a managed CouponData for object in realm. Objects from another thread are rejected,
   * objects already in a Realm with the same path are returned unchanged, and objects seen earlier
   * in this operation come from cache. Otherwise, with update true and a row already holding the
   * same campaignId, that row is overwritten through update; in every other case, copy creates a
   * new row.
   */
  public static CouponData copyOrUpdate(Realm realm, CouponData object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    // A proxy whose Realm has a different threadId was obtained on another thread. It is rejected
    // before anything is read from it.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
          " threads cannot be copied into this Realm instance.");
    }
    // If the object is managed in a Realm whose file path equals this one, no copy is made and the
    // same object is returned. A proxy from a different file falls through and is copied field by
    // field.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // cache maps source objects to their managed counterparts for the whole operation. For
    // example, a CouponTargets reachable from two coupons in one copy is copied once and linked
    // twice.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CouponData) cachedRealmObject;
    }
    CouponData realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(CouponData.class);
      long pkColumnIndex = table.getPrimaryKey();
      long rowIndex = Table.NO_MATCH;
      // A null key is legal in this schema, so it is searched with findFirstNull.
      Object primaryKeyValue = ((CouponDataRealmProxyInterface) object).realmGet$campaignId();
      if (primaryKeyValue == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, (String) primaryKeyValue);
      }
      // No row has this key, so canUpdate turns false and copy creates a new row. update stays
      // true, so linked targets can still be updated.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // Same context pattern as createOrUpdateUsingJsonObject: set the thread-local, construct
          // the proxy over the existing row, clear it in finally.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(CouponData.class), false, Collections.<String> emptyList());
          realmObject = new CouponDataRealmProxy();
          // Cached before update runs, so a path back to object during the update resolves to this
          // proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }
    // update overwrites every field except the key on the found row. copy creates a row with the
    // key and fills it.
    return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
  }

  /**
   * Creates a new row keyed by newObject's campaignId and fills it from newObject. The row is
   * registered in cache right after creation, before targets are visited, so a cycle back to
   * newObject reuses this row.
   */
  public static CouponData copy(Realm realm, CouponData newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CouponData) cachedRealmObject;
    }

    // acceptDefault is false and no fields are excluded, so construction writes no defaults and
    // all values come from the setter calls below.
    CouponData realmObject = realm.createObjectInternal(CouponData.class, ((CouponDataRealmProxyInterface) newObject).realmGet$campaignId(), false, Collections.<String>emptyList());
    cache.put(newObject, (RealmObjectProxy) realmObject);
    CouponDataRealmProxyInterface realmObjectSource = (CouponDataRealmProxyInterface) newObject;
    CouponDataRealmProxyInterface realmObjectCopy = (CouponDataRealmProxyInterface) realmObject;

    {
      RealmList<CouponTargets> targetsList = realmObjectSource.realmGet$targets();
      // An unmanaged source may have no list at all. A null list leaves the new row with no
      // targets.
      if (targetsList != null) {
        RealmList<CouponTargets> targetsRealmList = realmObjectCopy.realmGet$targets();
        for (int i = 0; i < targetsList.size(); i++) {
          CouponTargets targetsItem = targetsList.get(i);
          // The cache is checked first, so a target already copied in this operation is linked
          // again rather than copied twice. Otherwise copyOrUpdate copies it, or updates it when
          // update is true.
          CouponTargets cacheitem = (CouponTargets) cache.get(targetsItem);
          if (cacheitem != null) {
            targetsRealmList.add(cacheitem);
          } else {
            targetsRealmList.add(CouponTargetsRealmProxy.copyOrUpdate(realm, targetsItem, update, cache));
          }
        }
      }
    }

    // campaignId is not copied here, because it was given to createObjectInternal and its setter
    // would throw after construction.
    realmObjectCopy.realmSet$nameKo(realmObjectSource.realmGet$nameKo());
    realmObjectCopy.realmSet$nameEn(realmObjectSource.realmGet$nameEn());
    realmObjectCopy.realmSet$nameJa(realmObjectSource.realmGet$nameJa());
    realmObjectCopy.realmSet$nameZh(realmObjectSource.realmGet$nameZh());
    realmObjectCopy.realmSet$descKo(realmObjectSource.realmGet$descKo());
    realmObjectCopy.realmSet$descEn(realmObjectSource.realmGet$descEn());
    realmObjectCopy.realmSet$descJa(realmObjectSource.realmGet$descJa());
    realmObjectCopy.realmSet$descZh(realmObjectSource.realmGet$descZh());
    realmObjectCopy.realmSet$startDate(realmObjectSource.realmGet$startDate());
    realmObjectCopy.realmSet$endDate(realmObjectSource.realmGet$endDate());
    realmObjectCopy.realmSet$maxIssueCount(realmObjectSource.realmGet$maxIssueCount());
    realmObjectCopy.realmSet$campaignType(realmObjectSource.realmGet$campaignType());
    realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
    realmObjectCopy.realmSet$discountOrder(realmObjectSource.realmGet$discountOrder());
    realmObjectCopy.realmSet$discountUnit(realmObjectSource.realmGet$discountUnit());
    realmObjectCopy.realmSet$currency(realmObjectSource.realmGet$currency());
    realmObjectCopy.realmSet$discountValue(realmObjectSource.realmGet$discountValue());
    realmObjectCopy.realmSet$roundOffPosition(realmObjectSource.realmGet$roundOffPosition());
    realmObjectCopy.realmSet$maxDiscountAmount(realmObjectSource.realmGet$maxDiscountAmount());
    realmObjectCopy.realmSet$minPurchaseAmount(realmObjectSource.realmGet$minPurchaseAmount());
    realmObjectCopy.realmSet$minCurrency(realmObjectSource.realmGet$minCurrency());
    realmObjectCopy.realmSet$userGroup(realmObjectSource.realmGet$userGroup());
    realmObjectCopy.realmSet$companyId(realmObjectSource.realmGet$companyId());
    realmObjectCopy.realmSet$publisherName(realmObjectSource.realmGet$publisherName());
    realmObjectCopy.realmSet$logoFileUrl(realmObjectSource.realmGet$logoFileUrl());
    realmObjectCopy.realmSet$couponType(realmObjectSource.realmGet$couponType());
    realmObjectCopy.realmSet$campaignArea(realmObjectSource.realmGet$campaignArea());
    realmObjectCopy.realmSet$updateTime(realmObjectSource.realmGet$updateTime());
    return realmObject;
  }

  /**
   * Writes one object straight into the table through native calls and returns its row index,
   * without creating a proxy. An object already managed by a Realm with the same path is not
   * written; its row index is returned as is. A new key gets a new row, and a key that already
   * exists is reported as a duplicate rather than overwritten.
   */
  public static long insert(Realm realm, CouponData object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(CouponData.class);
    // The native pointer lets each column write go through static Table methods using column and
    // row index, without Row objects.
    long tableNativePtr = table.getNativePtr();
    CouponDataColumnInfo columnInfo = (CouponDataColumnInfo) realm.schema.getColumnInfo(CouponData.class);
    long pkColumnIndex = table.getPrimaryKey();
    String primaryKeyValue = ((CouponDataRealmProxyInterface) object).realmGet$campaignId();
    long rowIndex = Table.NO_MATCH;
    // The key lookup separates null from text, because campaignId may be null.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
    } else {
      // insert never overwrites: an existing key goes to throwDuplicatePrimaryKeyException,
      // whereas insertOrUpdate reuses the row.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded before the targets are processed, so a later reference to this object in the same
    // call maps to this row index.
    cache.put(object, rowIndex);
    RealmList<CouponTargets> targetsList = ((CouponDataRealmProxyInterface) object).realmGet$targets();
    if (targetsList != null) {
      // Each target is linked by row index. A cached index is reused; otherwise
      // CouponTargetsRealmProxy.insert writes the target and returns its index. Link order follows
      // the source list.
      long targetsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.targetsIndex, rowIndex);
      for (CouponTargets targetsItem : targetsList) {
        Long cacheItemIndextargets = cache.get(targetsItem);
        if (cacheItemIndextargets == null) {
          cacheItemIndextargets = CouponTargetsRealmProxy.insert(realm, targetsItem, cache);
        }
        LinkView.nativeAdd(targetsNativeLinkViewPtr, cacheItemIndextargets);
      }
    }
    // Null strings are skipped rather than written as null, so the new row keeps whatever that
    // column held when the row was created.
    String realmGet$nameKo = ((CouponDataRealmProxyInterface) object).realmGet$nameKo();
    if (realmGet$nameKo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameKoIndex, rowIndex, realmGet$nameKo, false);
    }
    String realmGet$nameEn = ((CouponDataRealmProxyInterface) object).realmGet$nameEn();
    if (realmGet$nameEn != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
    }
    String realmGet$nameJa = ((CouponDataRealmProxyInterface) object).realmGet$nameJa();
    if (realmGet$nameJa != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameJaIndex, rowIndex, realmGet$nameJa, false);
    }
    String realmGet$nameZh = ((CouponDataRealmProxyInterface) object).realmGet$nameZh();
    if (realmGet$nameZh != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameZhIndex, rowIndex, realmGet$nameZh, false);
    }
    String realmGet$descKo = ((CouponDataRealmProxyInterface) object).realmGet$descKo();
    if (realmGet$descKo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descKoIndex, rowIndex, realmGet$descKo, false);
    }
    String realmGet$descEn = ((CouponDataRealmProxyInterface) object).realmGet$descEn();
    if (realmGet$descEn != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descEnIndex, rowIndex, realmGet$descEn, false);
    }
    String realmGet$descJa = ((CouponDataRealmProxyInterface) object).realmGet$descJa();
    if (realmGet$descJa != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descJaIndex, rowIndex, realmGet$descJa, false);
    }
    String realmGet$descZh = ((CouponDataRealmProxyInterface) object).realmGet$descZh();
    if (realmGet$descZh != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descZhIndex, rowIndex, realmGet$descZh, false);
    }
    String realmGet$startDate = ((CouponDataRealmProxyInterface) object).realmGet$startDate();
    if (realmGet$startDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate, false);
    }
    String realmGet$endDate = ((CouponDataRealmProxyInterface) object).realmGet$endDate();
    if (realmGet$endDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
    }
    // Integer columns are written for every object, because the int getters cannot return null.
    // The final false marks an explicit write, not a default value.
    Table.nativeSetLong(tableNativePtr, columnInfo.maxIssueCountIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$maxIssueCount(), false);
    String realmGet$campaignType = ((CouponDataRealmProxyInterface) object).realmGet$campaignType();
    if (realmGet$campaignType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.campaignTypeIndex, rowIndex, realmGet$campaignType, false);
    }
    String realmGet$status = ((CouponDataRealmProxyInterface) object).realmGet$status();
    if (realmGet$status != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
    }
    String realmGet$discountOrder = ((CouponDataRealmProxyInterface) object).realmGet$discountOrder();
    if (realmGet$discountOrder != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.discountOrderIndex, rowIndex, realmGet$discountOrder, false);
    }
    String realmGet$discountUnit = ((CouponDataRealmProxyInterface) object).realmGet$discountUnit();
    if (realmGet$discountUnit != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.discountUnitIndex, rowIndex, realmGet$discountUnit, false);
    }
    String realmGet$currency = ((CouponDataRealmProxyInterface) object).realmGet$currency();
    if (realmGet$currency != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.discountValueIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$discountValue(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.roundOffPositionIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$roundOffPosition(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.maxDiscountAmountIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$maxDiscountAmount(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.minPurchaseAmountIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$minPurchaseAmount(), false);
    String realmGet$minCurrency = ((CouponDataRealmProxyInterface) object).realmGet$minCurrency();
    if (realmGet$minCurrency != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.minCurrencyIndex, rowIndex, realmGet$minCurrency, false);
    }
    String realmGet$userGroup = ((CouponDataRealmProxyInterface) object).realmGet$userGroup();
    if (realmGet$userGroup != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userGroupIndex, rowIndex, realmGet$userGroup, false);
    }
    String realmGet$companyId = ((CouponDataRealmProxyInterface) object).realmGet$companyId();
    if (realmGet$companyId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
    }
    String realmGet$publisherName = ((CouponDataRealmProxyInterface) object).realmGet$publisherName();
    if (realmGet$publisherName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.publisherNameIndex, rowIndex, realmGet$publisherName, false);
    }
    String realmGet$logoFileUrl = ((CouponDataRealmProxyInterface) object).realmGet$logoFileUrl();
    if (realmGet$logoFileUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.logoFileUrlIndex, rowIndex, realmGet$logoFileUrl, false);
    }
    String realmGet$couponType = ((CouponDataRealmProxyInterface) object).realmGet$couponType();
    if (realmGet$couponType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.couponTypeIndex, rowIndex, realmGet$couponType, false);
    }
    String realmGet$campaignArea = ((CouponDataRealmProxyInterface) object).realmGet$campaignArea();
    if (realmGet$campaignArea != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.campaignAreaIndex, rowIndex, realmGet$campaignArea, false);
    }
    String realmGet$updateTime = ((CouponDataRealmProxyInterface) object).realmGet$updateTime();
    if (realmGet$updateTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, realmGet$updateTime, false);
    }
    // The returned index is also the value cache now holds for object.
    return rowIndex;
  }

  /**
   * Bulk form of insert: the table, native pointer, column info and key column are fetched once
   * for all objects. Objects already in cache are skipped. Objects managed by a Realm with the
   * same path are only recorded in cache with their row index. Every other object goes through the
   * same steps as the single-object insert, including the duplicate-key rule.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(CouponData.class);
    long tableNativePtr = table.getNativePtr();
    CouponDataColumnInfo columnInfo = (CouponDataColumnInfo) realm.schema.getColumnInfo(CouponData.class);
    long pkColumnIndex = table.getPrimaryKey();
    CouponData object = null;
    while (objects.hasNext()) {
      object = (CouponData) objects.next();
      // Skips an object that appears twice in the iterator or was already written as a nested
      // item, so only its first occurrence is written.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // Recording the existing index lets later links to this object reuse its row.
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
      }
      String primaryKeyValue = ((CouponDataRealmProxyInterface) object).realmGet$campaignId();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
      } else {
        // A key repeated among new objects is also a duplicate: the first object creates the row,
        // and the second finds it here.
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      // Targets are inserted one at a time through CouponTargetsRealmProxy.insert with the shared
      // cache.
      RealmList<CouponTargets> targetsList = ((CouponDataRealmProxyInterface) object).realmGet$targets();
      if (targetsList != null) {
        long targetsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.targetsIndex, rowIndex);
        for (CouponTargets targetsItem : targetsList) {
          Long cacheItemIndextargets = cache.get(targetsItem);
          if (cacheItemIndextargets == null) {
            cacheItemIndextargets = CouponTargetsRealmProxy.insert(realm, targetsItem, cache);
          }
          LinkView.nativeAdd(targetsNativeLinkViewPtr, cacheItemIndextargets);
        }
      }
      String realmGet$nameKo = ((CouponDataRealmProxyInterface) object).realmGet$nameKo();
      if (realmGet$nameKo != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameKoIndex, rowIndex, realmGet$nameKo, false);
      }
      String realmGet$nameEn = ((CouponDataRealmProxyInterface) object).realmGet$nameEn();
      if (realmGet$nameEn != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
      }
      String realmGet$nameJa = ((CouponDataRealmProxyInterface) object).realmGet$nameJa();
      if (realmGet$nameJa != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameJaIndex, rowIndex, realmGet$nameJa, false);
      }
      String realmGet$nameZh = ((CouponDataRealmProxyInterface) object).realmGet$nameZh();
      if (realmGet$nameZh != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameZhIndex, rowIndex, realmGet$nameZh, false);
      }
      String realmGet$descKo = ((CouponDataRealmProxyInterface) object).realmGet$descKo();
      if (realmGet$descKo != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.descKoIndex, rowIndex, realmGet$descKo, false);
      }
      String realmGet$descEn = ((CouponDataRealmProxyInterface) object).realmGet$descEn();
      if (realmGet$descEn != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.descEnIndex, rowIndex, realmGet$descEn, false);
      }
      String realmGet$descJa = ((CouponDataRealmProxyInterface) object).realmGet$descJa();
      if (realmGet$descJa != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.descJaIndex, rowIndex, realmGet$descJa, false);
      }
      String realmGet$descZh = ((CouponDataRealmProxyInterface) object).realmGet$descZh();
      if (realmGet$descZh != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.descZhIndex, rowIndex, realmGet$descZh, false);
      }
      String realmGet$startDate = ((CouponDataRealmProxyInterface) object).realmGet$startDate();
      if (realmGet$startDate != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate, false);
      }
      String realmGet$endDate = ((CouponDataRealmProxyInterface) object).realmGet$endDate();
      if (realmGet$endDate != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.maxIssueCountIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$maxIssueCount(), false);
      String realmGet$campaignType = ((CouponDataRealmProxyInterface) object).realmGet$campaignType();
      if (realmGet$campaignType != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.campaignTypeIndex, rowIndex, realmGet$campaignType, false);
      }
      String realmGet$status = ((CouponDataRealmProxyInterface) object).realmGet$status();
      if (realmGet$status != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
      }
      String realmGet$discountOrder = ((CouponDataRealmProxyInterface) object).realmGet$discountOrder();
      if (realmGet$discountOrder != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.discountOrderIndex, rowIndex, realmGet$discountOrder, false);
      }
      String realmGet$discountUnit = ((CouponDataRealmProxyInterface) object).realmGet$discountUnit();
      if (realmGet$discountUnit != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.discountUnitIndex, rowIndex, realmGet$discountUnit, false);
      }
      String realmGet$currency = ((CouponDataRealmProxyInterface) object).realmGet$currency();
      if (realmGet$currency != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.discountValueIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$discountValue(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.roundOffPositionIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$roundOffPosition(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.maxDiscountAmountIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$maxDiscountAmount(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.minPurchaseAmountIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$minPurchaseAmount(), false);
      String realmGet$minCurrency = ((CouponDataRealmProxyInterface) object).realmGet$minCurrency();
      if (realmGet$minCurrency != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.minCurrencyIndex, rowIndex, realmGet$minCurrency, false);
      }
      String realmGet$userGroup = ((CouponDataRealmProxyInterface) object).realmGet$userGroup();
      if (realmGet$userGroup != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userGroupIndex, rowIndex, realmGet$userGroup, false);
      }
      String realmGet$companyId = ((CouponDataRealmProxyInterface) object).realmGet$companyId();
      if (realmGet$companyId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
      }
      String realmGet$publisherName = ((CouponDataRealmProxyInterface) object).realmGet$publisherName();
      if (realmGet$publisherName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.publisherNameIndex, rowIndex, realmGet$publisherName, false);
      }
      String realmGet$logoFileUrl = ((CouponDataRealmProxyInterface) object).realmGet$logoFileUrl();
      if (realmGet$logoFileUrl != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.logoFileUrlIndex, rowIndex, realmGet$logoFileUrl, false);
      }
      String realmGet$couponType = ((CouponDataRealmProxyInterface) object).realmGet$couponType();
      if (realmGet$couponType != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.couponTypeIndex, rowIndex, realmGet$couponType, false);
      }
      String realmGet$campaignArea = ((CouponDataRealmProxyInterface) object).realmGet$campaignArea();
      if (realmGet$campaignArea != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.campaignAreaIndex, rowIndex, realmGet$campaignArea, false);
      }
      String realmGet$updateTime = ((CouponDataRealmProxyInterface) object).realmGet$updateTime();
      if (realmGet$updateTime != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, realmGet$updateTime, false);
      }
    }
  }

  /**
   * Like insert, but overwriting. An existing row with the same campaignId is reused instead of
   * rejected, its targets are replaced, and every nullable string is written, with null written as
   * null. For example, a stored row with nameEn "A" and an object whose nameEn is null ends with
   * nameEn null.
   */
  public static long insertOrUpdate(Realm realm, CouponData object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(CouponData.class);
    long tableNativePtr = table.getNativePtr();
    CouponDataColumnInfo columnInfo = (CouponDataColumnInfo) realm.schema.getColumnInfo(CouponData.class);
    long pkColumnIndex = table.getPrimaryKey();
    String primaryKeyValue = ((CouponDataRealmProxyInterface) object).realmGet$campaignId();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // No key match means a new row is created; a match means the found row is overwritten below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    // The link list is cleared unconditionally, so an object whose targets list is null or empty
    // leaves the row with no targets rather than its old ones.
    long targetsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.targetsIndex, rowIndex);
    LinkView.nativeClear(targetsNativeLinkViewPtr);
    RealmList<CouponTargets> targetsList = ((CouponDataRealmProxyInterface) object).realmGet$targets();
    if (targetsList != null) {
      for (CouponTargets targetsItem : targetsList) {
        Long cacheItemIndextargets = cache.get(targetsItem);
        if (cacheItemIndextargets == null) {
          // Nested targets go through CouponTargetsRealmProxy.insertOrUpdate with the shared
          // cache, and each returned row index is linked in list order.
          cacheItemIndextargets = CouponTargetsRealmProxy.insertOrUpdate(realm, targetsItem, cache);
        }
        LinkView.nativeAdd(targetsNativeLinkViewPtr, cacheItemIndextargets);
      }
    }
    // Null is written explicitly here, unlike in insert, so stale values in a reused row do not
    // survive.
    String realmGet$nameKo = ((CouponDataRealmProxyInterface) object).realmGet$nameKo();
    if (realmGet$nameKo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameKoIndex, rowIndex, realmGet$nameKo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameKoIndex, rowIndex, false);
    }
    String realmGet$nameEn = ((CouponDataRealmProxyInterface) object).realmGet$nameEn();
    if (realmGet$nameEn != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameEnIndex, rowIndex, false);
    }
    String realmGet$nameJa = ((CouponDataRealmProxyInterface) object).realmGet$nameJa();
    if (realmGet$nameJa != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameJaIndex, rowIndex, realmGet$nameJa, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameJaIndex, rowIndex, false);
    }
    String realmGet$nameZh = ((CouponDataRealmProxyInterface) object).realmGet$nameZh();
    if (realmGet$nameZh != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameZhIndex, rowIndex, realmGet$nameZh, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameZhIndex, rowIndex, false);
    }
    String realmGet$descKo = ((CouponDataRealmProxyInterface) object).realmGet$descKo();
    if (realmGet$descKo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descKoIndex, rowIndex, realmGet$descKo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descKoIndex, rowIndex, false);
    }
    String realmGet$descEn = ((CouponDataRealmProxyInterface) object).realmGet$descEn();
    if (realmGet$descEn != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descEnIndex, rowIndex, realmGet$descEn, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descEnIndex, rowIndex, false);
    }
    String realmGet$descJa = ((CouponDataRealmProxyInterface) object).realmGet$descJa();
    if (realmGet$descJa != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descJaIndex, rowIndex, realmGet$descJa, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descJaIndex, rowIndex, false);
    }
    String realmGet$descZh = ((CouponDataRealmProxyInterface) object).realmGet$descZh();
    if (realmGet$descZh != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descZhIndex, rowIndex, realmGet$descZh, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descZhIndex, rowIndex, false);
    }
    String realmGet$startDate = ((CouponDataRealmProxyInterface) object).realmGet$startDate();
    if (realmGet$startDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
    }
    String realmGet$endDate = ((CouponDataRealmProxyInterface) object).realmGet$endDate();
    if (realmGet$endDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
    }
    // Integer columns are overwritten for every object, with the same false flag as the string
    // writes.
    Table.nativeSetLong(tableNativePtr, columnInfo.maxIssueCountIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$maxIssueCount(), false);
    String realmGet$campaignType = ((CouponDataRealmProxyInterface) object).realmGet$campaignType();
    if (realmGet$campaignType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.campaignTypeIndex, rowIndex, realmGet$campaignType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.campaignTypeIndex, rowIndex, false);
    }
    String realmGet$status = ((CouponDataRealmProxyInterface) object).realmGet$status();
    if (realmGet$status != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
    }
    String realmGet$discountOrder = ((CouponDataRealmProxyInterface) object).realmGet$discountOrder();
    if (realmGet$discountOrder != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.discountOrderIndex, rowIndex, realmGet$discountOrder, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.discountOrderIndex, rowIndex, false);
    }
    String realmGet$discountUnit = ((CouponDataRealmProxyInterface) object).realmGet$discountUnit();
    if (realmGet$discountUnit != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.discountUnitIndex, rowIndex, realmGet$discountUnit, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.discountUnitIndex, rowIndex, false);
    }
    String realmGet$currency = ((CouponDataRealmProxyInterface) object).realmGet$currency();
    if (realmGet$currency != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.currencyIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.discountValueIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$discountValue(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.roundOffPositionIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$roundOffPosition(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.maxDiscountAmountIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$maxDiscountAmount(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.minPurchaseAmountIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$minPurchaseAmount(), false);
    String realmGet$minCurrency = ((CouponDataRealmProxyInterface) object).realmGet$minCurrency();
    if (realmGet$minCurrency != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.minCurrencyIndex, rowIndex, realmGet$minCurrency, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.minCurrencyIndex, rowIndex, false);
    }
    String realmGet$userGroup = ((CouponDataRealmProxyInterface) object).realmGet$userGroup();
    if (realmGet$userGroup != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userGroupIndex, rowIndex, realmGet$userGroup, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userGroupIndex, rowIndex, false);
    }
    String realmGet$companyId = ((CouponDataRealmProxyInterface) object).realmGet$companyId();
    if (realmGet$companyId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.companyIdIndex, rowIndex, false);
    }
    String realmGet$publisherName = ((CouponDataRealmProxyInterface) object).realmGet$publisherName();
    if (realmGet$publisherName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.publisherNameIndex, rowIndex, realmGet$publisherName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.publisherNameIndex, rowIndex, false);
    }
    String realmGet$logoFileUrl = ((CouponDataRealmProxyInterface) object).realmGet$logoFileUrl();
    if (realmGet$logoFileUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.logoFileUrlIndex, rowIndex, realmGet$logoFileUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.logoFileUrlIndex, rowIndex, false);
    }
    String realmGet$couponType = ((CouponDataRealmProxyInterface) object).realmGet$couponType();
    if (realmGet$couponType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.couponTypeIndex, rowIndex, realmGet$couponType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.couponTypeIndex, rowIndex, false);
    }
    String realmGet$campaignArea = ((CouponDataRealmProxyInterface) object).realmGet$campaignArea();
    if (realmGet$campaignArea != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.campaignAreaIndex, rowIndex, realmGet$campaignArea, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.campaignAreaIndex, rowIndex, false);
    }
    String realmGet$updateTime = ((CouponDataRealmProxyInterface) object).realmGet$updateTime();
    if (realmGet$updateTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, realmGet$updateTime, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, false);
    }
    // The returned index is either the reused row or the newly created one.
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate, with the same skip and cache rules as the bulk insert. A key
   * repeated within the batch makes the later object overwrite the row the earlier one wrote.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(CouponData.class);
    long tableNativePtr = table.getNativePtr();
    CouponDataColumnInfo columnInfo = (CouponDataColumnInfo) realm.schema.getColumnInfo(CouponData.class);
    long pkColumnIndex = table.getPrimaryKey();
    CouponData object = null;
    while (objects.hasNext()) {
      object = (CouponData) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
      }
      String primaryKeyValue = ((CouponDataRealmProxyInterface) object).realmGet$campaignId();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      long targetsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.targetsIndex, rowIndex);
      // Cleared for each object before re-linking, so each object's list replaces the row's old
      // targets.
      LinkView.nativeClear(targetsNativeLinkViewPtr);
      RealmList<CouponTargets> targetsList = ((CouponDataRealmProxyInterface) object).realmGet$targets();
      if (targetsList != null) {
        for (CouponTargets targetsItem : targetsList) {
          Long cacheItemIndextargets = cache.get(targetsItem);
          if (cacheItemIndextargets == null) {
            cacheItemIndextargets = CouponTargetsRealmProxy.insertOrUpdate(realm, targetsItem, cache);
          }
          LinkView.nativeAdd(targetsNativeLinkViewPtr, cacheItemIndextargets);
        }
      }
      String realmGet$nameKo = ((CouponDataRealmProxyInterface) object).realmGet$nameKo();
      if (realmGet$nameKo != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameKoIndex, rowIndex, realmGet$nameKo, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nameKoIndex, rowIndex, false);
      }
      String realmGet$nameEn = ((CouponDataRealmProxyInterface) object).realmGet$nameEn();
      if (realmGet$nameEn != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nameEnIndex, rowIndex, false);
      }
      String realmGet$nameJa = ((CouponDataRealmProxyInterface) object).realmGet$nameJa();
      if (realmGet$nameJa != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameJaIndex, rowIndex, realmGet$nameJa, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nameJaIndex, rowIndex, false);
      }
      String realmGet$nameZh = ((CouponDataRealmProxyInterface) object).realmGet$nameZh();
      if (realmGet$nameZh != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameZhIndex, rowIndex, realmGet$nameZh, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nameZhIndex, rowIndex, false);
      }
      String realmGet$descKo = ((CouponDataRealmProxyInterface) object).realmGet$descKo();
      if (realmGet$descKo != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.descKoIndex, rowIndex, realmGet$descKo, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.descKoIndex, rowIndex, false);
      }
      String realmGet$descEn = ((CouponDataRealmProxyInterface) object).realmGet$descEn();
      if (realmGet$descEn != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.descEnIndex, rowIndex, realmGet$descEn, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.descEnIndex, rowIndex, false);
      }
      String realmGet$descJa = ((CouponDataRealmProxyInterface) object).realmGet$descJa();
      if (realmGet$descJa != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.descJaIndex, rowIndex, realmGet$descJa, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.descJaIndex, rowIndex, false);
      }
      String realmGet$descZh = ((CouponDataRealmProxyInterface) object).realmGet$descZh();
      if (realmGet$descZh != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.descZhIndex, rowIndex, realmGet$descZh, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.descZhIndex, rowIndex, false);
      }
      String realmGet$startDate = ((CouponDataRealmProxyInterface) object).realmGet$startDate();
      if (realmGet$startDate != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
      }
      String realmGet$endDate = ((CouponDataRealmProxyInterface) object).realmGet$endDate();
      if (realmGet$endDate != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.maxIssueCountIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$maxIssueCount(), false);
      String realmGet$campaignType = ((CouponDataRealmProxyInterface) object).realmGet$campaignType();
      if (realmGet$campaignType != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.campaignTypeIndex, rowIndex, realmGet$campaignType, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.campaignTypeIndex, rowIndex, false);
      }
      String realmGet$status = ((CouponDataRealmProxyInterface) object).realmGet$status();
      if (realmGet$status != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
      }
      String realmGet$discountOrder = ((CouponDataRealmProxyInterface) object).realmGet$discountOrder();
      if (realmGet$discountOrder != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.discountOrderIndex, rowIndex, realmGet$discountOrder, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.discountOrderIndex, rowIndex, false);
      }
      String realmGet$discountUnit = ((CouponDataRealmProxyInterface) object).realmGet$discountUnit();
      if (realmGet$discountUnit != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.discountUnitIndex, rowIndex, realmGet$discountUnit, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.discountUnitIndex, rowIndex, false);
      }
      String realmGet$currency = ((CouponDataRealmProxyInterface) object).realmGet$currency();
      if (realmGet$currency != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.currencyIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.discountValueIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$discountValue(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.roundOffPositionIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$roundOffPosition(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.maxDiscountAmountIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$maxDiscountAmount(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.minPurchaseAmountIndex, rowIndex, ((CouponDataRealmProxyInterface) object).realmGet$minPurchaseAmount(), false);
      String realmGet$minCurrency = ((CouponDataRealmProxyInterface) object).realmGet$minCurrency();
      if (realmGet$minCurrency != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.minCurrencyIndex, rowIndex, realmGet$minCurrency, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.minCurrencyIndex, rowIndex, false);
      }
      String realmGet$userGroup = ((CouponDataRealmProxyInterface) object).realmGet$userGroup();
      if (realmGet$userGroup != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userGroupIndex, rowIndex, realmGet$userGroup, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.userGroupIndex, rowIndex, false);
      }
      String realmGet$companyId = ((CouponDataRealmProxyInterface) object).realmGet$companyId();
      if (realmGet$companyId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.companyIdIndex, rowIndex, false);
      }
      String realmGet$publisherName = ((CouponDataRealmProxyInterface) object).realmGet$publisherName();
      if (realmGet$publisherName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.publisherNameIndex, rowIndex, realmGet$publisherName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.publisherNameIndex, rowIndex, false);
      }
      String realmGet$logoFileUrl = ((CouponDataRealmProxyInterface) object).realmGet$logoFileUrl();
      if (realmGet$logoFileUrl != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.logoFileUrlIndex, rowIndex, realmGet$logoFileUrl, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.logoFileUrlIndex, rowIndex, false);
      }
      String realmGet$couponType = ((CouponDataRealmProxyInterface) object).realmGet$couponType();
      if (realmGet$couponType != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.couponTypeIndex, rowIndex, realmGet$couponType, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.couponTypeIndex, rowIndex, false);
      }
      String realmGet$campaignArea = ((CouponDataRealmProxyInterface) object).realmGet$campaignArea();
      if (realmGet$campaignArea != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.campaignAreaIndex, rowIndex, realmGet$campaignArea, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.campaignAreaIndex, rowIndex, false);
      }
      String realmGet$updateTime = ((CouponDataRealmProxyInterface) object).realmGet$updateTime();
      if (realmGet$updateTime != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, realmGet$updateTime, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, false);
      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed CouponData, following targets down to maxDepth.
   * currentDepth counts links from the starting object; beyond maxDepth, or for a null input, null
   * is returned. cache maps each managed object to its copy and to the smallest depth at which
   * that copy was filled. An object reached again is returned from cache, unless this visit is
   * shallower and can copy more of its links.
   */
  public static CouponData createDetachedCopy(CouponData realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
    CouponData unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CouponData();
      // Registered before its fields and targets are filled, so a path leading back here returns
      // this same unmanaged object.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // The cached copy is reused as is when it was filled at this depth or shallower. When the
      // current visit is shallower, the same object is refilled below under the lower minDepth.
      // For example, a copy cached at depth 2 with maxDepth 2 had targets null, and a later visit
      // at depth 0 refills it with targets.
      if (currentDepth >= cachedObject.minDepth) {
        return (CouponData)cachedObject.object;
      } else {
        unmanagedObject = (CouponData) cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    }
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$campaignId(((CouponDataRealmProxyInterface) realmObject).realmGet$campaignId());
    // At the depth limit, the list is set to null rather than left empty. With maxDepth 0, the top
    // coupon comes back with its scalar fields and targets null.
    if (currentDepth == maxDepth) {
      ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$targets(null);
    } else {
      RealmList<CouponTargets> managedtargetsList = ((CouponDataRealmProxyInterface) realmObject).realmGet$targets();
      // A fresh unmanaged list is attached first and filled afterwards. Each element is copied one
      // level deeper through CouponTargetsRealmProxy.createDetachedCopy.
      RealmList<CouponTargets> unmanagedtargetsList = new RealmList<CouponTargets>();
      ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$targets(unmanagedtargetsList);
      int nextDepth = currentDepth + 1;
      int size = managedtargetsList.size();
      for (int i = 0; i < size; i++) {
        CouponTargets item = CouponTargetsRealmProxy.createDetachedCopy(managedtargetsList.get(i), nextDepth, maxDepth, cache);
        unmanagedtargetsList.add(item);
      }
    }
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$nameKo(((CouponDataRealmProxyInterface) realmObject).realmGet$nameKo());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$nameEn(((CouponDataRealmProxyInterface) realmObject).realmGet$nameEn());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$nameJa(((CouponDataRealmProxyInterface) realmObject).realmGet$nameJa());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$nameZh(((CouponDataRealmProxyInterface) realmObject).realmGet$nameZh());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$descKo(((CouponDataRealmProxyInterface) realmObject).realmGet$descKo());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$descEn(((CouponDataRealmProxyInterface) realmObject).realmGet$descEn());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$descJa(((CouponDataRealmProxyInterface) realmObject).realmGet$descJa());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$descZh(((CouponDataRealmProxyInterface) realmObject).realmGet$descZh());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$startDate(((CouponDataRealmProxyInterface) realmObject).realmGet$startDate());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$endDate(((CouponDataRealmProxyInterface) realmObject).realmGet$endDate());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$maxIssueCount(((CouponDataRealmProxyInterface) realmObject).realmGet$maxIssueCount());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$campaignType(((CouponDataRealmProxyInterface) realmObject).realmGet$campaignType());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$status(((CouponDataRealmProxyInterface) realmObject).realmGet$status());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$discountOrder(((CouponDataRealmProxyInterface) realmObject).realmGet$discountOrder());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$discountUnit(((CouponDataRealmProxyInterface) realmObject).realmGet$discountUnit());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$currency(((CouponDataRealmProxyInterface) realmObject).realmGet$currency());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$discountValue(((CouponDataRealmProxyInterface) realmObject).realmGet$discountValue());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$roundOffPosition(((CouponDataRealmProxyInterface) realmObject).realmGet$roundOffPosition());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$maxDiscountAmount(((CouponDataRealmProxyInterface) realmObject).realmGet$maxDiscountAmount());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$minPurchaseAmount(((CouponDataRealmProxyInterface) realmObject).realmGet$minPurchaseAmount());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$minCurrency(((CouponDataRealmProxyInterface) realmObject).realmGet$minCurrency());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$userGroup(((CouponDataRealmProxyInterface) realmObject).realmGet$userGroup());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$companyId(((CouponDataRealmProxyInterface) realmObject).realmGet$companyId());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$publisherName(((CouponDataRealmProxyInterface) realmObject).realmGet$publisherName());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$logoFileUrl(((CouponDataRealmProxyInterface) realmObject).realmGet$logoFileUrl());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$couponType(((CouponDataRealmProxyInterface) realmObject).realmGet$couponType());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$campaignArea(((CouponDataRealmProxyInterface) realmObject).realmGet$campaignArea());
    ((CouponDataRealmProxyInterface) unmanagedObject).realmSet$updateTime(((CouponDataRealmProxyInterface) realmObject).realmGet$updateTime());
    // The fields of the returned object hold the values read during this copy, taken through the
    // proxy getters.
    return unmanagedObject;
  }

  /**
   * Overwrites an existing managed row with newObject's values. The stored targets list is cleared
   * and rebuilt in source order, each item taken from cache or passed to
   * CouponTargetsRealmProxy.copyOrUpdate with update true. Every other field except campaignId is
   * copied through the setters, so a null string in the source clears the column.
   */
  static CouponData update(Realm realm, CouponData realmObject, CouponData newObject,
      Map<RealmModel, RealmObjectProxy> cache) {
    CouponDataRealmProxyInterface realmObjectTarget = (CouponDataRealmProxyInterface) realmObject;
    CouponDataRealmProxyInterface realmObjectSource = (CouponDataRealmProxyInterface) newObject;
    RealmList<CouponTargets> targetsList = realmObjectSource.realmGet$targets();
    RealmList<CouponTargets> targetsRealmList = realmObjectTarget.realmGet$targets();
    // Cleared even when the source list is null, in which case the row ends with no targets.
    targetsRealmList.clear();
    if (targetsList != null) {
      for (int i = 0; i < targetsList.size(); i++) {
        CouponTargets targetsItem = targetsList.get(i);
        CouponTargets cachetargets = (CouponTargets) cache.get(targetsItem);
        if (cachetargets != null) {
          targetsRealmList.add(cachetargets);
        } else {
          targetsRealmList.add(CouponTargetsRealmProxy.copyOrUpdate(realm, targetsItem, true, cache));
        }
      }
    }
    realmObjectTarget.realmSet$nameKo(realmObjectSource.realmGet$nameKo());
    realmObjectTarget.realmSet$nameEn(realmObjectSource.realmGet$nameEn());
    realmObjectTarget.realmSet$nameJa(realmObjectSource.realmGet$nameJa());
    realmObjectTarget.realmSet$nameZh(realmObjectSource.realmGet$nameZh());
    realmObjectTarget.realmSet$descKo(realmObjectSource.realmGet$descKo());
    realmObjectTarget.realmSet$descEn(realmObjectSource.realmGet$descEn());
    realmObjectTarget.realmSet$descJa(realmObjectSource.realmGet$descJa());
    realmObjectTarget.realmSet$descZh(realmObjectSource.realmGet$descZh());
    realmObjectTarget.realmSet$startDate(realmObjectSource.realmGet$startDate());
    realmObjectTarget.realmSet$endDate(realmObjectSource.realmGet$endDate());
    realmObjectTarget.realmSet$maxIssueCount(realmObjectSource.realmGet$maxIssueCount());
    realmObjectTarget.realmSet$campaignType(realmObjectSource.realmGet$campaignType());
    realmObjectTarget.realmSet$status(realmObjectSource.realmGet$status());
    realmObjectTarget.realmSet$discountOrder(realmObjectSource.realmGet$discountOrder());
    realmObjectTarget.realmSet$discountUnit(realmObjectSource.realmGet$discountUnit());
    realmObjectTarget.realmSet$currency(realmObjectSource.realmGet$currency());
    realmObjectTarget.realmSet$discountValue(realmObjectSource.realmGet$discountValue());
    realmObjectTarget.realmSet$roundOffPosition(realmObjectSource.realmGet$roundOffPosition());
    realmObjectTarget.realmSet$maxDiscountAmount(realmObjectSource.realmGet$maxDiscountAmount());
    realmObjectTarget.realmSet$minPurchaseAmount(realmObjectSource.realmGet$minPurchaseAmount());
    realmObjectTarget.realmSet$minCurrency(realmObjectSource.realmGet$minCurrency());
    realmObjectTarget.realmSet$userGroup(realmObjectSource.realmGet$userGroup());
    realmObjectTarget.realmSet$companyId(realmObjectSource.realmGet$companyId());
    realmObjectTarget.realmSet$publisherName(realmObjectSource.realmGet$publisherName());
    realmObjectTarget.realmSet$logoFileUrl(realmObjectSource.realmGet$logoFileUrl());
    realmObjectTarget.realmSet$couponType(realmObjectSource.realmGet$couponType());
    realmObjectTarget.realmSet$campaignArea(realmObjectSource.realmGet$campaignArea());
    realmObjectTarget.realmSet$updateTime(realmObjectSource.realmGet$updateTime());
    // Returns the same proxy that was passed in, now holding the new values.
    return realmObject;
  }

  /**
   * Renders every field in schema order, for example CouponData =
   * proxy[{campaignId:C1},{targets:RealmList<CouponTargets>[2]},{nameKo:null},...]. The targets
   * list shows only its size. A proxy whose object is no longer valid returns "Invalid object"
   * without touching the row.
   */
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("CouponData = proxy[");
    stringBuilder.append("{campaignId:");
    // Null strings print as the word null. Each getter is called twice, once for the test and once
    // for the value, so each field is read from the row twice.
    stringBuilder.append(realmGet$campaignId() != null ? realmGet$campaignId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{targets:");
    // Calling realmGet$targets here also creates and caches the list wrapper if it does not exist
    // yet.
    stringBuilder.append("RealmList<CouponTargets>[").append(realmGet$targets().size()).append("]");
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
    stringBuilder.append("{descKo:");
    stringBuilder.append(realmGet$descKo() != null ? realmGet$descKo() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{descEn:");
    stringBuilder.append(realmGet$descEn() != null ? realmGet$descEn() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{descJa:");
    stringBuilder.append(realmGet$descJa() != null ? realmGet$descJa() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{descZh:");
    stringBuilder.append(realmGet$descZh() != null ? realmGet$descZh() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{startDate:");
    stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{endDate:");
    stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{maxIssueCount:");
    // Integer fields are appended directly, since they cannot be null.
    stringBuilder.append(realmGet$maxIssueCount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{campaignType:");
    stringBuilder.append(realmGet$campaignType() != null ? realmGet$campaignType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{status:");
    stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{discountOrder:");
    stringBuilder.append(realmGet$discountOrder() != null ? realmGet$discountOrder() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{discountUnit:");
    stringBuilder.append(realmGet$discountUnit() != null ? realmGet$discountUnit() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{currency:");
    stringBuilder.append(realmGet$currency() != null ? realmGet$currency() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{discountValue:");
    stringBuilder.append(realmGet$discountValue());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{roundOffPosition:");
    stringBuilder.append(realmGet$roundOffPosition());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{maxDiscountAmount:");
    stringBuilder.append(realmGet$maxDiscountAmount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{minPurchaseAmount:");
    stringBuilder.append(realmGet$minPurchaseAmount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{minCurrency:");
    stringBuilder.append(realmGet$minCurrency() != null ? realmGet$minCurrency() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userGroup:");
    stringBuilder.append(realmGet$userGroup() != null ? realmGet$userGroup() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{companyId:");
    stringBuilder.append(realmGet$companyId() != null ? realmGet$companyId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{publisherName:");
    stringBuilder.append(realmGet$publisherName() != null ? realmGet$publisherName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{logoFileUrl:");
    stringBuilder.append(realmGet$logoFileUrl() != null ? realmGet$logoFileUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{couponType:");
    stringBuilder.append(realmGet$couponType() != null ? realmGet$couponType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{campaignArea:");
    stringBuilder.append(realmGet$campaignArea() != null ? realmGet$campaignArea() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updateTime:");
    stringBuilder.append(realmGet$updateTime() != null ? realmGet$updateTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Gives the framework and the static helpers access to this proxy's Realm and row. It returns
   * null before realm$injectObjectContext has run.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hashes the object's identity in the database, not its field values: Realm path, table name and
   * row index. Two proxies over the same row hash alike, and changing a coupon's fields leaves its
   * hash unchanged.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    // Starts at 17 and folds in each part by multiplying by 31. A null path or table name
    // contributes 0.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by XOR-ing its halves. For index 5 the high half is 0,
    // so 5 is added.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they are the same class and point at the same row index of the same
   * table, in a Realm with the same path. Field values are never compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass() must match exactly, so a plain CouponData is never equal to a proxy, even with
    // identical field values.
    if (o == null || getClass() != o.getClass()) return false;
    CouponDataRealmProxy aCouponData = (CouponDataRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aCouponData.proxyState.getRealm$realm().getPath();
    // Null-aware comparison: two null paths count as equal, while one null and one non-null do
    // not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aCouponData.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Last test: the row index within that table.
    if (proxyState.getRow$realm().getIndex() != aCouponData.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }
}
