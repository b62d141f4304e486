/*
 * Declares the nested Gson beans of a path reply. MsgHeader carries header strings and an int
 * count. MsgBody holds a list of ItemList, each ItemList holds a list of PathList, and each
 * PathList holds a list of RailLinkList. DataPathInfoResponse.DataPath ties the header and body
 * together. Every list is null when its key is missing, and nothing checks the header count
 * against the actual list sizes.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public interface DataPathInfo {

    /**
     * headerCd and headerMsg are raw strings. Gson fills itemCount as a primitive int.
     */
    class MsgHeader{
        @SerializedName("headerCd")
        public String headerCd;
        @SerializedName("headerMsg")
        public String headerMsg;
        /**
         * Because the field is a primitive, it stays 0 when the key is absent. A value Gson cannot
         * read as an int fails the whole deserialization, and nothing ties this number to the size
         * of MsgBody.itemList.
         */
        @SerializedName("itemCount")
        public int itemCount;

        public String getHeaderCd() {
        return headerCd;
    }

        public void setHeaderCd(String headerCd) {
        this.headerCd = headerCd;
    }

        public String getHeaderMsg() {
        return headerMsg;
    }

        public void setHeaderMsg(String headerMsg) {
        this.headerMsg = headerMsg;
    }

        public int getItemCount() {
        return itemCount;
    }

        public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
    }

    /**
     * Gson builds itemList as a List of ItemList, which is null rather than empty when "itemList"
     * is missing.
     */
    class MsgBody
    {
        @SerializedName("itemList")
        public List<ItemList> itemList;

        public List<ItemList> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemList> itemList) {
            this.itemList = itemList;
        }
    }

    /**
     * distance and time are strings, not numbers, so any sum or comparison across items needs
     * parsing first.
     */
    class ItemList
    {
        @SerializedName("distance")
        public String distance;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        @SerializedName("pathList")
        public List<PathList> pathList;

        public List<PathList> getPathList() {
            return pathList;
        }

        public void setPathList(List<PathList> pathList) {
            this.pathList = pathList;
        }

        @SerializedName("time")
        public String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * fid, fname, fx and fy form one set of strings and tid, tname, tx and ty a parallel set. All
     * are raw strings, so arithmetic on them needs parsing by the caller.
     */
    class PathList
    {
        @SerializedName("fid")
        public String fid;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        @SerializedName("fname")
        public String fname;

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        @SerializedName("fx")
        public String fx;

        public String getFx() {
            return fx;
        }

        public void setFx(String fx) {
            this.fx = fx;
        }

        @SerializedName("fy")
        public String fy;

        public String getFy() {
            return fy;
        }

        public void setFy(String fy) {
            this.fy = fy;
        }

        /**
         * The JSON key is "railLinkList" while the field and its accessors use railLinkListList.
         * Renaming the Java names leaves the mapping unchanged, because the annotation governs it.
         */
        @SerializedName("railLinkList")
        public List<RailLinkList> railLinkListList;

        public List<RailLinkList> getRailLinkListList() {
            return railLinkListList;
        }

        public void setRailLinkListList(List<RailLinkList> railLinkListList) {
            this.railLinkListList = railLinkListList;
        }

        @SerializedName("routeId")
        public String routeId;

        public String getRouteId() {
            return routeId;
        }

        public void setRouteId(String routeId) {
            this.routeId = routeId;
        }

        @SerializedName("routeNm")
        public String routeNm;

        public String getRouteNm() {
            return routeNm;
        }

        public void setRouteNm(String routeNm) {
            this.routeNm = routeNm;
        }

        @SerializedName("tid")
        public String tid;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        @SerializedName("tname")
        public String tname;

        public String getTname() {
            return tname;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }

        @SerializedName("tx")
        public String tx;

        public String getTx() {
            return tx;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        @SerializedName("ty")
        public String ty;

        public String getTy() {
            return ty;
        }

        public void setTy(String ty) {
            this.ty = ty;
        }
    }

    /**
     * Holds one string read from the key "rainLinkId". The key must match the server's text
     * exactly, or the field stays null.
     */
    class RailLinkList
    {
        @SerializedName("rainLinkId")
        public String rainLinkId;

        public String getRainLinkId() {
            return rainLinkId;
        }

        public void setRainLinkId(String rainLinkId) {
            this.rainLinkId = rainLinkId;
        }
    }

}
