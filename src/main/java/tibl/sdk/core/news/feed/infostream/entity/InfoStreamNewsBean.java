/*
 * Holds one info-stream feed item parsed by Gson from JSON with short keys such as "t", "cu" and
 * "img", and exposes it to the feed through the IBaseNews getters. Several values are worked out
 * from raw fields rather than stored: ad and app-download status come from flag, customId is an
 * MD5 of title plus click URL computed on first use and then cached, and the video thumbnail falls
 * back to the first image. Clicks and impressions go to InfoStreamPresenterImpl with the view's
 * own context. The report-once flags live on the bean and are set by callers after reporting. The
 * app-download controls do nothing and always report a fixed status.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.baiducpu.CpuUtils;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.common.util.MD5Util;
import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {

    public static final String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();
    //混排的类型
    public static int MIXED_TYPE_IMG_TXT = 1;
    /**
     * Values stored in mixedType through setMixedType; nothing in this class reads them.
     */
    public static int MIXED_TYPE_VIDEO = 2;
    //使用场景
    public static final int USE_SCENE_DEFAULT = 3;
    /**
     * Possible values of useScene, which starts at USE_SCENE_DEFAULT when neither JSON nor
     * setUseScene supplies one.
     */
    public static final int USE_SCENE_FILL = 4;//填充
    public static final int USE_SCENE_INSERT = 5;//插入
    /**
     * Transient, so Gson neither writes nor reads it. It stays null until setNewsStatusListener is
     * called.
     */
    @Nullable
    protected transient OnNewsStatusListener mOnNewsStatusListener;
    @SerializedName("cpsrc")
    private String cpSrc;
    private int _ID;
    /**
     * 是否是最新的收藏信息
     */
    private boolean lastFavOfDay;
    /**
     * 混排使用
     */
    private int mixedType;
    private boolean isMixedRealTimeReq;
    /**
     * 已读状态
     */
    private boolean read;
    /**
     * Runtime playback state only. Being transient, it is always false on a bean Gson has just
     * built.
     */
    private transient boolean isPlayingVideo = false;
    /**
     * The one-letter JSON keys map onto these fields. The empty-string and empty-list initializers
     * remain when a key is absent, because Gson fills a bean made by the no-argument constructor.
     */
    @SerializedName("i")
    private String id = "";  //文章id
    @SerializedName("t")
    private String title = ""; //标题
    @SerializedName("s")
    private String summary = "";  //摘要
    @SerializedName("l")
    private String label = ""; //label标签

    @SerializedName("o")
    private String origin = "";  //来源
    @SerializedName("cu")
    private String clickUrl = ""; //内容url
    /**
     * Stays -1 when the JSON has no "d" key.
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
    @SerializedName("pc")
    private int playCounts;
    @SerializedName("img")
    private List<String> images = new ArrayList<>();
    /**
     * 0 means a plain article. 1, 2 and 3 make isAd true, and only 2 and 3 also make isAppDownload
     * true.
     */
    @SerializedName("flag")
    private int flag = 0;//广告标识
    @SerializedName("at")
    private String adText = ""; //广告text
    @SerializedName("al")
    private String adLogo = ""; //广告logo信息

    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;
    @SerializedName("pm")
    private List<String> exposureMonitorList = new ArrayList<>();//曝光上报地址
    @SerializedName("cm")
    private List<String> clickMonitorList = new ArrayList<>(); //点击上报地址

    /**
     * Defaults to -1 when "ac" is absent; returned as-is by getAccessCp.
     */
    @SerializedName("ac")
    protected int accessCp = -1;

    @SerializedName("cp")
    private int cpHint = 0;//下载时是否提醒

    @SerializedName("dl")
    private String deepLink = "";

    @SerializedName("an")
    private String appName = "";  //App名称
    @SerializedName("pn")
    private String packageName = ""; //包名

    @SerializedName("as")
    private long appSize = 0;

    @SerializedName("du")
    private String appDownladUrl = ""; //下载连接

    @SerializedName("ds")
    private List<String> appDownloadStart = new ArrayList<>();

    @SerializedName("dc")
    private List<String> appDownloadSuccess = new ArrayList<>();

    @SerializedName("is")
    private List<String> appInstallStart = new ArrayList<>();

    @SerializedName("ic")
    private List<String> appInstallSuccess = new ArrayList<>();

    /**
     * 自定义数据：jj请求的频道id
     */
    @SerializedName("jjChannelId")
    private String jjChannelId = "";
    /**
     * 自定义数据：新闻中心频道的Id
     */
    @SerializedName("cpChannelId")
    private String cpChannelId = "";

    /**
     * 自定义用户位置
     */
    @SerializedName("positionId")
    private String positionId = "";

    @SerializedName("cpKey")
    private String cpKey = "";
    /**
     * 自定义操作：是否已经曝光过
     */
    //true表示已经执行过上报操作
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false;

    /**
     * 自定义操作：是否已经上报过点击
     */
    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false;

    /**
     * 自定义操作：是否已经上报过视频结束
     */
    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false;

    /**
     * Unlike the other lists it has no initializer, so it is null unless the JSON carries "vm" or
     * setReportUrlsVEnd is called.
     */
    @SerializedName("vm")
    private List<String> reportUrlsVEnd;

    /**
     * Null until getCustomId derives it or setCustomId or the JSON supplies it.
     */
    @Expose
    @SerializedName("customId")
    private String customId;

    //使用场景
    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;

    @SerializedName("ou")
    private String iconUrl;

    //收藏
    @Expose
    @SerializedName("favStatus")
    private boolean favStatus;// 收藏 状态
    @Expose
    @SerializedName("favDate")
    private long favDate;// 创建收藏的时间戳

    @SerializedName("it")
    private String customIntent;

    /**
     * 视频缩略图地址
     */
    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl;

    /**
     * Gson uses this no-argument constructor, so dataType and every field initializer also apply
     * to parsed beans.
     */
    public InfoStreamNewsBean() {
        //定死 InfoStream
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

    /**
     * Always Normal, whatever the flag. Download progress is likewise fixed at 0 and pause/resume
     * are empty.
     */
    @Override
    public AppDownStatus getAppDownStatus() {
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
        // Computed once and cached. For title "A" and click URL "u" it stores the MD5 of "Au".
        // Later setTitle or setClickUrl calls do not change it unless customId is reset to null
        // through setCustomId.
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
        // Left entirely to CpuUtils, which receives the whole bean.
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
        // 1 for any ad flag (1, 2, 3), otherwise 0.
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
        // Only null is replaced by "defaultPosId". The default empty string is returned unchanged.
        return positionId != null ? positionId : "defaultPosId";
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

    @Override
    @Nullable
    public String getVideoThumbUrl() {
        // Fills the field from the first image only when no thumbnail is set yet. The value is
        // then cached, so a later setImages does not change it, while an explicit setVideoThumbUrl
        // always wins.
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

    @Override
    public void handleNewsClick(final View view) {
        // The context is taken from the view itself, so the bean keeps no Activity or Context
        // reference.
        InfoStreamPresenterImpl.handleNewsClick(view.getContext(), view, this);
    }

    @Override
    public void handleNewsImpression(final View view) {
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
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
    public boolean isAd() {
        // flag values 1, 2 and 3 count as ads; 0 and any other value do not.
        return flag == 1 || flag == 2 || flag == 3;
    }

    @Override
    public boolean isAppDownload() {
        // A subset of isAd: flag 1 is an ad without an app download.
        return flag == 2 || flag == 3;
    }

    @Override
    public boolean isAdPlace() {
        return false;
    }

    public boolean isFavStatus() {
        return this.favStatus;
    }

    @Override
    public boolean isInvalid() {
        // True only when all four text fields are exactly "" and the image list is empty. For
        // example, empty texts with one image count as valid. A null text field fails equals, so
        // it also counts as valid.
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

    /**
     * No-op: this bean has no download controller, so pause and resume do nothing.
     */
    @Override
    public void pauseAppDownload() {
    }

    /**
     * Left empty. Interaction for these items goes through handleNewsClick and
     * handleNewsImpression instead.
     */
    @Override
    public void registerViewForInteraction(
            final Activity activity,
            final View container,
            final List<View> clickViews,
            final List<View> creativeViews,
            final JJAdNativeBaseViewBinder viewBinder) {
    }

    @Override
    public void resumeAppDownload() {
    }

    public void setAccessCp(int accessCp) {
        this.accessCp = accessCp;
    }

    /**
     * Does not refresh a customId that has already been derived from the old URL.
     */
    public void setClickUrl(String curl) {
        clickUrl = curl;
    }

    public void setCpChannelId(String id) {
        this.cpChannelId = id;
    }

    public void setCpKey(String id) {
        this.cpKey = id;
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

    public void setFavDate(long date) {
        this.favDate = date;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    /**
     * The three report flags are also serialized under their own names, so a bean restored from
     * JSON keeps knowing what was already reported. Callers set them after sending the matching
     * monitor URLs.
     */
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

    /**
     * Replaces the list reference; a thumbnail already cached from the old first image stays.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setJjChannelId(String id) {
        this.jjChannelId = id;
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
    public void setNewsStatusListener(OnNewsStatusListener listener) {
        mOnNewsStatusListener = listener;
    }

    public void setNewsUpdateTime(long newsUpdateTime) {
        this.newsUpdateTime = newsUpdateTime;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPlayCounts(int count) {
        this.playCounts = count;
    }

    public void setPlayingVideo(boolean playingVideo) {
        isPlayingVideo = playingVideo;
    }

    public void setPositionId(String id) {
        this.positionId = id;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setReportUrlsVEnd(List<String> reportUrlsVEnd) {
        this.reportUrlsVEnd = reportUrlsVEnd;
    }

    /**
     * Like setClickUrl, leaves an already derived customId unchanged.
     */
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

    /**
     * Passing null makes getVideoThumbUrl fall back to the first image again on its next call.
     */
    public void setVideoThumbUrl(String videoThumbUrl) {
        this.vThumbUrl = videoThumbUrl;
    }

    public void set_ID(int id) {
        _ID = id;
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
    public String toString() {
        // Reads customId directly rather than through getCustomId, so it prints null before the id
        // has been derived. The monitor lists and app fields are left out.
        return "InfoStreamNewsBean{"
                + "id='"            + id            + '\''
                + ", title='"       + title         + '\''
                + ", summary='"     + summary       + '\''
                + ", label='"       + label         + '\''
                + ", origin='"      + origin        + '\''
                + ", display="      + display
                + ", tagList="      + tagList
                + ", video='"       + video         + '\''
                + ", directPlay="   + directPlay
                + ", videoDuration="+ videoDuration
                + ", flag="         + flag
                + ", adText='"      + adText        + '\''
                + ", adLogo='"      + adLogo        + '\''
                + ", accessCp="     + accessCp
                + ", read="         + read
                + ", itemViewType=" + itemViewType
                + ", customId="     + customId
                + ", iconUrl="      + iconUrl
                + '}';
    }
}
