/*
 * Gson wrapper for a related-news response: the data array is parsed into InfoStreamNewsBean
 * items, and getNewsBeans returns null when that key is absent.
 */
package com.smart.system.infostream.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.util.List;

@Keep
public class RelationGetResponse {

  @Expose
  @SerializedName("data")
  private List<InfoStreamNewsBean> newsBeans;

  public List<InfoStreamNewsBean> getNewsBeans() {
    return newsBeans;
  }

  public void setNewsBeans(List<InfoStreamNewsBean> newsBeans) {
    this.newsBeans = newsBeans;
  }

}
