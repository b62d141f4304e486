/*
 * Maps one JSON reply into an AirBrsBagTag bean through Gson, so each key named in @SerializedName
 * fills the public field below it. All fields but one are raw Strings, and one nested object
 * becomes a LangData. Each field can be reached directly or through its getter and setter; both
 * routes read and write the same field. No field is parsed, checked or tied to another field after
 * deserialization.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * The interface has no methods or constants. Its nested class is implicitly public and static
 * because it sits in an interface, so Gson can build it with the default no-argument constructor
 * and needs no outer instance.
 */
public interface AirBrsBagData
{

    /**
     * Baggage API 를 통한 수화물 표를 수신하기 위한 데이터 파싱
     */

    class AirBrsBagTag
    {

        /**
         * Each String field stays null when its key is missing. Gson matches keys
         * case-sensitively, so the annotation text, not the Java field name, must equal what the
         * server sends. A JSON number under a String key is kept as its text.
         */
        @SerializedName("arrAirportcode")
        public String arrAirportcode;
        /**
         * The three bag tag number fields come from three separate keys. None is derived from or
         * checked against the others, so setting one leaves the other two unchanged.
         */
        @SerializedName("bagTagEightNum")
        public String bagTagEightNum;
        @SerializedName("bagTagNum")
        public String bagTagNum;
        @SerializedName("bagTagSixNum")
        public String bagTagSixNum;
        /**
         * code, msg and result are kept as raw strings and are not turned into numbers or enums,
         * so callers must compare them as text.
         */
        @SerializedName("code")
        public String code;
        @SerializedName("destinationAirportCode")
        public String destinationAirportCode;
        @SerializedName("fltIden")
        public String fltIden;
        /**
         * This is the only non-String field. The value under this key must be a JSON object that
         * Gson can map to LangData, or deserialization of the whole tag fails.
         */
        @SerializedName("localedDestinationAirport")
        public LangData localedDestinationAirport;
        @SerializedName("msg")
        public String msg;
        @SerializedName("remark")
        public String remark;
        @SerializedName("result")
        public String result;
        /**
         * sdtDateFlt and transactDate stay unparsed strings. Any date handling is left to the code
         * that reads them.
         */
        @SerializedName("sdtDateFlt")
        public String sdtDateFlt;
        @SerializedName("seatNo")
        public String seatNo;
        @SerializedName("transactDate")
        public String transactDate;
        @SerializedName("transactId")
        public String transactId;
        @SerializedName("usid")
        public String usid;

        public String getArrAirportcode() {
            return arrAirportcode;
        }

        public String getBagTagEightNum() {
            return bagTagEightNum;
        }

        public String getBagTagNum() {
            return bagTagNum;
        }

        public String getBagTagSixNum() {
            return bagTagSixNum;
        }

        public String getCode() {
            return code;
        }

        public String getDestinationAirportCode() {
            return destinationAirportCode;
        }

        public String getFltIden() {
            return fltIden;
        }

        public LangData getLocaledDestinationAirport() {
            return localedDestinationAirport;
        }

        public String getMsg() {
            return msg;
        }

        public String getRemark() {
            return remark;
        }

        public String getResult() {
            return result;
        }

        public String getSdtDateFlt() {
            return sdtDateFlt;
        }

        public String getSeatNo() {
            return seatNo;
        }

        public String getTransactDate() {
            return transactDate;
        }

        public String getTransactId() {
            return transactId;
        }

        public String getUsid() {
            return usid;
        }

        /**
         * Setters assign the public fields with no checks, so a null or empty value is stored as
         * given.
         */
        public void setArrAirportcode(String arrAirportcode) {
            this.arrAirportcode = arrAirportcode;
        }

        public void setBagTagEightNum(String bagTagEightNum) {
            this.bagTagEightNum = bagTagEightNum;
        }

        public void setBagTagNum(String bagTagNum) {
            this.bagTagNum = bagTagNum;
        }

        public void setBagTagSixNum(String bagTagSixNum) {
            this.bagTagSixNum = bagTagSixNum;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDestinationAirportCode(String destinationAirportCode) {
            this.destinationAirportCode = destinationAirportCode;
        }

        public void setFltIden(String fltIden) {
            this.fltIden = fltIden;
        }

        public void setLocaledDestinationAirport(LangData localedDestinationAirport) {
            this.localedDestinationAirport = localedDestinationAirport;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSdtDateFlt(String sdtDateFlt) {
            this.sdtDateFlt = sdtDateFlt;
        }

        public void setSeatNo(String seatNo) {
            this.seatNo = seatNo;
        }

        public void setTransactDate(String transactDate) {
            this.transactDate = transactDate;
        }

        public void setTransactId(String transactId) {
            this.transactId = transactId;
        }

        public void setUsid(String usid) {
            this.usid = usid;
        }
    };


}
