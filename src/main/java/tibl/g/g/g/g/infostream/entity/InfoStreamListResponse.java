/*
 * Holds a parsed list response: the news items and their version block. Both fields start
 * non-null, so a response without "data" gives an empty list rather than null. A caller can still
 * store null through setData or setVer, and getters return whatever was set last.
 */
package tibl.g.g.g.g.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回相关的实体模型
 */
public class InfoStreamListResponse implements Serializable {

    @SerializedName("data")
    private List<InfoStreamNewsBean> data = new ArrayList<>();

    @SerializedName("ver")
    private InfoStreamListVer ver = new InfoStreamListVer();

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

    /**
     * Prints only the data list and leaves out ver.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(InfoStreamConfigResponse.class.getSimpleName()).append(" { ");
        stringBuilder.append("data=").append(data).append(" ");
        stringBuilder.append("} ");
        return stringBuilder.toString();
    }

}
