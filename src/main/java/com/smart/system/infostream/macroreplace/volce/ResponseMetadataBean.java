/*
 * Gson-mapped metadata block that sits under the ResponseMetadata key of LogResponseBean, carrying
 * request id, action, version, service, region and an optional VolceError object; every field
 * carries @Expose, so all of them survive a Gson built to exclude fields without that annotation.
 */
package com.smart.system.infostream.macroreplace.volce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMetadataBean {
  @SerializedName("RequestId")
  @Expose
  private String requestId;
  @SerializedName("Action")
  @Expose
  private String action;
  @SerializedName("Version")
  @Expose
  private String version;
  @SerializedName("Service")
  @Expose
  private String service;
  @SerializedName("Region")
  @Expose
  private String region;
  /**
   * Gson leaves this null when the JSON has no Error key, so readers must null-check getError()
   * before using it.
   */
  @SerializedName("Error")
  @Expose
  private VolceError error;

  public String getAction() {
    return action;
  }

  /**
   * No setter exists for error, so in this class it is filled only by deserialization.
   */
  public VolceError getError() {
    return error;
  }

  public String getRegion() {
    return region;
  }

  public String getRequestId() {
    return requestId;
  }

  public String getService() {
    return service;
  }

  public String getVersion() {
    return version;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setService(String service) {
    this.service = service;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  @Override
  public String toString() {
    // Fields are joined by string concatenation, so null values print as the text null, and error
    // is rendered by its own toString.
    return "ResponseMetadataBean{" +
        "requestId='" + requestId + '\'' +
        ", action='" + action + '\'' +
        ", version='" + version + '\'' +
        ", service='" + service + '\'' +
        ", region='" + region + '\'' +
        ", error=" + error +
        '}';
  }
}
