/*
 * Groups the Gson response models for the home-to-airport query. Data is the root object: it
 * carries a required-time string, one FlyInfo, a list of PstnDrtnList rows, and a result code and
 * message. Gson binds each annotated JSON key to its field by reflection, so the getters and
 * setters play no part in parsing. For the same reason the annotation strings, not the field
 * names, must match the server keys. Classes nested in an interface are implicitly public and
 * static, so each one can be built on its own without an outer instance.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//집에서 공항을 가는 정보
public interface HomeToAirportData {

    /**
     * A key missing from the response leaves its field at the Java default, so flyInfo,
     * pstnDrtnList and every string here can be null. Callers should check them, resultCd
     * included, before reading the rest.
     */
    class Data   {
        @SerializedName("airportNeedTime")
        public String airportNeedTime;

        @SerializedName("flyInfo")
        public FlyInfo flyInfo;

        /**
         * Gson builds this list in JSON array order; an absent or null array gives null, not an
         * empty list.
         */
        @SerializedName("pstnDrtnList")
        public List<PstnDrtnList> pstnDrtnList;

        @SerializedName("resultCd")
        public String resultCd;

        @SerializedName("resultMsg")
        public String resultMsg;

        public String getAirportNeedTime() {
            return airportNeedTime;
        }

        public FlyInfo getFlyInfo() {
            return flyInfo;
        }

        public List<PstnDrtnList> getPstnDrtnList() {
            return pstnDrtnList;
        }

        public String getResultCd() {
            return resultCd;
        }

        public String getResultMsg() {
            return resultMsg;
        }

        public void setAirportNeedTime(String airportNeedTime) {
            this.airportNeedTime = airportNeedTime;
        }

        public void setFlyInfo(FlyInfo flyInfo) {
            this.flyInfo = flyInfo;
        }

        public void setPstnDrtnList(List<PstnDrtnList> pstnDrtnList) {
            this.pstnDrtnList = pstnDrtnList;
        }

        public void setResultCd(String resultCd) {
            this.resultCd = resultCd;
        }

        public void setResultMsg(String resultMsg) {
            this.resultMsg = resultMsg;
        }
    }
    /**
     * Every value stays a raw string exactly as sent, with no parsing or validation, so the reader
     * must convert any time or number held in it.
     */
    class FlyInfo   {
        @SerializedName("ccr")
        public String ccr;

        @SerializedName("cknctId")
        public String cknctId;

        @SerializedName("edh")
        public String edh;

        @SerializedName("flt")
        public String flt;

        @SerializedName("gat")
        public String gat;

        @SerializedName("ter")
        public String ter;

        public String getCcr() {
            return ccr;
        }

        public String getCknctId() {
            return cknctId;
        }

        public String getEdh() {
            return edh;
        }

        public String getFlt() {
            return flt;
        }

        public String getGat() {
            return gat;
        }

        public String getTer() {
            return ter;
        }

        public void setCcr(String ccr) {
            this.ccr = ccr;
        }

        public void setCknctId(String cknctId) {
            this.cknctId = cknctId;
        }

        public void setEdh(String edh) {
            this.edh = edh;
        }

        public void setFlt(String flt) {
            this.flt = flt;
        }

        public void setGat(String gat) {
            this.gat = gat;
        }

        public void setTer(String ter) {
            this.ter = ter;
        }
    }
    /**
     * Departure and arrival each have a Cd and an Id field, kept side by side and copied unchanged
     * from the response element.
     */
    class PstnDrtnList   {
        @SerializedName("arrPstnCd")
        public String arrPstnCd;

        @SerializedName("arrPstnId")
        public String arrPstnId;

        @SerializedName("depPstnCd")
        public String depPstnCd;

        @SerializedName("depPstnId")
        public String depPstnId;

        @SerializedName("depTmnlCd")
        public String depTmnlCd;

        /**
         * This value is held as text, so any arithmetic on it first needs a numeric parse that can
         * throw NumberFormatException.
         */
        @SerializedName("mvmnNeedTimesEx")
        public String mvmnNeedTimesEx;

        /**
         * This is a string, so sorting on it compares characters: "10" comes before "2" unless all
         * values share one width.
         */
        @SerializedName("orderNum")
        public String orderNum;

        public String getArrPstnCd() {
            return arrPstnCd;
        }

        public String getArrPstnId() {
            return arrPstnId;
        }

        public String getDepPstnCd() {
            return depPstnCd;
        }

        public String getDepPstnId() {
            return depPstnId;
        }

        public String getDepTmnlCd() {
            return depTmnlCd;
        }

        public String getMvmnNeedTimesEx() {
            return mvmnNeedTimesEx;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setArrPstnCd(String arrPstnCd) {
            this.arrPstnCd = arrPstnCd;
        }

        public void setArrPstnId(String arrPstnId) {
            this.arrPstnId = arrPstnId;
        }

        public void setDepPstnCd(String depPstnCd) {
            this.depPstnCd = depPstnCd;
        }

        public void setDepPstnId(String depPstnId) {
            this.depPstnId = depPstnId;
        }

        public void setDepTmnlCd(String depTmnlCd) {
            this.depTmnlCd = depTmnlCd;
        }

        public void setMvmnNeedTimesEx(String mvmnNeedTimesEx) {
            this.mvmnNeedTimesEx = mvmnNeedTimesEx;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }
    }


}
