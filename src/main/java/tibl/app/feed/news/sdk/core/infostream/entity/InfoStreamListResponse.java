/*
 * Holds a list of InfoStreamNewsBean items together with a version block. Both fields start
 * non-null, so a missing key gives an empty list and zero versions.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InfoStreamListResponse implements Serializable {

    /**
     * An explicit JSON null, or setData(null), replaces the empty list with null.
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
        return InfoStreamConfigResponse.class.getSimpleName()
                + " { data=" + data
                + " } ";
    }
}
