/*
 * Stores three long version numbers from the cdv, hdv and adv keys for the list response. It has
 * the same keys and shape as InfoStreamConfigVer but is a separate type.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 列表数据版本号
 */
public class InfoStreamListVer implements Serializable {

    @SerializedName("cdv")
    private long configDataVersion;

    @SerializedName("hdv")
    private long channelDataVersion;

    @SerializedName("adv")
    private long activityAdDataVersion;

    /**
     * Explicit zeros match Java's long default, so a missing key or an unread payload leaves each
     * version at 0.
     */
    public InfoStreamListVer() {
        configDataVersion = 0;
        channelDataVersion = 0;
        activityAdDataVersion = 0;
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

    /**
     * The output uses the Java field names, not the JSON keys, so logs show configDataVersion
     * rather than cdv.
     */
    @Override
    public String toString() {
        return "InfoStreamListVer{" +
                "configDataVersion=" + configDataVersion +
                ", channelDataVersion=" + channelDataVersion +
                ", activityAdDataVersion=" + activityAdDataVersion +
                '}';
    }
}
