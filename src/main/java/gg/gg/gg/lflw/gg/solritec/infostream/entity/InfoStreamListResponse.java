/*
 * Holds a parsed news list together with its version block. Both fields start non-null, so a
 * payload missing either key still gives usable empty values.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表响应
 */
public class InfoStreamListResponse implements Serializable {

    @SerializedName("data")
    private List<InfoStreamNewsBean> data = new ArrayList<>();

    @SerializedName("ver")
    private InfoStreamListVer ver = new InfoStreamListVer();

    public List<InfoStreamNewsBean> getData() {
        return data;
    }

    /**
     * Passing null here makes getData return null, because the empty-list default is not restored.
     */
    public void setData(List<InfoStreamNewsBean> data) {
        this.data = data;
    }

    public InfoStreamListVer getVer() { return ver; }

    public void setVer(InfoStreamListVer ver) { this.ver = ver; }

    @Override
    public String toString() {
        // Only data is printed; ver is omitted.
        return InfoStreamListResponse.class.getSimpleName()
                + " { data=" + data
                + " } ";
    }
}
