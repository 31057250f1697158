/*
 * Holds one feed item, either news or an ad, that Gson fills from compact JSON keys such as "t"
 * for the title and "img" for images. Many fields start as "" or an empty list, so a missing key
 * leaves that default, but an explicit JSON null still replaces it. The flag value decides isAd,
 * isAppDownload and getNativeAdType. getCustomId and getVideoThumbUrl fill their fields on first
 * use and keep the result. Impression and click handling go to InfoStreamPresenterImpl with the
 * view's context, and the hasReport* flags are stored with the item so its reporting state
 * survives serialization.
 */
package ticl.h.h.h.h.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.baiducpu.CpuUtils;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.app.sdk.lib.core.infostream.common.util.MD5Util;
import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 一条新闻数据
 */
public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {
    public static final String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();

    //码流使用场景(fill:填充; default:默认; insert:插入)
    public static final int USE_SCENE_DEFAULT = 3;
    public static final int USE_SCENE_FILL = 4;
    public static final int USE_SCENE_INSERT = 5;


    //图文
    public static int MIXED_TYPE_IMG_TXT = 1<<0;
    //视频
    public static int MIXED_TYPE_VIDEO = 1<<1;

    private int _ID;

    @SerializedName("i")
    private String id = "";

    //新闻标题
    @SerializedName("t")
    private String title = "";

    //新闻文章概要内容
    @SerializedName("s")
    private String summary = "";

    //新闻媒体
    @SerializedName("l")
    private String label = "";

    //信息源(一般是视频的作者)
    @SerializedName("o")
    private String origin = "";

    //新闻链接
    @SerializedName("cu")
    private String clickUrl = "";

    /**
     * Stays -1 until the "d" key or setDisplay supplies a value.
     */
    @SerializedName("d")
    protected int display = -1;

    //标签列表
    @SerializedName("tag")
    private List<String> tagList = new ArrayList<>();

    //视频地址
    @SerializedName("v")
    private String video = "";

    // 视频是否应当直接播放
    @SerializedName("dp")
    private int directPlay;

    //视频时长
    @SerializedName("vd")
    private long videoDuration = 0;

    //图片URL列表
    @SerializedName("img")
    private List<String> images = new ArrayList<>();

    //广告标记(0:非广告; 1、2、3:广告; 2、3:应用下载广告)
    @SerializedName("flag")
    private int flag = 0;

    //广告创意文字, 与 adLogo 搭配使用
    @SerializedName("at")
    private String adText = "";

    //广告创意logo, 与 adText 搭配使用
    @SerializedName("al")
    private String adLogo = "";

    // 曝光地址集合
    @SerializedName("pm")
    private List<String> exposureMonitorList = new ArrayList<>();

    // 点击地址集合
    @SerializedName("cm")
    private List<String> clickMonitorList = new ArrayList<>();

    /**
     * Stays -1 until the "ac" key or setAccessCp supplies a value.
     */
    @SerializedName("ac")
    protected int accessCp = -1;

    //CP 下载提示
    @SerializedName("cp")
    private int cpHint = 0;

    //深度链接
    @SerializedName("dl")
    private String deepLink = "";

    //广告下载时显示的 app 名
    @SerializedName("an")
    private String appName = "";

    //广告下载的包名
    @SerializedName("pn")
    private String packageName = "";

    //apk 包大小
    @SerializedName("as")
    private long appSize = 0;

    //广告的 APK 地址
    @SerializedName("du")
    private String appDownladUrl = "";

    //广告下载开始监测地址（下载广告用）
    @SerializedName("ds")
    private List<String> appDownloadStart = new ArrayList<>();

    //广告下载完成监测地址（下载广告用）
    @SerializedName("dc")
    private List<String> appDownloadSuccess = new ArrayList<>();

    //广告开始安装监测地址（下载广告用）
    @SerializedName("is")
    private List<String> appInstallStart = new ArrayList<>();

    //广告安装完成监测地址（下载广告用）
    @SerializedName("ic")
    private List<String> appInstallSuccess = new ArrayList<>();

    /**
     * From here on, the keys are the full field names rather than short codes.
     */
    @SerializedName("jjChannelId")
    private String jjChannelId = "";

    @SerializedName("cpChannelId")
    private String cpChannelId = "";

    @SerializedName("positionId")
    private String positionId = "";

    @SerializedName("cpKey")
    private String cpKey = "";

    private boolean read;

    private boolean isMixedRealTimeReq;

    //是否是当天日期最后一组的数据
    private boolean lastFavOfDay;

    //混合流类型
    private int mixedType;

    /**
     * This field has no initializer, so it is null when the "ou" key is absent.
     */
    @SerializedName("ou")
    private String iconUrl;

    // CP信息源
    @SerializedName("cpsrc")
    private String cpSrc;

    // 自定义ID
    @Expose
    @SerializedName("customId")
    private String customId;

    /**
     * 自定义 Intent字段
     */
    @SerializedName("it")
    private String customIntent;

    // 收藏状态
    @Expose
    @SerializedName("favStatus")
    private boolean favStatus;

    // 收藏新闻的收藏日期
    @Expose
    @SerializedName("favDate")
    private long favDate;

    /**
     * Null until setVideoThumbUrl is called, or until getVideoThumbUrl fills it from the first
     * image.
     */
    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl;

    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;

    /**
     * Serialized along with the item, so a stored copy remembers whether exposure was already
     * reported.
     */
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false;

    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false;

    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false;

    //码流使用场景(fill:填充; default:默认; insert:插入)
    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;

    /**
     * Gson skips transient fields, so the playing state is never written or restored.
     */
    private transient boolean isPlayingVideo = false;

    /**
     * Set through setNewsStatusListener. Because it is transient, Gson neither writes nor reads
     * it.
     */
    @Nullable
    protected transient IBaseNews.OnNewsStatusListener mOnNewsStatusListener;

    /**
     * 监播上报地址
     */
    @SerializedName("vm")
    private List<String> reportUrlsVEnd;

    /**
     * Gson builds instances through this no-arg constructor, so the field initializers and this
     * dataType value apply to parsed items too.
     */
    public InfoStreamNewsBean() {
        dataType = 13;
    }

    @Override
    public boolean isInvalid() {
        // Returns true only when title, summary, label and origin are all "" and images is empty.
        // A null title makes equals return false, so the item counts as valid. images must not be
        // null, because size() is called on it.
        return ("".equals(title)) && ("".equals(summary)) && ("".equals(label)) && ("".equals(origin)) && (images.size()
                == 0);
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    @Override
    public List<String> getImageUrlList() {
        return getImages();
    }

    public void setImages(List<String> images) {
        // isInvalid calls size() on this list, so passing null would make it throw.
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


    public void setId(String id) {
        this.id = id;
    }

    public List<String> getExposureMonitorList() {
        return exposureMonitorList;
    }

    public List<String> getClickMonitorList() {
        return clickMonitorList;
    }

    public long getFavDate() {
        return favDate;
    }

    public void setFavDate(long favDate) {
        this.favDate = favDate;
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

    @Override
    public boolean isAd() {
        // For example, flag 0 or 4 gives false, and flag 1, 2 or 3 gives true.
        return flag == 1 || flag == 2 || flag == 3;
    }

    @Override
    public boolean isAppDownload() {
        // A subset of isAd: flag 1 is an ad but not an app download.
        return flag == 2 || flag == 3;
    }

    public String getCustomIntent() {
        return customIntent;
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
    public int getAccessCp() {
        return accessCp;
    }

    public void setAccessCp(int accessCp) {
        this.accessCp = accessCp;
    }

    public int getCpDownloadHint() {
        return cpHint;
    }

    public String getDeepLink() {
        return deepLink;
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
        // The fallback applies only to null. The field starts as "", so a missing JSON key still
        // returns "", and only setPositionId(null) or an explicit JSON null yields "defaultPosId".
        return positionId != null ? positionId : "defaultPosId";
    }

    public void setPositionId(String posId) {
        this.positionId = posId;
    }

    public String getCpKey() {
        return cpKey;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getCustomId() {
        if (customId == null) {
            // Computed only while customId is null, then cached. For example, title "A" and
            // clickUrl "b" give the MD5 of "Ab". Later title or URL changes do not update the
            // cached value. Java string concatenation turns a null part into "null".
            customId = MD5Util.getMD5String(getTitle() + getClickUrl());
        }
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCustomIntent(String customIntent) {
        this.customIntent = customIntent;
    }

    public boolean isFavStatus() {
        return favStatus;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    @Override
    public String getHotWord() {
        // There is never a hot word for this item type.
        return null;
    }

    @Override
    public String getNewsAuthor() {
        // The author is taken from origin (the "o" key).
        return getOrigin();
    }

    public void setMixedType(int mixedType) {
        this.mixedType = mixedType;
    }

    public int getMixedType() {
        return mixedType;
    }

    public int get_ID() {
        return _ID;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    public boolean isLastFavOfDay() {
        return lastFavOfDay;
    }

    public void setLastFavOfDay(boolean lastFavOfDay) {
        this.lastFavOfDay = lastFavOfDay;
    }

    public boolean isMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    public void setMixedRealTimeReq(boolean mixedRealTimeReq) {
        isMixedRealTimeReq = mixedRealTimeReq;
    }

    public void setVideoThumbUrl(String vThumbUrl) {
        this.vThumbUrl = vThumbUrl;
    }

    @Override
    public long getNewsUpdateTime() {
        return newsUpdateTime;
    }

    public void setNewsUpdateTime(long newsUpdateTime) {
        this.newsUpdateTime = newsUpdateTime;
    }

    public boolean hasReportVEnd() {
        return hasReportVEnd;
    }

    public void setHasReportVEnd(boolean hasReportVEnd) {
        this.hasReportVEnd = hasReportVEnd;
    }

    public List<String> getReportUrlsVEnd() {
        return reportUrlsVEnd;
    }

    public void setReportUrlsVEnd(List<String> reportUrlsVEnd) {
        this.reportUrlsVEnd = reportUrlsVEnd;
    }

    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    @Override
    public String getAppPackageName() {
        return getPackageName();
    }

    @Override
    public String getAppNameOrBrandName() {
        return getAppName();
    }

    @Override
    public boolean isAdPlace() {
        return false;
    }

    @Override
    public String getVideoUrl() {
        return getVideo();
    }

    // 没有缩略图时取第一张图片
    @Nullable
    @Override
    public String getVideoThumbUrl() {
        // Falls back only when vThumbUrl is null, not when it is "". For images [u1, u2] the
        // result is u1, and it is stored, so later image changes do not change the thumbnail.
        if (vThumbUrl == null && !CommonUtils.isEmpty(getImages())) {
            vThumbUrl = (getImages()).get(0);
        }
        return vThumbUrl;
    }

    /**
     * 获取广告Logo图标资源ID
     */
    @Override
    public int getAdDrawableResId() {
        // -1 means there is no bundled ad logo drawable.
        return -1;
    }

    @Override
    public int getNativeAdType() {
        // Follows isAd: flag 1, 2 or 3 gives 1, and any other flag gives 0.
        if (isAd()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void setNewsStatusListener(OnNewsStatusListener onNewsStatusListener) {
        this.mOnNewsStatusListener = onNewsStatusListener;
    }

    @Override
    public void handleNewsImpression(View view) {
        // view must be non-null, because its context is passed to the presenter together with this
        // item.
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }

    @Override
    public void handleNewsClick(View view) {
        InfoStreamPresenterImpl.handleNewsClick(view.getContext(), view, this);
    }

    @Override
    public String toString() {
        // Leaves out the monitor URL lists, the download fields and the report flags.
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
    
    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }
    
    public void setPlayingVideo(boolean flag) {
        isPlayingVideo = flag;
    }

    @Override
    public String getJjType() {
        // The type string is derived from this item by CpuUtils.
        return CpuUtils.getJjType(this);
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        // Download state is fixed here: status is always Normal, progress is always 0, and resume
        // and pause do nothing.
        return AppDownStatus.Normal;
    }

    @Override
    public void resumeAppDownload() {
    }

    @Override
    public void pauseAppDownload() {
    }

    @Override
    public int getAppDownProgress() {
        return 0;
    }
    
    /**
     * Filled from the "pc" key, or through setPlayCounts.
     */
    @SerializedName("pc")
    private int playCounts;

    @Override
    public void registerViewForInteraction(Activity activity, View nativeView, List<View> clickViews, List<View> creativeViews, JJAdNativeBaseViewBinder jjAdViewBinder) {

    }

    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }

    @Override
    public int getPlayCounts() {
        return playCounts;
    }
}
