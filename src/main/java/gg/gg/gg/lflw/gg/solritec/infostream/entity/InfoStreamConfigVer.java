/*
 * Carries three version numbers for config data, channel data and activity-ad config, each 0 until
 * parsed or set. These fields carry no @Expose, so a Gson instance built to require that
 * annotation would leave all three at 0.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * data版本号bean
 */
public class InfoStreamConfigVer implements Serializable {

    @SerializedName("cdv")
    private long configDataVersion = 0;

    @SerializedName("hdv")
    private long channelDataVersion = 0;

    /**
     * 活动广告配置版本号
     */
    @SerializedName("adv")
    private long activityAdDataVersion = 0;

    public long getActivityAdDataVersion() {
        return activityAdDataVersion;
    }

    public void setActivityAdDataVersion(long activityAdDataVersion) {
        this.activityAdDataVersion = activityAdDataVersion;
    }

    public long getConfigDataVersion() {
        return configDataVersion;
    }

    public void setConfigDataVersion(long configDataVersion) {
        this.configDataVersion = configDataVersion;
    }

    public long getChannelDataVersion() {
        return channelDataVersion;
    }

    public void setChannelDataVersion(long channelDataVersion) {
        this.channelDataVersion = channelDataVersion;
    }

    @Override
    public String toString() {
        return "InfoStreamConfigVer{" +
                "configDataVersion=" + configDataVersion +
                ", channelDataVersion=" + channelDataVersion +
                ", activityAdDataVersion=" + activityAdDataVersion +
                '}';
    }
}
