/*
 * Carries a list of feed items from "data" and a version object from "ver". Both are created
 * before Gson fills them, so a fresh response, or one missing those keys, yields an empty list and
 * zeroed versions rather than null.
 */
package app.news.feed.sdk.core.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InfoStreamListResponse implements Serializable {

    /**
     * The instance initializer that sets data runs before this constructor body, so both fields
     * are set once construction finishes.
     */
    public InfoStreamListResponse() {
        ver = new InfoStreamListVer();
    }


    @SerializedName("data")
    private List<InfoStreamNewsBean> data;

    @SerializedName("ver")
    private InfoStreamListVer ver;

    {
        data = new ArrayList<>();
    }

    public List<InfoStreamNewsBean> getData() {
        return data;
    }

    public void setData(List<InfoStreamNewsBean> data) {
        this.data = data;
    }

    public InfoStreamListVer getVer() {
        return ver;
    }

    public void setVer(InfoStreamListVer ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return InfoStreamConfigResponse.class.getSimpleName()
                + " { "
                + "data=" + data
                + " } ";
    }
}
