/*
 * Models a Gson-parsed reply, mapping the "ret" status and "data" object by their JSON keys;
 * getData never returns null, and the nested "dstlink" and "clickid" strings start empty.
 */
package com.smart.system.infostream.entity;

import com.google.gson.annotations.SerializedName;

public class InfoStreamMacroBean {

    @SerializedName("ret")
    private int ret = 1;
    @SerializedName("data")
    private InfoStreamMacroData data;

    public InfoStreamMacroData getData() {
        // When data is null, each call returns a new, unstored instance, so setters called on it
        // leave this bean unchanged.
        return data == null ? new InfoStreamMacroData() : data;
    }

    public int getRet() {
        return ret;
    }

    public void setData(InfoStreamMacroData data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        return "InfoStreamMacroBean{" +
                "ret=" + ret +
                ", data=" + data +
                '}';
    }

    /**
     * A static nested class, so each instance holds no reference to an outer
     * InfoStreamMacroBean.
     */
    public static class InfoStreamMacroData {
        @SerializedName("dstlink")
        String appDownloadUrl = "";
        @SerializedName("clickid")
        String clickId = "";

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public String getClickId() {
            return clickId;
        }

        public void setAppDownloadUrl(String appDownloadUrl) {
            this.appDownloadUrl = appDownloadUrl;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        @Override
        public String toString() {
            return "InfoStreamMacroData{" +
                    "dstLink='" + appDownloadUrl + '\'' +
                    ", clickId='" + clickId + '\'' +
                    '}';
        }
    }
}
