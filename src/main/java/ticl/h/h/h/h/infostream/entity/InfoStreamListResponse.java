/*
 * Holds a list of news items and its version block read from JSON. Both fields start non-null, so
 * a response without those keys yields an empty list and zero versions. The setters replace either
 * one as a whole.
 */
package ticl.h.h.h.h.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InfoStreamListResponse implements Serializable {

  @SerializedName("data") private List<InfoStreamNewsBean> data = new ArrayList<>();
  @SerializedName("ver") private InfoStreamListVer ver = new InfoStreamListVer();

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

  @Override public String toString() {
    return InfoStreamConfigResponse.class.getSimpleName() + " { data=" + data + " } ";
  }
}
