/*
 * Models a reply made of a ret code and a nested data object that holds a download link and a
 * click id, read from the lowercase keys dstlink and clickid.
 */
package ticl.c.c.c.c.a.infostream.entity;

import com.google.gson.annotations.SerializedName;

public class InfoStreamMacroBean {
    /**
     * A static nested class, so each instance holds no reference to an outer
     * InfoStreamMacroBean.
     */
    public static class InfoStreamMacroData {
        public String getAppDownloadUrl() {
            return this.appDownloadUrl;
        }

        public String getClickId() {
            return this.clickId;
        }

        public void setAppDownloadUrl(String appDownloadUrl) {
            this.appDownloadUrl = appDownloadUrl;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        @Override
        public String toString() {
            // Labels appDownloadUrl as dstLink, following its JSON key rather than the field name.
            return "InfoStreamMacroData{" +
                    "dstLink='" + appDownloadUrl + '\'' +
                    ", clickId='" + clickId + '\'' +
                    '}';
        }

        /**
         * Empty-string defaults mean a key missing from the JSON reads as an empty string rather
         * than null.
         */
        @SerializedName("dstlink")
        String appDownloadUrl = "";
        @SerializedName("clickid")
        String clickId = "";
    }

    /**
     * Starts at 1 and keeps that value when the reply has no ret key.
     */
    @SerializedName("ret")
    private int ret = 1;
    @SerializedName("data")
    private InfoStreamMacroData data;

    /**
     * Returns a new empty InfoStreamMacroData when data is null, so callers never get null. That
     * object is not stored, so changes made to it are lost, and the next call returns another
     * fresh one.
     */
    public InfoStreamMacroData getData() {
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
}
