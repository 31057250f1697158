/*
 * Holds one parsed page of InfoStreamNewsBean items together with its version numbers in
 * InfoStreamListVer. Both fields start non-null, so a response without data or ver still gives an
 * empty list and zero versions; toString prints only data.
 */
package ticl.c.c.c.c.infostream.entity;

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

    /**
     * Keeps the given list reference itself, so passing null makes getData return null.
     */
    public void setData(List<InfoStreamNewsBean> data) {
        this.data = data;
    }

    public void setVer(InfoStreamListVer ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return InfoStreamListResponse.class.getSimpleName()
                + " { data=" + data + " } ";
    }
}
