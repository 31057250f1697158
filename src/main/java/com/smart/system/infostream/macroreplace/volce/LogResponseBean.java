/*
 * Gson-mapped holder for a response body whose top-level JSON keys are ResponseMetadata and
 * Result, with the metadata block nested as its own bean and the result kept as raw text.
 */
package com.smart.system.infostream.macroreplace.volce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogResponseBean {
  public static final String SUCCESS = "success";
  @SerializedName("ResponseMetadata")
  @Expose
  private ResponseMetadataBean responseMetadata;
  /**
   * Result is declared as a plain String, so Gson can map it only when the JSON value under that
   * key is a string or a primitive; an object or array there makes parsing fail.
   */
  @SerializedName("Result")
  @Expose
  private String result;

  public ResponseMetadataBean getResponseMetadata() {
    return responseMetadata;
  }

  public String getResult() {
    return result;
  }

  public void setResponseMetadata(ResponseMetadataBean responseMetadata) {
    this.responseMetadata = responseMetadata;
  }

  public void setResult(String result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "LogResponseBean{" +
        "responseMetadata=" + responseMetadata +
        ", result='" + result + '\'' +
        '}';
  }
}
