/*
 * Parses a reply with a return code under "ret" and a payload under "data", whose two strings come
 * from "dstlink" and "clickid". ret starts at 1 when the key is absent. getData never returns
 * null: with no payload it returns a fresh InfoStreamMacroData holding empty strings, but that
 * object is not stored, so setters called on it are lost.
 */
package app.news.feed.sdk.core.infostream.entity;

import com.google.gson.annotations.SerializedName;

public class InfoStreamMacroBean {
    //返回码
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
        // Each call made while data is null builds a new object, so two such calls return
        // different instances.
        if(data == null){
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
     * InfoStreamMacroBean. The two strings default to "" rather than null.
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
}
