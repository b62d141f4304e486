/*
 * Maps bus and train departure groups to one-letter codes and to the string resource ids for their
 * labels. getCode and getText return these values unchanged.
 */
package com.eltevia.icairport.data.code;

import com.eltevia.icairport.R;

/**
 * Bus Train 출발지
 * 
 */
public enum PlatformEnum {

  Seoul("S", R.string.bus_link_1),

  Gyeonggi("G", R.string.bus_link_2),

  Incheon("I", R.string.bus_link_3),

  Late("N", R.string.bus_link_4),

  Local("C", R.string.bus_link_5);


  private String code;

  private int nText;

  private PlatformEnum(String code, int ntext) {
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
