/*
 * Holds one feed item, either news or an ad, as Gson maps it from short JSON keys, and serves it
 * through the IBaseNews getters that card views read. The flag field alone decides whether the
 * item is an ad and whether it is an app download. Two values are derived on first read and then
 * cached in their fields: the custom id, from title and click URL, and the video thumbnail, from
 * the first image. Impressions and clicks are passed with this item to InfoStreamPresenterImpl,
 * and the hasReport fields record which reports have already been sent.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.MD5Util;
import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 信息流新闻bean类
 */
public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {

    public static final String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();
    /**
     * Values for mixedType, which is set through setMixedType.
     */
    public static int MIXED_TYPE_IMG_TXT = 1; // 图文新闻
    public static int MIXED_TYPE_VIDEO = 2; // 视频新闻

    /**
     * Values for useScene; a new item starts at USE_SCENE_DEFAULT.
     */
    public static final int USE_SCENE_DEFAULT = 3;
    public static final int USE_SCENE_FILL = 4;
    public static final int USE_SCENE_INSERT = 5;

    /**
     * Gson builds the object through the no-arg constructor, so these initial values stay whenever
     * a key is absent: strings read as "" and lists as empty unless the JSON holds an explicit
     * null.
     */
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

    /**
     * -1 marks that the JSON carried no display value.
     */
    @SerializedName("d")
    protected int display = -1;

    @SerializedName("tag")
    private List<String> tagList = new ArrayList<>();

    @SerializedName("v")
    private String video = "";

    @SerializedName("vd")
    private long videoDuration = 0;

    @SerializedName("img")
    private List<String> images = new ArrayList<>();

    /**
     * isAd, getNativeAdType and isAppDownload all read only this value.
     */
    @SerializedName("flag")
    private int flag = 0; // 1、2、3为广告，其中2、3为应用下载

    @SerializedName("at")
    private String adText = "";

    @SerializedName("al")
    private String adLogo = "";

    @SerializedName("pm")
    private List<String> exposureMonitorList = new ArrayList<>();

    @SerializedName("cm")
    private List<String> clickMonitorList = new ArrayList<>();

    /**
     * -1 when the JSON has no "ac" key.
     */
    @SerializedName("ac")
    protected int accessCp = -1;

    @SerializedName("cp")
    private int cpHint = 0;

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

    @SerializedName("jjChannelId")
    private String jjChannelId = "";

    @SerializedName("cpChannelId")
    private String cpChannelId = "";

    @SerializedName("positionId")
    private String positionId = "";

    @SerializedName("cpKey")
    private String cpKey = "";

    @Expose
    @SerializedName("favStatus")
    private boolean favStatus;

    @Expose
    @SerializedName("favDate")
    private long favDate;

    private boolean lastFavOfDay;

    private boolean read;

    private int _ID;

    @Expose
    @SerializedName("customId")
    private String customId;

    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl;

    /**
     * No initializer, so it stays null when the JSON lacks "ou" and setIconUrl is never called.
     */
    @SerializedName("ou")
    private String iconUrl;

    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;

    @SerializedName("it")
    private String customIntent; // 自定义跳转类型

    @SerializedName("pc")
    private int playCounts;

    /**
     * Unlike the other lists it has no initializer, so it is null when the JSON lacks "vm".
     */
    @SerializedName("vm")
    private List<String> reportUrlsVEnd; // 视频播放完成上报

    @SerializedName("dp")
    private int directPlay; // 是否直接播放

    @SerializedName("cpsrc")
    private String cpSrc;

    private int mixedType; // 混排类型

    /**
     * Marked transient, so Gson neither writes nor restores it, and a deserialized item always
     * starts not playing.
     */
    private transient boolean isPlayingVideo;

    private boolean isMixedRealTimeReq;// 是否是混排实时请求

    /**
     * These flags are serialized, so a saved and reloaded item still knows which reports it
     * already sent.
     */
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false; //是否已经展示上报Exposure
    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false; //是否已经上报Click
    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false; //是否已经视频播放完成上报

    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;//使用场景

    /**
     * Also transient, so a listener never survives serialization and must be set again on a
     * restored item.
     */
    @Nullable
    protected transient IBaseNews.OnNewsStatusListener mOnNewsStatusListener;

    /**
     * Gson also uses this constructor, so deserialized items get the same inherited dataType as
     * items built in code.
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

    /**
     * The author shown for this item is its origin.
     */
    @Override
    public String getNewsAuthor() {
        return getOrigin();
    }

    @Override
    public long getNewsUpdateTime() {
        return newsUpdateTime;
    }

    public void setNewsUpdateTime(long newsUpdateTime) {
        this.newsUpdateTime = newsUpdateTime;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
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

    @Override
    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    @Deprecated
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Returns the same list object as getImages, so changes made through either one are shared.
     */
    @Override
    public List<String> getImageUrlList() {
        return getImages();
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

    /**
     * Flags 1, 2 and 3 mark ads; 0, the default, and any other value mean plain news.
     */
    @Override
    public boolean isAd() {
        if (this.flag == 1 || this.flag == 2 || this.flag == 3) {
            return true;
        }
        return false;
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

    public String getAdText() {
        return adText;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppNameOrBrandName() {
        return getAppName();
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getAppPackageName() {
        return getPackageName();
    }

    public long getAppSize() {
        return appSize;
    }

    @Override
    public String getVideoUrl() {
        return getVideo();
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * parent must not be null, because its Context is read before the presenter is called; the
     * presenter receives this item to act on.
     */
    @Override
    public void handleNewsImpression(View parent) {
        InfoStreamPresenterImpl.handleNewsImpression(parent.getContext(), parent, this);
    }

    @Override
    public void handleNewsClick(View parent) {
        InfoStreamPresenterImpl.handleNewsClick(parent.getContext(), parent, this);
    }

    /**
     * Only exact empty strings count as missing. A title of " " or a null field keeps the item
     * valid, and one image alone is enough to make it valid.
     */
    @Override
    public boolean isInvalid() {
        return "".equals(title) && "".equals(summary)
                && "".equals(label) && "".equals(origin) && images.size() == 0;
    }

    @Override
    public int getNativeAdType() {
        // Gives 1 for an ad and 0 otherwise, following isAd.
        return isAd() ? 1 : 0;
    }

    @Override
    public boolean isAppDownload() {
        // Every app-download item is also an ad, since 2 and 3 fall inside the isAd range.
        return this.flag == 2 || this.flag == 3;
    }

    @Override
    public int getAdDrawableResId() {
        return -1;
    }

    @Override
    public String getHotWord() {
        return null;
    }

    @Override
    public boolean isAdPlace() {
        return false;
    }

    @Override
    public int getAppDownProgress() {
        return 0;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        return AppDownStatus.Normal;
    }

    @Override
    public void resumeAppDownload() {

    }

    @Override
    public void pauseAppDownload() {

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

    public void setLastFavOfDay(boolean lastFavOfDay) {
        this.lastFavOfDay = lastFavOfDay;
    }

    public boolean isLastFavOfDay() {
        return lastFavOfDay;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    @Nullable
    public String getVideoThumbUrl() {
        // 未设置缩略图时取第一张图片
        if (vThumbUrl == null && !CommonUtils.isEmpty(getImages())) {
            vThumbUrl = getImages().get(0);
        }
        return vThumbUrl;
    }

    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        vThumbUrl = videoThumbUrl;
    }

    public void setMixedType(int inMixedType) {
        mixedType = inMixedType;
    }

    public int getMixedType() {
        return mixedType;
    }

    public void setCustomIntent(String customIntent) {
        this.customIntent = customIntent;
    }

    public String getCustomIntent() {
        return customIntent;
    }

    @Override
    public int getPlayCounts() {
        return playCounts;
    }

    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    public String getCpKey() {
        return cpKey;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public void setPlayingVideo(boolean playingVideo) {
        this.isPlayingVideo = playingVideo;
    }

    public List<String> getReportUrlsVEnd() {
        return reportUrlsVEnd;
    }

    public void setReportUrlsVEnd(List<String> reportUrlsVEnd) {
        this.reportUrlsVEnd = reportUrlsVEnd;
    }

    /**
     * 获取cid，未设置时由标题和点击链接的MD5生成
     */
    @Override
    public String getCustomId() {
        // The generated id is stored in customId, so later changes to title or click URL do not
        // change it. The two strings are joined with no separator, so title "ab" with URL "c" and
        // title "a" with URL "bc" both hash "abc".
        if (customId == null) {
            customId = MD5Util.getMD5String(getTitle() + getClickUrl());
        }
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    /**
     * These getters and setters only store state; nothing in this class sends a report or sets a
     * flag by itself.
     */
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

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public int getUseScene() {
        return useScene;
    }

    public boolean isMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    public void setMixedRealTimeReq(boolean mixedRealTimeReq) {
        isMixedRealTimeReq = mixedRealTimeReq;
    }

    @Override
    public void registerViewForInteraction(Activity activity, View containerView, List<View> clickViews, List<View> nonClickViews, final JJAdNativeBaseViewBinder jjAdViewBinder) {

    }

    @Override
    public void setNewsStatusListener(IBaseNews.OnNewsStatusListener statusListener) {
        this.mOnNewsStatusListener = statusListener;
    }

    public void setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    @Override
    public String getCpChannelId() {
        return cpChannelId;
    }

    public void setJjChannelId(String jjChannelId) {
        this.jjChannelId = jjChannelId;
    }

    @Override
    public String getJjChannelId() {
        return jjChannelId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /**
     * A null positionId, from the setter or from an explicit JSON null, reads as "defaultPosId";
     * an empty string is returned unchanged.
     */
    @Override
    public String getPositionId() {
        return positionId != null ? positionId : "defaultPosId";
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Prints the customId field directly, so it shows null until getCustomId has run once, unless
     * an id was set or deserialized.
     */
    @Override
    public String toString() {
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
