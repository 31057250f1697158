/*
 * Holds the three version numbers that come with a list reply, using the same keys as the config
 * reply: "cdv" for config data, "hdv" for the channel list and "adv" for activity ad data. Each is
 * a long starting at 0, so an omitted key reads as version 0. The setters store values unchecked,
 * and toString lists all three. The layout matches InfoStreamConfigVer field for field.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoStreamListVer implements Serializable {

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
        return "InfoStreamListVer{" +
                "configDataVersion=" + configDataVersion +
                ", channelDataVersion=" + channelDataVersion +
                ", activityAdDataVersion=" + activityAdDataVersion +
                '}';
    }
}
