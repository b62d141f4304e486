/*
 * Holds one coupon target as a Realm-persisted record: a type, an id, a name and a location in
 * four language variants each, and a logo image string. It has no primary key and no relations to
 * other objects, and every field is a String reached through a plain getter and setter pair. The
 * no-argument constructor starts all eleven fields as empty strings.
 */
package com.eltevia.icairport.realm.data;

import io.realm.RealmObject;

/**
 * Realm maps each field to a stored column of the same name, so renaming or retyping a field
 * changes the schema and needs a migration for databases that already exist.
 */
public class CouponTargets extends RealmObject {
    private String targetType;
    private String targetId;
    private String targetNameKo;
    private String targetNameEn;
    private String targetNameJa;
    private String targetNameZh;
    private String targetLocationKo;
    private String targetLocationEn;
    private String targetLocationJa;
    private String targetLocationZh;
    private String targetLogoImage;

    /**
     * Realm needs this public no-argument constructor to build instances. Giving every String a
     * non-null starting value means an object created with new returns "" rather than null from
     * any getter until a setter replaces it.
     */
    public CouponTargets() {
        this.targetType = "";
        this.targetId = "";
        this.targetNameKo = "";
        this.targetNameEn = "";
        this.targetNameJa = "";
        this.targetNameZh = "";
        this.targetLocationKo = "";
        this.targetLocationEn = "";
        this.targetLocationJa = "";
        this.targetLocationZh = "";
        this.targetLogoImage = "";
    }

    public String getTargetType() {
        return targetType;
    }

    /**
     * On an object already managed by Realm, this setter and every other one in the class must run
     * inside a write transaction, or Realm throws.
     */
    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetNameKo() {
        return targetNameKo;
    }

    public void setTargetNameKo(String targetNameKo) {
        this.targetNameKo = targetNameKo;
    }

    public String getTargetNameEn() {
        return targetNameEn;
    }

    public void setTargetNameEn(String targetNameEn) {
        this.targetNameEn = targetNameEn;
    }

    public String getTargetNameJa() {
        return targetNameJa;
    }

    public void setTargetNameJa(String targetNameJa) {
        this.targetNameJa = targetNameJa;
    }

    public String getTargetNameZh() {
        return targetNameZh;
    }

    public void setTargetNameZh(String targetNameZh) {
        this.targetNameZh = targetNameZh;
    }

    public String getTargetLocationKo() {
        return targetLocationKo;
    }

    public void setTargetLocationKo(String targetLocationKo) {
        this.targetLocationKo = targetLocationKo;
    }

    public String getTargetLocationEn() {
        return targetLocationEn;
    }

    public void setTargetLocationEn(String targetLocationEn) {
        this.targetLocationEn = targetLocationEn;
    }

    public String getTargetLocationJa() {
        return targetLocationJa;
    }

    public void setTargetLocationJa(String targetLocationJa) {
        this.targetLocationJa = targetLocationJa;
    }

    public String getTargetLocationZh() {
        return targetLocationZh;
    }

    public void setTargetLocationZh(String targetLocationZh) {
        this.targetLocationZh = targetLocationZh;
    }

    /**
     * Only the stored logo string is returned; nothing here resolves or loads an image.
     */
    public String getTargetLogoImage() {
        return targetLogoImage;
    }

    public void setTargetLogoImage(String targetLogoImage) {
        this.targetLogoImage = targetLogoImage;
    }
}
