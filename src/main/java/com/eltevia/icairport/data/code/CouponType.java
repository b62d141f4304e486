/*
 * Coupon kinds keyed by letter, each with a Korean label: one-time, unlimited and image.
 */
package com.eltevia.icairport.data.code;

public enum CouponType {

	F("1회성 쿠폰"),
	I("무제한 쿠폰"),
	E("이미지 쿠폰");
		
    private String code;

    CouponType(String code) {
        this.code = code;
    }
    
    public String getCode() {
        return this.code;
    }
}
