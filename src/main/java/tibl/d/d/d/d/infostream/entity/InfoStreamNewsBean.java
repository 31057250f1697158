/*
 * Holds one feed item, an article, a native ad or an app-download ad, as Gson maps it from JSON
 * with short keys. Most strings and lists start as "" or empty lists, so keys missing from the
 * JSON leave non-null values, since the no-arg constructor runs. The type test hangs on flag:
 * isAd, isAppDownload and getNativeAdType all read it. customId and the video thumbnail are filled
 * lazily and cached. Clicks and impressions go to InfoStreamPresenterImpl with the view's context,
 * and the download-control interface methods do nothing here.
 */
package tibl.d.d.d.d.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.app.core.lib.infostream.baiducpu.CpuUtils;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.base.infostream.common.util.MD5Util;
import tibl.d.d.d.d.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 信息流新闻数据实体
 */
public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {

    /**
     * Simple class name, worked out once when the class loads.
     */
    public static final String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();
    /**
     * id
     */
    @SerializedName("i")
    private String id = "";
    /**
     * 标题
     */
    @SerializedName("t")
    private String title = "";
    /**
     * 摘要
     */
    @SerializedName("s")
    private String summary = "";
    /**
     * 标签
     */
    @SerializedName("l")
    private String label = "";
    /**
     * 来源
     */
    @SerializedName("o")
    private String origin = "";
    /**
     * 点击链接
     */
    @SerializedName("cu")
    private String clickUrl = "";
    /**
     * 显示方式
     */
    @SerializedName("d")
    protected int display = -1;
    /**
     * 标签tag
     */
    @SerializedName("tag")
    private List<String> tagList = new ArrayList<>();
    /**
     * 视频地址
     */
    @SerializedName("v")
    private String video = "";
    /**
     * 直接播放
     */
    @SerializedName("dp")
    private int directPlay;
    /**
     * 视频时长
     */
    @SerializedName("vd")
    private long videoDuration = 0;
    /**
     * 图片列表，一张或多张
     */
    @SerializedName("img")
    private List<String> images = new ArrayList<>();
    /**
     * 广告属性，0-正常文章、1-原生广告、2-apk类型广告、3-atm类型广告
     */
    @SerializedName("flag")
    private int flag = 0;
    /**
     * 广告文案
     */
    @SerializedName("at")
    private String adText = "";
    /**
     * 广告logo
     */
    @SerializedName("al")
    private String adLogo = "";

    /**
     * 广告曝光监测链接
     */
    @SerializedName("pm")
    private List<String> exposureMonitorList = new ArrayList<>();

    /**
     * 广告点击监测链接
     */
    @SerializedName("cm")
    private List<String> clickMonitorList = new ArrayList<>();

    /**
     * Keeps -1 when the JSON has no value for this key; getAccessCp returns it unchanged.
     */
    @SerializedName("ac")
    protected int accessCp = -1;

    /**
     * cp应用下载类型
     */
    @SerializedName("cp")
    private int cpHint = 0;
    /**
     * deeplink
     */
    @SerializedName("dl")
    private String deepLink = "";
    /**
     * 应用名称
     */
    @SerializedName("an")
    private String appName = "";

    /**
     * 应用下载包名
     */
    @SerializedName("pn")
    private String packageName = "";

    /**
     * App大小
     */
    @SerializedName("as")
    private long appSize = 0;

    /**
     * App下载地址
     */
    @SerializedName("du")
    private String appDownladUrl = "";

    /**
     * 下载开始
     */
    @SerializedName("ds")
    private List<String> appDownloadStart = new ArrayList<>();

    /**
     * 下载结束
     */
    @SerializedName("dc")
    private List<String> appDownloadSuccess = new ArrayList<>();

    /**
     * 安装开始
     */
    @SerializedName("is")
    private List<String> appInstallStart = new ArrayList<>();

    /**
     * 安装结束
     */
    @SerializedName("ic")
    private List<String> appInstallSuccess = new ArrayList<>();

    /**
     * 捷捷中台分配竞价渠道ID
     */
    @SerializedName("jjChannelId")
    private String jjChannelId = "";

    /**
     * CP渠道ID（媒体流量）
     */
    @SerializedName("cpChannelId")
    private String cpChannelId = "";

    /**
     * 请求参数位置ID
     */
    @SerializedName("positionId")
    private String positionId = "";

    /**
     * CP消息key
     */
    @SerializedName("cpKey")
    private String cpKey = "";

    /**
     * hasReportExposure：(上报开关)是否已上报日志，默认否
     * hasReportClick：(上报开关)是否已上报日志，默认否
     * hasReportVEnd：(上报开关)是否已上报日志，默认否
     */
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false;
    /**
     * Like hasReportExposure, these flags are serialized under their own names, so a Gson round
     * trip keeps whether a report was already sent. Only the setters change them.
     */
    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false;
    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false;

    /**
     * Values for useScene; new items start at USE_SCENE_DEFAULT (3).
     */
    public static final int USE_SCENE_DEFAULT = 0x03;
    public static final int USE_SCENE_FILL = 0x04;
    public static final int USE_SCENE_INSERT = 0x05;

    /**
     * 使用场景
     */
    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;

    /**
     * It has no SerializedName, so Gson uses the field name itself as the JSON key.
     */
    private boolean isMixedRealTimeReq; //判断是否参与实时混排请求的标示
    
    /**
     * transient, so Gson skips it; play state is never written out or read back.
     */
    private transient boolean isPlayingVideo = false; // 是否正在播放视频

    /**
     * Holds MIXED_TYPE_IMG_TXT (1) or MIXED_TYPE_VIDEO (1<<1 = 2), two different bits.
     */
    private int mixedType; //是文章还是视频
    public static int MIXED_TYPE_IMG_TXT = 1;
    public static int MIXED_TYPE_VIDEO = 1<<1;


    // ID数据库使用
    private int _ID;

    @Expose
    @SerializedName("favStatus")
    private boolean favStatus;  // 是否收藏
    private boolean lastFavOfDay;  // 是否当天最后一个收藏
    @Expose
    @SerializedName("favDate")
    private long favDate;  // 收藏日期
    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;
    private boolean read;  // 是否已读

    @SerializedName("cpsrc")
    private String cpSrc; // cp的来源标识

    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl;   // 视频缩略图

    @SerializedName("it")
    private String customIntent;  // 捷捷自定义跳转标识

    /**
     * It has no initializer, unlike the other strings, so it stays null until set or until
     * getCustomId derives it.
     */
    @Expose
    @SerializedName("customId")
    private String customId; // 捷捷自定义文章ID

    /**
     * Unlike the other lists it has no default, so it is null when the JSON leaves it out.
     */
    @SerializedName("vm")
    private List<String> reportUrlsVEnd;  // 视频播放结束回调链接

    // 三方平台设置
    @SerializedName("ou")
    private String iconUrl;    // 或为空
    @SerializedName("pc")
    private int playCounts; // 视频播放量

    /**
     * Stored by setNewsStatusListener; no method of this class calls it.
     */
    @Nullable
    protected transient IBaseNews.OnNewsStatusListener mOnNewsStatusListener;

    /**
     * Sets the inherited dataType, so every instance, Gson-built ones included, carries the same
     * type value.
     */
    public InfoStreamNewsBean() {
        dataType = 13;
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

    /**
     * Returns the live list, so changes by the caller change this bean.
     */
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
     * Still the source for getImageUrlList, and the fallback for getVideoThumbUrl.
     */
    @Deprecated
    public List<String> getImages() {
        return images;
    }

    /**
     * isInvalid calls images.size(), so this must not be given null.
     */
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

    @Override
    public int getAccessCp() {
        return accessCp;
    }

    public void setAccessCp(int accessCp) {
        this.accessCp = accessCp;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * This getter and the other list getters below return the live lists held by the bean.
     */
    public List<String> getExposureMonitorList() {
        return exposureMonitorList;
    }

    public List<String> getClickMonitorList() {
        return clickMonitorList;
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

    public long getAppSize() {
        return appSize;
    }

    public String getPackageName() {
        return packageName;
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

    /**
     * Only null falls back to "defaultPosId"; the default "" is returned as it is. So a JSON null
     * for positionId gives "defaultPosId", while a missing key gives "".
     */
    @Override
    public String getPositionId() {
        if (positionId != null) {
            return positionId;
        }
        return "defaultPosId";
    }

    public String getCpKey() {
        return cpKey;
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

    public boolean isMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    public int get_ID() {
        return _ID;
    }

    public void set_ID(int ID) {
        this._ID = ID;
    }

    public boolean isFavStatus() {
        return favStatus;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    public boolean isLastFavOfDay() {
        return lastFavOfDay;
    }

    public void setLastFavOfDay(boolean lastFavOfDay) {
        this.lastFavOfDay = lastFavOfDay;
    }

    public long getFavDate() {
        return favDate;
    }

    public void setFavDate(long favDate) {
        this.favDate = favDate;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public String getCustomIntent() {
        return customIntent;
    }

    public void setCustomIntent(String customIntent) {
        this.customIntent = customIntent;
    }

    /**
     * Computed on first call when customId is null, then cached. The hash is taken over the title
     * and clickUrl joined together: title "A" with clickUrl "b" hashes "Ab". A later change to the
     * title does not change the cached id, and an empty string is kept as it is.
     */
    @Override
    public String getCustomId() {
        if (customId == null) {
            customId = MD5Util.getMD5String(this.getTitle() + this.getClickUrl());
        }
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    /**
     * When no thumbnail is set and images is not empty, the first image is cached as the
     * thumbnail, so a later setImages does not change it. With no thumbnail and no images it
     * returns null.
     */
    @Override
    @Nullable
    public String getVideoThumbUrl() {
        if (vThumbUrl == null && !CommonUtils.isEmpty(getImages())) {
            vThumbUrl = getImages().get(0);
        }
        return vThumbUrl;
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

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    public void setJjChannelId(String jjChannelId) {
        this.jjChannelId = jjChannelId;
    }

    public void setMixedRealTimeReq(boolean mixedRealTimeReq) {
        isMixedRealTimeReq = mixedRealTimeReq;
    }

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public void setPlayingVideo(boolean playingVideo) {
        isPlayingVideo = playingVideo;
    }

    public int getMixedType() {
        return mixedType;
    }

    public void setMixedType(int mixedType) {
        this.mixedType = mixedType;
    }

    @Override
    public long getNewsUpdateTime() {
        return newsUpdateTime;
    }

    public void setNewsUpdateTime(long newsUpdateTime) {
        this.newsUpdateTime = newsUpdateTime;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    public List<String> getReportUrlsVEnd() {
        return reportUrlsVEnd;
    }

    public void setReportUrlsVEnd(List<String> reportUrlsVEnd) {
        this.reportUrlsVEnd = reportUrlsVEnd;
    }

    @Override
    public int getPlayCounts() {
        return playCounts;
    }

    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * It reads customId and iconUrl straight from the fields, so either can print as null;
     * itemViewType comes from the parent class.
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

    /**
     * Only flag values 1, 2 and 3 count as ads; 0 and any other value count as articles.
     */
    @Override
    public boolean isAd() {
        return flag == 1 || flag == 2 || flag == 3;
    }

    @Override
    public boolean isAdPlace() {
        return false;
    }

    /**
     * A subset of isAd: only flags 2 and 3, so a native ad (1) is an ad but not a download.
     */
    @Override
    public boolean isAppDownload() {
        return flag == 2 || flag == 3;
    }

    /**
     * True only when all four text fields equal "" exactly and there are no images. A null title
     * makes "".equals false, so that item is not invalid; clickUrl and video are never looked at.
     */
    @Override
    public boolean isInvalid() {
        return "".equals(title) &&
                "".equals(summary) &&
                "".equals(label) &&
                "".equals(origin) &&
                images.size() == 0;
    }

    /**
     * Gives 1 for any ad flag and 0 otherwise, so it follows isAd.
     */
    @Override
    public int getNativeAdType() {
        return isAd() ? 1 : 0;
    }

    /**
     * Needs a non-null view, because its context is read here; the presenter does the click
     * handling.
     */
    @Override
    public void handleNewsClick(View v) {
        InfoStreamPresenterImpl.handleNewsClick(v.getContext(), v, this);
    }

    /**
     * Impression handling also goes through the presenter, with the view's context.
     */
    @Override
    public void handleNewsImpression(View v) {
        InfoStreamPresenterImpl.handleNewsImpression(v.getContext(), v, this);
    }

    /**
     * This bean drives no download itself; this method and resumeAppDownload do nothing.
     */
    @Override
    public void pauseAppDownload() {

    }

    /**
     * Always Normal, since this bean tracks no download state.
     */
    @Override
    public AppDownStatus getAppDownStatus() {
        return AppDownStatus.Normal;
    }

    @Override
    public void resumeAppDownload() {

    }

    /**
     * Always 0, which matches the fixed Normal status.
     */
    @Override
    public int getAppDownProgress() {
        return 0;
    }

    /**
     * Does nothing; this bean binds no views for ad interaction.
     */
    @Override
    public void registerViewForInteraction(Activity activity, View adContainer, List<View> adClickViewList, List<View> adCreativeViewList, final JJAdNativeBaseViewBinder adNativeViewBinder) {

    }

    @Override
    public int getAdDrawableResId() {
        // A fixed -1 for every item, ad or not.
        return -1;
    }

    /**
     * 热词，此类没有
     */
    @Override
    public String getHotWord() {
        return null;
    }

    /**
     * This method and the ones below fill the interface by returning the matching field getters,
     * for example getNewsAuthor returns origin.
     */
    @Override
    public String getAppPackageName() {
        return getPackageName();
    }

    @Override
    public String getAppNameOrBrandName() {
        return getAppName();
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
    public String getNewsAuthor() {
        return getOrigin();
    }

    @Override
    public String getJjType() {
        // The type string comes from CpuUtils, which is given the whole bean.
        return CpuUtils.getJjType(this);
    }

    @Override
    public void setNewsStatusListener(OnNewsStatusListener mOnNewsStatusListener) {
        // The parameter has the same name as the field, so this. is needed to store it.
        this.mOnNewsStatusListener = mOnNewsStatusListener;
    }
}
