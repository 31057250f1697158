/*
 * Holds the settings for one Baidu CPU native content request: the Baidu channel id and its
 * matching local channel, page size, scene, timeout, retry count, item view types to render, and
 * flags for including ads and for video only. obtain() gives a fresh instance, each setter stores
 * its value and returns the same object so calls can be chained, and each getter hands back the
 * stored value unchanged. The timeout and retry count are boxed, so they stay null until set,
 * while pageSize and useScene start at zero.
 */
package com.smart.system.infostream.baiducpu;

import com.smart.system.infostream.entity.ChannelBean;

import java.util.List;

public class BaiduNativeRequestParams {
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through here.
     */
    private List<Integer> realRenderItemViewTypes;
    private String bdChannelId; // 百度的渠道 ID
    private ChannelBean channel;// 本地对应此百度渠道的渠道
    private int pageSize;
    /**
     * Plain int, so it reads as zero when the setter is never called.
     */
    private int useScene;
    private Integer reqTimeout; // 请求超时时间
    private Integer retryCount; // 请求错误时重试次数
    /**
     * 默认 true：请求时包含百度 CPU 广告
     */
    private boolean includeBaiduAd = true;
    /**
     * Defaults to false, so unless set, the request is not limited to video.
     */
    private boolean onlyVideo = false;

    /**
     * Each call returns a new object with default values; nothing is pooled or reused.
     */
    public static BaiduNativeRequestParams obtain() {
        return new BaiduNativeRequestParams();
    }

    public String getBdChannelId() {
        return bdChannelId;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<Integer> getRealRenderItemViewTypes() {
        return realRenderItemViewTypes;
    }

    public Integer getReqTimeout() {
        return reqTimeout;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public int getUseScene() {
        return useScene;
    }

    public boolean isIncludeBaiduAd() {
        return includeBaiduAd;
    }

    public boolean isOnlyVideo() {
        return onlyVideo;
    }

    public BaiduNativeRequestParams setBdChannelId(String bdChannelId) {
        this.bdChannelId = bdChannelId;
        return this;
    }

    public BaiduNativeRequestParams setChannel(ChannelBean channel) {
        this.channel = channel;
        return this;
    }

    public BaiduNativeRequestParams setIncludeBaiduAd(boolean includeBaiduAd) {
        this.includeBaiduAd = includeBaiduAd;
        return this;
    }

    public BaiduNativeRequestParams setOnlyVideo(boolean onlyVideo) {
        this.onlyVideo = onlyVideo;
        return this;
    }

    public BaiduNativeRequestParams setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public BaiduNativeRequestParams setRealRenderItemViewTypes(List<Integer> realRenderItemViewTypes) {
        this.realRenderItemViewTypes = realRenderItemViewTypes;
        return this;
    }

    public BaiduNativeRequestParams setReqTimeout(Integer reqTimeout) {
        this.reqTimeout = reqTimeout;
        return this;
    }

    public BaiduNativeRequestParams setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public BaiduNativeRequestParams setUseScene(int useScene) {
        this.useScene = useScene;
        return this;
    }
}
