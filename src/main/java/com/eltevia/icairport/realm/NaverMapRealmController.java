/*
 * Reads and writes NaverMapRealmData rows in the iiacguide.realm file through the realm instance
 * inherited from BaseRealmController. Every read starts from getQuery, is narrowed with field
 * filters named in RealmSchema, and is then copied into a plain ArrayList or reduced to its first
 * match. Writes wrap copyToRealmOrUpdate in a transaction, so a row whose primary key already
 * exists is overwritten instead of duplicated.
 */
package com.eltevia.icairport.realm;

import android.content.Context;

import com.eltevia.icairport.realm.data.NaverMapRealmData;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 네이버 실내지도 리얼모듈 컨트롤러
 */
public class NaverMapRealmController extends BaseRealmController {
    public NaverMapRealmController(Context context) {
        super(context, RealmSchema.FILE_IIACGUIDE, NaverMapRealmData.class);
    }

    public List<NaverMapRealmData> findAllList() {
        return findAllList(getQuery());
    }

    private RealmQuery<NaverMapRealmData> getQuery() {
        return realm.where(NaverMapRealmData.class);
    }

    /**
     * A null query gives an empty list, never null, so callers can iterate the result without
     * checks.
     */
    public List<NaverMapRealmData> findAllList(RealmQuery<NaverMapRealmData> query) {
        List<NaverMapRealmData> result = new ArrayList<>();
        if (query != null) {
            result.addAll(query.findAll());
        }
        return result;
    }


    public void add(NaverMapRealmData naverMapData) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(naverMapData);
        realm.commitTransaction();
    }

    /**
     * One transaction covers the whole list, so the rows are committed together instead of one
     * commit per item.
     */
    public void add(List<NaverMapRealmData> mapList) {
        realm.beginTransaction();
        for (NaverMapRealmData map : mapList) {
            realm.copyToRealmOrUpdate(map);
        }
        realm.commitTransaction();
    }

    public NaverMapRealmData findData(String usid) {
        return findData(RealmSchema.FIELD_NAVER_MAP_USID, usid);
    }

    /**
     * The three equality filters are chained, and Realm combines them with AND, so a row must
     * match terminal, area code and floor at once.
     */
    public List<NaverMapRealmData> getNaverMapByTerminal(String terminal, String areaCode, String floor) {
        RealmQuery<NaverMapRealmData> query = getQuery();
        query.equalTo(RealmSchema.FIELD_NAVER_MAP_TERMINAL, terminal);
        query.equalTo(RealmSchema.FIELD_NAVER_MAP_AREA_CODE, areaCode);
        query.equalTo(RealmSchema.FIELD_NAVER_MAP_FLOOR, floor);

        return findAllList(query);
    }

    /**
     * Builds a bracketed OR group on one field. For values a, b, c it adds (field=a OR field=b OR
     * field=c), or contains checks when isContain is true; or() is skipped after the last value so
     * no trailing operator is left.
     */
    private void getSubQuery(boolean isContain, String field, RealmQuery<NaverMapRealmData> query, String... strings) {
        query.beginGroup();
        int size = strings.length;
        for (int i = 0; i < size; i++) {
            if (isContain) {
                query.contains(field, strings[i]);
            } else {
                query.equalTo(field, strings[i]);
            }
            if (i < size - 1) {
                query.or();
            }
        }
        query.endGroup();
    }

    /**
     * Returns the first row whose field equals value, or null when none does.
     */
    private NaverMapRealmData findData(String field, String value) {
        RealmQuery<NaverMapRealmData> query = getQuery();
        query.equalTo(field, value);
        return query.findFirst();
    }
}
