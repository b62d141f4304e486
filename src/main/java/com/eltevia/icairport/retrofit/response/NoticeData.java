package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * Data objects of the notice server.
 */
public interface NoticeData {

    /**
     * A notice of the list and detail screens, also an intro popup when popupYn is "Y".
     * prefPopupEnable is the user's "don't show again" mark, kept on the device and never sent by
     * the server.
     */
    class Notice {
        @SerializedName("usid")
        public String usid;

        @SerializedName("title")
        public LangData title;

        @SerializedName("buttonName")
        public LangData buttonName;

        @SerializedName("popupImageFile")
        public LangData popupImageFile;

        @SerializedName("content")
        public LangData content;

        /** the detail image, a path on the guide server */
        @SerializedName("mainImageFile")
        public LangData mainImageFile;

        @SerializedName("linkUrl")
        public LangData linkUrl;

        /** "yyyyMMdd" */
        @SerializedName("startDate")
        public String startDate;

        /** "Y" when the notice shows as an intro popup */
        @SerializedName("popupYn")
        public String popupYn;

        public transient boolean prefPopupEnable;

        public String getUsid() {
            return usid;
        }

        public LangData getTitle() {
            return title;
        }

        public LangData getButtonName() {
            return buttonName;
        }

        public LangData getPopupImageFile() {
            return popupImageFile;
        }

        public LangData getContent() {
            return content;
        }

        public LangData getMainImageFile() {
            return mainImageFile;
        }

        public LangData getLinkUrl() {
            return linkUrl;
        }

        public String getStartDate() {
            return startDate;
        }

        public boolean isPopupEnabled() {
            return "Y".equalsIgnoreCase(popupYn);
        }

        public boolean isPrefPopupEnable() {
            return prefPopupEnable;
        }

        public void setPrefPopupEnable(boolean prefPopupEnable) {
            this.prefPopupEnable = prefPopupEnable;
        }
    }

    /**
     * The newest app version; forceYn "Y" makes the update compulsory.
     */
    class NoticeVersion {
        @SerializedName("version")
        public String version;

        @SerializedName("forceYn")
        public String forceYn;

        public String getVersion() {
            return version;
        }
    }

    class AuditLog {
        @SerializedName("createdAt")
        public String createdAt;

        @SerializedName("updatedAt")
        public String updatedAt;
    }
}
