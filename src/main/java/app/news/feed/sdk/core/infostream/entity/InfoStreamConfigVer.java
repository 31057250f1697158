/*
 * Holds three version numbers that Gson reads from "cdv", "hdv" and "adv", each staying 0 when its
 * key is absent. InfoStreamConfigResponse creates one up front, so its ver is set before any
 * parse. None of the fields carries @Expose, so a Gson configured to handle only exposed fields
 * would leave all three at 0.
 */
package app.news.feed.sdk.core.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No explicit constructor is declared; the implicit one lets Gson keep the 0 initializers. The
 * setters store any long unchecked.
 */
public class InfoStreamConfigVer implements Serializable {
    //配置数据版本号
    @SerializedName("cdv")
    private long configDataVersion = 0;
    //频道数据版本号
    @SerializedName("hdv")
    private long channelDataVersion = 0;
    //广告配置版本号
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
