/*
 * Carries a list of InfoStreamNewsBean items under data and an InfoStreamListVer under ver. Both
 * start non-null, as an empty ArrayList and a zeroed version, but setData and setVer store
 * whatever they receive, null included.
 */
package ticl.c.c.c.c.a.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InfoStreamListResponse implements Serializable {


    public InfoStreamListResponse() {
    }

    public List<InfoStreamNewsBean> getData() {
        return this.data;
    }

    public InfoStreamListVer getVer() {
        return ver;
    }

    public void setData(List<InfoStreamNewsBean> data) {
        this.data = data;
    }

    public void setVer(InfoStreamListVer mVer) {
        this.ver = mVer;
    }

    @Override
    public String toString() {
        return InfoStreamConfigResponse.class.getSimpleName() + " { data=" + this.data + " } ";
    }

    @SerializedName("data")
    private List<InfoStreamNewsBean> data =  new ArrayList<>();
    @SerializedName("ver")
    private InfoStreamListVer ver = new InfoStreamListVer();

}
