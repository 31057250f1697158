/*
 * Holds the list response's version numbers, read from the keys cdv, hdv and adv and left at 0
 * when a key is absent. Only the config and channel versions have getters and appear in toString.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资讯列表数据版本
 */
@Keep
public class InfoStreamListVer implements Serializable {

    /**
     * The class has no setters, so Gson is the only thing that fills these fields.
     */
    @Expose
    @SerializedName(value = "cdv")
    private long configDataVersion = 0;

    @Expose
    @SerializedName(value = "hdv")
    private long channelDataVersion = 0;

    @Expose
    @SerializedName(value = "adv")
    private long activityAdDataVersion = 0; // 运营活动广告信息版本号

    public InfoStreamListVer() {
    }

    public long getChannelDataVersion() {
        return channelDataVersion;
    }

    public long getConfigDataVersion() {
        return configDataVersion;
    }

    @Override
    public String toString() {
        return "InfoStreamListVer{"
               + "configDataVersion=" + configDataVersion
               + ", channelDataVersion=" + channelDataVersion
               + '}';
    }
}
