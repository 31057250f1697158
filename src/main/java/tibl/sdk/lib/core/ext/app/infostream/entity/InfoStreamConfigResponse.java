/*
 * Pairs the config bean with its version numbers as one response. It starts with a placeholder
 * bean and zeroed versions, so the getters return non-null objects before any payload is read.
 * Gson replaces data and ver when their keys are present. lastRequestTimeMillis carries no JSON
 * key annotation and is set by callers through its setter.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 配置信息获取
 */
@Keep
public class InfoStreamConfigResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private InfoStreamConfigBean data;

    @Expose
    @SerializedName("ver")
    private InfoStreamConfigVer ver;

    /**
     * Starts at 0 and is not transient, so Java serialization keeps it with the response.
     */
    private long lastRequestTimeMillis = 0; // 最后一次请求时间戳


    /**
     * The class offers no setter for ver, so after construction it changes only by being filled
     * from a payload.
     */
    public InfoStreamConfigResponse() {
        data = new InfoStreamConfigBean(true);
        ver = new InfoStreamConfigVer();
    }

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
        return InfoStreamConfigResponse.class.getSimpleName() + " { " +
                "lastRequestTimeMillis=" + lastRequestTimeMillis +" " +
                "data=" + data + " " +
                "ver=" + ver + " } ";
    }
}
