/*
 * A news-feed item that Gson fills from JSON through short serialized keys, holding article text,
 * video data, images, ad tracking URLs and app-download details. Its getters serve the IBaseNews
 * contract, and some derive values: a custom ID from the MD5 of title plus click URL, a video
 * thumbnail from the first image, and the ad type from flag. Impression and click handling go to
 * InfoStreamPresenterImpl with the view's context. Flags for whether exposure, click and video-end
 * reports were made live on the bean and are serialized with it. Download controls do nothing, and
 * the download status is fixed.
 */
package ticl.h.h.h.h.a.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.MD5Util;
import ticl.h.h.h.h.a.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {
    public static final String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();
    /**
     * Gson builds the bean through the no-argument constructor, so these initial "" and empty-list
     * values remain when a key is absent. An explicit JSON null still overwrites them with null.
     */
    @SerializedName("i")
    private String id = "";//ID
    @SerializedName("t")
    private String title = "";//标题
    @SerializedName("s")
    private String summary = "";//摘要
    @SerializedName("l")
    private String label = "";//标签
    @SerializedName("o")
    private String origin = "";//作者
    @SerializedName("cu")
    private String clickUrl = "";//详情url
    @SerializedName("d")
    protected int display = -1;//资讯实际的显示类型
    @SerializedName("tag")
    private List<String> tagList = new ArrayList<>();//news的tag标签
    /**
     * Has no initializer, so unlike the neighbouring strings it is null when "ou" is absent.
     */
    @SerializedName("ou")
    private String iconUrl;

    //视频相关
    @SerializedName("v")
    private String video = "";//视频URL
    @SerializedName("dp")
    private int directPlay;//是否支持自动播放
    @SerializedName("vd")
    private long videoDuration = 0L;//视频时长
    @SerializedName("pc")
    private int playCounts;//视频播放次数

    @SerializedName("img")
    private List<String> images = new ArrayList<>();//封面图，图集

    //广告相关字段
    @SerializedName("flag")
    private int flag = 0;//广告标识:0-非广告;1-广告(H5页面);2-广告（应用下载）
    @SerializedName("at")
    private String adText = "";//资讯属性：广告标识
    @SerializedName("al")
    private String adLogo = "";//广告logo
    @SerializedName("pm")
    private List<String> exposureMonitorList = new ArrayList<>();//曝光URL
    @SerializedName("cm")
    private List<String> clickMonitorList = new ArrayList<>();//点击URL
    /**
     * Stays -1 when "ac" is absent.
     */
    @SerializedName("ac")
    protected int accessCp = -1;// 广告cp
    @SerializedName("cp")
    private int cpHint;
    @SerializedName("dl")
    private String deepLink = "";//下载deepLink

    @SerializedName("an")
    private String appName = "";//应用名称
    @SerializedName("pn")
    private String packageName = "";//包名
    @SerializedName("as")
    private long appSize = 0L;//应用信息-大小
    @SerializedName("du")
    private String appDownladUrl = "";//apk下载地址
    @SerializedName("ds")
    private List<String> appDownloadStart = new ArrayList<>();//应用下载开始
    @SerializedName("dc")
    private List<String> appDownloadSuccess = new ArrayList<>();//应用下载完成
    @SerializedName("is")
    private List<String> appInstallStart = new ArrayList<>();//应用安装开始
    @SerializedName("ic")
    private List<String> appInstallSuccess = new ArrayList<>();//应用安装完成

    private boolean lastFavOfDay;//是否是收藏页某天的最后一项
    private boolean read;//记录是否已读

    @Expose
    @SerializedName("customId")
    private String customId;//ID

    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl;//可用于视频详情页ITEM和全屏播放器的缩略图，可为16：9、4：3、1：1等各种比例img元素

    @Expose
    @SerializedName("favStatus")
    private boolean favStatus;

    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;//表示上次update时间

    @Expose
    @SerializedName("favDate")
    private long favDate;

    @SerializedName("jjChannelId")
    private String jjChannelId = "";

    @SerializedName("cpChannelId")
    private String cpChannelId = "";

    @SerializedName("positionId")
    private String positionId = "";

    @SerializedName("cpKey")
    private String cpKey = "";
    /**
     * These flags are serialized too, so a bean saved and restored as JSON remembers whether each
     * report was already made.
     */
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false;
    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false;
    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false;

    /**
     * Defaults to 3 (USE_SCENE_DEFAULT). The fill and insert scenes below use 4 and 5.
     */
    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;

    /**
     * Has no initializer, so getReportUrlsVEnd returns null when "vm" is absent.
     */
    @SerializedName("vm")
    private List<String> reportUrlsVEnd; //视频结束上报地址
    //是否是混排请求
    private boolean isMixedRealTimeReq;
    private int mixedType;

    /**
     * Not annotated, so Gson maps it under the key "_ID".
     */
    private int _ID;
    @SerializedName("cpsrc")
    private String cpSrc;

    @SerializedName("it")
    private String customIntent;

    public static final int USE_SCENE_DEFAULT = 3;
    //广告填充
    public static final int USE_SCENE_FILL = 4;

    //广告插入
    public static final int USE_SCENE_INSERT = 5;

    /**
     * Marked transient, so Gson neither writes it nor reads it. A deserialized bean starts with
     * false from the initializer.
     */
    private transient boolean isPlayingVideo = false;

    /**
     * These are the values kept in mixedType: 1 for image-and-text, 2 for video.
     */
    public static int MIXED_TYPE_IMG_TXT = 1;
    public static int MIXED_TYPE_VIDEO = 2;

    /**
     * Sets the inherited dataType to 13. Gson also goes through this constructor, so deserialized
     * beans get the same value.
     */
    public InfoStreamNewsBean() {
        dataType = 13;
    }

    @Override
    public List<String> getImageUrlList() {
        return getImages();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPositionId() {
        // Only null falls back to "defaultPosId". An empty string, the initial value, is returned
        // as it is.
        if (positionId != null) {
            return positionId;
        }
        return "defaultPosId";
    }

    public List<String> getReportUrlsVEnd() {
        return reportUrlsVEnd;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getNewsAuthor() {
        return getOrigin();
    }

    @Override
    public long getNewsUpdateTime() {
        return newsUpdateTime;
    }

    public String getOrigin() {
        return origin;
    }

    //广告
    public String getAdText() {
        return adText;
    }

    public String getAdLogo() {
        return adLogo;
    }

    @Override
    public String getClickUrl() {
        return clickUrl;
    }

    @Override
    public String getCustomId() {
        // Computed lazily and cached in the field. With title "A" and clickUrl "u", the ID is the
        // MD5 of "Au". Later changes to the title or URL do not change a cached ID; only
        // setCustomId replaces it.
        if (customId == null) {
            customId = MD5Util.getMD5String(getTitle() + getClickUrl());
        }
        return customId;
    }


    @Override
    public boolean isAdPlace() {
        return false;
    }

    @Override
    public int getAdDrawableResId() {
        return -1;
    }

    //ad
    @Override
    public int getNativeAdType() {
        // Returns 1 for any flag that isAd accepts (1, 2 or 3) and 0 otherwise.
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
    public int getPlayCounts() {
        return playCounts;
    }

    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }

    @Override
    public String getVideoUrl() {
        return getVideo();
    }

    @Override
    public long getVideoDuration() {
        return videoDuration;
    }

    @Override
    @Nullable
    public String getVideoThumbUrl() {
        // Falls back to the first image and stores it, so later calls return the same URL even if
        // setImages swaps the list. An explicit setVideoThumbUrl(null) brings the fallback back.
        if (vThumbUrl == null && !CommonUtils.isEmpty(getImages())) {
            vThumbUrl  = getImages().get(0);
        }
        return vThumbUrl;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    @Override
    public String getHotWord() {
        return null;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    public void setVideoDuration(long duration) {
        this.videoDuration = duration;
    }

    public void setVideoThumbUrl(String thumbUrl) {
        this.vThumbUrl = thumbUrl;
    }

    public void setNewsUpdateTime(long ts) {
        this.newsUpdateTime = ts;
    }

    public boolean isFavStatus() {
        return favStatus;
    }

    public long getFavDate() {
        return favDate;
    }

    public void setFavDate(long ts) {
        this.favDate = ts;
    }

    public boolean isLastFavOfDay() {
        return lastFavOfDay;
    }

    public void setLastFavOfDay(boolean lastFavOfDay) {
        this.lastFavOfDay = lastFavOfDay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setCustomId(String id) {
        this.customId = id;
    }

    public List<String> getExposureMonitorList() {
        return exposureMonitorList;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the live list, not a copy, so callers that change it change this bean.
     * getImageUrlList and getVideoThumbUrl both read through here.
     */
    @Deprecated
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getClickMonitorList() {
        return clickMonitorList;
    }

    public int getFlag() {
        return flag;
    }

    public int getDisplay() {
        return display;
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
    public int getAccessCp() {
        return accessCp;
    }

    public int getCpDownloadHint() {
        return cpHint;
    }

    public void setAccessCp(int accessCp) {
        this.accessCp = accessCp;
    }

    public String getDeepLink() {
        return deepLink;
    }

    // 应用下载
    @Override
    public AppDownStatus getAppDownStatus() {
        // The bean does not track download state, so callers always see Normal status and progress
        // 0.
        return AppDownStatus.Normal;
    }

    @Override
    public int getAppDownProgress() {
        return 0;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppDownloadUrl() {
        return appDownladUrl;
    }

    public long getAppSize() {
        return appSize;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean isAd() {
        // With flag 1 this is an ad but not an app download. With flag 2 or 3 it is both. Flag 0,
        // the default, and any other value mean ordinary content.
        return flag == 1 || flag == 2 || flag == 3;
    }

    @Override
    public boolean isInvalid() {
        // The item counts as invalid only when all four strings equal "" and there are no images.
        // A null string is not equal to "", so any null text field makes the item count as valid.
        return "".equals(title)
                && "".equals(summary)
                && "".equals(label)
                && "".equals(origin)
                && images.size() == 0;
    }

    @Override
    public boolean isAppDownload() {
        return flag == 2 || flag == 3;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    @Override
    public String toString() {
        // Lists only some fields, plus itemViewType inherited from NewsCardItem. Monitor URLs and
        // app-download data are left out.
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

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    public String getCpKey() {
        return cpKey;
    }

    public void setHasReportClick(boolean hasReportClick) {
        this.hasReportClick = hasReportClick;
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

    public void setHasReportVEnd(boolean hasReportVEnd) {
        this.hasReportVEnd = hasReportVEnd;
    }

    public boolean hasReportVEnd() {
        return hasReportVEnd;
    }

    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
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

    public void setReportUrlsVEnd(List<String> reportUrlsVEnd) {
        this.reportUrlsVEnd = reportUrlsVEnd;
    }

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public void setPlayingVideo(boolean playingVideo) {
        isPlayingVideo = playingVideo;
    }

    @Override
    public String getJjType() {
        // CpuUtils derives the type from this whole bean, not from a single field.
        return CpuUtils.getJjType(this);
    }

    @Override
    public void registerViewForInteraction(Activity activity, View root,
                                           List<View> clickables, List<View> creatives, JJAdNativeBaseViewBinder viewBinder) {
        // smart.sdk 没做任何实现
    }

    //下载
    @Override
    public void pauseAppDownload() {
        // smart.sdk 没做任何实现
    }

    @Override
    public void resumeAppDownload() {
        // smart.sdk 没做任何实现
    }

    @Override
    public void handleNewsImpression(View view) {
        // The view must be non-null, since its context is read before the presenter is called.
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }

    @Override
    public void handleNewsClick(View view) {
        // Uses the same delegation as impressions: the presenter gets the view, its context and
        // this bean.
        InfoStreamPresenterImpl.handleNewsClick(view.getContext(), view, this);
    }


    @Override
    public String getCpChannelId() {
        return cpChannelId;
    }

    public void setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public int get_ID() {
        return _ID;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    @Override
    public String getJjChannelId() {
        return jjChannelId;
    }

    public void setJjChannelId(String jjChannelId) {
        this.jjChannelId = jjChannelId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /**
     * Marked transient, so the listener is never written to or read from JSON. It is only set
     * through setNewsStatusListener.
     */
    @Nullable
    protected transient IBaseNews.OnNewsStatusListener mOnNewsStatusListener;
    @Override
    public void setNewsStatusListener(IBaseNews.OnNewsStatusListener onNewsStatusListener) {
        this.mOnNewsStatusListener = onNewsStatusListener;
    }

    /**
     * These getters return the stored lists directly, so callers share and can change them.
     */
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


    public void setCustomIntent(String customIntent) {
        this.customIntent = customIntent;
    }

    public String getCustomIntent() {
        return customIntent;
    }

}
