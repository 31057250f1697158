/*
 * Maps a reply holding a result code and an optional payload with a download link and a click id.
 * getData never returns null: when no payload was parsed, it hands back a fresh empty payload
 * whose strings are "".
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import com.google.gson.annotations.SerializedName;

public class InfoStreamMacroBean {

    /**
     * Defaults to 1 when "ret" is absent from the JSON.
     */
    @SerializedName("ret")
    private int ret = 1;

    @SerializedName("data")
    private InfoStreamMacroData data;

    /**
     * A static nested class, so each instance holds no reference to an outer
     * InfoStreamMacroBean.
     */
    public static class InfoStreamMacroData {
        /**
         * Both strings start as "", so a payload missing "dstlink" or "clickid" still returns
         * non-null values.
         */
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

    /**
     * The substitute object made when data is null is not stored, so calling its setters does not
     * change this bean; each call returns a new empty instance.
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
