/*
 * Holds a macro-variable reply made of a ret code and a data block with a download link and a
 * click id. getData never returns null: a missing block yields a fresh empty InfoStreamMacroData
 * whose strings are empty.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 宏变量
 */

public class InfoStreamMacroBean {
    /**
     * Starts at 1, so a payload without ret still reports 1.
     */
    @SerializedName("ret")
    private int ret = 1;
    @SerializedName("data")
    private InfoStreamMacroData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public InfoStreamMacroData getData() {
        // The fresh object is not stored, so setters called on it are lost and each call returns a
        // new instance.
        if (null == data) {
            return new InfoStreamMacroData();
        }
        return data;
    }

    public void setData(InfoStreamMacroData data) {
        this.data = data;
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
        /**
         * Both strings default to empty rather than null, unless the JSON sends an explicit null.
         */
        @SerializedName("dstlink")
        String appDownloadUrl = "";
        @SerializedName("clickid")
        String clickId = "";

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public void setAppDownloadUrl(String appDownloadUrl) {
            this.appDownloadUrl = appDownloadUrl;
        }

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        @Override
        public String toString() {
            // Prints appDownloadUrl under the label dstLink, which matches its JSON key rather
            // than the field name.
            return "InfoStreamMacroData{" +
                    "dstLink='" + appDownloadUrl + '\'' +
                    ", clickId='" + clickId + '\'' +
                    '}';
        }
    }
}
