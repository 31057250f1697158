/*
 * Holds a list of news items and its version numbers. Both fields start non-null, so getData
 * returns an empty list when the JSON omits data. The setters can replace either field with any
 * value, including null.
 */
package ticl.h.h.h.h.a.infostream.entity;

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
        return this.data;
    }

    public InfoStreamListVer getVer() {
        return this.ver;
    }

    public void setData(List<InfoStreamNewsBean> data) {
        this.data = data;
    }

    public void setVer(InfoStreamListVer ver) {
        this.ver = ver;
    }

    /**
     * Prints only the data list. The version object is not included.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(InfoStreamConfigResponse.class.getSimpleName());
        stringBuilder.append(" { ");
        stringBuilder.append("data=");
        stringBuilder.append(this.data);
        stringBuilder.append(" ");
        stringBuilder.append("}");
        stringBuilder.append(" ");
        return stringBuilder.toString();
    }
}
