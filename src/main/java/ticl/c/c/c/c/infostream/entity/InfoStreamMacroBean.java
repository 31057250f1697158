/*
 * Maps a reply that holds a ret code and a data object with a download link and a click id. ret
 * defaults to 1 when its key is missing. getData never returns null: when data is absent, it hands
 * back a fresh object whose two strings are empty.
 */
package ticl.c.c.c.c.infostream.entity;

import com.google.gson.annotations.SerializedName;

public class InfoStreamMacroBean {
    @SerializedName("ret")
    private int ret = 1;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public InfoStreamMacroData getData() {
        // The fresh object is not stored, so setters called on it are lost, and the next getData
        // returns another empty instance; the same holds after setData(null).
        return (data == null) ? new InfoStreamMacroData() : data;
    }

    public void setData(InfoStreamMacroData data) {
        this.data = data;
    }

    @SerializedName("data")
    private InfoStreamMacroData data;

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
         * Both strings start empty, so their getters give "" rather than null when dstlink or
         * clickid is absent.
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
            // appDownloadUrl is printed under the label dstLink.
            return "InfoStreamMacroData{" +
                    "dstLink='" + appDownloadUrl + '\'' +
                    ", clickId='" + clickId + '\'' +
                    '}';
        }
    }
}
