/*
 * Holds one feed entry, either plain news or an ad, read by Gson from short JSON keys, and answers
 * the IBaseNews queries a card makes. Most getters return stored fields, but a few derive values:
 * getCustomId hashes title and click URL once and caches the result, getVideoThumbUrl falls back
 * to the first image, getPositionId substitutes a default for null, and flag decides isAd and
 * isAppDownload. Clicks and impressions are handed to InfoStreamPresenterImpl with the view's
 * context, and the hasReport flags record what has already been reported. Transient fields hold
 * in-memory state only: the status listener and whether a video is playing.
 */
package tibl.f.f.f.f.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;
import java.util.List;

import tibl.app.sdk.feed.core.infostream.baiducpu.CpuUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.MD5Util;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {
    public static final String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();
    public static int MIXED_TYPE_IMG_TXT = 1;
    public static int MIXED_TYPE_VIDEO = 2;
    /**
     * Allowed values for useScene; each bean starts at USE_SCENE_DEFAULT (3) until the JSON or
     * setUseScene changes it.
     */
    public static final int USE_SCENE_DEFAULT = 3;
    public static final int USE_SCENE_FILL = 4;
    public static final int USE_SCENE_INSERT = 5;
    @SerializedName("ou")
    private String iconUrl;
    @Expose
    @SerializedName("customId")
    private String customId;
    @Expose
    @SerializedName("favDate")
    private long favDate;
    @Expose
    @SerializedName("favStatus")
    private boolean favStatus;
    private boolean lastFavOfDay;
    private boolean read;
    private int mixedType;
    private boolean isMixedRealTimeReq;
    private int _ID;

    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;
    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl;
    @Nullable
    protected transient IBaseNews.OnNewsStatusListener mOnNewsStatusListener;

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
    @SerializedName("v")
    private String video = "";
    @SerializedName("dp")
    private int directPlay;
    @SerializedName("vd")
    private long videoDuration = 0L;
    @SerializedName("img")
    private List<String> images = new ArrayList<>();
    @SerializedName("pc")
    private int playCounts;
    @SerializedName("flag")
    private int flag = 0;// 0:普通新闻,1:广告，2:应用下载
    @SerializedName("at")
    private String adText = "";
    @SerializedName("al")
    private String adLogo = "";
    @SerializedName("pm")
    private List<String> exposureMonitorList = new ArrayList<>();// 广告曝光上报链接
    @SerializedName("cm")
    private List<String> clickMonitorList = new ArrayList<>();// 广告点击上报链接
    @SerializedName("vm")
    private List<String> reportUrlsVEnd;//广告播放结束上报链接
    @SerializedName("ac")
    protected int accessCp = -1;
    @SerializedName("cp")
    private int cpHint = 0;
    @SerializedName("dl")
    private String deepLink = "";//DeepLink地址
    @SerializedName("an")
    private String appName = "";//应用名称
    @SerializedName("pn")
    private String packageName = "";//应用包名
    @SerializedName("as")
    private long appSize = 0;//应用大小
    @SerializedName("du")
    private String appDownladUrl = "";//应用下载地址
    @SerializedName("ds")
    private List<String> appDownloadStart = new ArrayList<>(); //应用下载开始上报连接
    @SerializedName("dc")
    private List<String> appDownloadSuccess = new ArrayList<>();//应用下载成功上报连接
    @SerializedName("is")
    private List<String> appInstallStart = new ArrayList<>();//应用安装开始上报连接
    @SerializedName("ic")
    private List<String> appInstallSuccess = new ArrayList<>();//应用安装成功上报连接
    @SerializedName("jjChannelId")
    private String jjChannelId = "";
    @SerializedName("cpChannelId")
    private String cpChannelId = "";//access cp广告位ID
    @SerializedName("positionId")
    private String positionId = "";
    @SerializedName("cpKey")
    private String cpKey = "";
    @SerializedName("cpsrc")
    private String cpSrc;
    @SerializedName("it")
    private String customIntent;
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false;
    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false;
    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false;
    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;//使用场景
    /**
     * Transient, so Gson drops it and a restored bean reports false until setPlayingVideo is
     * called.
     */
    private transient boolean isPlayingVideo = false;//当前视频是否正在播放


    public InfoStreamNewsBean() {
        super();
        // Every instance sets the inherited dataType to 13.
        dataType = 13;
    }

    @Override
    public int getAccessCp() {
        return accessCp;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public String getAdText() {
        return adText;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        // Fixed at Normal, whatever flag or the download URLs hold.
        return AppDownStatus.Normal;
    }

    public List<String> getAppDownloadStart() {
        return appDownloadStart;
    }

    public List<String> getAppDownloadSuccess() {
        return appDownloadSuccess;
    }

    @Override
    public String getAppDownloadUrl() {
        return appDownladUrl;
    }

    public List<String> getAppInstallStart() {
        return appInstallStart;
    }

    public List<String> getAppInstallSuccess() {
        return appInstallSuccess;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppNameOrBrandName() {
        return getAppName();
    }

    @Override
    public String getAppPackageName() {
        return getPackageName();
    }

    public long getAppSize() {
        return appSize;
    }

    public List<String> getClickMonitorList() {
        return clickMonitorList;
    }

    @Override
    public String getClickUrl() {
        return clickUrl;
    }

    @Override
    public String getCpChannelId() {
        return cpChannelId;
    }

    public int getCpDownloadHint() {
        return cpHint;
    }

    public String getCpKey() {
        return cpKey;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    @Override
    public String getCustomId() {
        // Computed lazily and cached: it is the MD5 of the title followed by the click URL, so
        // title "A" and clickUrl "b" hash the string "Ab". Later changes to the title or URL leave
        // it unchanged, but setCustomId(null) forces a recompute on the next call. A null title or
        // URL enters the hash as the text "null".
        if (customId == null) {
            customId = MD5Util.getMD5String(getTitle() + getClickUrl());
        }
        return customId;
    }

    public String getCustomIntent() {
        return customIntent;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    public int getDisplay() {
        return display;
    }

    public List<String> getExposureMonitorList() {
        return exposureMonitorList;
    }

    public long getFavDate() {
        return favDate;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    @Override
    public List<String> getImageUrlList() {
        // Returns the stored list itself, so a caller that modifies it changes this bean.
        return getImages();
    }

    @Deprecated
    public List<String> getImages() {
        return images;
    }

    @Override
    public String getJjChannelId() {
        return jjChannelId;
    }

    @Override
    public String getJjType() {
        // Delegates to CpuUtils, passing the whole bean.
        return CpuUtils.getJjType(this);
    }

    @Override
    public String getLabel() {
        return label;
    }

    public int getMixedType() {
        return mixedType;
    }

    @Override
    public int getNativeAdType() {
        // Returns 1 for flags 1 to 3 and 0 otherwise, following isAd.
        return isAd() ? 1 : 0;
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

    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getPlayCounts() {
        return playCounts;
    }

    @Override
    public String getPositionId() {
        // Only null is replaced by "defaultPosId"; an empty string is returned as is.
        return this.positionId != null ? this.positionId : "defaultPosId";
    }

    public List<String> getReportUrlsVEnd() {
        return reportUrlsVEnd;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getTagList() {
        return tagList;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public int getUseScene() {
        return useScene;
    }

    public String getVideo() {
        return video;
    }

    @Override
    public long getVideoDuration() {
        return videoDuration;
    }

    @Nullable
    @Override
    public String getVideoThumbUrl() {
        // When no thumbnail was given, the first image URL is taken and cached in vThumbUrl, so a
        // later setImages does not change it. With no images, the result stays null.
        if (vThumbUrl == null && !CommonUtils.isEmpty(getImages())) {
            vThumbUrl = getImages().get(0);
        }
        return vThumbUrl;
    }

    @Override
    public String getVideoUrl() {
        return getVideo();
    }

    public int get_ID() {
        return _ID;
    }

    public boolean hasReportClick() {
        return hasReportClick;
    }

    public boolean hasReportExposure() {
        return hasReportExposure;
    }

    public boolean hasReportVEnd() {
        return hasReportVEnd;
    }

    @Override
    public void handleNewsClick(View v) {
        // v must not be null; the view, its context and this bean all go to the presenter.
        InfoStreamPresenterImpl.handleNewsClick(v.getContext(), v, this);
    }

    @Override
    public void handleNewsImpression(View v) {
        // Impressions use the same delegation as handleNewsClick.
        InfoStreamPresenterImpl.handleNewsImpression(v.getContext(), v, this);
    }

    @Override
    public boolean isAd() {
        return flag == 1 || flag == 2 || flag == 3;
    }

    @Override
    public boolean isAdPlace() {
        // Always false for this type.
        return false;
    }

    @Override
    public boolean isAppDownload() {
        return flag == 2 || flag == 3;
    }

    public boolean isFavStatus() {
        return favStatus;
    }

    /**
     * 新闻对象是否有效，没有价值的在这里过滤一下
     */
    @Override
    public boolean isInvalid() {
        // Counts as invalid only if title, summary, label and origin all equal "" and there are no
        // images. A null string counts as content, and images must not be null here or this
        // throws.
        return "".equals(title) && "".equals(summary) && "".equals(label) && "".equals(origin) && images.size() == 0;
    }

    public boolean isLastFavOfDay() {
        return lastFavOfDay;
    }

    public boolean isMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public boolean isRead() {
        return read;
    }

    public void setAccessCp(int accessCp) {
        this.accessCp = accessCp;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setCustomIntent(String customIntent) {
        this.customIntent = customIntent;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setFavDate(long favDate) {
        this.favDate = favDate;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    public void setHasReportClick(boolean hasReportClick) {
        this.hasReportClick = hasReportClick;
    }

    public void setHasReportExposure(boolean hasReportExposure) {
        this.hasReportExposure = hasReportExposure;
    }

    public void setHasReportVEnd(boolean hasReportVEnd) {
        this.hasReportVEnd = hasReportVEnd;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        // Stores the caller's list without copying it; getImages and getImageUrlList return that
        // same list.
        this.images = images;
    }

    public void setJjChannelId(String jjChannelId) {
        this.jjChannelId = jjChannelId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastFavOfDay(boolean lastFavOfDay) {
        this.lastFavOfDay = lastFavOfDay;
    }

    public void setMixedRealTimeReq(boolean mixedRealTimeReq) {
        isMixedRealTimeReq = mixedRealTimeReq;
    }

    public void setMixedType(int mixedType) {
        this.mixedType = mixedType;
    }

    @Override
    public void setNewsStatusListener(IBaseNews.OnNewsStatusListener listener) {
        this.mOnNewsStatusListener = listener;
    }

    public void setNewsUpdateTime(long newsUpdateTime) {
        this.newsUpdateTime = newsUpdateTime;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }

    public void setPlayingVideo(boolean playingVideo) {
        isPlayingVideo = playingVideo;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setReportUrlsVEnd(List<String> reportUrlsVEnd) {
        this.reportUrlsVEnd = reportUrlsVEnd;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoThumbUrl(String vThumbUrl) {
        // Passing null lets getVideoThumbUrl fall back to the first image again.
        this.vThumbUrl = vThumbUrl;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    @Override
    public String toString() {
        // Lists only some fields, including itemViewType from NewsCardItem, and leaves out the
        // monitor lists, the app fields and the report flags.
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
    public int getAdDrawableResId() {
        return -1;
    }

    @Override
    public int getAppDownProgress() {
        return 0;
    }

    @Override
    public String getHotWord() {
        return null;
    }

    @Override
    public void pauseAppDownload() {

    }

    @Override
    public void registerViewForInteraction(Activity activity, View clickView, List<View> creativeViewList, List<View> clickViewList, JJAdNativeBaseViewBinder viewBinder) {
    }

    @Override
    public void resumeAppDownload() {
    }
}
