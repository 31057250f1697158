/*
 * Holds a reply with a status code under "ret" and a payload under "data", whose "dstlink" and
 * "clickid" strings land in appDownloadUrl and clickId. getData never returns null: when no
 * payload was parsed or set, it hands back an empty InfoStreamMacroData.
 */
package tibl.f.f.f.f.infostream.entity;

import com.google.gson.annotations.SerializedName;

public class InfoStreamMacroBean {
    @SerializedName("data")
    private InfoStreamMacroData data;
    @SerializedName("ret")
    private int ret = 1;

    /**
     * The fallback object is new on each call and is not stored, so setters called on it are lost;
     * setData is the way to keep one.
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
        return "InfoStreamMacroBean{"
                + "ret=" + ret
                + ", data=" + data
                + '}';
    }


    /**
     * A static nested class, so each instance holds no reference to an outer
     * InfoStreamMacroBean. Both strings default to empty rather than null when their keys are
     * missing.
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
            // Labels appDownloadUrl as dstLink, following its JSON key rather than the field name.
            return "InfoStreamMacroData{"
                    + "dstLink='" + appDownloadUrl +
                    '\'' + ", clickId='" + clickId +
                    '\'' + '}';
        }
    }
}
