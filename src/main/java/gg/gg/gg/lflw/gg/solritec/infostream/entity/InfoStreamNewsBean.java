/*
 * Holds one news or ad item of an information-stream feed, filled by Gson from short JSON keys
 * such as "t", "cu" and "flag". The flag field drives the ad checks: isAd, isAppDownload and
 * getNativeAdType are all derived from it. Two values are worked out on first read and then
 * cached: customId, as the MD5 of title plus click URL, and the video thumbnail, as the first
 * image. Clicks and impressions are passed to InfoStreamPresenterImpl with the view's context. The
 * app-download controls return fixed values.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.MD5Util;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.InfoStreamPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流数据实体类
 */
public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {
    public static final String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();

    /**
     * Gson uses a no-arg constructor when one exists, so parsed items also get dataType 13 (a
     * NewsCardItem field) and every field initializer below.
     */
    public InfoStreamNewsBean() {
        dataType = 13;
    }

    /**
     * The "" defaults stay when a key is missing from the JSON, but an explicit JSON null still
     * overwrites them; isInvalid compares these fields against "".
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
     * -1 marks "no display value received", as accessCp's -1 does below.
     */
    @SerializedName("d")
    protected int display = -1;
    @SerializedName("tag")
    private List<String> tagList = new ArrayList<>();
    @SerializedName("v")
    private String video = "";
    @SerializedName("dp")
    private int directPlay;

    @SerializedName("vd")
    private long videoDuration = 0;

    // 封面图地址
    @SerializedName("img")
    private List<String> images = new ArrayList<>();

    /**
     * 0 means an ordinary news item; 1, 2 and 3 are ads, and 2 and 3 are download ads (see isAd
     * and isAppDownload).
     */
    @SerializedName("flag")
    private int flag = 0;

    // 广告标识文字(广告)
    @SerializedName("at")
    private String adText = "";

    // 广告标识图片(广告)
    @SerializedName("al")
    private String adLogo = "";

    @SerializedName("pm")
    private List<String> exposureMonitorList = new ArrayList<>();
    @SerializedName("cm")
    private List<String> clickMonitorList = new ArrayList<>();
    @SerializedName("ac")
    protected int accessCp = -1;

    /**
     * Transient, so Gson neither writes nor reads it; it is set only through
     * setNewsStatusListener.
     */
    @Nullable
    protected transient IBaseNews.OnNewsStatusListener mOnNewsStatusListener;

    /**
     * CP下载提示
     */
    @SerializedName("cp")
    private int cpHint = 0;

    /**
     * Has no initializer, so unlike the other strings it is null when "cpsrc" is absent.
     */
    @SerializedName("cpsrc")
    private String cpSrc;

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    public int get_ID() {
        return _ID;
    }

    public long getFavDate() {
        return favDate;
    }

    public void setFavDate(long favDate) {
        this.favDate = favDate;
    }

    @Override
    public String getCustomId() {
        // The id is computed only while customId is null and then kept, so changing the title or
        // URL later does not change it. For example, title "A" and URL "u" hash "Au". Two items
        // with the same title and URL get the same id. Calling setCustomId(null) forces a
        // recompute.
        if (customId == null) {
            //用来创建唯一标识
            customId = MD5Util.getMD5String(getTitle() + getClickUrl());
        }
        return customId;
    }

    public void setLastFavOfDay(boolean lastFavOfDay) {
        this.lastFavOfDay = lastFavOfDay;
    }

    public boolean isLastFavOfDay() {
        return lastFavOfDay;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    public boolean isFavStatus() {
        return favStatus;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setPlayingVideo(boolean playingVideo) {
        isPlayingVideo = playingVideo;
    }

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }

    public String getCustomIntent() {
        return customIntent;
    }

    public void setCustomIntent(String customIntent) {
        this.customIntent = customIntent;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Reads the field filled from JSON key "du".
     */
    @Override
    public String getAppDownloadUrl() {
        return appDownladUrl;
    }

    public long getAppSize() {
        return appSize;
    }

    public List<String> getAppDownloadStart() {
        return appDownloadStart;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getPackageName() {
        return packageName;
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

    /**
     * getImageUrlList returns this same list object.
     */
    @Deprecated
    public List<String> getImages() {
        return images;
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

    public String getCpSrc() {
        return cpSrc;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public void setAccessCp(int accessCp) {
        this.accessCp = accessCp;
    }

    /**
     * CP下载提示
     */
    public int getCpDownloadHint() {
        return cpHint;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    @Override
    public int getPlayCounts() {
        return playCounts;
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

    /**
     * These four ids default to "" and are set by the feed code through setters; getPositionId
     * falls back only on null, not on this "".
     */
    @SerializedName("jjChannelId")
    private String jjChannelId = "";

    @SerializedName("cpChannelId")
    private String cpChannelId = "";

    @SerializedName("positionId")
    private String positionId = "";

    @SerializedName("cpKey")
    private String cpKey = "";

    /**
     * These flags are not transient, so they are serialized along with the item and come back when
     * a stored copy is read again.
     */
    @SerializedName("hasReportExposure")    //上报曝光
    protected boolean hasReportExposure = false;

    @SerializedName("hasReportClick")       //上报点击
    protected boolean hasReportClick = false;

    @SerializedName("hasReportVEnd")        //上报视频播放结束
    protected boolean hasReportVEnd = false;

    //混合模式样式: 1-小图文; 2-小视频
    public static int MIXED_TYPE_IMG_TXT = 1;
    public static int MIXED_TYPE_VIDEO = 2;
    private int mixedType;
    private boolean isMixedRealTimeReq;

    /**
     * Values for useScene; new items start with USE_SCENE_DEFAULT (3).
     */
    public static final int USE_SCENE_DEFAULT = 3;  //(默认方案)
    public static final int USE_SCENE_FILL = 4;
    public static final int USE_SCENE_INSERT = 5;

    public void setMixedType(int mixedType) {
        this.mixedType = mixedType;
    }

    public int getMixedType() {
        return mixedType;
    }

    public void setMixedRealTimeReq(boolean mixedRealTime) {
        isMixedRealTimeReq = mixedRealTime;
    }

    public boolean isMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setHasReportClick(boolean hasReportClick) {
        this.hasReportClick = hasReportClick;
    }

    public void setHasReportExposure(boolean hasReportExposure) {
        this.hasReportExposure = hasReportExposure;
    }

    public boolean hasReportClick() {
        return hasReportClick;
    }

    public boolean hasReportExposure() {
        return hasReportExposure;
    }

    public void setHasReportVEnd(boolean hasReportVEnd) {
        this.hasReportVEnd = hasReportVEnd;
    }

    public boolean hasReportVEnd() {
        return hasReportVEnd;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public int getUseScene() {
        return useScene;
    }

    private int _ID;
    /**
     * 收藏时间
     */
    @Expose
    @SerializedName("favDate")
    private long favDate;

    @Expose
    @SerializedName("customId")
    private String customId;

    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl;

    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;

    @Expose
    @SerializedName("favStatus")
    private boolean favStatus;//是否收藏

    private boolean lastFavOfDay;//是否为当日收藏的最后一条


    /**
     * 是否已读（已被用户点击过）
     */
    private boolean read;

    /**
     * 视频是否正在播放
     */
    private transient boolean isPlayingVideo = false;

    /**
     * 是否是广告
     */
    @Override
    public boolean isAd() {
        //flag=1,2,3 为广告
        return flag == 1 || flag == 2 || flag == 3;
    }

    /**
     * Returns 1 for any ad flag (1, 2 or 3) and 0 otherwise, e.g. flag 2 gives 1 and flag 0 gives
     * 0.
     */
    @Override
    public int getNativeAdType() {
        if (isAd()) {
            return 1;
        }
        return 0;
    }


    /**
     * 是否是下载广告
     */
    @Override
    public boolean isAppDownload() {
        //flag=2,3 为下载类的广告
        return flag == 2 || flag == 3;
    }


    /**
     * Download state is not tracked here: the status is always Normal, progress is always 0, and
     * pause and resume do nothing, whatever the flag.
     */
    @Override
    public AppDownStatus getAppDownStatus() {
        return AppDownStatus.Normal;
    }

    @Override
    public int getAppDownProgress() {
        return 0;
    }

    @Override
    public void pauseAppDownload() {

    }

    @Override
    public void resumeAppDownload() {

    }

    /**
     * 广告跳转的应用名称
     */
    @SerializedName("an")
    private String appName = "";
    /**
     * 广告的app下载地址
     */
    @SerializedName("du")
    private String appDownladUrl = "";
    /**
     * 广告的app包大小
     */
    @SerializedName("as")
    private long appSize = 0;
    /**
     * 广告的app下载开始监测地址
     */
    @SerializedName("ds")
    private List<String> appDownloadStart = new ArrayList<>();
    @SerializedName("dc")
    private List<String> appDownloadSuccess = new ArrayList<>();
    /**
     * 广告的app安装开始监测地址
     */
    @SerializedName("is")
    private List<String> appInstallStart = new ArrayList<>();
    @SerializedName("ic")
    private List<String> appInstallSuccess = new ArrayList<>();
    @SerializedName("dl")
    private String deepLink = "";

    /**
     * 广告的应用包名
     */
    @SerializedName("pn")
    private String packageName = "";

    /**
     * 视频播放数
     */
    @SerializedName("pc")
    private int playCounts;

    /**
     * 广告样式下**小图标**的下载地址
     */
    @SerializedName("ou")
    private String iconUrl;

    /**
     * 自定义intent
     */
    @SerializedName("it")
    private String customIntent;


    /**
     * 视频VEND上报地址
     */
    @SerializedName("vm")
    private List<String> reportUrlsVEnd;


    /**
     * 是否是广告位
     */
    @Override
    public boolean isAdPlace() {

        // Items of this type never report themselves as an ad slot.
        return false;
    }


    @Override
    public int getAdDrawableResId() {
        // -1 tells callers there is no ad badge drawable for this item.
        return -1;
    }

    public void setNewsUpdateTime(long updateTime) {
        newsUpdateTime = updateTime;
    }

    @Override
    public long getNewsUpdateTime() {
        return newsUpdateTime;
    }

    @Override
    public String getAppNameOrBrandName() {
        return getAppName();
    }

    @Override
    public boolean isInvalid() {
        // True only when all four text fields are exactly "" and there are no images. A null field
        // is not "", so an item whose title is null counts as valid, and an item with only one
        // image is valid. images must be non-null here.
        return "".equals(title) && "".equals(summary) && "".equals(label) && "".equals(origin) && images.size() == 0;
    }

    @Override
    public String toString() {
        // itemViewType comes from NewsCardItem; customId is printed as stored, so it shows null
        // until getCustomId has run.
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

    @Override
    public String getNewsAuthor() {
        return getOrigin();
    }

    @Nullable
    @Override
    public String getVideoThumbUrl() {
        // With no thumbnail set, the first image URL is copied into vThumbUrl and kept, so later
        // image changes do not move it. The result is null only when both the thumbnail and the
        // images are missing.
        if (vThumbUrl == null && !CommonUtils.isEmpty(getImages())) {
            this.vThumbUrl = getImages().get(0);
        }
        return this.vThumbUrl;
    }

    public void setVideoThumbUrl(String vThumbUrl) {
        this.vThumbUrl = vThumbUrl;
    }

    @Override
    public String getAppPackageName() {
        return getPackageName();
    }

    @Override
    public String getVideoUrl() {
        return getVideo();
    }

    @Override
    public List<String> getImageUrlList() {
        return getImages();
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @Override
    public void registerViewForInteraction(Activity activity, View mNativeView, List<View> mClickViews, List<View> mCreativeViewList, JJAdNativeBaseViewBinder baseViewBinder) {
    }

    
    @Override
    public void handleNewsClick(View view) {
        // The presenter gets the view's context, so view must be non-null.
        InfoStreamPresenterImpl.handleNewsClick(view.getContext(), view, this);
    }

    public void setJjChannelId(String jjChannelId) {
        this.jjChannelId = jjChannelId;
    }

    public void setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    public void setPositionId(String posId) {
        this.positionId = posId;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    @Override
    public String getCpChannelId() {
        return this.cpChannelId;
    }

    @Override
    public String getJjChannelId() {
        return this.jjChannelId;
    }

    @Override
    public String getPositionId() {
        // Only null triggers the "defaultPosId" fallback; the "" default and any JSON value are
        // returned unchanged.
        if (positionId != null) {
            return positionId;
        }
        return "defaultPosId";
    }

    @Override
    public String getJjType() {
        // The type string is worked out by CpuUtils from this whole item.
        return CpuUtils.getJjType(this);
    }

    public String getCpKey() {
        return this.cpKey;
    }
    
    @Override
    public String getHotWord() {
        // These items carry no hot word.
        return null;
    }

    @Override
    public void handleNewsImpression(View view) {
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }

    @Override
    public void setNewsStatusListener(OnNewsStatusListener listener) {
        // Replaces any earlier listener; passing null clears it.
        mOnNewsStatusListener = listener;
    }

}
