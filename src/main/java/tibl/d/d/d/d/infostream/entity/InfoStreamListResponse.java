/*
 * Holds one page of feed items parsed from the data key, together with the version counters under
 * ver. Both fields start non-null, as an empty list and a zeroed InfoStreamListVer, so a response
 * missing either key still gives usable objects.
 */
package tibl.d.d.d.d.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InfoStreamListResponse implements Serializable  {

    @SerializedName("data")
    private List<InfoStreamNewsBean> data=new ArrayList<>();

    @SerializedName("ver")
    private InfoStreamListVer ver = new InfoStreamListVer();


    public List<InfoStreamNewsBean> getData() {
        return data;
    }

    public InfoStreamListVer getVer() {
        return ver;
    }

    /**
     * Setters accept null, which replaces the non-null defaults the getters would otherwise
     * return.
     */
    public void setData(List<InfoStreamNewsBean> data) {
        this.data = data;
    }

    public void setVer(InfoStreamListVer ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(InfoStreamConfigResponse.class.getSimpleName());
        builder.append(" { ");
        builder.append("data=");
        builder.append(data);
        builder.append(" ");
        builder.append("} ");
        return builder.toString();
    }


}
