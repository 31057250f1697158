/*
 * Three version counters read from the JSON keys "cdv", "hdv" and "adv", each 0 when its key is
 * absent. Each has a plain getter and setter, so code that receives a response can compare or
 * overwrite the numbers without any other logic applying.
 */
package tibl.g.g.g.g.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoStreamConfigVer implements Serializable {

    /**
     * A long, so values beyond the int range are read without overflow.
     */
    @SerializedName("cdv")
    private long configDataVersion = 0;

    @SerializedName("hdv")
    private long channelDataVersion = 0;

    @SerializedName("adv")
    private long activityAdDataVersion = 0;

    public long getActivityAdDataVersion() {
        return activityAdDataVersion;
    }

    public void setActivityAdDataVersion(long activityAdDataVersion) {
        this.activityAdDataVersion = activityAdDataVersion;
    }

    public long getChannelDataVersion() {
        return channelDataVersion;
    }

    public void setChannelDataVersion(long channelDataVersion) {
        this.channelDataVersion = channelDataVersion;
    }

    public long getConfigDataVersion() {
        return configDataVersion;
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
