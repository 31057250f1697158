/*
 * Holds one feed item, news or ad, parsed from JSON whose short keys map onto the fields through
 * SerializedName. The flag value decides whether the item counts as an ad and whether it is an app
 * download. The custom id and the video thumbnail are derived on first read and then cached in
 * their fields. Exposure, click and video-end report flags live on the object next to the monitor
 * URL lists. Impression and click handling are passed to InfoStreamPresenterImpl with the view's
 * context, and the download-control and view-binding overrides have empty bodies.
 */
package ticl.c.c.c.c.a.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuUtils;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.common.util.MD5Util;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 信息流数据模型
 */
public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {
    public static final String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();

    /**
     * Values for useScene; every item starts at USE_SCENE_DEFAULT, and the fill and insert values
     * only appear through setUseScene.
     */
    public static final int USE_SCENE_DEFAULT = 3;
    public static final int USE_SCENE_FILL = 4;
    public static final int USE_SCENE_INSERT = 5;

    public static int MIXED_TYPE_IMG_TXT = 1;
    public static int MIXED_TYPE_VIDEO = 2;


    /*********** 数据加工用变量 **************/
    private int _ID;
    private boolean read;             // 是否已读
    @Expose
    @SerializedName("favStatus")
    private boolean favStatus;   //是否已经收藏
    @Expose
    @SerializedName("favDate")
    private long favDate;   //收藏时间
    @SerializedName("pc")
    private int playCounts; //视频播放次数
    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime; //更新时间
    /**
     * Being transient, this is skipped by Gson's default settings, so an item rebuilt from JSON
     * always starts as not playing.
     */
    private transient boolean isPlayingVideo = false;     // 某篇文章是否正在播视频
    private boolean isMixedRealTimeReq;  //是否是混排实时刷新数据
    /**
     * These report flags carry SerializedName keys, so Gson reads and writes them along with the
     * content fields instead of treating them as transient runtime state.
     */
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false;
    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false;
    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false;
    @Nullable
    protected transient OnNewsStatusListener mOnNewsStatusListener;
    private boolean lastFavOfDay;
    /**
     * 视频播放结束上报地址
     */
    @SerializedName("vm")
    private List<String> reportUrlsVEnd;
    private int mixedType;

    /*********** PC和client接口共有字段 **************/
    @SerializedName("i")
    private String id = "";  // 唯一标示某篇新闻
    @SerializedName("t")
    private String title = ""; // 标题
    @SerializedName("s")
    private String summary = ""; // 摘要
    @SerializedName("l")
    private String label = "";// 新闻类别
    @SerializedName("o")
    private String origin = ""; // 信息来源
    @SerializedName("cu")
    private String clickUrl = ""; // 点击链接
    @SerializedName("d")
    protected int display = -1; // 控制样式
    @SerializedName("tag")
    private List<String> tagList = new ArrayList<String>(); // 关键字
    @SerializedName("v")
    private String video = ""; //视频播放地址
    @SerializedName("vd")
    private long videoDuration = 0L;//视频时长
    @SerializedName("img")
    private List<String> images = new ArrayList<String>();// 新闻图片
    @SerializedName("flag")
    private int flag = 0;    // 广告标记，1~3 为广告
    @SerializedName("at")
    private String adText = ""; // 广告文字描述
    @SerializedName("al")
    private String adLogo = ""; // 广告Logo图标
    @SerializedName("pm")
    private List<String> exposureMonitorList = new ArrayList<String>();
    @SerializedName("cm")
    private List<String> clickMonitorList = new ArrayList<String>();
    @SerializedName("ac")
    protected int accessCp = -1 ;// -1: 没有初始化
    @SerializedName("cp")
    private int cpHint = 0; // CP引导数据
    @SerializedName("dl")
    private String deepLink = "";
    @SerializedName("an")
    private String appName = "";
    @SerializedName("pn")
    private String packageName = "";
    @SerializedName("as")
    private long appSize = 0;
    @SerializedName("du")
    private String appDownladUrl = "";
    @SerializedName("ds")
    private List<String> appDownloadStart = new ArrayList<>();
    @SerializedName("dc")
    private List<String> appDownloadSuccess = new ArrayList<>();
    @SerializedName("is")
    private List<String> appInstallStart = new ArrayList<>();
    @SerializedName("ic")
    private List<String> appInstallSuccess = new ArrayList<>();

    /**
     * These fields have no initializer, so they are null when absent from the JSON.
     */
    @SerializedName("it")
    private String customIntent;
    @SerializedName("ou")
    private String iconUrl;  // 图标链接
    @SerializedName("dp")
    private int directPlay; // 是否自动播放

    @SerializedName("jjChannelId")
    private String jjChannelId = "";
    @SerializedName("cpChannelId")
    private String cpChannelId = "";
    @SerializedName("positionId")
    private String positionId = "";
    @SerializedName("cpKey")
    private String cpKey = "";
    @SerializedName("cpsrc")
    private String cpSrc;
    @Expose
    @SerializedName("customId")
    private String customId;

    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;

    //视频缩略图
    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl;

    /**
     * Sets the dataType field inherited from NewsCardItem to 13; because Gson uses this
     * constructor, parsed items get the same value.
     */
    public InfoStreamNewsBean() {
        dataType = 13;
    }

    /**
     * 新闻内容是否是无效的（元素为空）
     */
    @Override
    public boolean isInvalid() {
        // An item is invalid only when all four text fields are exactly "" and the image list is
        // empty; a null title makes the check false, and images must be non-null because its size
        // is read. Example: title "", summary "", label "", origin "x" gives false.
        return "".equals(title) && "".equals(summary) && "".equals(label) && "".equals(origin)
                && images.size() == 0;
    }


    @Override
    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller alter this
     * item and what getImageUrlList and getVideoThumbUrl see.
     */
    @Deprecated
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getDisplay() {
        return display;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int get_ID() {
        return _ID;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    public String getSummary() {
        return summary;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * 是否读过该新闻
     */
    public boolean isRead() {
        return read;
    }


    public void setRead(boolean isread) {
        read = isread;
    }


    public void setCustomIntent(String customIntent) {
        this.customIntent = customIntent;
    }

    public String getCustomIntent() {
        return customIntent;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public boolean isAd() {
        // Only flag values 1, 2 and 3 mark an ad; the default 0 and any other value mean ordinary
        // news.
        return flag == 1
                || flag == 2
                || flag == 3;
    }

    @Override
    public int getNativeAdType() {
        // Maps the ad check to 1 or 0, so flag 2 gives 1 and flag 0 gives 0.
        return isAd() ? 1 : 0;
    }

    @Override
    public boolean isAdPlace() {
        return false;
    }

    @Override
    public String getHotWord() {
        return null;
    }

    @Override
    public boolean isAppDownload() {
        // A subset of the ad values: flag 2 or 3 is both an ad and an app download, while flag 1
        // is an ad without a download.
        return flag == 2 || flag == 3;
    }

    public String getAdText() {
        return adText;
    }

    @Override
    public int getAdDrawableResId() {
        return -1;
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

    public void setHasReportExposure(boolean hasReportExposure) {
        this.hasReportExposure = hasReportExposure;
    }

    public boolean hasReportExposure() {
        return hasReportExposure;
    }

    public void setHasReportClick(boolean hasReportClick) {
        this.hasReportClick = hasReportClick;
    }

    public boolean hasReportClick() {
        return hasReportClick;
    }



    public void setAccessCp(int accessCp) {
        this.accessCp = accessCp;
    }

    @Override
    public int getAccessCp() {
        return accessCp;
    }



    public int getCpDownloadHint() {
        return cpHint;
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


    @Override
    public AppDownStatus getAppDownStatus() {
        // Download state is fixed here: status is always Normal and progress always 0, whatever
        // the download fields hold.
        return AppDownStatus.Normal;
    }

    @Override
    public int getAppDownProgress() {
        return 0;
    }

    @Override
    public String getAppDownloadUrl() {
        return appDownladUrl;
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
    public void pauseAppDownload() {

    }


    @Override
    public void resumeAppDownload() {

    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }


    public boolean isFavStatus() {
        return favStatus;
    }

    public void setFavDate(long favDate) {
        this.favDate = favDate;
    }

    public long getFavDate() {
        return favDate;
    }




    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getDirectPlay() {
        return directPlay;
    }


    @Override
    public String getJjChannelId() {
        return jjChannelId;
    }

    @Override
    public String getJjType() {
        // The type is not stored on the item; it is worked out each call by CpuUtils from this
        // item.
        return CpuUtils.getJjType(this);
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
        // Only null is replaced by the fallback; an empty string, the field's initial value, is
        // returned unchanged.
        return positionId != null ? positionId : "defaultPosId";
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getCpKey() {
        return cpKey;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    @Override
    public String getCustomId() {
        // Built once from title followed by click URL and cached, so later setTitle or setClickUrl
        // calls do not change it. Example: title "A" and click URL "b" give the digest of "Ab"; a
        // null part is concatenated as the text "null".
        if (customId == null) {
            customId = MD5Util.getMD5String(getTitle() + getClickUrl());
        }
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    @Override
    public int getPlayCounts() {
        return playCounts;
    }

    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }

    @Override
    public long getNewsUpdateTime() {
        return newsUpdateTime;
    }

    public void setNewsUpdateTime(long newsUpdateTime) {
        this.newsUpdateTime = newsUpdateTime;
    }

    public boolean isLastFavOfDay() {
        return lastFavOfDay;
    }

    public void setLastFavOfDay(boolean isLastFavOfDay) {
        this.lastFavOfDay = isLastFavOfDay;
    }

    @Override
    public String getNewsAuthor() {
        // The author shown for this item is its origin field.
        return getOrigin();
    }

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public void setPlayingVideo(boolean playingVideo) {
        isPlayingVideo = playingVideo;
    }


    public List<String> getReportUrlsVEnd() {
        return reportUrlsVEnd;
    }

    public void setReportUrlsVEnd(List<String> reportUrlsVEnd) {
        this.reportUrlsVEnd = reportUrlsVEnd;
    }

    public boolean hasReportVEnd() {
        return hasReportVEnd;
    }

    public void setHasReportVEnd(boolean hasReportVEnd) {
        this.hasReportVEnd = hasReportVEnd;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    @Override
    public String getAppNameOrBrandName() {
        // The app name doubles as the brand name because this item holds no separate brand field.
        return getAppName();
    }

    @Override
    public String getAppPackageName() {
        return getPackageName();
    }

    public boolean isMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    public void setMixedRealTimeReq(boolean mixedRealTimeReq) {
        isMixedRealTimeReq = mixedRealTimeReq;
    }

    public int getMixedType() {
        return mixedType;
    }

    public void setMixedType(int mixedType) {
        this.mixedType = mixedType;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public int getUseScene() {
        return useScene;
    }

    @Override
    @Nullable
    public String getVideoThumbUrl() {
        // A missing thumbnail falls back to the first image, and that choice is cached. With no
        // images the field stays null and the fallback is tried again on the next call. Example:
        // images ["p1", "p2"] and no vThumbUrl give "p1" from then on.
        if (vThumbUrl == null && !CommonUtils.isEmpty(getImages())) {
            vThumbUrl = getImages().get(0);
        }
        return vThumbUrl;
    }

    public void setVideoThumbUrl(String vThumbUrl) {
        this.vThumbUrl = vThumbUrl;
    }

    @Override
    public void setNewsStatusListener(OnNewsStatusListener listener) {
        mOnNewsStatusListener = listener;
    }

    @Override
    public void handleNewsImpression(View view) {
        // The view must be non-null because its context is read; the presenter receives the view,
        // its context and this item.
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }

    @Override
    public void handleNewsClick(View view) {
        InfoStreamPresenterImpl.handleNewsClick(view.getContext(), view, this);
    }

    @Override
    public String getVideoUrl() {
        return getVideo();
    }

    @Override
    public List<String> getImageUrlList() {
        return getImages();
    }

    @Override
    public void registerViewForInteraction(Activity activity, View containerView, List<View> triggerViews, List<View> clickableViews, JJAdNativeBaseViewBinder binder) {

    }

    @Override
    public String toString() {
        // Prints the raw customId field rather than calling getCustomId, so it shows null until
        // the id has been derived or set; the monitor and download lists are not included.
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
