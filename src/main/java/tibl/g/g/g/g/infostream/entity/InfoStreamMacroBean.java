package tibl.g.g.g.g.infostream.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 监测链获取宏数据
 */
public class InfoStreamMacroBean {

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
         * Both strings default to "", so their getters return "" rather than null when the JSON
         * omits the key.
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
            // The label reads "dstLink", but the value printed is the field read from the JSON key
            // "dstlink".
            return "InfoStreamMacroData{" +
                    "dstLink='" + appDownloadUrl + '\'' +
                    ", clickId='" + clickId + '\'' +
                    '}';
        }
    }

    public InfoStreamMacroData getData() {
        // The substitute is new on each call and is not stored, so setters called on it are lost
        // and two calls return different objects.
        return data == null ? new InfoStreamMacroData() : data;
    }

    public void setData(InfoStreamMacroData data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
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
