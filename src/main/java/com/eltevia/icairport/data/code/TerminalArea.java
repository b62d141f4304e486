/*
 * Maps coupon usage areas to one-letter codes and label resource ids. ALL holds -1 instead of an
 * id, so the list adapter writes its label as literal text.
 */
package com.eltevia.icairport.data.code;

import com.eltevia.icairport.R;

/**
 * 쿠폰 사용 구역 정보
 * 
 */
public enum TerminalArea {

  TAXFREE("F", R.string.tax_free_area),

  PUBLIC("D", R.string.public_area),

  ALL("A", -1);

  private String code;

  private int nText;

  private TerminalArea(String code, int ntext) {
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
