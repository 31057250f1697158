/*
 * Holds the parsed configuration response: the config bean and a version block. Both start as
 * defaults, so a response without "data" still carries a bean, one built with isDefault true,
 * whose audit-mode query returns the caller's fallback. lastRequestTimeMillis is local state that
 * the caller sets after a request; it has no @Expose or @SerializedName.
 */
package tibl.g.g.g.g.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务器返回相关的实体模型
 */
@Keep
public class InfoStreamConfigResponse implements Serializable {

    /**
     * A placeholder until Gson or setData replaces it; because isDefault is true here, callers can
     * tell server data from this fallback.
     */
    @Expose
    @SerializedName("data")
    private InfoStreamConfigBean data = new InfoStreamConfigBean(true);

    @Expose
    @SerializedName("ver")
    private InfoStreamConfigVer ver = new InfoStreamConfigVer();

    private long lastRequestTimeMillis = 0;

    public void setLastRequestTimeMillis(long lastRequestTimeMillis) {
        this.lastRequestTimeMillis = lastRequestTimeMillis;
    }

    /**
     * 获取上一次请求服务器的时间
     */
    public long getLastRequestTimeMillis() {
        return lastRequestTimeMillis;
    }

    public void setData(InfoStreamConfigBean data) {
        this.data = data;
    }

    public InfoStreamConfigBean getData() {
        return data;
    }

    public InfoStreamConfigVer getVer() {
        return ver;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(InfoStreamConfigResponse.class.getSimpleName()).append(" { ");
        stringBuilder.append("lastRequestTimeMillis=").append(lastRequestTimeMillis).append(" ");
        // Appends data through InfoStreamConfigBean.toString, so only that class's eight fields
        // appear.
        stringBuilder.append("data=").append(data).append(" ");
        stringBuilder.append("ver=").append(ver).append(" ");
        stringBuilder.append("} ");
        return stringBuilder.toString();
    }

}
