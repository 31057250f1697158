/*
 * Holds one news or ad item decoded from JSON with short keys, each field bound by @SerializedName
 * to its key, and can nest further items of the same type through list. Besides article content,
 * it carries ad and app-download data and many arrays of URLs to report to at exposure, click,
 * download, install and video events. The no-arg constructor lets the field initializers stand as
 * defaults for keys the JSON leaves out. The copy constructor builds a second item that shares the
 * source's lists, map and nested objects.
 */
package com.smart.system.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * 云控新闻
 *
 */
public class InfoNewsApiBean {
    /**
     * The string fields from here down to appDownloadUrl start as empty rather than null, so a
     * missing key leaves an empty string. Fields further down that have no initializer stay null
     * or 0 instead.
     */
    @Expose
    @SerializedName("i")
    public String id = "";
    @Expose
    @SerializedName("t")
    public String title = "";
    @Expose
    @SerializedName("s")
    public String summary = "";
    @Expose
    @SerializedName("l")
    public String label = "";
    @Expose
    @SerializedName("o")
    public String origin = "";
    @Expose
    @SerializedName("cu")
    public String clickUrl = "";
    /**
     * Stays -1 when the d key is missing, which is a value outside the listed forms 25 to 28.
     */
    @Expose
    @SerializedName("d")
    public int display = -1;//展示形式:25，26展示大图，27展示中图，28展示单图；
    @Expose
    @SerializedName("tag")
    public List<String> tagList = new ArrayList<>();
    @Expose
    @SerializedName("v")
    public String video = "";
    /**
     * Holds the number sent in vd as is, with no unit conversion here; it is 0 when the key is
     * absent.
     */
    @Expose
    @SerializedName("vd")
    public long videoDuration = 0;

    /**
     * Starts as an empty list, so a missing img key yields an empty list, not null.
     */
    @Expose
    @SerializedName("img")
    public List<String> images = new ArrayList<>();
    @Expose
    @SerializedName("flag")
    public int flag = 0;
    @Expose
    @SerializedName("at")
    public String adText = "";
    @Expose
    @SerializedName("al")
    public String adLogo = ""; // 广告采用的 logo_new_1: 新广告 logo ; logo_new_3:官方 logo ; logo_old:旧 logo
    @Expose
    @SerializedName("pm")
    public List<String> exposureMonitorList = new ArrayList<>();  //  展示时要上报的url数组
    @Expose
    @SerializedName("cm")
    public List<String> clickMonitorList = new ArrayList<>(); // 点击时要上报的url数组
    /**
     * Stays -1 when the ac key is missing, which is distinct from every advertiser code listed.
     */
    @Expose
    @SerializedName("ac")
    public int cpId = -1;// 广告商 1:广点通;2:什么都没有;3:百度广告;
    @Expose
    @SerializedName("cp")
    public int cpHint = 0;//新闻提示，0 不提示；1 提示；
    @Expose
    @SerializedName("dl")
    public String deepLink = "";
    @Expose
    @SerializedName("an")
    public String appName = "";
    @Expose
    @SerializedName("pn")
    public String packageName = "";
    @Expose
    @SerializedName("as")
    public long appSize = 0;
    @Expose
    @SerializedName("du")
    public String appDownloadUrl = "";
    // CP的视频播放链接
    @Expose
    @SerializedName("vs")
    public String videoUrlSource;
    // CP视频播放链接的过期时间
    @Expose
    @SerializedName("vse")
    public long videoUrlSourceExpiryDate;
    @Expose
    @SerializedName("dp")
    public int directPlay; //0：默认（不自动播放，带播放按钮）； 1：wifi下直播，2 ：wifi，4g下直播
    @Expose
    @SerializedName("type")
    public int newsType;// 新闻类型：1:图文;2:新闻组图;3:新闻视频
    @Expose
    @SerializedName("cpsrc") // 当前新闻 CP 来源： 0：表示未知，1：表示亿起发；2：表示百度联盟广告；3：表示头条联盟广告；4：表示广点通联盟广告
    public String cpSrc;

    /**
     * These four download and install report lists have no initializer, so unlike the exposure and
     * click lists they are null when their key is missing, and readers must check for null.
     */
    @Expose
    @SerializedName("ds") // App开始下载上报地址
    public List<String> appDownloadStart;
    @Expose
    @SerializedName("dc") // App完成下载上报地址，没有传 []
    public List<String> appDownloadSuccess;
    @Expose
    @SerializedName("is") // App安装开始，没有传 []
    public List<String> appInstallStart;
    @Expose
    @SerializedName("ic") // App安装成功，没有传 []
    public List<String> appInstallSuccess;

    @Expose
    @SerializedName("pc")
    public int playCounts;

    @Expose
    @SerializedName("ou")
    public String iconUrl;

    @Expose
    @SerializedName("it")
    public String customIntent;

    @Expose
    @SerializedName("vm")
    public List<String> reportUrlsVEnd;//视频行为上报url-视频播放停止上报（0）
    @Expose
    @SerializedName("pt")
    public long newsUpdateTime; // 一个时间戳,用于根据云控的插入位置删除多余的新闻

    @Expose
    @SerializedName("sm")
    public List<String> monitorUrlsVideoStart;
    @Expose
    @SerializedName("em")
    public List<String> monitorUrlsDetailStayDur; // 详情页停留时长监控地址（数组)
    /**
     * Decoded from the mrh JSON object into string keys and values; it is null when absent.
     */
    @Expose
    @SerializedName("mrh")
    public Map<String, String> monitorReqHeaders;

    @Expose
    @SerializedName("qte")
    public String quote;
    @Expose
    @SerializedName("rt")
    public int customCpLog;

    @Expose
    @SerializedName("tid")
    public String cpNewsId;
    @Expose
    @SerializedName("tcid")
    public String cpNewsChannelId;
    @Expose
    @SerializedName("filters")
    public List<FeedbackOptionBean> feedbackOptions; // 不喜欢选项列表

    @Expose
    @SerializedName("alb")
    public String adKeyBefore;
    @Expose
    @SerializedName("ala")
    public String adKeyAfter;

    /**
     * 云控数据的视频类型，0小视频，1长视频
     */
    @Expose
    @SerializedName("vt")
    public Integer videoType;
    @Expose
    @SerializedName("cpkey")
    public String cpKey;
    /**
     * Uses Integer rather than int, like videoType, so a missing key leaves null and can be told
     * apart from an explicit 0.
     */
    @Expose
    @SerializedName("destination")
    public Integer destination;
    @Expose
    @SerializedName("correlations")
    public List<String> relatedWords;
    /**
     * Holds nested items of this same class, decoded recursively; it is null when absent.
     */
    @Expose
    @SerializedName("list")
    public List<InfoNewsApiBean> list;
    @Expose
    @SerializedName("hexLabel") // 标题前面的标签的十六进制色值
    public String hexLabel;




    public InfoNewsApiBean() {
    }

    /**
     * Makes a shallow copy. Each list, the header map, the feedback options and the nested list
     * are shared with other, so adding to one item's list changes the other's too. other must not
     * be null, because its fields are read at once.
     */
    public InfoNewsApiBean(InfoNewsApiBean other) {
        this.id = other.id;
        this.title = other.title;
        this.summary = other.summary;
        this.label = other.label;
        this.origin = other.origin;
        this.clickUrl = other.clickUrl;
        this.display = other.display;
        this.tagList = other.tagList;
        this.video = other.video;
        this.videoUrlSource = other.videoUrlSource;
        this.videoUrlSourceExpiryDate = other.videoUrlSourceExpiryDate;
        this.directPlay = other.directPlay;
        this.videoDuration = other.videoDuration;
        this.images = other.images;
        this.flag = other.flag;
        this.newsType = other.newsType;
        this.adText = other.adText;
        this.adLogo = other.adLogo;
        this.exposureMonitorList = other.exposureMonitorList;
        this.clickMonitorList = other.clickMonitorList;
        this.cpId = other.cpId;
        this.cpHint = other.cpHint;
        this.cpSrc = other.cpSrc;
        this.deepLink = other.deepLink;
        this.appName = other.appName;
        this.packageName = other.packageName;
        this.appSize = other.appSize;
        this.appDownloadUrl = other.appDownloadUrl;
        this.appDownloadStart = other.appDownloadStart;
        this.appDownloadSuccess = other.appDownloadSuccess;
        this.appInstallStart = other.appInstallStart;
        this.appInstallSuccess = other.appInstallSuccess;
        this.playCounts = other.playCounts;
        this.iconUrl = other.iconUrl;
        this.customIntent = other.customIntent;
        this.reportUrlsVEnd = other.reportUrlsVEnd;
        this.newsUpdateTime = other.newsUpdateTime;
        this.monitorUrlsVideoStart = other.monitorUrlsVideoStart;
        this.monitorUrlsDetailStayDur = other.monitorUrlsDetailStayDur;
        this.monitorReqHeaders = other.monitorReqHeaders;
        this.quote = other.quote;
        this.customCpLog = other.customCpLog;
        this.cpNewsId = other.cpNewsId;
        this.cpNewsChannelId = other.cpNewsChannelId;
        this.feedbackOptions = other.feedbackOptions;
        this.adKeyBefore = other.adKeyBefore;
        this.adKeyAfter = other.adKeyAfter;
        this.videoType = other.videoType;
        this.cpKey = other.cpKey;
        this.destination = other.destination;
        this.relatedWords = other.relatedWords;
        this.list = other.list;
        this.hexLabel = other.hexLabel;
    }
}
