/*
 * Wraps a config payload: the data key fills the config bean and the ver key fills the version
 * counters, while lastRequestTimeMillis is set by callers through its setter. If the payload omits
 * data, the bean built with true stays in place, so code can tell a fallback config from a parsed
 * one.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资讯流接口 - 数据配置信息
 */

@Keep
public class InfoStreamConfigResponse implements Serializable {
    private long lastRequestTimeMillis = 0;     //上次请求时间

    /**
     * An explicit null for data in the payload leaves this null; only a missing key keeps the
     * fallback.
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
        return InfoStreamConfigResponse.class.getSimpleName() + " { " + "lastRequestTimeMillis=" + lastRequestTimeMillis + " data="
                + data + " ver=" + ver + " } ";
    }

}
