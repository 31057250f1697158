/*
 * Holds a response with a return code and a data object that carries a download link and a click
 * id. getData substitutes a fresh, empty InfoStreamMacroData when none was set, so callers can
 * read its strings without checking data for null.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import com.google.gson.annotations.SerializedName;

public class InfoStreamMacroBean {

    @SerializedName("ret")
    private int ret = 1;       //返回码

    @SerializedName("data")
    private InfoStreamMacroData data;       //返回数据

    /**
     * A static nested class, so each instance holds no reference to an outer
     * InfoStreamMacroBean. The empty-string defaults apply only when the fields are left unset.
     */
    public static class InfoStreamMacroData {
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
            return "InfoStreamMacroData{" +
                    "dstLink='" + appDownloadUrl + '\'' +
                    ", clickId='" + clickId + '\'' +
                    '}';
        }
    }

    public InfoStreamMacroData getData() {
        // The substitute is not stored, so each call returns a new object and setters called on it
        // are lost; call setData to keep changes.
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

    /**
     * Prints data directly, so it shows data=null where getData would return an empty object.
     */
    @Override
    public String toString() {
        return "InfoStreamMacroBean{" +
                "ret=" + ret +
                ", data=" + data +
                '}';
    }
}
