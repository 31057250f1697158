/*
 * Parses a reply holding a ret code and a data object whose dstlink and clickid strings map to
 * appDownloadUrl and clickId. ret defaults to 1. getData never returns null: when data is missing
 * it returns a new InfoStreamMacroData whose two strings are empty.
 */
package tibl.d.d.d.d.infostream.entity;

import com.google.gson.annotations.SerializedName;

public class InfoStreamMacroBean {

    /**
     * ret : 1
     * data : {"dstlink":"","clickid":""}
     */
    @SerializedName("ret")
    private int ret = 1;
    /**
     * Starts null; only getData guards against that, while toString prints it as null.
     */
    @SerializedName("data")
    private InfoStreamMacroData data;

    public InfoStreamMacroData getData() {
        if (data != null) {
            return data;
        }
        // The fresh instance is not stored, so each call returns a different object while data is
        // null, and setters called on it never reach this bean; setData attaches one.
        return new InfoStreamMacroData();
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
         * dstlink :
         * clickid :
         */
        @SerializedName("dstlink")
        String appDownloadUrl = "";

        /**
         * Both strings default to empty rather than null when their keys are absent.
         */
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
