/*
 * Holds the attribution values read by HuaweiReferrerUtils. The cursor columns and the JSON inside
 * referrerEx fill it through setters, and only channelId and referrerEx can be read back. toString
 * labels each field with its description for the end-of-request log line.
 */
package com.smart.system.commonlib.referrer.huawei;

public class HuaweiReferrerInfo {

    /**
     * The three time fields keep the provider's text as is; nothing here parses them into times.
     */
    private String enterAppGalleryTime; // 在广告位点击安装按钮的时间
    private String installedTime; // 安装完成的时间
    private String downloadTime; // 下载的时间
    private String trackId; // 应用市场付费推广的归因信息
    private String referrerEx; // 鲸鸿动能归因信息
    private String contentId; // 创意ID
    private String channelId; // 智能分包渠道号
    private String referrer; //跟踪参数
    private String channel; // 渠道号
    private String taskId; // 任务ID
    private String campaignId; // 计划Id
    private String corpId; // 账号id
    private String callback; // 回传参数

    public String getChannelId() {
        return channelId;
    }

    /**
     * HuaweiReferrerUtils reads this raw value back to decode and parse it; decoding never writes
     * the result back here.
     */
    public String getReferrerEx() {
        return referrerEx;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setEnterAppGalleryTime(String enterAppGalleryTime) {
        this.enterAppGalleryTime = enterAppGalleryTime;
    }

    public void setInstalledTime(String installedTime) {
        this.installedTime = installedTime;
    }

    public void setReferrerEx(String referrerEx) {
        this.referrerEx = referrerEx;
    }

    /**
     * Called twice by HuaweiReferrerUtils: first with cursor column 4, then with the JSON
     * "taskId", so the JSON value wins whenever parsing succeeds.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        // Fields that were never set print as 'null' inside the quotes, e.g. channel(渠道号)='null'.
        return "{" +
                "enterAppGalleryTime(在广告位点击安装按钮的时间)='" + enterAppGalleryTime + '\'' +
                ", installedTime(安装完成的时间)='" + installedTime + '\'' +
                ", downloadTime(下载的时间)='" + downloadTime + '\'' +
                ", trackId(应用市场付费推广的归因信息)='" + trackId + '\'' +
                ", referrerEx(鲸鸿动能归因信息)='" + referrerEx + '\'' +
                ", contentId(创意ID)='" + contentId + '\'' +
                ", channelId(智能分包渠道号)='" + channelId + '\'' +
                ", referrer(跟踪参数)='" + referrer + '\'' +
                ", channel(渠道号)='" + channel + '\'' +
                ", taskId(任务ID)='" + taskId + '\'' +
                ", campaignId(计划ID)='" + campaignId + '\'' +
                ", corpId(账号ID)='" + corpId + '\'' +
                ", callback(回传参数)='" + callback + '\'' + '}';
    }
}
