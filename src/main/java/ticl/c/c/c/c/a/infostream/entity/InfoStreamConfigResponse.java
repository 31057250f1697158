/*
 * Wraps a parsed config. data holds an InfoStreamConfigBean and ver holds its version numbers, and
 * both are preset so neither is null before parsing. The preset data is built with isDefault true,
 * so until JSON replaces it, the audit-mode check returns the caller's fallback.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class InfoStreamConfigResponse implements Serializable {
    public InfoStreamConfigBean getData() {
        return this.data;
    }

    public long getLastRequestTimeMillis() {
        return this.lastRequestTimeMillis;
    }

    public InfoStreamConfigVer getVer() {
        return this.ver;
    }

    public void setData(InfoStreamConfigBean data) {
        this.data = data;
    }

    public void setLastRequestTimeMillis(long millis) {
        this.lastRequestTimeMillis = millis;
    }

    @Override
    public String toString() {
        return InfoStreamConfigResponse.class.getSimpleName() + " { lastRequestTimeMillis=" + this.lastRequestTimeMillis + " data=" + this.data + " ver=" + this.ver + " } ";
    }

    private long lastRequestTimeMillis = 0;

    public InfoStreamConfigResponse() {
    }

    @Expose
    @SerializedName("data")
    private InfoStreamConfigBean data = new InfoStreamConfigBean(true);

    @Expose
    @SerializedName("ver")
    private InfoStreamConfigVer ver = new InfoStreamConfigVer();
}
