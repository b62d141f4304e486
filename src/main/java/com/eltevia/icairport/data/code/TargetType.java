package com.eltevia.icairport.data.code;

/**
 * Whom a coupon campaign targets: one store or every store of an enterprise. getCode is the name
 * the server and the stored coupon targets use.
 */
public enum TargetType {

	Store("Store"),
	Enterprise("Enterprise");

    private String code;

    TargetType(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
