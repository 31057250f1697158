/*
 * Wraps one list reply: data holds the parsed InfoStreamNewsBean items and ver holds an
 * InfoStreamListVer. Both start non-null, so a reply without those keys gives an empty list and
 * zero versions. setData and setVer store whatever they receive, including null, and toString
 * prints only data.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InfoStreamListResponse implements Serializable {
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
        return InfoStreamConfigResponse.class.getSimpleName() + " { " +
                "data=" + data +
                " } ";
    }
}
