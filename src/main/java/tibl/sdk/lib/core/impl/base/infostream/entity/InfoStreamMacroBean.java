/*
 * Parses a response carrying a ret code and a data object that holds an app download link and a
 * click id. getData never returns null. When the payload had no data, or setData(null) was called,
 * it hands back a new object whose strings are empty.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import com.google.gson.annotations.SerializedName;

public class InfoStreamMacroBean {
    /**
     * Defaults to 1 when the payload has no ret key; nothing here interprets the value.
     */
    @SerializedName("ret")
    private int ret=1;

    @SerializedName("data")
    private InfoStreamMacroData data;

    public InfoStreamMacroData getData() {
        // The substitute object is not stored, so each call returns a fresh one and values set on
        // it are lost; call setData to keep them.
        if(data==null){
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
        // Prints the stored field, so it shows null where getData would have returned an empty
        // object.
        return "InfoStreamMacroBean{" +
                "ret=" + ret +
                ", data=" + data +
                '}';
    }

    /**
     * A static nested class, so each instance holds no reference to an outer
     * InfoStreamMacroBean. The fields start as empty strings but become null if the payload sends
     * null.
     */
    public static class InfoStreamMacroData{
        @SerializedName("dstlink")
        String appDownloadUrl="";

        @SerializedName("clickid")
        String clickId="";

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
