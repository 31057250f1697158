/*
 * Holds three version numbers read from the "ver" object of a config reply: config data under
 * "cdv", channel list under "hdv" and activity ad data under "adv". Each starts at 0, so a reply
 * that omits a key reads as version 0. The fields carry @SerializedName but not @Expose. Setters
 * let a caller store versions directly without range checks, and toString prints all three for
 * logging.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoStreamConfigVer implements Serializable {

    /**
     * config_data_version = "cdv";
     */
    @SerializedName("cdv")
    private long configDataVersion = 0;

    /**
     * channel_data_version = "hdv"; // 频道列表默认版本号
     */
    @SerializedName("hdv")
    private long channelDataVersion = 0;

    /**
     * activity_ad_data_version = "adv"; // 运营活动数据版本号
     */
    @SerializedName("adv")
    private long activityAdDataVersion = 0;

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

    @Override
    public String toString() {
        return "InfoStreamConfigVer{" +
                "configDataVersion=" + configDataVersion +
                ", channelDataVersion=" + channelDataVersion +
                ", activityAdDataVersion=" + activityAdDataVersion +
                '}';
    }
}
