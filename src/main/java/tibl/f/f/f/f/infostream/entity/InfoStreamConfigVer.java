/*
 * Holds three version numbers read from the "cdv", "hdv" and "adv" keys, each 0 until the JSON or
 * a setter supplies a value.
 */
package tibl.f.f.f.f.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 配置信息版本号
 */
public class InfoStreamConfigVer implements Serializable {

    /**
     * InfoStreamListVer maps the same three keys to the same field names but is a separate type,
     * so one cannot be passed where the other is expected.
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
     * Prints all three versions by field name rather than by JSON key.
     */
    @Override
    public String toString() {
        return "InfoStreamConfigVer{" +
                "configDataVersion=" + configDataVersion +
                ", channelDataVersion=" + channelDataVersion +
                ", activityAdDataVersion=" + activityAdDataVersion +
                '}';
    }
}
