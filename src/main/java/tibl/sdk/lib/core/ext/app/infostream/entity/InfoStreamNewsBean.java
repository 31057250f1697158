/*
 * Maps one feed entry (article, video or ad) from short JSON keys onto fields through Gson, and
 * exposes it through the IBaseNews accessors. Gson runs the no-arg constructor and the field
 * initializers first, so any key missing from the JSON leaves the empty string, empty list, -1 or
 * default use scene in place. Two values are derived lazily and cached back into their fields:
 * customId from title plus click URL, and the video thumbnail from the first image. Impression and
 * click handling go to static methods of InfoStreamPresenterImpl along with this item, while the
 * hasReport flags hold per-item report state that is serialized with it.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.a.infostream.baiducpu.CpuUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.MD5Util;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 新闻bean
 */
public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {

    public static final String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();

    /**
     * Values for useScene; a new item starts at USE_SCENE_DEFAULT unless the JSON key "useScene"
     * or setUseScene changes it.
     */
    public static final int USE_SCENE_DEFAULT = 3;
    public static final int USE_SCENE_FILL = 4;
    public static final int USE_SCENE_INSERT = 5;
    /**
     * 混排类型 1图文 2视频
     */
    public static int MIXED_TYPE_IMG_TXT = 1;
    public static int MIXED_TYPE_VIDEO = 2;

    @SerializedName("i")
    private String id = "";//ID

    @SerializedName("t")
    private String title = "";//标题

    @SerializedName("s")
    private String summary = "";//摘要

    @SerializedName("l")
    private String label = "";//标签文字

    @SerializedName("o")
    private String origin = "";//新闻来源

    @SerializedName("cu")
    private String clickUrl = ""; //点击链接

    //客户端使用自定义ID
    @Expose
    @SerializedName("customId")
    private String customId; //为空时由标题和点击链接生成

    /**
     * Starts at -1 when "d" is absent; accessCp below uses the same -1 default.
     */
    @SerializedName("d")
    protected int display = -1;         //显示样式

    @SerializedName("tag")
    private List<String> tagList = new ArrayList<>();//标签列表


    //视频
    @SerializedName("v")
    private String video = ""; //视频地址

    @SerializedName("dp")
    private int directPlay;  //是否直接播放视频

    @SerializedName("vd")
    private long videoDuration = 0;  //视频时长

    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl; //视频封面图

    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime; //新闻更新时间或发布时间



    //图片
    @SerializedName("img")
    private List<String> images = new ArrayList<>();  //显示图片的地址

    /**
     * isAd treats 1, 2 and 3 as ads and isAppDownload treats only 2 and 3 as download ads; any
     * other value, including the default 0, is ordinary news.
     */
    @SerializedName("flag")
    private int flag = 0;  //1、2、3表示是广告，其中2和3是下载型广告


    @SerializedName("at")
    private String adText = "";  //广告文案

    @SerializedName("al")
    private String adLogo = ""; //广告品牌logo

    @SerializedName("pm")
    private List<String> exposureMonitorList = new ArrayList<>();  //曝光上报监测

    @SerializedName("cm")
    private List<String> clickMonitorList = new ArrayList<>(); //点击上报监测

    @SerializedName("ac")
    protected int accessCp = -1; //是否接入cp的SDK

    /**
     * Read through getCpDownloadHint, not a getter named after the field.
     */
    @SerializedName("cp")
    private int cpHint = 0; // 下载提示
    /**
     * The three report flags are plain serialized fields, so an item restored with Gson keeps
     * whether its exposure, click and video end were already reported.
     */
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false; // 是否被曝光
    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false; // 是否被点击
    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false;
    /**
     * Transient, so Gson neither writes nor restores it; it stays null until setNewsStatusListener
     * is called.
     */
    @Nullable
    protected transient OnNewsStatusListener mOnNewsStatusListener;

    @SerializedName("cpsrc")
    private String cpSrc;  //广告来源

    @SerializedName("cpKey")
    private String cpKey = "";

    //---------------------------------- 下载类广告数据---------------------------------------
    @SerializedName("dl")
    private String deepLink = "";  // deepLink地址

    @SerializedName("an")
    private String appName = "";    //应用名

    @SerializedName("pn")
    private String packageName = "";  //下载应用包名

    @SerializedName("as")
    private long appSize = 0L;  //应用大小

    /**
     * Returned by getAppDownloadUrl.
     */
    @SerializedName("du")
    private String appDownladUrl = ""; // 下载地址

    @SerializedName("ds")
    private List<String> appDownloadStart = new ArrayList<>(); //开始下载

    @SerializedName("dc")
    private List<String> appDownloadSuccess = new ArrayList<>(); //下载成功

    @SerializedName("is")
    private List<String> appInstallStart = new ArrayList<>(); //开始安装

    @SerializedName("ic")
    private List<String> appInstallSuccess = new ArrayList<>(); //安装成功


    @SerializedName("it")
    private String customIntent;

    @SerializedName("jjChannelId")
    private String jjChannelId = "";

    @SerializedName("cpChannelId")
    private String cpChannelId = "";


    @SerializedName("positionId")
    private String positionId = "";

    @SerializedName("ou")
    private String iconUrl; //媒体图标url

    /**
     * Has no initializer, so unlike the other URL lists it is null rather than empty when "vm" is
     * absent.
     */
    @SerializedName("vm")
    private List<String> reportUrlsVEnd; //视频播放完成上报

    @SerializedName("pc")
    private int playCounts; // 播放量

    private boolean read; // 是否已读
    @Expose
    @SerializedName("favStatus")
    private boolean favStatus; // 是否收藏
    @Expose
    @SerializedName("favDate")
    private long favDate; // 收藏时的时间戳
    /**
     * Transient, so playback state is runtime only and is false on any item Gson creates.
     */
    private transient boolean isPlayingVideo; //是否正在播放视频
    private int mixedType; //混排类型
    private boolean lastFavOfDay; //是否是收藏的某一天的最后一项

    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;

    private boolean isMixedRealTimeReq;


    /**
     * Every instance, including those Gson creates, starts with the inherited dataType set to 13
     * before the JSON fields are applied.
     */
    public InfoStreamNewsBean() {
        this.dataType = 13;
    }

    public int get_ID() {
        return _ID;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    /**
     * 获取混排类型
     */
    public int getMixedType() {
        return mixedType;
    }

    /**
     * 设置混排类型
     */
    public void setMixedType(int mixedType) {
        this.mixedType = mixedType;
    }

    /**
     * Declared below its accessors; it has no JSON annotation and starts at 0.
     */
    private int _ID;

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public void setPlayingVideo(boolean playingVideo) {
        isPlayingVideo = playingVideo;
    }


    public String getCpKey() {
        return cpKey;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    public boolean hasReportExposure() {
        return hasReportExposure;
    }

    public void setHasReportExposure(boolean hasReportExposure) {
        this.hasReportExposure = hasReportExposure;
    }

    public boolean hasReportClick() {
        return hasReportClick;
    }

    public void setHasReportClick(boolean hasReportClick) {
        this.hasReportClick = hasReportClick;
    }

    public boolean hasReportVEnd() {
        return hasReportVEnd;
    }

    public void setHasReportVEnd(boolean hasReportVEnd) {
        this.hasReportVEnd = hasReportVEnd;
    }

    public boolean isLastFavOfDay() {
        return lastFavOfDay;
    }

    public void setLastFavOfDay(boolean lastFavOfDay) {
        this.lastFavOfDay = lastFavOfDay;
    }

    public boolean isFavStatus() {
        return favStatus;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    public long getFavDate() {
        return favDate;
    }

    public void setFavDate(long favDate) {
        this.favDate = favDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Computed only while customId is null, then cached, so later setTitle or setClickUrl calls do
     * not change it. A null title or URL joins in as the text "null". Example: title "A" and click
     * URL "u" give the hash of the string "Au".
     */
    @Override
    public String getCustomId() {
        if (customId == null) {
            customId = MD5Util.getMD5String(getTitle() + getClickUrl());
        }
        return customId;
    }

    public void setCustomIntent(String customIntent) {
        this.customIntent = customIntent;
    }

    public String getCustomIntent() {
        return customIntent;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    @Override
    public long getNewsUpdateTime() {
        return newsUpdateTime;
    }

    public void setNewsUpdateTime(long newsUpdateTime) {
        this.newsUpdateTime = newsUpdateTime;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    @Override
    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    @Override
    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }


    @Override
    public int getPlayCounts() {
        return playCounts;
    }

    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }


    /**
     * getImageUrlList returns this same list, so the interface path and this getter share one
     * mutable list.
     */
    @Deprecated
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getFlag() {
        return flag;
    }

    public String getAdText() {
        return adText;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public List<String> getExposureMonitorList() {
        return exposureMonitorList;
    }

    public List<String> getClickMonitorList() {
        return clickMonitorList;
    }

    @Override
    public int getAccessCp() {
        return accessCp;
    }

    public void setAccessCp(int accessCp) {
        this.accessCp = accessCp;
    }

    public int getCpDownloadHint() {
        return cpHint;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getAppSize() {
        return appSize;
    }

    public List<String> getAppDownloadStart() {
        return appDownloadStart;
    }

    public List<String> getAppDownloadSuccess() {
        return appDownloadSuccess;
    }

    public List<String> getAppInstallStart() {
        return appInstallStart;
    }

    public List<String> getAppInstallSuccess() {
        return appInstallSuccess;
    }

    @Override
    public String getJjChannelId() {
        return jjChannelId;
    }

    public void setJjChannelId(String jjChannelId) {
        this.jjChannelId = jjChannelId;
    }

    @Override
    public String getCpChannelId() {
        return cpChannelId;
    }

    public void setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    @Override
    public String getPositionId() {
        // Only null is replaced with "defaultPosId"; an empty string, which is the initial value,
        // is returned unchanged.
        return positionId != null ? positionId : "defaultPosId";
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    @Nullable
    @Override
    public String getVideoThumbUrl() {
        // 没有封面图时取第一张图片
        if (vThumbUrl == null && !CommonUtils.isEmpty(getImages())) {
            // Runs only while vThumbUrl is null, so an empty string is kept as is. Once the first
            // image is copied it stays, even if setImages later replaces the list.
            vThumbUrl = getImages().get(0);
        }
        return vThumbUrl;
    }

    @Override
    public String getVideoUrl() {
        return getVideo();
    }

    public void setVideoThumbUrl(String vThumbUrl) {
        this.vThumbUrl = vThumbUrl;
    }


    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }


    @Override
    public String getNewsAuthor() {
        // The author shown through the interface is the origin field.
        return getOrigin();
    }

    @Override
    public int getNativeAdType() {
        // Maps isAd to 1 and everything else, including flag 0, to 0.
        if (isAd()) {
            return 1;
        }
        return 0;
    }

    @Override
    public String getAppNameOrBrandName() {
        return getAppName();
    }

    @Override
    public String getAppPackageName() {
        return getPackageName();
    }

    @Override
    public String getAppDownloadUrl() {
        return appDownladUrl;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        // Download status, progress and drawable id are fixed values here, and resumeAppDownload
        // and pauseAppDownload below do nothing, so the item keeps no download state.
        return AppDownStatus.Normal;
    }

    @Override
    public int getAppDownProgress() {
        return 0;
    }

    @Override
    public int getAdDrawableResId() {
        return -1;
    }

    @Override
    public boolean isInvalid() {
        // A field counts as empty only if it equals "", so a null title, summary, label or origin
        // makes the item valid. The item is invalid only when all four are "" and there are no
        // images.
        return "".equals(title) &&
                "".equals(summary) &&
                "".equals(label) &&
                "".equals(origin) &&
                images.size() == 0;
    }

    @Override
    public boolean isAdPlace() {
        return false;
    }

    @Override
    public boolean isAd() {
        return flag == 1 || flag == 2 || flag == 3;
    }

    @Override
    public boolean isAppDownload() {
        return flag == 2 || flag == 3;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<String> getReportUrlsVEnd() {
        return reportUrlsVEnd;
    }

    public void setReportUrlsVEnd(List<String> reportUrlsVEnd) {
        this.reportUrlsVEnd = reportUrlsVEnd;
    }

    @Override
    public List<String> getImageUrlList() {
        return getImages();
    }

    @Override
    public void resumeAppDownload() {

    }

    @Override
    public void pauseAppDownload() {

    }

    @Override
    public String getJjType() {
        // Delegates to CpuUtils.getJjType, passing this item.
        return CpuUtils.getJjType(this);
    }

    @Override
    public String getHotWord() {
        return null;
    }

    /**
     * Does nothing for this item type; no views are bound here.
     */
    @Override
    public void registerViewForInteraction(Activity activity, View nativeAdView, List<View> clickViews,
                                           List<View> creativeViews, JJAdNativeBaseViewBinder viewBinder) {

    }

    public boolean isMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    public void setMixedRealTimeReq(boolean mixedRealTimeReq) {
        isMixedRealTimeReq = mixedRealTimeReq;
    }

    @Override
    public void setNewsStatusListener(OnNewsStatusListener listener) {
        this.mOnNewsStatusListener = listener;
    }

    @Override
    public void handleNewsImpression(View impressionView) {
        // Takes the Context from the view, so the view must not be null; the presenter also
        // receives the view and this item.
        InfoStreamPresenterImpl.handleNewsImpression(impressionView.getContext(), impressionView, this);
    }

    @Override
    public void handleNewsClick(View view) {
        // Same pattern as impressions: the Context comes from the clicked view, which must not be
        // null.
        InfoStreamPresenterImpl.handleNewsClick(view.getContext(), view, this);
    }

    @Override
    public String toString() {
        // Prints the raw customId field, which is null until getCustomId or setCustomId fills it.
        // It also includes the inherited itemViewType and leaves out most ad and download fields.
        return "InfoStreamNewsBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", label='" + label + '\'' +
                ", origin='" + origin + '\'' +
                ", display=" + display +
                ", tagList=" + tagList +
                ", video='" + video + '\'' +
                ", directPlay=" + directPlay +
                ", videoDuration=" + videoDuration +
                ", flag=" + flag +
                ", adText='" + adText + '\'' +
                ", adLogo='" + adLogo + '\'' +
                ", accessCp=" + accessCp +
                ", read=" + read +
                ", itemViewType=" + itemViewType +
                ", customId=" + customId +
                ", iconUrl=" + iconUrl +
                '}';
    }
}
