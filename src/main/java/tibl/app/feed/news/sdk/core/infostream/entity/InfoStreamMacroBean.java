/*
 * Carries the result of a macro replacement: a ret code and a data block holding a destination
 * link and a click id. Both levels keep null away from callers: getData substitutes an empty
 * object, and the nested getters substitute "".
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 动态宏替换返回的实体类
 */
public class InfoStreamMacroBean {
    /**
     * Defaults to 1 when the JSON has no "ret".
     */
    @SerializedName("ret")
    private int ret = 1;
    @SerializedName("data")
    private InfoStreamMacroData data;

    /**
     * The substitute is built on each call and never stored, so values set on it are lost and two
     * calls return different objects.
     */
    public InfoStreamMacroData getData() {
        if (data == null) {
            return new InfoStreamMacroData();
        }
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

        /**
         * Returns "" when the field was set to null, either by a setter or by an explicit JSON
         * null; getClickId below works the same way.
         */
        public String getAppDownloadUrl() {
            return appDownloadUrl == null ? "" : appDownloadUrl;
        }

        public String getClickId() {
            return clickId == null ? "" : clickId;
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
