/*
 * Parses a reply made of a return code and a data object that holds a download link and a click
 * id. getData never returns null: when data is absent, each call hands back a new empty
 * InfoStreamMacroData that is not stored, so values set on it are lost on the next call.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import com.google.gson.annotations.SerializedName;

public class InfoStreamMacroBean {
    /**
     * Starts at 1, so a reply without "ret" reads as 1.
     */
    @SerializedName("ret")
    private int ret = 1;  // 返回码
    @SerializedName("data")
    private InfoStreamMacroData data;

    public InfoStreamMacroData getData() {
        if (data == null) {
            return new InfoStreamMacroData();
        } else {
            return data;
        }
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
        /**
         * Both strings start empty rather than null, so a missing key leaves an empty string; an
         * explicit JSON null would still set null.
         */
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

        public void setAppDownloadUrl(String appDownloadUrl) {
            this.appDownloadUrl = appDownloadUrl;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        /**
         * Labels appDownloadUrl as dstLink, after its JSON key rather than its field name.
         */
        @Override
        public String toString() {
            return "InfoStreamMacroData{" +
                    "dstLink='" + appDownloadUrl + '\'' +
                    ", clickId='" + clickId + '\'' +
                    '}';
        }
    }
}
