/*
 * Holds one page of news items from the list payload together with its version counters.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯流接口 - 资讯列表数据
 */
public class InfoStreamListResponse implements Serializable {


    /**
     * Starts as an empty ArrayList, so a missing data key yields an empty list rather than null.
     * An explicit null in the payload, or setData(null), still leaves null.
     */
    @SerializedName("data")
    private List<InfoStreamNewsBean> data = new ArrayList<>();  //资讯列表

    /**
     * Counters default to 0, held in their own type.
     */
    @SerializedName("ver")
    private InfoStreamListVer ver = new InfoStreamListVer();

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
        return InfoStreamConfigResponse.class.getSimpleName() + " { " + "data=" + data + " } ";
    }
}
