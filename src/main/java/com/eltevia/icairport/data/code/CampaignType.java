/*
 * Names the three coupon campaign types. Each pairs a code string with a string resource id,
 * returned by getCode and getText. CouponDetailFragment compares the General code with the tab
 * type, ignoring case.
 */
package com.eltevia.icairport.data.code;

import com.eltevia.icairport.R;

/**
 * 쿠폰 캠페인 타입 정보
 * <p>
 * -General, DutyFree, Transfer만 가능
 * 
 */
public enum CampaignType {

  General("General", R.string.coupon_category_1),

  DutyFree("DutyFree", R.string.coupon_category_2),

  Transfer("Transfer", R.string.coupon_category_3);


  private String code;

  private int nText;

  private CampaignType(String code, int ntext) {
    this.code = code;
    this.nText = ntext;
  }

  public String getCode() {
    return code;
  }

  public int getText() {
    return nText;
  }

}
