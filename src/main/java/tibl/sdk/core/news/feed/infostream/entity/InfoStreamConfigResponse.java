/*
 * Wraps one config reply: data carries the settings, ver carries the version numbers, and
 * lastRequestTimeMillis holds a timestamp set locally. Until a reply with a "data" key is parsed,
 * data is a bean built with isDefault true, so isAppMarketAuditMode(boolean) returns the caller's
 * fallback.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class InfoStreamConfigResponse implements Serializable {
    private long lastRequestTimeMillis = 0; //上次请求网络的时间
    @Expose
    @SerializedName("data")
    private InfoStreamConfigBean data = new InfoStreamConfigBean(true);

    @Expose
    @SerializedName("ver")
    private InfoStreamConfigVer ver = new InfoStreamConfigVer();

    public InfoStreamConfigResponse() {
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
                "lastRequestTimeMillis=" + lastRequestTimeMillis +
                " data=" + data +
                " ver=" + ver +
                " } ";
    }

}
