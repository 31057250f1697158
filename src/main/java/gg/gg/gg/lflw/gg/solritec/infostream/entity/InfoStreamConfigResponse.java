/*
 * Wraps the parsed config data and its version numbers, and adds a local timestamp of the last
 * config request. Before any server payload is applied, data is a placeholder bean flagged as
 * default, so audit-mode queries return the caller's default.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 信息流配置数据bean
 */
@Keep
public class InfoStreamConfigResponse implements Serializable {

    // 上一次请求config的时间
    private long lastRequestTimeMillis = 0;

    /**
     * A payload containing data replaces this placeholder with a bean built by the no-argument
     * constructor, which clears the default flag.
     */
    @Expose
    @SerializedName("data")
    private InfoStreamConfigBean data = new InfoStreamConfigBean(true);

    @Expose
    @SerializedName("ver")
    private InfoStreamConfigVer ver = new InfoStreamConfigVer();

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
                + " { lastRequestTimeMillis=" + lastRequestTimeMillis
                + " data=" + data
                + " ver=" + ver
                + " } ";
    }
}
