/*
 * Reads and writes airport facility records in a shared Realm database and turns screen filters
 * into Realm queries. Every search starts from getQuery, adds conditions that Realm joins with
 * AND, can add an OR group from getSubQuery, and ends in findAllList. findAllList sorts by the
 * name field for the app language and copies the results into a new ArrayList. The category list
 * methods differ only in the bigCategory code, or in the transfer flag, that they require. The
 * Realm instance and context come from the base class, and writes run in explicit begin/commit
 * transactions on that instance.
 */
package com.eltevia.icairport.realm;

import android.content.Context;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.realm.data.FacilityRealmData;
import com.eltevia.icairport.util.LocaleUtil;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * 시설정보 DB 컨트롤러
 */
public class FacilityRealmController extends BaseRealmController {

    /**
     * 생성자
     * @param c Context
     */
    public FacilityRealmController(Context c) {
        // The same database file name is passed by the favorite and plan controllers, so these
        // controllers work on one database.
        super(c, "iiacguide.realm", FacilityRealmData.class);
    }

    /**
     * 전체시설 리스트 반환
     * @return List<FacilityRealmData>
     */
    public List<FacilityRealmData> findAllList() {
        // Unfiltered, so deleted records are included too, sorted by the locale name field.
        return findAllList(getQuery());
    }

    /**
     * 시설정보 쿼리 반환
     * @return RealmQuery<FacilityRealmData>
     */
    private RealmQuery<FacilityRealmData> getQuery() {
        // Returns a new query each time, because conditions added to a RealmQuery stay on it and
        // one search must not leak into the next.
        RealmQuery<FacilityRealmData> query = realm.where(FacilityRealmData.class);
        return query;
    }

    /**
     * 검색된 리스트 반환
     * @param query RealmQuery<FacilityRealmData>
     * @return List<FacilityRealmData>
     */
    public List<FacilityRealmData> findAllList(RealmQuery<FacilityRealmData> query) {
        // A null query gives an empty list rather than null, so callers can always iterate the
        // result.
        List<FacilityRealmData> list = new ArrayList<>();

        // The sort field is chosen at call time, so with a Japanese app locale the results are
        // ordered by nameJa ascending.
        if(query != null)
            list.addAll(query.findAllSorted(getFieldFacilityNameByLocale(), Sort.ASCENDING));

        return list;
    }

    /**
     * 즐겨찾기 변경 (현재는 빈 트랜잭션만 수행)
     * @param id 시설 ID
     * @param favorite boolean
     */
    public void changeFavorite(String id, boolean favorite) {
        realm.beginTransaction();
        realm.commitTransaction();
    }

    /**
     * 정보 추가
     * @param facility List<FacilityRealmData>
     */
    public void add(List<FacilityRealmData> facility) {
        // copyToRealmOrUpdate replaces a stored record that has the same primary key instead of
        // adding a duplicate, and all items are written in one transaction.
        realm.beginTransaction();

        for(FacilityRealmData data : facility) {
            realm.copyToRealmOrUpdate(data);
        }

        realm.commitTransaction();
    }

    public List<FacilityRealmData> getFacilityCouponList() {

        // The five or() calls join the equalTo conditions, so a record matches when its
        // bigCategory is any one of these five codes, the same codes used by the shopping, food,
        // rest, medical and finance lists; no terminal or delete condition is added.
        RealmQuery<FacilityRealmData> query = getQuery();
        query.equalTo("bigCategory", "103");
        query.or();
        query.equalTo("bigCategory", "102");
        query.or();
        query.equalTo("bigCategory", "110");
        query.or();
        query.equalTo("bigCategory", "111");
        query.or();
        query.equalTo("bigCategory", "104");

        return findAllList(query);
    }
    public List<FacilityRealmData> getFacilityCouponFromId(String... values) {

        RealmQuery<FacilityRealmData> query = getQuery();
        // Records flagged as coupon match whether or not their ids are among the values.
        query.equalTo("coupon", true);
        query.or();

        Logger.d(values.length);

        if (values != null && values.length > 0) {
            // The group keeps the id conditions together, so for values {"A","B"} the query is
            // coupon OR (usid A OR enterpriseId A OR usid B OR enterpriseId B).
            query.beginGroup();
            for (int i = 0; i < values.length; i++) {
                Logger.d(values[i]);
                query.equalTo("usid", values[i]).or();
                query.equalTo("enterpriseId", values[i]);
                // or() is added only between values, so the last comparison does not leave a
                // dangling OR before endGroup.
                if (i < values.length - 1) query.or();
            }
            query.endGroup();
        }
        return findAllList(query);
    }

    /**
     * Passes true as isMidCategory, which getSubQuery treats as contains matching, so "A" also
     * matches a midCategory that only includes "A".
     */
    public List<FacilityRealmData> getShoppingListFromCategory(boolean isMultiple, boolean is24Hours, String... midCategory) {
        return getShoppingList(isMultiple, is24Hours, true, "midCategory", midCategory);
    }

    /**
     * isMultiple true keeps records whose terminalId is not the T2 code, and false keeps only T2;
     * the same split is used by every list method below except the transfer list.
     */
    public List<FacilityRealmData> getShoppingList(boolean isMultiple, boolean is24Hours, boolean isMidCategory, String fieldName, String... values) {

        RealmQuery<FacilityRealmData> query = getQuery();

        if (isMultiple) {
            query.notEqualTo("terminalId", TerminalEnum.T2.getCode());
        } else {
            query.equalTo("terminalId", TerminalEnum.T2.getCode());
        }

        // These equalTo calls are joined by AND with the terminal condition, so a result must also
        // be in category 103 and not marked deleted.
        query.equalTo("bigCategory", "103");
        query.equalTo("delete", false);

        // A false is24Hours adds no condition, so records open 24 hours are still included rather
        // than excluded.
        if(is24Hours){
            query.equalTo("open24Hours", is24Hours);
        }
        // Empty or null values skip the sub query, so every record of the category is returned;
        // with {"A","B"} the result is narrowed to (field has A OR field has B).
        if (values != null && values.length > 0) {
            getSubQuery(isMidCategory, fieldName, query, values);
        }
        return findAllList(query);
    }

    /**
     * Same filter as the shopping list with category code 102.
     */
    public List<FacilityRealmData> getFoodListFromCategory(boolean isMultiple, boolean is24Hours, String... midCategory) {
        return getFoodList(isMultiple, is24Hours, true, "midCategory", midCategory);
    }

    public List<FacilityRealmData> getFoodList(boolean isMultiple, boolean is24Hours, boolean isMidCategory, String fieldName, String... values) {

        RealmQuery<FacilityRealmData> query = getQuery();

        if (isMultiple) {
            query.notEqualTo("terminalId", TerminalEnum.T2.getCode());
        } else {
            query.equalTo("terminalId", TerminalEnum.T2.getCode());
        }

        query.equalTo("bigCategory", "102");
        query.equalTo("delete", false);
        if(is24Hours){
            query.equalTo("open24Hours", is24Hours);
        }
        if (values != null && values.length > 0) {
            getSubQuery(isMidCategory, fieldName, query, values);
        }

        return findAllList(query);
    }

    /**
     * Same filter as the shopping list with category code 110.
     */
    public List<FacilityRealmData> getRestListFromCategory(boolean isMultiple, boolean is24Hours, String... midCategory) {
        return getRestList(isMultiple, is24Hours, true, "midCategory", midCategory);
    }

    public List<FacilityRealmData> getRestList(boolean isMultiple, boolean is24Hours, boolean isMidCategory, String fieldName, String... values) {

        RealmQuery<FacilityRealmData> query = getQuery();

        if (isMultiple) {
            query.notEqualTo("terminalId", TerminalEnum.T2.getCode());
        } else {
            query.equalTo("terminalId", TerminalEnum.T2.getCode());
        }


        query.equalTo("bigCategory", "110");
        query.equalTo("delete", false);

        if(is24Hours){
            query.equalTo("open24Hours", is24Hours);
        }

        if (values != null && values.length > 0) {
            getSubQuery(isMidCategory, fieldName, query, values);
        }

        return findAllList(query);
    }

    /**
     * Same filter as the shopping list with category code 111.
     */
    public List<FacilityRealmData> getMedicalListFromCategory(boolean isMultiple, boolean is24Hours, String... midCategory) {
        return getMedicalList(isMultiple, is24Hours, true, "midCategory", midCategory);
    }

    public List<FacilityRealmData> getMedicalList(boolean isMultiple, boolean is24Hours, boolean isMidCategory, String fieldName, String... values) {

        RealmQuery<FacilityRealmData> query = getQuery();

        if (isMultiple) {
            query.notEqualTo("terminalId", TerminalEnum.T2.getCode());
        } else {
            query.equalTo("terminalId", TerminalEnum.T2.getCode());
        }

        query.equalTo("bigCategory", "111");
        query.equalTo("delete", false);

        if(is24Hours){
            query.equalTo("open24Hours", is24Hours);
        }

        if (values != null && values.length > 0) {
            getSubQuery(isMidCategory, fieldName, query, values);
        }

        return findAllList(query);
    }


    /**
     * Same filter as the shopping list with category code 104.
     */
    public List<FacilityRealmData> getFinanceListFromCategory(boolean isMultiple, boolean is24Hours, String... midCategory) {
        return getFinanceList(isMultiple, is24Hours, true, "midCategory", midCategory);
    }

    public List<FacilityRealmData> getFinanceList(boolean isMultiple, boolean is24Hours, boolean isMidCategory, String fieldName, String... values) {

        RealmQuery<FacilityRealmData> query = getQuery();

        if (isMultiple) {
            query.notEqualTo("terminalId", TerminalEnum.T2.getCode());
        } else {
            query.equalTo("terminalId", TerminalEnum.T2.getCode());
        }

        query.equalTo("bigCategory", "104");
        query.equalTo("delete", false);

        if(is24Hours){
            query.equalTo("open24Hours", is24Hours);
        }

        if (values != null && values.length > 0) {
            getSubQuery(isMidCategory, fieldName, query, values);
        }

        return findAllList(query);
    }

    /**
     * Same filter as the shopping list with category code 107.
     */
    public List<FacilityRealmData> getOtherListFromCategory(boolean isMultiple, boolean is24Hours, String... midCategory) {
        return getOtherList(isMultiple, is24Hours, true, "midCategory", midCategory);
    }

    public List<FacilityRealmData> getOtherList(boolean isMultiple, boolean is24Hours, boolean isMidCategory, String fieldName, String... values) {

        RealmQuery<FacilityRealmData> query = getQuery();

        if (isMultiple) {
            query.notEqualTo("terminalId", TerminalEnum.T2.getCode());
        } else {
            query.equalTo("terminalId", TerminalEnum.T2.getCode());
        }

        query.equalTo("bigCategory", "107");
        query.equalTo("delete", false);

        if(is24Hours){
            query.equalTo("open24Hours", is24Hours);
        }

        if (values != null && values.length > 0) {
            getSubQuery(isMidCategory, fieldName, query, values);
        }

        return findAllList(query);
    }

    /**
     * The terminal is given as a code string instead of the isMultiple flag.
     */
    public List<FacilityRealmData> getTransferListFromCategory(String terminal, boolean is24Hours, String... midCategory) {
        return getTransferList(terminal, is24Hours, true, "midCategory", midCategory);
    }

    public List<FacilityRealmData> getTransferList(String terminal, boolean is24Hours, boolean isMidCategory, String fieldName, String... values) {

        RealmQuery<FacilityRealmData> query = getQuery();

        // The code is compared ignoring case, so "t1" selects T1; a string that matches none of
        // the three codes adds no terminal condition, so all terminals are returned.
        if (terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            query.equalTo("terminalId", TerminalEnum.T1.getCode());
        } else if (terminal.equalsIgnoreCase(TerminalEnum.CON.getCode())) {
            query.equalTo("terminalId", TerminalEnum.CON.getCode());
        } else if (terminal.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
            query.equalTo("terminalId", TerminalEnum.T2.getCode());
        }

        // Transfer lists are chosen by the transferEstablishment flag instead of a bigCategory
        // code.
        query.equalTo("transferEstablishment", true);
        query.equalTo("delete", false);

        if(is24Hours){
            query.equalTo("open24Hours", is24Hours);
        }

        if (values != null && values.length > 0) {
            getSubQuery(isMidCategory, fieldName, query, values);
        }

        return findAllList(query);
    }

    /**
     * Same filter as the shopping list with category code 112.
     */
    public List<FacilityRealmData> getImmigrationListFromCategory(boolean isMultiple, boolean is24Hours, String... midCategory) {
        return getImmigrationList(isMultiple, is24Hours, true, "midCategory", midCategory);
    }

    public List<FacilityRealmData> getImmigrationList(boolean isMultiple, boolean is24Hours, boolean isMidCategory, String fieldName, String... values) {

        RealmQuery<FacilityRealmData> query = getQuery();

        if (isMultiple) {
            query.notEqualTo("terminalId", TerminalEnum.T2.getCode());
        } else {
            query.equalTo("terminalId", TerminalEnum.T2.getCode());
        }


        query.equalTo("bigCategory", "112");
        query.equalTo("delete", false);

        if(is24Hours){
            query.equalTo("open24Hours", is24Hours);
        }

        if (values != null && values.length > 0) {
            getSubQuery(isMidCategory, fieldName, query, values);
        }

        return findAllList(query);
    }


    /**
     * 시설 아이디 정보 반환
     * @param id String
     * @return FacilityRealmData
     */
    public FacilityRealmData findData(String id) {
        // Looks up by usid and returns the first match, or null when none exists.
        return findData("usid", id);
    }

    /**
     * SUB 쿼리 생성 (각 값은 OR 로 연결)
     * @param isContains True = contains 검색, False = equalTo 검색
     * @param fieldName String
     * @param query RealmQuery<FacilityRealmData>
     * @param values String...
     */
    private void getSubQuery(boolean isContains, String fieldName, RealmQuery<FacilityRealmData> query, String... values) {

        // The group wraps the ORs so they are not mixed with the ANDs before them; values
        // {"a","b","c"} become (f~a OR f~b OR f~c), with two or() calls for three values.
        query.beginGroup();

        int count = values.length;

        for(int i = 0; i < count; i++) {
            if(isContains) {
                query.contains(fieldName, values[i]);
            } else {
                query.equalTo(fieldName, values[i]);
            }

            if(i < count - 1)
                query.or();
        }

        query.endGroup();
    }

    /**
     * Field 값으로 정보 반환
     * @param fieldName String
     * @param value String
     * @return FacilityRealmData
     */
    private FacilityRealmData findData(String fieldName, String value) {
        // A new query is used so a match on one field does not carry over into later searches.
        RealmQuery<FacilityRealmData> query = getQuery();
        query.equalTo(fieldName, value);

        FacilityRealmData data = query.findFirst();
        return data;
    }

    /**
     * The checks run in order: Korean, then Japanese, then Chinese, and any other language falls
     * back to nameEn.
     */
    private String getFieldFacilityNameByLocale() {

        if(LocaleUtil.isAppKorean(context)) {
            return "nameKo";
        } else if(LocaleUtil.isAppJapanese(context)) {
            return "nameJa";
        } else if(LocaleUtil.isAppChinese(context)) {
            return "nameZh";
        }

        return "nameEn";
    }

    /**
     * 텍스트기반으로 시설검색 (ex 2터미널 면세점 루이비통)
     * @param isMultiple 멀티터미널 여부(True = T2 제외 터미널, False = T2터미널만)
     * @param bigCategory 대분류 (ex 102_F&B 등)
     * @param text 검색할 텍스트
     * @return List<FacilityRealmData>
     */
    public List<FacilityRealmData> findFacility(boolean isMultiple, String bigCategory, String text) {
        RealmQuery<FacilityRealmData> query = getQuery();

        // The first group holds the terminal, category and delete conditions, and they are ANDed
        // with the text group that follows.
        query.beginGroup();

        if (isMultiple) {
            query.notEqualTo("terminalId", TerminalEnum.T2.getCode());
        } else {
            query.equalTo("terminalId", TerminalEnum.T2.getCode());
        }

        query.equalTo("bigCategory", bigCategory);
        query.equalTo("delete", false);
        query.endGroup();
        // A record matches the text group when any name, description or keyword in any of the four
        // languages contains the text, whatever the app language is.
        query.beginGroup();
        query.contains("nameKo", text).or();
        query.contains("nameEn", text).or();
        query.contains("nameJa", text).or();
        query.contains("nameZh", text).or();

        query.contains("descKo", text).or();
        query.contains("descEn", text).or();
        query.contains("descJa", text).or();
        query.contains("descZh", text).or();

        // Searches the string field of the linked keywords, so a record matches if any one of its
        // keywords contains the text.
        query.contains("keywords.string", text);
        query.endGroup();

        return findAllList(query);
    }

    /**
     * Runs the full sorted search and counts the resulting list.
     */
    public int getFacilityCount(boolean isMultiple, String bigCategory, String text) {
        List<FacilityRealmData> searchList = findFacility(isMultiple, bigCategory, text);
        return searchList.size();
    }

    /**
     * All records not marked deleted, from every terminal and category.
     */
    public List<FacilityRealmData> getIndoorFacilityList() {
        RealmQuery<FacilityRealmData> query = getQuery();
        query.equalTo("delete", false);

        return findAllList(query);
    }
}
