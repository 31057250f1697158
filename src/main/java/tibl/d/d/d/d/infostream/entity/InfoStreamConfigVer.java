/*
 * Holds three version counters from the config response, for config data (cdv), channel data (hdv)
 * and operations data (adv). Each is 0 when its key is absent. Unlike the config bean, the fields
 * carry no Expose annotation and the class has no Keep annotation.
 */
package tibl.d.d.d.d.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoStreamConfigVer implements Serializable {
    /**
     * 配置数据版本号
     */
    @SerializedName("cdv")
    private long configDataVersion = 0L;

    /**
     * 频道数据版本号
     */
    @SerializedName("hdv")
    private long channelDataVersion = 0L;

    /**
     * 运营数据版本号
     */
    @SerializedName("adv")
    private long activityAdDataVersion = 0L;

    /**
     * A freshly built instance also reports 0, so a missing key cannot be told apart from a server
     * value of 0.
     */
    public long getActivityAdDataVersion() {
        return activityAdDataVersion;
    }

    public long getChannelDataVersion() {
        return channelDataVersion;
    }

    public long getConfigDataVersion() {
        return configDataVersion;
    }

    /**
     * Each setter stores any value, including one lower than the current version; no ordering is
     * enforced here.
     */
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
