/*
 * Gson-serialised request body carrying device ID, device type and package name; @Keep stops
 * shrinking from removing or renaming it.
 */
package com.smart.system.commonlib.module.dp;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class VivoBodyBean {

  @Expose
  @SerializedName("deviceId")
  private String deviceId;
  @Expose
  @SerializedName("deviceType")
  private String deviceType;
  @Expose
  @SerializedName("packageName")
  private String packageName;

  /**
   * The no-arg constructor lets Gson create instances when deserialising.
   */
  public VivoBodyBean() {
  }

  public VivoBodyBean(String deviceId, String deviceType, String packageName) {
    this.deviceId = deviceId;
    this.deviceType = deviceType;
    this.packageName = packageName;
  }
}
