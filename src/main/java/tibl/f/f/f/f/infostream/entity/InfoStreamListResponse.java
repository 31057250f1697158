/*
 * Wraps a list reply, where Gson fills data from the "data" array as InfoStreamNewsBean items and
 * ver from "ver". When a key is absent, the empty list or the zero-version object stays in place.
 */
package tibl.f.f.f.f.infostream.entity;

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
        // Prints only data; ver is left out.
        return InfoStreamListResponse.class.getSimpleName() + " { data=" + data + " } ";
    }
}
