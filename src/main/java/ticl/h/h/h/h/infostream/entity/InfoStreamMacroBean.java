/*
 * Parses the ad download reply: a ret code preset to 1 and a data block holding a download link
 * and a click id. getData never returns null. When data is absent, it builds a new
 * InfoStreamMacroData with both strings empty but does not store it. So each such call returns a
 * different object, and values set on it are not kept.
 */
package ticl.h.h.h.h.infostream.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 广告下载信息返回实体, ret默认为1
 */
public class InfoStreamMacroBean {
  @SerializedName("ret") private int ret = 1;
  @SerializedName("data") private InfoStreamMacroData data;

  public InfoStreamMacroData getData() {
    return data  == null ? new InfoStreamMacroData() : data;
  }

  public int getRet() {
    return ret;
  }

  public void setData(InfoStreamMacroData data) {
    this.data = data;
  }

  public void setRet(int ret) {
    this.ret = ret;
  }

  @Override public String toString() {
    return "InfoStreamMacroBean{" +
        "ret=" + ret +
        ", data=" + data +
        '}';
  }

  /**
   * A static nested class, so each instance holds no reference to an outer
   * InfoStreamMacroBean.
   */
  public static class InfoStreamMacroData {
    /**
     * These package-private fields start as empty strings, so the getters return "" instead of
     * null when a key is missing.
     */
    @SerializedName("dstlink") String appDownloadUrl = "";
    @SerializedName("clickid") String clickId = "";

    public String getAppDownloadUrl() {
      return appDownloadUrl;
    }

    public String getClickId() {
      return clickId;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
      this.appDownloadUrl = appDownloadUrl;
    }

    public void setClickId(String clickId) {
      this.clickId = clickId;
    }

    @Override public String toString() {
      return "InfoStreamMacroData{" +
          "dstLink='" + appDownloadUrl + '\'' +
          ", clickId='" + clickId + '\'' +
          '}';
    }
  }
}
