/*
 * Lists the states a coupon campaign can be in. Each constant pairs a code string equal to its own
 * name with a text value of -1, and getCode and getText return them.
 */
package com.eltevia.icairport.data.code;

/**
 * 쿠폰 캠페인 상태 정보
 * 
 */
public enum CampaignStatus {

  Initialized("Initialized", -1),

  Ongoing("Ongoing", -1),

  Expiry("Expiry", -1),

  Cancel("Cancel", -1);


  private String code;

  private int nText;

  private CampaignStatus(String code, int ntext) {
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
