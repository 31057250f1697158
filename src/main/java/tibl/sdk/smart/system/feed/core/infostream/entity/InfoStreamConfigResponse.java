/*
 * Wraps a parsed feed-config reply: the config data and the version numbers. It also carries a
 * local timestamp of the last request, which is not tied to any JSON key.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新闻信息流配置响应
 */
@Keep
public class InfoStreamConfigResponse implements Serializable {
    private long lastRequestTimeMillis = 0; // 上一次请求信息流配置时间

    /**
     * Starts as a fallback bean built with isDefault true, so until Gson or setData replaces it,
     * isAppMarketAuditMode(defaultValue) returns the caller's default.
     */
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
        return InfoStreamConfigResponse.class.getSimpleName() + " {" +
                " lastRequestTimeMillis=" + lastRequestTimeMillis +
                " data=" + data +
                " ver=" + ver +
                " } ";
    }
}
