/*
 * A Serializable holder of per-channel flags and SDK ids, set and read through plain getters and
 * setters that perform no checks. The boolean flags default to false and the string ids default to
 * null; the ids marked Nullable may legitimately stay null.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class ChannelAnalysisBean implements Serializable {

    /**
     * Defaults to false like the other flags, since it has no initializer.
     */
    private boolean existLocalChannel;
    private boolean hasDpChannel = false;//是否有带货频道

    private boolean hasNovelChannel = false;//是否有小说频道
    @Nullable
    private String baiduSubChannelId; //百度sdk 子卡片id;
    @Nullable
    private String baiduAppSid;
    @Nullable
    private String baiduNovelAppSid;
    /**
     * These three carry no Nullable mark, yet they still start as null until a setter is called.
     */
    private String douYinAppId;
    private String douYinDrawAdId;
    /**
     * The capitalised name is kept in the getter and setter as well.
     */
    private String TTAppId;


    public boolean isExistLocalChannel() {
        return existLocalChannel;
    }

    public void setExistLocalChannel(boolean existLocalChannel) {
        this.existLocalChannel = existLocalChannel;
    }

    public boolean isHasDpChannel() {
        return hasDpChannel;
    }

    public void setHasDpChannel(boolean hasDpChannel) {
        this.hasDpChannel = hasDpChannel;
    }

    @Nullable
    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public void setBaiduAppSid(@Nullable String baiduAppSid) {
        this.baiduAppSid = baiduAppSid;
    }

    public String getDouYinAppId() {
        return douYinAppId;
    }

    public void setDouYinAppId(String douYinAppId) {
        this.douYinAppId = douYinAppId;
    }

    public String getDouYinDrawAdId() {
        return douYinDrawAdId;
    }

    public void setDouYinDrawAdId(String douYinDrawAdId) {
        this.douYinDrawAdId = douYinDrawAdId;
    }

    public String getTTAppId() {
        return TTAppId;
    }

    public void setTTAppId(String TTAppId) {
        this.TTAppId = TTAppId;
    }

    @Nullable
    public String getBaiduSubChannelId() {
        return this.baiduSubChannelId;
    }

    public void setBaiduSubChannelId(@Nullable String baiduSubChannelId) {
        this.baiduSubChannelId = baiduSubChannelId;
    }

    @Nullable
    public String getBaiduNovelAppSid() {
        return baiduNovelAppSid;
    }

    public void setBaiduNovelAppSid(@Nullable String baiduNovelAppSid) {
        this.baiduNovelAppSid = baiduNovelAppSid;
    }

    public boolean isHasNovelChannel() {
        return hasNovelChannel;
    }

    public void setHasNovelChannel(boolean hasNovelChannel) {
        this.hasNovelChannel = hasNovelChannel;
    }
}
