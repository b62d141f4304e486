/*
 * Combines the DataPathInfo header and body under the keys msgHeader and msgBody, so one Gson call
 * reads the whole reply.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * 실내지도 API 통신을 위한 응답수신용 데이터 파싱
 */

public interface DataPathInfoResponse {

    /**
     * Either part is null when its key is absent. Callers should check both before reading
     * headerCd or itemList.
     */
    class DataPath
    {
        @SerializedName("msgHeader")
        public DataPathInfo.MsgHeader msgHeader;

        public DataPathInfo.MsgHeader getMsgHeader() {
            return msgHeader;
        }

        public void setMsgHeader(DataPathInfo.MsgHeader msgHeader) {
            this.msgHeader = msgHeader;
        }

        @SerializedName("msgBody")
        public DataPathInfo.MsgBody msgBody;

        public DataPathInfo.MsgBody getMsgBody() {
            return msgBody;
        }

        public void setMsgBody(DataPathInfo.MsgBody msgBody) {
            this.msgBody = msgBody;
        }
    }

}
