/*
 * Wraps one config fetch: the parsed settings under data, the version numbers under ver, and a
 * local timestamp of the last request. Both data and ver start non-null, and data is a placeholder
 * InfoStreamConfigBean marked isDefault until parsing or setData replaces it.
 */
package tibl.d.d.d.d.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 配置请求返回
 */
@Keep
public class InfoStreamConfigResponse implements Serializable {

    /**
     * 上一次请求的时间戳（本地 单位毫秒）
     */
    private long lastRequestTimeMillis = 0L;

    /**
     * Built with true, so until replaced its audit-mode check echoes the caller's argument; a bean
     * parsed from data goes through the no-argument constructor and reads amam instead.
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

    /**
     * The field has no SerializedName key; it stays 0 until setLastRequestTimeMillis stores a
     * value.
     */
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
        StringBuilder builder = new StringBuilder();
        builder.append(InfoStreamConfigResponse.class.getSimpleName());
        builder.append(" { ");
        builder.append("lastRequestTimeMillis=");
        builder.append(lastRequestTimeMillis);
        builder.append(" ");
        builder.append("data=");
        builder.append(data);
        builder.append(" ");
        builder.append("ver=");
        builder.append(ver);
        builder.append(" ");
        builder.append("} ");
        return builder.toString();
    }


}
