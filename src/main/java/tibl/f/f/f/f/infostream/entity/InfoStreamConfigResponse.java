/*
 * Wraps a parsed config reply, where Gson fills data and ver from the "data" and "ver" keys. When
 * either key is missing, the eagerly built defaults remain, and data is then flagged as a default
 * bean, so its audit-mode check follows buildMode.
 */
package tibl.f.f.f.f.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class InfoStreamConfigResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private InfoStreamConfigBean data = new InfoStreamConfigBean(true);

    @Expose
    @SerializedName("ver")
    private InfoStreamConfigVer ver = new InfoStreamConfigVer();

    private long lastRequestTimeMillis = 0;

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
        return InfoStreamConfigResponse.class.getSimpleName() + " { lastRequestTimeMillis="
                + lastRequestTimeMillis + " data=" + data + " ver=" + ver + " } ";
    }
}
