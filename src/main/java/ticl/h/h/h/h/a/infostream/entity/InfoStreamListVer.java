/*
 * Holds the same three version counters as InfoStreamConfigVer, under the same JSON keys cdv, hdv
 * and adv. Each starts at 0 and changes only through Gson or its setter.
 */
package ticl.h.h.h.h.a.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoStreamListVer implements Serializable {
    /**
     * Stays 0 when the cdv key is absent.
     */
    @SerializedName("cdv")
    private long configDataVersion = 0L;

    @SerializedName("hdv")
    private long channelDataVersion = 0L;

    @SerializedName("adv")//活动广告的数据版本
    private long activityAdDataVersion = 0L;

    public long getActivityAdDataVersion() {
        return this.activityAdDataVersion;
    }

    public long getChannelDataVersion() {
        return this.channelDataVersion;
    }

    public long getConfigDataVersion() {
        return this.configDataVersion;
    }

    public void setActivityAdDataVersion(long param) {
        this.activityAdDataVersion = param;
    }

    public void setChannelDataVersion(long param) {
        this.channelDataVersion = param;
    }

    public void setConfigDataVersion(long configDataVersion) {
        this.configDataVersion = configDataVersion;
    }

    /**
     * Prints all three versions by field name.
     */
    public String toString() {
        return "InfoStreamListVer{configDataVersion=" + this.configDataVersion + ", channelDataVersion=" + this.channelDataVersion + ", activityAdDataVersion=" + this.activityAdDataVersion + '}';
    }
}
