/*
 * Wraps the configuration bean together with its version numbers, plus a local timestamp for the
 * last request. The constructor starts data as a default-marked bean, so getData has something to
 * return before any JSON arrives. Deserialized JSON that includes data replaces that bean with a
 * parsed one.
 */
package ticl.h.h.h.h.a.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class InfoStreamConfigResponse implements Serializable {
    @Expose
    @SerializedName("data")
    private InfoStreamConfigBean data;

    /**
     * Has no Expose annotation, so a Gson instance that requires Expose skips it. It changes only
     * through the setter and stays 0 until then.
     */
    private long lastRequestTimeMillis = 0;

    @Expose
    @SerializedName("ver")
    private InfoStreamConfigVer ver = new InfoStreamConfigVer();

    public InfoStreamConfigResponse() {
        // The true argument makes this placeholder answer isAppMarketAuditMode with its caller's
        // argument. A bean parsed from JSON uses the amam value instead.
        data = new InfoStreamConfigBean(true);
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

    public void setLastRequestTimeMillis(long timeMillisParam) {
        lastRequestTimeMillis = timeMillisParam;
    }

    @Override
    public String toString() {
        return InfoStreamConfigResponse.class.getSimpleName()
                + " { "
                + "lastRequestTimeMillis="
                + lastRequestTimeMillis
                + " "
                + "data="
                + data
                + " "
                + "ver="
                + ver
                + " "
                + "} ";
    }
}
