/*
 * Holds three long version numbers for the config, channel and activity-ad data, each mapped from
 * a short JSON key and kept at 0 when that key is absent. The fields carry @SerializedName but not
 * @Expose, so they map only under a Gson that does not require @Expose.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoStreamConfigVer implements Serializable {
    /**
     * Because of the 0L initializer, a missing "cdv" reads as version 0, and so do "hdv" and "adv"
     * below.
     */
    @SerializedName("cdv")
    private long configDataVersion = 0L;

    @SerializedName("hdv")
    private long channelDataVersion = 0L;

    @SerializedName("adv")
    private long activityAdDataVersion = 0L;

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
