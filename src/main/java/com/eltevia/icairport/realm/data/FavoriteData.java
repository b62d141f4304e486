/*
 * Stores one saved favorite as a Realm record keyed by usid. Alongside the key it holds a date
 * string, four parallel name and location fields, an area code, a logo image URL, bus fields with
 * their own four name variants, a terminal ID, a display depot and a category. Every field is a
 * plain string with a getter and setter and no validation, so any format rules are left to
 * callers. Because the class extends RealmObject, a managed instance reads and writes through the
 * database, and its setters must run inside a write transaction.
 */
package com.eltevia.icairport.realm.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FavoriteData extends RealmObject {
    /**
     * Realm enforces uniqueness on usid. A plain insert of a second object with an existing usid
     * fails, while an insert-or-update call replaces the stored record. The constructor starts
     * this field as an empty string, so favorites saved without setting usid would all share one
     * key.
     */
    @PrimaryKey
    private String usid;
    /**
     * Kept as free text with no parsing here, so sorting on this field compares the strings
     * character by character rather than as dates.
     */
    private String favoriteDate;
    private String nameKo;
    private String nameEn;
    private String nameJa;
    private String nameZh;
    private String locKo;
    private String locEn;
    private String locJa;
    private String locZh;
    private String areaCode;
    private String logoImageUrl;
    private String busAlllocation;
    private String busNo;
    private String busNameKo;
    private String busNameEn;
    private String busNameJa;
    private String busNameZh;
    private String terminalId;
    private String displayDepot;
    private String category;

    /**
     * Realm needs a public no-argument constructor to build instances. Each field starts as an
     * empty string, so getters on a fresh unmanaged object return non-null values until callers
     * fill them in.
     */
    public FavoriteData(){
        this.usid = "";
        this.favoriteDate = "";
        this.nameKo = "";
        this.nameEn = "";
        this.nameJa = "";
        this.nameZh = "";
        this.locKo = "";
        this.locEn = "";
        this.locJa = "";
        this.locZh = "";
        this.areaCode = "";
        this.logoImageUrl = "";
        this.busAlllocation = "";
        this.busNo = "";
        this.busNameKo = "";
        this.busNameEn = "";
        this.busNameJa = "";
        this.busNameZh = "";
        this.terminalId = "";
        this.displayDepot = "";
        this.category = "";
    }

    public String getUsid() {
        return usid;
    }

    /**
     * Realm rejects changing the primary key of an object it already stores, so set this before
     * the first insert.
     */
    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getFavoriteDate() {
        return favoriteDate;
    }

    public void setFavoriteDate(String favoriteDate) {
        this.favoriteDate = favoriteDate;
    }

    public String getNameKo() {
        return nameKo;
    }

    public void setNameKo(String nameKo) {
        this.nameKo = nameKo;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameJa() {
        return nameJa;
    }

    public void setNameJa(String nameJa) {
        this.nameJa = nameJa;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public String getLocKo() {
        return locKo;
    }

    public void setLocKo(String locKo) {
        this.locKo = locKo;
    }

    public String getLocEn() {
        return locEn;
    }

    public void setLocEn(String locEn) {
        this.locEn = locEn;
    }

    public String getLocJa() {
        return locJa;
    }

    public void setLocJa(String locJa) {
        this.locJa = locJa;
    }

    public String getLocZh() {
        return locZh;
    }

    public void setLocZh(String locZh) {
        this.locZh = locZh;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public String getBusAlllocation() {
        return busAlllocation;
    }

    public void setBusAlllocation(String busAlllocation) {
        this.busAlllocation = busAlllocation;
    }

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getBusNameKo() {
        return busNameKo;
    }

    public void setBusNameKo(String busNameKo) {
        this.busNameKo = busNameKo;
    }

    public String getBusNameEn() {
        return busNameEn;
    }

    public void setBusNameEn(String busNameEn) {
        this.busNameEn = busNameEn;
    }

    public String getBusNameJa() {
        return busNameJa;
    }

    public void setBusNameJa(String busNameJa) {
        this.busNameJa = busNameJa;
    }

    public String getBusNameZh() {
        return busNameZh;
    }

    public void setBusNameZh(String busNameZh) {
        this.busNameZh = busNameZh;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getDisplayDepot() {
        return displayDepot;
    }

    public void setDisplayDepot(String displayDepot) {
        this.displayDepot = displayDepot;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
