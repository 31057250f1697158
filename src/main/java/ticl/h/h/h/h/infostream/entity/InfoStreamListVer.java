/*
 * Holds the same three counters under the same JSON keys as InfoStreamConfigVer, used here as the
 * version block of the news list response. Each counter is 0 until Gson or a setter changes it.
 * The empty public constructor lets Gson create the object so that those zero initializers apply,
 * and toString prints all three values.
 */
package ticl.h.h.h.h.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoStreamListVer implements Serializable {
  @SerializedName("cdv") private long configDataVersion = 0;
  @SerializedName("hdv") private long channelDataVersion = 0;
  @SerializedName("adv") private long activityAdDataVersion = 0;

  public InfoStreamListVer() {
  }

  public long getActivityAdDataVersion() {
    return activityAdDataVersion;
  }

  public long getChannelDataVersion() {
    return channelDataVersion;
  }

  public long getConfigDataVersion() {
    return configDataVersion;
  }

  public void setActivityAdDataVersion(long activityAdDataVersion) {
    this.activityAdDataVersion = activityAdDataVersion;
  }

  public void setChannelDataVersion(long channelDataVersion) {
    this.channelDataVersion = channelDataVersion;
  }

  public void setConfigDataVersion(long configDataVersion) {
    this.configDataVersion = configDataVersion;
  }

  @Override public String toString() {
    return "InfoStreamListVer{" +
            "configDataVersion=" + configDataVersion +
            ", channelDataVersion=" + channelDataVersion +
            ", activityAdDataVersion=" + activityAdDataVersion +
            '}';
  }
}
