/*
 * Defines the JSON shapes for bookmarks as classes nested in an interface, which Java makes
 * implicitly public and static, so each one is created on its own, for example with new
 * BookmarkData.Bookmark(). Gson reads and writes the public fields directly under the keys named
 * by @SerializedName, so the getters and setters only mirror those fields. A Bookmark nests one
 * Mobile and one NoticeData.AuditLog, so all three travel as a single JSON object.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

public interface BookmarkData {

    /**
     * Holds a single pushNo value, and its only constructor requires that value up front.
     */
    class PushReceiver{

        @SerializedName("pushNo")
        public String pushNo;

        /**
         * Stores the argument as given, with no check; Gson's default settings leave a null pushNo
         * out of the written JSON.
         */
        public PushReceiver(String  pushNo) {
            this.pushNo = pushNo;
        }

        public String getPushNo() {
            return pushNo;
        }

        public void setPushNo(String pushNo) {
            this.pushNo = pushNo;
        }
    }

    /**
     * Describes the device a bookmark belongs to. Every field except pushAllowed is plain text,
     * and nothing here checks that any of them is filled in.
     */
    class Mobile{

        @SerializedName("mobileId")
        public String mobileId;

        @SerializedName("pushId")
        public String pushId;

        @SerializedName("locale")
        public String locale;

        @SerializedName("os")
        public String os;

        @SerializedName("osVersion")
        public String osVersion;

        @SerializedName("appVersion")
        public String appVersion;

        /**
         * This is a primitive, so a body without this key leaves it false rather than null.
         */
        @SerializedName("pushAllowed")
        public boolean pushAllowed;

        public String getMobileId() {
            return mobileId;
        }

        public void setMobileId(String mobileId) {
            this.mobileId = mobileId;
        }

        public String getPushId() {
            return pushId;
        }

        public void setPushId(String pushId) {
            this.pushId = pushId;
        }

        public String getLocale() {
            return locale;
        }

        public void setLocale(String locale) {
            this.locale = locale;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public boolean isPushAllowed() {
            return pushAllowed;
        }

        public void setPushAllowed(boolean pushAllowed) {
            this.pushAllowed = pushAllowed;
        }
    }
    /**
     * Carries one bookmark: device data in mobile, flight details as raw strings, and an audit
     * block whose type comes from NoticeData.
     */
    class Bookmark{

        @SerializedName("mobile")
        public Mobile mobile;

        /**
         * Kept as an opaque string, with no parsing or format check in this class.
         */
        @SerializedName("fimsId")
        public String fimsId;

        @SerializedName("flightType")
        public String flightType;

        @SerializedName("flightRemarkCode")
        public String flightRemarkCode;

        @SerializedName("departureGate")
        public String departureGate;

        @SerializedName("exitDoor")
        public String exitDoor;

        /**
         * Typed with NoticeData's nested class, so any change to that class also changes this JSON
         * shape.
         */
        @SerializedName("auditLog")
        public NoticeData.AuditLog auditLog;



        public Mobile getMobile() {
            return mobile;
        }

        public void setMobile(Mobile mobile) {
            this.mobile = mobile;
        }

        public String getFimsId() {
            return fimsId;
        }

        public void setFimsId(String fimsId) {
            this.fimsId = fimsId;
        }

        public String getFlightType() {
            return flightType;
        }

        public void setFlightType(String flightType) {
            this.flightType = flightType;
        }

        public String getFlightRemarkCode() {
            return flightRemarkCode;
        }

        public void setFlightRemarkCode(String flightRemarkCode) {
            this.flightRemarkCode = flightRemarkCode;
        }

        public String getDepartureGate() {
            return departureGate;
        }

        public void setDepartureGate(String departureGate) {
            this.departureGate = departureGate;
        }

        public String getExitDoor() {
            return exitDoor;
        }

        public void setExitDoor(String exitDoor) {
            this.exitDoor = exitDoor;
        }

        public NoticeData.AuditLog getAuditLog() {
            return auditLog;
        }

        public void setAuditLog(NoticeData.AuditLog auditLog) {
            this.auditLog = auditLog;
        }
    }

}
