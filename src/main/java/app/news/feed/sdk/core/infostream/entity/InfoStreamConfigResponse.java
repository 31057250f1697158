/*
 * Wraps a fetched configuration: Gson fills ver from "ver" and data from "data". Before any parse,
 * data is a placeholder built with isDefault true and ver is a fresh version object, so neither
 * getter returns null on a new instance. lastRequestTimeMillis starts at 0 and is set by callers
 * through its setter.
 */
package app.news.feed.sdk.core.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class InfoStreamConfigResponse implements Serializable {

    // 上次请求时间
    private long lastRequestTimeMillis = 0;
    //版本号
    @Expose
    @SerializedName("ver")
    private InfoStreamConfigVer ver;
    @Expose
    @SerializedName("data")
    private InfoStreamConfigBean data = new InfoStreamConfigBean(true);

    {
        ver = new InfoStreamConfigVer();
    }

    public long getLastRequestTimeMillis() {
        return lastRequestTimeMillis;
    }

    public void setLastRequestTimeMillis(long lastRequestTimeMillis) {
        this.lastRequestTimeMillis = lastRequestTimeMillis;
    }

    public InfoStreamConfigBean getData() {
        return data;
    }

    public void setData(InfoStreamConfigBean data) {
        this.data = data;
    }

    public InfoStreamConfigVer getVer() {
        return ver;
    }

    @Override
    public String toString() {
        return InfoStreamConfigResponse.class.getSimpleName()
                + " { "
                + "lastRequestTimeMillis=" + lastRequestTimeMillis
                + " data=" + data
                + " ver=" + ver
                + " } ";
    }
}
