/*
 * Holds one feed entry, either a news story or an ad, that Gson fills from JSON with short keys
 * (for example "t" for title and "cu" for click URL) through @SerializedName. The flag value
 * classifies the entry: isAd and isAppDownload read it, and getNativeAdType is built on isAd.
 * Clicks and impressions are passed with the view's context to InfoStreamPresenterImpl. Two
 * getters fill a value on first use and keep it: getVideoThumbUrl falls back to the first image,
 * and getCustomId hashes title plus click URL. The native-ad download and view-binding methods do
 * nothing, and download status is always Normal with progress 0.
 */
package tibl.g.g.g.g.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;
import java.util.List;

import tibl.app.lib.sdk.core.infostream.baiducpu.CpuUtils;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.MD5Util;
import tibl.g.g.g.g.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 资讯数据
 */
public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {

    public static final String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();
    private int _ID;
    @SerializedName("i")
    private String id = "";
    @SerializedName("t")
    private String title = "";
    @SerializedName("s")
    private String summary = "";
    @SerializedName("l")
    private String label = "";
    @SerializedName("o")
    private String origin = "";
    @SerializedName("cu")
    private String clickUrl = "";
    @SerializedName("d")
    protected int display = -1;
    @SerializedName("tag")
    private List<String> tagList = new ArrayList<>();
    // 视频url
    @SerializedName("v")
    private String video = "";
    @SerializedName("dp")
    private int directPlay;
    /**
     * Unlike the other URL lists this one has no initializer, so it is null when "vm" is absent
     * and callers must check for null.
     */
    @SerializedName("vm")
    private List<String> reportUrlsVEnd; //广告视频播放结束上报地址s
    @SerializedName("vd")
    private long videoDuration = 0;
    // 封面图片url
    @SerializedName("img")
    private List<String> images = new ArrayList<>();
    // 类型 0正常新闻, 1普通广告, 2app下载广告
    @SerializedName("flag")
    private int flag = 0;

    @SerializedName("at")
    private String adText = "";
    @SerializedName("al")
    private String adLogo = "";
    @SerializedName("pm")
    private List<String> exposureMonitorList = new ArrayList<>();
    @SerializedName("cm")
    private List<String> clickMonitorList = new ArrayList<>();
    /**
     * Defaults to -1 when "ac" is absent; returned unchanged by getAccessCp.
     */
    @SerializedName("ac")
    protected int accessCp = -1;
    @SerializedName("cp")
    private int cpHint = 0;
    @SerializedName("dl")
    private String deepLink = ""; // 唤起deeplink
    // 二跳外部返回相应app的按钮文本
    @SerializedName("an")
    private String appName = "";
    @SerializedName("pn")
    private String packageName = "";
    @SerializedName("as")
    private long appSize = 0;
    @SerializedName("du")
    private String appDownladUrl = ""; //下载地址
    @SerializedName("ds")
    private List<String> appDownloadStart = new ArrayList<>(); //点击链接开始下载
    @SerializedName("dc")
    private List<String> appDownloadSuccess = new ArrayList<>(); //下载成功回调地址
    @SerializedName("is")
    private List<String> appInstallStart = new ArrayList<>();//点击链接开始安装
    @SerializedName("ic")
    private List<String> appInstallSuccess = new ArrayList<>();//安装成功回调地址
    @SerializedName("jjChannelId")
    private String jjChannelId = "";
    @SerializedName("cpChannelId")
    private String cpChannelId = "";
    @SerializedName("positionId")
    private String positionId = "";
    @SerializedName("cpKey")
    private String cpKey = "";
    /**
     * No initializer, so getCpSrc returns null when "cpsrc" is absent.
     */
    @SerializedName("cpsrc")
    private String cpSrc;
    /**
     * These three report flags change only through their setters; no other code in the bean writes
     * them.
     */
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false;
    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false;
    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false; //广告视频是否上报了结束的url
    /**
     * Starts as USE_SCENE_DEFAULT (3) unless the JSON or setUseScene supplies 4, 5 or another
     * value.
     */
    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;
    /**
     * 信息流广告使用场景：默认走服务器数据
     */
    public static final int USE_SCENE_DEFAULT = 3; // 虚拟广告位: 信息流广告穿插CP信息流和头条热点，显示条件为：先匹配穿插规则，不能插入到通投规则前
    public static final int USE_SCENE_FILL = 4;    // 虚拟广告位: 本地默认信息流广告--布局UI与通投居左的广告跟随cp
    public static final int USE_SCENE_INSERT = 5;  // 虚拟广告位: 本地默认信息流广告--布局UI与CP通投不一样--属于穿插属性，走通投补位且容器固定
    @Expose
    @SerializedName("customId")
    private String customId;
    /**
     * transient, so Gson neither writes nor reads the listener; it is set only by
     * setNewsStatusListener.
     */
    @Nullable
    protected transient IBaseNews.OnNewsStatusListener mOnNewsStatusListener;
    /**
     * transient runtime flag, so a deserialized item always starts with false.
     */
    private transient boolean isPlayingVideo = false;
    private boolean read;

    @Expose
    @SerializedName("favDate")
    private long favDate;
    @Expose
    @SerializedName("favStatus")
    private boolean favStatus;
    private boolean isMixedRealTimeReq;//来自混排实时缓存列表进入
    private boolean lastFavOfDay;
    @SerializedName("pc")
    private int playCounts;
    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl;
    @SerializedName("ou")
    private String iconUrl;
    @SerializedName("it")
    private String customIntent;

    /**
     * Possible values for mixedType, which itself defaults to 0, matching neither.
     */
    public static int MIXED_TYPE_IMG_TXT = 1;
    public static int MIXED_TYPE_VIDEO = 2;
    private int mixedType;

    /**
     * Every instance, including those Gson creates, gets the inherited dataType 13.
     */
    public InfoStreamNewsBean() {
        dataType = 13;
    }

    @Override
    public boolean isInvalid() {
        // Invalid only when all five checks hold; one non-empty field makes the item valid. An
        // item with only a video URL and click URL is still invalid, since video, clickUrl and id
        // are not checked. A null title from JSON counts as non-empty here, and a null images list
        // throws.
        return "".equals(title) && "".equals(summary) && "".equals(label) &&
                "".equals(origin) && images.size() == 0;
    }

    // 包括广告， 二跳内容
    @Override
    public boolean isAd() {
        // Also accepts flag 3, which the field comment does not list: flag 0 gives false, flags 1,
        // 2 and 3 give true.
        return flag == 1 || flag == 2 || flag == 3;
    }

    @Override
    public boolean isAppDownload() {
        // Flag 1 is an ad but not an app download; flags 2 and 3 are both.
        return flag == 2 || flag == 3; // flag  3: 二跳内容
    }

    @Override
    public String getHotWord() {
        return null; //没有热词
    }

    @Override
    public boolean isAdPlace() {
        return false;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<String> getTagList() {
        return tagList;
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

    /**
     * Still called internally by getImageUrlList and getVideoThumbUrl.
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

    public int get_ID() {
        return _ID;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    public String getAdText() {
        return adText;
    }

    public String getAdLogo() {
        return adLogo;
    }

    @Override
    public int getAdDrawableResId() {
        return -1;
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

    @Override
    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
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
    public String getJjChannelId() {
        return jjChannelId;
    }

    @Override
    public String getCpChannelId() {
        return cpChannelId;
    }

    @Override
    public String getPositionId() {
        // Falls back only for null; an empty string from the JSON is returned as is.
        return positionId != null ? positionId : "defaultPosId";
    }

    public String getCpKey() {
        return cpKey;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getSummary() {
        return summary;
    }

    public void setJjChannelId(String jjChannelId) {
        this.jjChannelId = jjChannelId;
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

    public int getCpDownloadHint() {
        return cpHint;
    }

    public long getFavDate() {
        return favDate;
    }

    public void setFavDate(long favDate) {
        this.favDate = favDate;
    }

    public boolean isFavStatus() {
        return favStatus;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public void setPlayingVideo(boolean playingVideo) {
        isPlayingVideo = playingVideo;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    public boolean isLastFavOfDay() {
        return lastFavOfDay;
    }

    public void setLastFavOfDay(boolean lastFavOfDay) {
        this.lastFavOfDay = lastFavOfDay;
    }

    @Override
    public int getNativeAdType() {
        // Same result for flags 1, 2 and 3: any ad gives 1, everything else 0.
        return isAd() ? 1 : 0;
    }

    @Override
    public void pauseAppDownload() {

    }

    @Override
    public void resumeAppDownload() {

    }

    @Override
    public void registerViewForInteraction(Activity activity, View adLayout, List<View> adViewList, List<View> clickViewList, JJAdNativeBaseViewBinder adViewBinder) {

    }

    @Override
    public String getNewsAuthor() {
        // Author is the origin string; no separate author field exists.
        return getOrigin();
    }

    @Override
    public int getPlayCounts() {
        return playCounts;
    }

    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }

    public boolean isMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    public void setMixedRealTimeReq(boolean mixedRealTimeReq) {
        isMixedRealTimeReq = mixedRealTimeReq;
    }

    public List<String> getReportUrlsVEnd() {
        return reportUrlsVEnd;
    }

    public void setReportUrlsVEnd(List<String> reportUrlsVEnd) {
        this.reportUrlsVEnd = reportUrlsVEnd;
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
    public long getNewsUpdateTime() {
        // Backed by the field declared just below, which Gson maps from "newsUpdateTime".
        return newsUpdateTime;
    }

    public void setNewsUpdateTime(long newsUpdateTime) {
        this.newsUpdateTime = newsUpdateTime;
    }

    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;

    // 视频缩略图
    @Override
    @Nullable
    public String getVideoThumbUrl() {
        // Fills only when vThumbUrl is null, so an empty string from JSON is kept. With images
        // ["a.jpg","b.jpg"] and no thumbnail, "a.jpg" is stored and returned; later changes to
        // images do not replace it.
        if (vThumbUrl == null && !CommonUtils.isEmpty(getImages())) {
            vThumbUrl = getImages().get(0);
        }
        return vThumbUrl;
    }

    public void setVideoThumbUrl(String vThumbUrl) {
        this.vThumbUrl = vThumbUrl;
    }

    // IBaseNews
    @Override
    public void handleNewsClick(View view) {
        // Uses the view's own context, so the view must not be null.
        InfoStreamPresenterImpl.handleNewsClick(view.getContext(), view, this);
    }

    @Override
    public void handleNewsImpression(View view) {
        // Same delegation as the click path, with the impression handler.
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }

    @Override
    public void setNewsStatusListener(IBaseNews.OnNewsStatusListener mOnNewsStatusListener) {
        this.mOnNewsStatusListener = mOnNewsStatusListener;
    }

    public int getMixedType() {
        return mixedType;
    }

    public void setMixedType(int mixedType) {
        this.mixedType = mixedType;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        return AppDownStatus.Normal;
    }

    @Override
    public int getAppDownProgress() {
        return 0;
    }

    @Override
    public String getCustomId() {
        if (customId == null) {
            // Hashes the plain concatenation, so title "A" with URL "bc" and title "Ab" with URL
            // "c" give the same id. The hash is cached; setCustomId(null) makes the next call
            // compute it again.
            customId = MD5Util.getMD5String(getTitle() + getClickUrl());
        }
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCustomIntent() {
        return customIntent;
    }

    public void setCustomIntent(String customIntent) {
        this.customIntent = customIntent;
    }

    @Override
    public String getAppNameOrBrandName() {
        return getAppName();
    }

    @Override
    public String getAppPackageName() {
        return getPackageName();
    }

    public void setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    @Override
    public String getJjType() {
        // The type string is worked out by CpuUtils from this item.
        return CpuUtils.getJjType(this);
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    @Override
    public String toString() {
        // Leaves out the tracking URL lists, app-download fields and channel ids, so two items can
        // print alike yet differ.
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
