/*
 * Carries three version numbers for info-stream config data, read by Gson from the JSON keys cdv,
 * hdv and adv into configDataVersion, channelDataVersion and activityAdDataVersion. Each one stays
 * 0 when its key is absent, and also when the object is built empty, as
 * InfoStreamConfigResponse.getVer does.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资讯请求配置数据版本
 */
@Keep
public class InfoStreamConfigVer implements Serializable {

    @Expose
    @SerializedName(value = "cdv")
    private long configDataVersion = 0;

    @Expose
    @SerializedName(value = "hdv")
    private long channelDataVersion = 0;

    @Expose
    @SerializedName(value = "adv")
    private long activityAdDataVersion = 0; // 运营频道广告信息数据版本

    public InfoStreamConfigVer() {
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
        // Prints all three versions under their field names rather than their JSON keys.
        return "InfoStreamConfigVer{"
               + "configDataVersion=" + configDataVersion
               + ", channelDataVersion=" + channelDataVersion
               + ", activityAdDataVersion=" + activityAdDataVersion
               + '}';
    }
}
