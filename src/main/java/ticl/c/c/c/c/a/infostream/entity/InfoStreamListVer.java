/*
 * Has the same three version fields and JSON keys as InfoStreamConfigVer, as a separate type used
 * for the ver of InfoStreamListResponse. Each number starts at 0 and changes only through parsing
 * or its setter.
 */
package ticl.c.c.c.c.a.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoStreamListVer implements Serializable {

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
        return "InfoStreamListVer{" +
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
