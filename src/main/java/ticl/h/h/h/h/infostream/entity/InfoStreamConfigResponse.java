/*
 * Pairs the configuration payload and its version counters read from JSON with a locally held time
 * of the last request. That time field lacks the @SerializedName and @Expose marks the other two
 * carry, and starts at 0.
 */
package ticl.h.h.h.h.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * InfoStream配置内容(JSON)对应实体类, 包含配置数据和配置版本信息
 */
@Keep public class InfoStreamConfigResponse implements Serializable {
  /**
   * 最后一次请求配置的时间
   */
  private long lastRequestTimeMillis = 0;
  /**
   * Starts as a bean with isDefault true. Gson replaces it with a parsed bean, whose isDefault is
   * false, only when the JSON has a data key.
   */
  @SerializedName("data") @Expose private InfoStreamConfigBean data = new InfoStreamConfigBean(true);
  @SerializedName("ver") @Expose private InfoStreamConfigVer ver = new InfoStreamConfigVer();

  public InfoStreamConfigBean  getData() {
    return data;
  }

  public long getLastRequestTimeMillis() {
    return lastRequestTimeMillis;
  }

  public InfoStreamConfigVer getVer() {
    return ver;
  }

  public void setData(InfoStreamConfigBean data) {
    this.data = data;
  }

  public void setLastRequestTimeMillis(long lastRequestTimeMillis) {
    this.lastRequestTimeMillis = lastRequestTimeMillis;
  }

  @Override  public String toString() {
    return InfoStreamConfigResponse.class.getSimpleName() + " { lastRequestTimeMillis=" + lastRequestTimeMillis
        + " data=" + data + " ver=" + ver + " } ";
  }
}
