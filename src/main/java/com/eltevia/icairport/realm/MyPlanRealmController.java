/*
 * Keeps the user's saved flight plans in the shared Realm database and builds the queries that
 * list, find, flag and delete them. Each list query starts from getQuery, adds a flightType
 * condition and optional groups on a field such as generalRemark, and goes through findAllList,
 * newest scheduleTime first, or findAllSortList, where the caller picks the direction. A flight
 * type string equal, ignoring case, to the departure code selects departures, and any other
 * non-empty string selects arrivals. Record changes such as the select flag and deletes happen
 * inside begin/commit transactions on the inherited Realm instance.
 */
package com.eltevia.icairport.realm;

import android.content.Context;

import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.realm.data.MyPlanRealmData;
import com.eltevia.icairport.util.StringUtil;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * 나의여정 DB 컨트롤러
 */
public class MyPlanRealmController extends BaseRealmController {

    /**
     * 생성자
     * @param c Context
     */
    public MyPlanRealmController(Context c) {
        super(c, "iiacguide.realm", MyPlanRealmData.class);
    }

    /**
     * 나의여정 전체리스트 반환
     * @return List<MyPlanRealmData>
     */
    public List<MyPlanRealmData> findAllList() {
        return findAllList(getQuery());
    }

    /**
     * 나의여정 쿼리 반환
     * @return RealmQuery<MyPlanRealmData>
     */
    private RealmQuery<MyPlanRealmData> getQuery() {
        RealmQuery<MyPlanRealmData> query = realm.where(MyPlanRealmData.class);
        return query;
    }

    /**
     * 검색된 리스트 반환
     * @param query RealmQuery<MyPlanRealmData>
     * @return List<MyPlanRealmData>
     */
    public List<MyPlanRealmData> findAllList(RealmQuery<MyPlanRealmData> query) {
        List<MyPlanRealmData> list = new ArrayList<>();

        // Sorted by scheduleTime descending, so the latest schedule comes first and a null query
        // gives an empty list.
        if(query != null)
            list.addAll(query.findAllSorted("scheduleTime", Sort.DESCENDING));

        return list;
    }

    public List<MyPlanRealmData> findAllSortList(boolean isDesc, RealmQuery<MyPlanRealmData> query) {
        List<MyPlanRealmData> list = new ArrayList<>();

        // isDesc true orders the latest scheduleTime first, and false the earliest first.
        if(query != null)
            list.addAll(query.findAllSorted("scheduleTime", isDesc? Sort.DESCENDING:Sort.ASCENDING));

        return list;
    }



    /**
     * 나의여정 정보 추가
     * @param plan MyPlanRealmData
     */
    public void add(MyPlanRealmData plan) {
        // Replaces a stored plan with the same primary key, so saving a plan again updates it in
        // place.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(plan);
        realm.commitTransaction();
    }

    /**
     * 나의여정 정보 추가
     * @param plans List<MyPlanRealmData>
     */
    public void add(List<MyPlanRealmData> plans) {
        // All plans are written in one transaction, each replacing any stored plan with the same
        // key.
        realm.beginTransaction();

        for(MyPlanRealmData data : plans) {
            realm.copyToRealmOrUpdate(data);
        }

        realm.commitTransaction();
    }

    /**
     * 나의여정 삭제
     * @param id String 나의여정 아이디
     */
    public void delete(String id) {
        // Only starts a transaction when a plan with this usid exists, so an unknown id does
        // nothing.
        MyPlanRealmData data = findData(id);

        if(data != null) {
            realm.beginTransaction();
            data.deleteFromRealm();
            realm.commitTransaction();
        }

    }

    public void deleteAllDep() {
        // Matches the departure code exactly, then removes every match in one transaction.
        RealmResults<MyPlanRealmData> data = getQuery().equalTo("flightType", FlightEnum.DEPARTURE.getCode()).findAll();

        if(data != null) {
            realm.beginTransaction();
            data.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    public void deleteAllArr() {
        RealmResults<MyPlanRealmData> data = getQuery().equalTo("flightType", FlightEnum.ARRIVAL.getCode()).findAll();

        if(data != null) {
            realm.beginTransaction();
            data.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    public void deleteAll() {
        RealmResults<MyPlanRealmData> data = getQuery().findAll();

        if(data != null) {
            realm.beginTransaction();
            data.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    public void initCheck() {
        // Setting fields on stored Realm objects needs an open transaction, so all of the select
        // flags are cleared inside one transaction.
        List<MyPlanRealmData> list = findAllList();

        realm.beginTransaction();

        if(list!=null&&list.size()>0) {
            for(int i=0;i<list.size();i++) {
                list.get(i).setSelect(false);
            }
        }

        realm.commitTransaction();
    }

    public void updateCheck(String id, boolean isSelect) {
        // Changes only the first plan with this usid and does nothing when none exists.
        MyPlanRealmData data = realm.where(MyPlanRealmData.class).equalTo("usid", id).findFirst();

        if(data != null) {
            realm.beginTransaction();
            data.setSelect(isSelect);
            realm.commitTransaction();
        }
    }

    public List<MyPlanRealmData> getMyPlanServerList(String flightType, String... midCategory) {
        // true is passed to getSubQuery as isNot, so values {"X","Y"} keep plans whose
        // generalRemark is neither X nor Y.
        return getMyPlanList(flightType,  true, "generalRemark", midCategory);
    }

    public List<MyPlanRealmData> getMyPlanShowList(String flightType, String... midCategory) {
        // No values are passed on, so no sub query is built and only the flight type filter
        // applies.
        return getMyPlanList(flightType,  true, null);
    }

    public List<MyPlanRealmData> getMyPlanCardServerList(String... midCategory) {
        // A null flight type skips the flight filter, so plans of both types are returned.
        return getMyPlanList(null,  true, "generalRemark", midCategory);
    }

    public List<MyPlanRealmData> getMyPlanCardShowList(String... midCategory) {
        return getMyPlanList(null,  true, null);
    }

    public List<MyPlanRealmData> getMyPlanSortCardShowList(boolean isDesc, boolean isNot, String... midCategory) {
        return getMyPlanSortList(null, isDesc, isNot, "generalRemark", midCategory);
    }

    public MyPlanRealmData getMyPlanPassengerData(String flightType, String schedule) {
        return getMyPlanPassenger(flightType, schedule);
    }

    public List<MyPlanRealmData> getMyPlanList(String flightType, boolean isMidCategory, String fieldName, String... values) {

        RealmQuery<MyPlanRealmData> query = getQuery();

        // A null or empty flightType adds no flight condition; "dep" in any case matches the
        // departure code, and any other text selects arrivals.
        if (!StringUtil.isEmpty(flightType)) {

            if (flightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                query.equalTo("flightType", FlightEnum.DEPARTURE.getCode());
            } else {
                query.equalTo("flightType", FlightEnum.ARRIVAL.getCode());
            }

        }

        if (values != null && values.length > 0) {
            getSubQuery(isMidCategory, fieldName, query, values);
        }

        return findAllList(query);
    }

    public List<MyPlanRealmData> getMyPlanSortShowList(String flightType, boolean isDesc, boolean isNot, String... midCategory) {
        return getMyPlanSortList(flightType, isDesc, isNot, "generalRemark", midCategory);
    }

    public List<MyPlanRealmData> getMyPlanSortList(String flightType, boolean isDesc, boolean isNot, String fieldName, String... values) {

        RealmQuery<MyPlanRealmData> query = getQuery();

        // With a flight type, the values decide the extra filter; without one, plans are split by
        // whether generalRemark, or the given field, is one of the DEP/ARR strings.
        if (!StringUtil.isEmpty(flightType)) {

            if (flightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                query.equalTo("flightType", FlightEnum.DEPARTURE.getCode());
            } else {
                query.equalTo("flightType", FlightEnum.ARRIVAL.getCode());
            }

            if (values != null && values.length > 0) {
                getSubQuery(isNot, fieldName, query, values);
            }

        } else {
            getCardSubQuery(isNot, fieldName, query);
        }

        return findAllSortList(isDesc, query);
    }

    /**
     * The same dateKey condition is added in each branch, so only plans with a dateKey below the
     * given date are returned, newest scheduleTime first.
     */
    public List<MyPlanRealmData> getMyPlanPassList(String flightType, int date){

        RealmQuery<MyPlanRealmData> query = getQuery();

        if (!StringUtil.isEmpty(flightType)) {

            if (flightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                query.equalTo("flightType", FlightEnum.DEPARTURE.getCode());
                query.lessThan("dateKey", date);
            } else {
                query.equalTo("flightType", FlightEnum.ARRIVAL.getCode());
                query.lessThan("dateKey", date);
            }
        } else {
            query.lessThan("dateKey", date);
        }


        return findAllList(query);
    }

    /**
     * SUB 쿼리 생성 (equalTo 조건은 OR, notEqualTo 조건은 AND 로 연결)
     * @param isNot True = notEqualTo 조건, False = equalTo 조건
     * @param fieldName String
     * @param query RealmQuery<MyPlanRealmData>
     * @param values String...
     */
    private void getSubQuery(boolean isNot, String fieldName, RealmQuery<MyPlanRealmData> query, String... values) {

        // The group stops the ORs from mixing with the flight condition before it; with values
        // {"X","Y"}, isNot true gives (f != X AND f != Y) and false gives (f == X OR f == Y).
        query.beginGroup();

        int count = values.length;

        for(int i = 0; i < count; i++) {
            // With isNot true and values {"X"} the result is (field != X). With isNot false it is (field
            // == X).
            if(isNot) {
                query.notEqualTo(fieldName, values[i]);
            } else {
                query.equalTo(fieldName, values[i]);
            }

            // No or() is added when isNot is true, so Realm's default AND joins the notEqualTo
            // conditions.
            if(!isNot && i < count - 1)
                query.or();
        }

        query.endGroup();
    }


    /**
     * 카드용 SUB 쿼리 생성 (DEP/ARR 값 포함 여부)
     * @param isNot True = DEP/ARR 값 제외, False = DEP/ARR 값만
     * @param fieldName String
     * @param query RealmQuery<MyPlanRealmData>
     */
    private void getCardSubQuery(boolean isNot, String fieldName, RealmQuery<MyPlanRealmData> query) {
        query.beginGroup();
        // not() negates the in() that follows inside the group. When isNot is true the result is
        // (field not in {DEP, ARR}).
        if(isNot)
            query.not();
        // in() matches exact values only, so a field holding "DEPX" counts as neither DEP nor ARR.
        query.in(fieldName, new String[] {"DEP", "ARR"});
        query.endGroup();
    }

    /**
     * 나의여정 아이디 정보 반환
     * @param id String 나의여정 아이디
     * @return MyPlanRealmData
     */
    public MyPlanRealmData findData(String id) {
        // Returns the first plan with this usid, or null when there is none.
        return findData("usid", id);
    }

    /**
     * Field 값으로 정보 반환
     * @param fieldName String
     * @param value String
     * @return MyPlanRealmData
     */
    private MyPlanRealmData findData(String fieldName, String value) {
        RealmQuery<MyPlanRealmData> query = getQuery();
        query.equalTo(fieldName, value);

        return query.findFirst();
    }

    /**
     * 나의여정 등록여부 반환
     * @param flightType String 출발편/도착편
     * @param schedule String 스케줄
     * @return boolean
     */
    public boolean isMyPlanRegister(String flightType, String schedule) {
        // Registered means getMyPlanPassenger found a record for this flight type and schedule.
        MyPlanRealmData data = getMyPlanPassenger(flightType, schedule);

        if(data != null)
            return true;

        return false;
    }

    /**
     * 조건에 맞는 나의여정 정보 반환
     * @param flightType String 출발편/도착편
     * @param schedule String 스케줄
     * @return MyPlanRealmData
     */
    public MyPlanRealmData getMyPlanPassenger(String flightType, String schedule) {

        // A null or empty flightType adds no conditions at all and ignores schedule, so the first
        // stored plan is returned.
        RealmQuery<MyPlanRealmData> query = getQuery();

        if (!StringUtil.isEmpty(flightType)) {

            if (flightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                query.equalTo("flightType", FlightEnum.DEPARTURE.getCode());
            } else {
                query.equalTo("flightType", FlightEnum.ARRIVAL.getCode());
            }

            // The match is on a substring of scheduleTime, so any plan whose scheduleTime includes
            // the schedule text counts.
            query.contains("scheduleTime", schedule);
        }

        MyPlanRealmData data = query.findFirst();

        return data;
    }

}
