/*
 * Holds one feed entry, either a news item or an ad, read by Gson from short JSON keys, along with
 * state the app sets locally: favourite data, read state, which events have been reported, and how
 * the item was mixed into the feed. It implements IBaseNews. Ad answers come from flag, and clicks
 * and impressions are passed to InfoStreamPresenterImpl with the view's context. App-download
 * controls do nothing here. getCustomId and getVideoThumbUrl fill their values lazily on first
 * call and then keep them.
 */
package app.news.feed.sdk.core.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import com.news.feed.sdk.core.infostream.baiducpu.CpuUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.MD5Util;
import app.smart.info.stream.sdk.infostream.newscard.presenter.InfoStreamPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {

    /**
     * Holds the simple class name, "InfoStreamNewsBean".
     */
    public static final String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();

    /**
     * Gson calls this no-arg constructor when it deserializes, so parsed items also get dataType
     * 13 and the field defaults below.
     */
    public InfoStreamNewsBean() {
        this.dataType = 13;
    }

    /**
     * Keys missing from the JSON keep the "" default because the constructor already set it;
     * isInvalid relies on these "" values.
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
     * -1 stays when the "d" key is absent.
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
    @SerializedName("img")
    private List<String> images = new ArrayList<>();
    /**
     * 0 means ordinary news; 1, 2 and 3 make isAd true, and 2 and 3 also make isAppDownload true.
     */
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
     * -1 stays when the "ac" key is absent.
     */
    @SerializedName("ac")
    protected int accessCp = -1;
    /**
     * Returned by getCpDownloadHint rather than by a getter named after the field.
     */
    @SerializedName("cp")
    private int cpHint = 0;
    /**
     * 新闻具体来源
     */
    @SerializedName("cpsrc")
    private String cpSrc;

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
    @SerializedName("pc")
    private int playCounts;
    @SerializedName("ou")
    private String iconUrl;

    @SerializedName("it")
    private String customIntent;
    @SerializedName("vm")
    private List<String> reportUrlsVEnd;

    /**
     * Has no short JSON key; it is set only through set_ID.
     */
    private int _ID;

    /**
     * Stays null until getCustomId fills it or setCustomId sets it.
     */
    @Expose
    @SerializedName("customId")
    private String customId;
    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl;
    @Expose
    @SerializedName("favStatus")
    private boolean favStatus;
    /**
     * 用来判断是否为某天收藏的最后一条信息
     */
    private boolean lastFavOfDay;

    /**
     * 该条新闻如果是收藏的新闻，该数据为新闻内容的更新时间.
     */
    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;
    /**
     * 收藏时间.
     */
    @Expose
    @SerializedName("favDate")
    private long favDate;
    /**
     * Set only locally through setRead.
     */
    private boolean read;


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
        // Derives the id once as the MD5 of title followed by click URL and caches it. For title
        // "A" and clickUrl "u" it hashes "Au", so two items with the same title and URL get the
        // same id. setCustomId(null) makes the next call compute it again.
        if (customId == null)
            customId = MD5Util.getMD5String(getTitle() + getClickUrl());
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
        // The backing field is transient, so Gson neither writes nor reads the playing state.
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

    @Override
    public String getAppDownloadUrl() {
        // Reads the field filled from JSON key "du".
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

    public int getCpDownloadHint() {
        // Comes from JSON key "cp".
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
     * The channel, position and key fields default to "" and are replaced through their setters or
     * JSON.
     */
    @SerializedName(value = "jjChannelId")
    private String jjChannelId = "";
    @SerializedName(value = "cpChannelId")
    private String cpChannelId = "";
    @SerializedName(value = "positionId")
    private String positionId = "";

    @SerializedName(value = "cpKey")
    private String cpKey = "";

    /**
     * 内容源是否上报过展示事件
     */
    @SerializedName(value = "hasReportExposure")
    protected boolean hasReportExposure = false;
    /**
     * 内容源是否上报过点击事件
     */
    @SerializedName(value = "hasReportClick")
    protected boolean hasReportClick = false;
    /**
     * 内容源是否上报过看完事件
     */
    @SerializedName(value = "hasReportVEnd")
    protected boolean hasReportVEnd = false;

    /**
     * Values compared against mixedType: 1 for image and text, 2 for video.
     */
    public static int MIXED_TYPE_IMG_TXT = 1;
    public static int MIXED_TYPE_VIDEO = 2;
    private int mixedType;//实时拉取信息混排类型 1 : 图文，2 ： 视频
    private boolean isMixedRealTimeReq;//是否是混排实时拉取的新闻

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

    /**
     * 信息流广告的显示场景(3:默认，4:填充,5:插入)
     */
    @SerializedName(value = "useScene")
    protected int useScene = 3;
    /**
     * useScene starts at 3, which equals USE_SCENE_DEFAULT.
     */
    public static final int USE_SCENE_DEFAULT = 3;
    public static final int USE_SCENE_FILL = 4;
    public static final int USE_SCENE_INSERT = 5;

    /**
     * 是否正在播放视频
     */
    private transient boolean isPlayingVideo = false;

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

    /*
     * 广告新闻类的接口
     */
    @Override
    public boolean isAd() {
        // Only flag values 1, 2 and 3 count as ads; the default flag of 0 gives false.
        return flag == 1 || flag == 2
                || flag == 3;
    }

    @Override
    public int getNativeAdType() {
        // Gives 1 for any ad item and 0 for plain news.
        return isAd() ? 1 : 0;
    }

    @Override
    public boolean isAdPlace() {
        // Always false for this type.
        return false;
    }

    @Override
    public boolean isAppDownload() {
        // Only a subset of ads counts as an app download: flags 2 and 3, not 1.
        return (flag == 2 || flag == 3);
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        // Download state is not tracked here, so the status is always Normal and the progress is
        // always 0.
        return AppDownStatus.Normal;
    }

    @Override
    public int getAppDownProgress() {
        return 0;
    }

    @Override
    public boolean isInvalid() {
        // True only when title, summary, label and origin all equal "" and there are no images. An
        // item holding only an id and a click URL counts as invalid. A null title gives false,
        // because "".equals(null) is false.
        return ("".equals(title) && "".equals(summary) && "".equals(label) &&
                "".equals(origin) && images.size() == 0);
    }

    @Override
    public String toString() {
        // Lists only the main display fields and leaves out monitor lists, app details and channel
        // ids.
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
        // The author is the origin text from JSON key "o".
        return getOrigin();
    }

    @Override
    public void handleNewsClick(View view) {
        // Passes the view's context, the view and this item to the presenter. The view must not be
        // null.
        InfoStreamPresenterImpl.handleNewsClick(view.getContext(), view, this);
    }

    @Nullable
    @Override
    public String getVideoThumbUrl() {
        // Falls back to the first image URL and caches it. With images ["a.jpg", "b.jpg"] it
        // returns "a.jpg". With no images it stays null, so the next call tries again.
        if (vThumbUrl == null) {
            if (!CommonUtils.isEmpty(getImages())) {
                vThumbUrl = getImages().get(0);
            }
        }
        return vThumbUrl;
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
        // Returns the "v" value unchanged.
        return getVideo();
    }

    @Override
    public List<String> getImageUrlList() {
        // Returns the same list as getImages.
        return getImages();
    }

    @Override
    public void handleNewsImpression(View view) {
        // Impressions go through the same presenter path as clicks, using the view's context.
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }

    /**
     * Does nothing for this type; it does not bind the click or creative views.
     */
    @Override
    public void registerViewForInteraction(Activity activity, View view, List<View> clickViews, List<View> creativeViews,
                                           JJAdNativeBaseViewBinder viewBinder) {

    }

    @Override
    public int getAdDrawableResId() {
        // -1 means no ad badge drawable is supplied.
        return -1;
    }

    /**
     * Does nothing here, since the download status is fixed at Normal.
     */
    @Override
    public void pauseAppDownload() {
    }

    /**
     * Does nothing here, like pauseAppDownload.
     */
    @Override
    public void resumeAppDownload() {
    }

    public void setImages(List<String> images) {
        this.images = images;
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
        return cpChannelId;
    }

    @Override
    public String getJjChannelId() {
        return jjChannelId;
    }


    @Override
    public String getPositionId() {
        // Gives "defaultPosId" only when the field is null. Its "" default is returned as it is.
        if (positionId != null) {
            return positionId;
        } else
            return "defaultPosId";
    }

    @Override
    public String getJjType() {
        // Passes the whole item to CpuUtils, which works out the type from its fields.
        return CpuUtils.getJjType(this);
    }

    @Override
    public long getNewsUpdateTime() {
        return newsUpdateTime;
    }

    public void setNewsUpdateTime(long updateTime) {
        this.newsUpdateTime = updateTime;
    }

    @Override
    public String getAppNameOrBrandName() {
        // No separate brand name is kept, so the app name from "an" is used.
        return getAppName();
    }

    public String getCpKey() {
        return cpKey;
    }

    @Override
    public String getHotWord() {
        // Always null for this type.
        return null;
    }

    /**
     * Transient, so Gson skips it. It may be null, and this class only stores it without calling
     * it.
     */
    @Nullable
    protected transient OnNewsStatusListener mOnNewsStatusListener;

    @Override
    public void setNewsStatusListener(OnNewsStatusListener listener) {
        // Replaces any earlier listener; passing null clears it.
        this.mOnNewsStatusListener = listener;
    }
}
