/*
 * Parses a response with a ret code and a data object that carries a dstlink string and a clickid
 * string. The getData method never returns null, because it substitutes a fresh empty data object.
 * The empty strings in the nested class keep its getters from returning null unless a setter or
 * the JSON stores null.
 */
package ticl.h.h.h.h.a.infostream.entity;

import com.google.gson.annotations.SerializedName;

public class InfoStreamMacroBean {
    @SerializedName("ret")
    private int ret = 1;

    @SerializedName("data")
    private InfoStreamMacroData data;

    /**
     * The substitute object is created anew on each call and is never stored in the field, so
     * values set on it are lost and two calls return different objects.
     */
    public InfoStreamMacroData getData() {
        if (data == null)
            return new InfoStreamMacroData();
        return data;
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

        public InfoStreamMacroData() {
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public String getClickId() {
            return clickId;
        }

        public void setAppDownloadUrl(String url) {
            appDownloadUrl = url;
        }

        public void setClickId(String id) {
            clickId = id;
        }

        @Override
        public String toString() {
            // Labels appDownloadUrl as dstLink, which follows the JSON key rather than the field
            // name.
            return "InfoStreamMacroData{" +
                    "dstLink='" + appDownloadUrl + '\'' +
                    ", clickId='" + clickId + '\'' +
                    '}';
        }
    }
}
