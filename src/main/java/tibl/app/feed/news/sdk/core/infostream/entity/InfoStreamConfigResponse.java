/*
 * Wraps a config payload and its version numbers, plus the local time of the last request. Until
 * Gson or setData replaces it, data is a bean built with isDefault true, so getData yields
 * built-in settings.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 配置文件响应
 */
@Keep
public class InfoStreamConfigResponse implements Serializable {
    private long lastRequestTimeMillis = 0;     // 最后请求时间戳
    @Expose
    @SerializedName("data")
    private InfoStreamConfigBean data = new InfoStreamConfigBean(true);
    @Expose
    @SerializedName("ver")
    private InfoStreamConfigVer ver = new InfoStreamConfigVer();

    public InfoStreamConfigBean getData() {
        return data;
    }

    public long getLastRequestTimeMillis() {
        return lastRequestTimeMillis;
    }

    public InfoStreamConfigVer getVer() {
        return ver;
    }

    public void setData(InfoStreamConfigBean data) {
        this.data = data;
    }

    public void setLastRequestTimeMillis(long lastRequestTimeMillis) {
        this.lastRequestTimeMillis = lastRequestTimeMillis;
    }

    @Override
    public String toString() {
        return InfoStreamConfigResponse.class.getSimpleName()
                + " { lastRequestTimeMillis=" + lastRequestTimeMillis
                + " data=" + data
                + " ver=" + ver
                + " } ";
    }
}
