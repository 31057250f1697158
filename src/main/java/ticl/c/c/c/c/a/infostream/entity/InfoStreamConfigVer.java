/*
 * Holds three version numbers read from the JSON keys cdv, hdv and adv, and serves as the ver part
 * of InfoStreamConfigResponse. Each starts at 0 and keeps that value when its key is absent. The
 * getters and setters pass values through without checks.
 */
package ticl.c.c.c.c.a.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoStreamConfigVer implements Serializable{
    public long getActivityAdDataVersion() {
        return activityAdDataVersion;
    }

    public void setActivityAdDataVersion(long mActivityAdDataVersion) {
        this.activityAdDataVersion = mActivityAdDataVersion;
    }

    public long getChannelDataVersion() {
        return channelDataVersion;
    }

    public void setChannelDataVersion(long mChannelDataVersion) {
        this.channelDataVersion = mChannelDataVersion;
    }

    public long getConfigDataVersion() {
        return configDataVersion;
    }

    public void setConfigDataVersion(long mConfigDataVersion) {
        this.configDataVersion = mConfigDataVersion;
    }

    @Override
    public String toString() {
        return "InfoStreamConfigVer{" +
                "configDataVersion=" + configDataVersion +
                ", channelDataVersion=" + channelDataVersion +
                ", activityAdDataVersion=" + activityAdDataVersion +
                '}';
    }

    @SerializedName("cdv")
    private long configDataVersion = 0L;
    @SerializedName("hdv")
    private long channelDataVersion = 0L;
    @SerializedName("adv")
    private long activityAdDataVersion = 0L;
}
