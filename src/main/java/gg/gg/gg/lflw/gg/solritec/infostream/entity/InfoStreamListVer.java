/*
 * Mirrors InfoStreamConfigVer field for field, with the same JSON keys, to hold the version block
 * that arrives with a news list response. Each version defaults to 0 when its key is missing.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * data版本号bean
 */
public class InfoStreamListVer implements Serializable {

    @SerializedName("cdv")
    private long configDataVersion = 0;

    /**
     * The two version fields are read and written independently, and nothing here compares them.
     */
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

    /**
     * Setters allow overwriting a parsed version with a locally tracked one.
     */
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
        return "InfoStreamListVer{" +
                "configDataVersion=" + configDataVersion +
                ", channelDataVersion=" + channelDataVersion +
                ", activityAdDataVersion=" + activityAdDataVersion +
                '}';
    }
}
