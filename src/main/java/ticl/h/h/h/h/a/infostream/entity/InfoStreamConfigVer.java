/*
 * Holds three version counters read from the cdv, hdv and adv keys. Each one starts at 0 and can
 * be changed only by Gson or its setter. No field carries Expose, unlike the classes that contain
 * this one. The fields and keys are the same as in InfoStreamListVer.
 */
package ticl.h.h.h.h.a.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoStreamConfigVer implements Serializable {
    /**
     * A missing key leaves the version at 0. A code comparing versions would therefore see 0 for
     * data it never received.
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
     * Prints all three versions under their field names rather than their JSON keys.
     */
    public String toString() {
        return "InfoStreamConfigVer{configDataVersion=" + this.configDataVersion + ", channelDataVersion=" + this.channelDataVersion + ", activityAdDataVersion=" + this.activityAdDataVersion + '}';
    }
}
