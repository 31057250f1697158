/*
 * Pairs a parsed list of feed news items with its version block. Both fields are created eagerly
 * so the getters return non-null values when the JSON omits them.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻信息流列表响应
 */
public class InfoStreamListResponse implements Serializable {

    /**
     * Starts as an empty, mutable ArrayList, so callers can iterate over it even when "data" is
     * missing.
     */
    @SerializedName("data")
    private List<InfoStreamNewsBean> data = new ArrayList<>();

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
        return InfoStreamConfigResponse.class.getSimpleName() + " {" +
                " data=" + data +
                " } ";
    }
}
