/*
 * Maps a JSON response onto a result code, a message text and a nested payload, all filled by Gson
 * through the @SerializedName keys. The message may arrive under either of two keys, and the
 * nested DataBean holds a deeplink and a download time.
 */
package com.smart.system.commonlib.module.dp;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DpResponseBean {

  @Expose
  @SerializedName("code")
  private int code;
  @Expose
  @SerializedName("message")
  private String message;
  @Expose
  @SerializedName("data")
  private DataBean data;
  @Expose
  @SerializedName("msg")
  private String msg;

  public int getCode() {
    return code;
  }

  public DataBean getData() {
    return data;
  }

  public String getMessage() {
    // "msg" wins over "message" when both are present.
    if (msg != null) return msg;
    return message;
  }

  @Override
  public String toString() {
    // Goes through getMessage rather than the raw field, so the printed text is whichever key was
    // filled.
    return "DpResponseBean{" +
        "code=" + code +
        ", message='" + getMessage() + '\'' +
        ", data=" + data +
        '}';
  }

  /**
   * Payload carrying a deeplink and a download time, both possibly null.
   */
  @Keep
  public static class DataBean implements IDeeplinkBean {

    /**
     * Left null when the key is missing from the JSON, so callers must check before using it.
     */
    @Expose
    @SerializedName("deeplink")
    @Nullable
    private String deeplink;
    @Expose
    @SerializedName("downloadTime")
    @Nullable
    private String downloadTime;

    public String getDeeplink() {
      return deeplink;
    }

    public String getDownloadTime() {
      return downloadTime;
    }

    @Override
    public String toString() {
      return "DataBean{" +
          "deeplink='" + deeplink + '\'' +
          ", downloadTime='" + downloadTime + '\'' +
          '}';
    }
  }
}
