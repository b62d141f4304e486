/*
 * Keeps coupon campaigns in the iiacguide.realm file and runs the coupon searches against them.
 * Lists come from findAllList, either over every coupon or over a query narrowed by campaign type
 * plus optional key or name filters built with beginGroup, or() and endGroup. isCoupon and
 * getCampaignId scan each campaign's targets, first for a store id match and then for an
 * enterprise id match, so both agree on which coupons qualify. getCouponCount runs the same search
 * as findCoupon and returns its size.
 */
package com.eltevia.icairport.realm;

import android.content.Context;

import com.eltevia.icairport.R;
import com.eltevia.icairport.data.code.CampaignType;
import com.eltevia.icairport.data.code.TargetType;
import com.eltevia.icairport.realm.data.CouponData;
import com.eltevia.icairport.realm.data.CouponTargets;
import com.eltevia.icairport.util.StringUtil;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 쿠폰 조회 DB <br>
 */
public class CouponRealmController extends BaseRealmController {
    public CouponRealmController(Context context) {
        super(context, "iiacguide.realm", CouponData.class);
    }

    public List<CouponData> findAllList() {
        return findAllList(getQuery());
    }

    private RealmQuery<CouponData> getQuery() {
        return realm.where(CouponData.class);
    }

    /**
     * A null query gives an empty list; no sort is applied, so rows keep Realm's result order.
     */
    public List<CouponData> findAllList(RealmQuery<CouponData> query) {
        List<CouponData> data = new ArrayList<>();

        if (query != null) {
            data.addAll(query.findAll());
        }
        return data;
    }

    public void allDelete() {
        // Removes every CouponData row in one transaction.
        realm.executeTransaction(new io.realm.Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                getQuery().findAll()
                          .deleteAllFromRealm();
            }
        });
    }

    public void add(List<CouponData> dataList) {
        // copyToRealmOrUpdate overwrites rows with a matching primary key, so adding a campaign
        // again updates it instead of duplicating it.
        realm.beginTransaction();
        for (CouponData data : dataList) {
            realm.copyToRealmOrUpdate(data);
        }
        realm.commitTransaction();
    }

    //일반 쿠폰 조회
    public List<CouponData> getGeneralCoupon(boolean isContains, String key, String... value) {
        List<CouponData> data = new ArrayList<>();
        RealmQuery<CouponData> query = getQuery();
        // The type filter always applies and the optional key group is joined to it by AND; e.g.
        // key k, values {"s1","s2"}, isContains true gives type General AND (k contains s1 OR k
        // contains s2).
        query.equalTo("campaignType", CampaignType.General.getCode());

        // 검색어 없으면 NULL 또는 Size 0 여야한다.
        if (value != null && value.length > 0) {
            getSubQuery(isContains, key, query, value);
        }

        data.addAll(findAllList(query));
        return data;
    }

    //면세점 쿠폰 조회
    public List<CouponData> getDutyfreeCoupon(boolean isContains, String key, String... value) {
        List<CouponData> data = new ArrayList<>();
        RealmQuery<CouponData> query = getQuery();
        query.equalTo("campaignType", CampaignType.DutyFree.getCode());

        // 검색어 없으면 NULL 또는 Size 0 여야한다.
        if (value != null && value.length > 0) {
            getSubQuery(isContains, key, query, value);
        }
        data.addAll(findAllList(query));
        return data;
    }

    // 쿠폰발행 가능한지 여부 
    public boolean isCoupon(String storeId, String enterpriseId) {
        List<CouponData> couponData = findAllList();
        boolean isCoupon = false;
        // Returns true for the first coupon with a Store target equal to storeId or, failing that,
        // an Enterprise target equal to enterpriseId; no match or no coupons gives false.
        for (int i = 0; i < couponData.size(); i++) {
            RealmList<CouponTargets> targets = couponData.get(i).getTargets();

            if (targets.where()
                       .equalTo("targetType", TargetType.Store.getCode())
                       .equalTo("targetId", storeId)
                       .count() > 0) {
                return true;
            } else {
                // The enterprise check is skipped for an empty or null enterpriseId, so a
                // store-only call never matches enterprise targets.
                if (!StringUtil.isEmpty(enterpriseId) && targets.where()
                                                                .equalTo("targetType", TargetType.Enterprise.getCode())
                                                                .equalTo("targetId", enterpriseId)
                                                                .count() > 0) {
                    return true;
                }
            }
        }
        return isCoupon;
    }

    // 쿠폰 캠페인 ID 가져오기
    public CouponData getCampaignId(String storeId, String enterpriseId) {
        List<CouponData> couponData = findAllList();
        CouponData data = null;
        // Same search order as isCoupon, but returns the first matching CouponData, or null when
        // none matches.
        for (int i = 0; i < couponData.size(); i++) {
            RealmList<CouponTargets> targets = couponData.get(i).getTargets();

            if (targets.where()
                       .equalTo("targetType", TargetType.Store.getCode())
                       .equalTo("targetId", storeId)
                       .count() > 0) {
                return couponData.get(i);
            } else {
                if (!StringUtil.isEmpty(enterpriseId) && targets.where()
                                                                .equalTo("targetType", TargetType.Enterprise.getCode())
                                                                .equalTo("targetId", enterpriseId)
                                                                .count() > 0) {
                    return couponData.get(i);
                }
            }
        }
        return data;
    }

    public CouponData findData(String campaignId) {
        return findData("campaignId", campaignId);
    }

    private void getSubQuery(boolean isContains, String key, RealmQuery<CouponData> query, String... value) {
        // E.g. values {"a","b"} with isContains false give (key == a OR key == b), joined by AND
        // to the campaign type filter already on the query.
        query.beginGroup(); // (

        int index = 0, size = value.length;
        for (String string : value) {
            if (isContains) {
                query.contains(key, string);
            } else {
                query.equalTo(key, string);
            }

            if (index < size - 1) {
                query.or();
            }
            index++;
        }

        query.endGroup(); // )
    }

    private CouponData findData(String key, String value) {
        RealmQuery<CouponData> query = getQuery();
        query.equalTo(key, value);
        return query.findFirst();
    }

    public List<CouponData> findCoupon(boolean isGeneralCoupon, String keyword) {

        RealmQuery<CouponData> query = getQuery();

        // Category label from resources, uppercased; the DutyFree branch below swaps in the second
        // category label.
        String category = context.getString(R.string.coupon_category_1)
                                 .toUpperCase();

        // This group holds only the type condition, so the name group added later is joined to it
        // by AND.
        query.beginGroup(); // (
        if (isGeneralCoupon) {
            query.equalTo("campaignType", CampaignType.General.getCode());
        } else {
            query.equalTo("campaignType", CampaignType.DutyFree.getCode());
            category = context.getString(R.string.coupon_category_2)
                              .toUpperCase();
        }

        // 카테고리 KEY 인지 확인 하기 위함
        boolean isCategoryKeyword = false;
        // If the uppercased keyword, after StringUtil.allTrim, occurs within the label treated the
        // same way, it counts as a category search: the name filter is skipped and every coupon of
        // the type is returned.
        if (!StringUtil.isEmpty(keyword)) {
            isCategoryKeyword = StringUtil.allTrim(category)
                                          .contains(StringUtil.allTrim(keyword.toUpperCase()));
        }

        query.endGroup(); // )

        // Otherwise a non-empty keyword must appear in at least one of the four localized names;
        // contains with no Case argument uses Realm's default case-sensitive match. A null or
        // empty keyword adds no name filter.
        if (!isCategoryKeyword && !StringUtil.isEmpty(keyword)) {
            query.beginGroup(); // (
            query.contains("nameKo", keyword)
                 .or();
            query.contains("nameEn", keyword)
                 .or();
            query.contains("nameJa", keyword)
                 .or();
            query.contains("nameZh", keyword);
            query.endGroup(); // )
        }

        return findAllList(query);
    }

    public int getCouponCount(boolean isGeneralCoupon, String keyword) {
        // Runs the full search and counts the resulting list.
        return findCoupon(isGeneralCoupon, keyword).size();
    }

}
