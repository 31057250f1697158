/*
 * Wraps the parsed settings in data and their version numbers in ver, plus a request time kept
 * only on the device. data starts as a bean built with isDefault true, so its audit-mode check
 * returns the caller's default until JSON or setData supplies real settings. ver has no setter, so
 * only deserialization replaces it.
 */
package ticl.c.c.c.c.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
@SuppressWarnings("unused")
public class InfoStreamConfigResponse implements Serializable {

    private long lastRequestTimeMillis = 0;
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
                + " { lastRequestTimeMillis=" + lastRequestTimeMillis + " "
                + "data=" + data + " "
                + "ver=" + ver + " } ";
    }
}
