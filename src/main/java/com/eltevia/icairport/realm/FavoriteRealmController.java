package com.eltevia.icairport.realm;

import android.content.Context;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.realm.data.FavoriteData;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * 즐겨찾기 DB 컨트롤러
 */
public class FavoriteRealmController extends BaseRealmController {

    /**
     * 생성자
     * @param c Context
     */
    public FavoriteRealmController(Context c) {
        // Uses the same realm file name as the facility and plan controllers.
        super(c, "iiacguide.realm", FavoriteData.class);
    }

    /**
     * 즐겨찾기 전체리스트 반환
     * @return List<FavoriteData>
     */
    public List<FavoriteData> findAllList() {
        return findAllList(getQuery());
    }

    /**
     * 즐겨찾기 쿼리 반환
     * @return RealmQuery<FavoriteData>
     */
    private RealmQuery<FavoriteData> getQuery() {
        RealmQuery<FavoriteData> query = realm.where(FavoriteData.class);
        return query;
    }

    /**
     * 검색된 리스트 반환
     * @param query RealmQuery<FavoriteData>
     * @return List<FavoriteData>
     */
    public List<FavoriteData> findAllList(RealmQuery<FavoriteData> query) {
        List<FavoriteData> list = new ArrayList<>();

        if(query != null)
            list.addAll(query.findAllSorted("favoriteDate", Sort.ASCENDING));

        return list;
    }

    /**
     * 즐겨찾기 정보 추가
     * @param favorite FavoriteData
     */
    public void add(FavoriteData favorite) {
        realm.beginTransaction();
        // Replaces any existing favorite with the same primary key.
        realm.copyToRealmOrUpdate(favorite);
        realm.commitTransaction();
    }

    /**
     * 즐겨찾기 정보 추가
     * @param favorites List<FavoriteData>
     */
    public void add(List<FavoriteData> favorites) {
        // Unlike the single add, copyToRealm only inserts, so an item whose primary key is already
        // stored makes it throw. The primary key exists because the single add relies on
        // copyToRealmOrUpdate.
        realm.beginTransaction();

        try {
            for(FavoriteData data : favorites) {
                realm.copyToRealm(data);
            }
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }

        realm.commitTransaction();
    }

    /**
     * 즐겨찾기 삭제
     * @param favoriteId String
     */
    public void delete(final String favoriteId) {
        // executeTransaction commits when the block returns and cancels if it throws. Every row
        // with that usid is removed, and an unknown id removes nothing.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Logger.d(favoriteId);
                RealmResults<FavoriteData> data = getQuery().equalTo("usid", favoriteId).findAll();
                data.deleteAllFromRealm();
                Logger.d("------------------");
            }
        });
    }

    /**
     * 즐겨찾기 등록 여부 반환
     * @param id String
     * @return boolean
     */
    public boolean isFavorite(String id) {
        // True when at least one row has this usid.
        FavoriteData data = findData(id);

        if(data != null)
            return true;

        return false;
    }

    public List<FavoriteData> getFavoriteListFromCategory(boolean isMultiple, String... category) {
        // Category values are substring-matched, not matched exactly.
        return getFavoriteList(isMultiple, true,  "category", category);
    }

    public List<FavoriteData> getFavoriteList(boolean isMultiple, boolean isCategory, String field, String... values) {

        RealmQuery<FavoriteData> query = getQuery();

        // When isMultiple is true, every terminal except T2 is kept. When it is false, only T2 is
        // kept.
        if (isMultiple) {
            query.notEqualTo("terminalId", TerminalEnum.T2.getCode());
        } else {
            query.equalTo("terminalId", TerminalEnum.T2.getCode());
        }

        if (values != null && values.length > 0) {
            getSubQuery(isCategory, field, query, values);
        }

        return findAllList(query);
    }

    /**
     * 즐겨찾기 아이디 정보 반환
     * @param id String
     * @return FavoriteData
     */
    public FavoriteData findData(String id) {
        return findData("usid", id);
    }

    /**
     * SUB 쿼리 생성 (각 값은 OR 로 연결)
     * @param isContains True = contains 검색, False = equalTo 검색
     * @param fieldName String
     * @param query RealmQuery<FavoriteData>
     * @param values String...
     */
    private void getSubQuery(boolean isContains, String fieldName, RealmQuery<FavoriteData> query, String... values) {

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
     * @return FavoriteData
     */
    private FavoriteData findData(String fieldName, String value) {
        RealmQuery<FavoriteData> query = getQuery();
        query.equalTo(fieldName, value);

        FavoriteData data = query.findFirst();
        return data;
    }
}
