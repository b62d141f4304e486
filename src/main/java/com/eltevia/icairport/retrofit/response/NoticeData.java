package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * Data objects of the notice server.
 */
public interface NoticeData {

    /**
     * An intro notice popup. prefPopupEnable is the user's "don't show again" mark, kept on the
     * device and never sent by the server.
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
