/*
 * Holds the news item list and its version numbers from a payload's data and ver keys. The
 * constructor creates an empty list and zeroed versions, so both getters start out non-null.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class InfoStreamListResponse implements Serializable {

    @SerializedName("data")
    private List<InfoStreamNewsBean> data;

    @SerializedName("ver")
    private InfoStreamListVer ver;

    /**
     * setData and setVer can still put null back, so callers that use them give up that guarantee.
     */
    public InfoStreamListResponse() {
        data = new ArrayList<>();
        ver = new InfoStreamListVer();
    }


    public List<InfoStreamNewsBean> getData() {
        return data;
    }

    public InfoStreamListVer getVer() {
        return ver;
    }

    public void setData(List<InfoStreamNewsBean> data) {
        this.data = data;
    }

    public void setVer(InfoStreamListVer ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return InfoStreamConfigResponse.class.getSimpleName() + " { " +
                "data=" + data + " } ";
    }
}
