/*
 * Carries three version numbers read from the cdv, hdv and adv keys, each starting at 0 and read
 * or replaced through plain getters and setters.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 配置信息版本号
 */
public class InfoStreamConfigVer implements Serializable {

    /**
     * These keys match InfoStreamListVer exactly, but the two are separate types and neither
     * converts to the other.
     */
    @SerializedName("cdv")
    private long configDataVersion;

    @SerializedName("hdv")
    private long channelDataVersion;

    @SerializedName("adv")
    private long activityAdDataVersion;


    /**
     * Explicit zeros equal Java's default for long, so an absent key and a fresh instance both
     * read as 0; Gson's no-arg construction runs this too.
     */
    public InfoStreamConfigVer() {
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

    @Override
    public String toString() {
        return "InfoStreamConfigVer{" +
                "configDataVersion=" + configDataVersion +
                ", channelDataVersion=" + channelDataVersion +
                ", activityAdDataVersion=" + activityAdDataVersion +
                '}';
    }
}
