/*
 * Carries one feed entry, either news or an ad, as Gson reads it from one- or two-letter JSON
 * keys, together with local state such as read, favorite and which exposure, click and video-end
 * reports were already sent. It extends NewsCardItem and implements IBaseNews, so most overrides
 * return a field or delegate to a sibling getter. Two values are derived lazily and cached on
 * first read: the custom id, from an MD5 of title plus click URL, and the video thumbnail, from
 * the first image. Click and impression handling goes to InfoStreamPresenterImpl with the view's
 * own context, while the interface's app-download and ad-binding hooks are fixed returns or
 * no-ops.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuUtils;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.common.util.MD5Util;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {
    public final static String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();
    /**
     * 混排数据
     */
    public static int MIXED_TYPE_IMG_TXT = 1;
    public static int MIXED_TYPE_VIDEO = 2;
    /**
     * 新闻应用的场景：默认场景
     */
    public static final int USE_SCENE_DEFAULT = 3;
    /**
     * 用来填充信息流的场景
     */
    public static final int USE_SCENE_FILL = 4;
    /**
     * 插入信息流中的场景
     */
    public static final int USE_SCENE_INSERT = 5;
    private int _ID;
    /**
     * Gson creates beans through the no-arg constructor, so a key missing from the JSON keeps
     * these empty-string and empty-list defaults; an explicit JSON null still overwrites them with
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
     * Defaults to -1 rather than 0, so a bean whose JSON had no display value can be told apart
     * from one that sent 0.
     */
    @SerializedName("d")
    protected int display = -1;
    @SerializedName("tag")
    private List<String> tagList = new ArrayList<>();
    @SerializedName("img")
    private List<String> images = new ArrayList<>();
    @SerializedName("v")
    private String video = "";
    @SerializedName("dp")
    private int directPlay;
    /**
     * 视频时长
     */
    @SerializedName("vd")
    private long videoDuration = 0;
    /**
     * @see #isAd()
     * @see #isAppDownload()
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
     * Also -1 when the JSON omits it; being protected, subclasses can write it directly.
     */
    @SerializedName("ac")
    protected int accessCp = -1;
    /**
     * Read back through getCpDownloadHint, and 0 when the JSON omits it.
     */
    @SerializedName("cp")
    private int cpHint = 0;
    @SerializedName("dl")
    private String deepLink = "";
    @SerializedName("an")
    private String appName = "";
    @SerializedName("pn")
    private String packageName = "";
    @SerializedName("as")
    private long appSize = 0L;
    /**
     * Read back through getAppDownloadUrl, which fulfils the interface method.
     */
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
    /**
     * 广告代码位
     */
    @SerializedName("positionId")
    private String positionId = "";
    @SerializedName("cpKey")
    private String cpKey = "";
    /**
     * 区分上游来源的key
     */
    @SerializedName("cpsrc")
    private String cpSrc;
    /**
     * Custom Intent，跳转吊起第三方app的Intent
     */
    @SerializedName("it")
    private String customIntent;
    /**
     * 是否已上报曝光
     */
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false;
    /**
     * 是否已上报点击
     */
    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false;
    /**
     * 是否已上报视频播放完成
     */
    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false;
    /**
     * 新闻应用的场景
     */
    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;
    /**
     * 混排数据类型
     */
    private int mixedType;
    /**
     * 是否是由实时数据转换过来的 true：是，false：不是
     */
    private boolean isMixedRealTimeReq;
    /**
     * 是否已读
     */
    private boolean read;
    /**
     * 视频播放次数
     */
    @SerializedName("pc")
    private int playCounts;
    /**
     * 收藏状态
     */
    @Expose
    @SerializedName("favStatus")
    private boolean favStatus;
    @Expose
    @SerializedName("favDate")
    private long favDate;
    /**
     * 是否为当天最后一条收藏
     */
    private boolean lastFavOfDay;
    /**
     * 新闻更新时间
     */
    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;
    /**
     * 头像
     */
    @SerializedName("ou")
    private String iconUrl;
    /**
     * Stays null until getCustomId computes it or setCustomId supplies one; once computed it is
     * stored and serialized with the bean.
     */
    @Expose
    @SerializedName("customId")
    private String customId;
    /**
     * 视频封面图
     */
    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl;
    /**
     * 是否正在播放视频，不参与序列化
     */
    private transient boolean isPlayingVideo = false;
    /**
     * 视频播放完成监测链接列表
     * {@see #hasReportVEnd}
     */
    @SerializedName("vm")
    private List<String> reportUrlsVEnd;

    public InfoStreamNewsBean() {
        super();
        // Tags every instance with data type 13 in the field inherited from NewsCardItem.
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
        // Always reports Normal: this bean tracks no download state, matching the fixed 0 from
        // getAppDownProgress.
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
        if (customId == null) {
            // Computed once and cached, so later title or URL changes do not alter it. For title
            // "A" and click URL "u" the id is the MD5 of "Au"; two items sharing both values get
            // the same id. Passing null to setCustomId makes the next call recompute it.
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
        // Returns the same list object as the deprecated getImages, so changes made through either
        // are shared.
        return getImages();
    }

    /**
     * 已废弃，使用 {@link #getImageUrlList()}
     */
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
        // The type string is worked out by CpuUtils from this whole bean, not read from a stored
        // field.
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
        // 1 marks an ad, meaning flag 1, 2 or 3; every other flag, including the default 0, gives
        // 0.
        if (isAd()) {
            return 1;
        }
        return 0;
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
        // Only null is replaced by the fallback; the default empty string is returned as is.
        return positionId != null ? positionId : "defaultPosId";
    }

    /**
     * Unlike the other monitor lists this one has no initializer, so it is null unless the JSON or
     * setReportUrlsVEnd supplies it.
     */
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

    // 封面图
    @Nullable
    @Override
    public String getVideoThumbUrl() {
        // Falls back to the first image and caches it in vThumbUrl, so a later setImages call does
        // not change an already resolved thumbnail. With no thumb and images ["a","b"] this
        // returns "a"; with no thumb and no images it returns null. setVideoThumbUrl(null)
        // re-enables the fallback.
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
    public void handleNewsClick(View view) {
        InfoStreamPresenterImpl.handleNewsClick(view.getContext(), view, this);
    }

    @Override
    public void handleNewsImpression(View view) {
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
        // Flags 1, 2 and 3 are ads, and 2 and 3 are also app downloads (see isAppDownload); 0 and
        // any other value mean ordinary news.
        return flag == 1 || flag == 2 || flag == 3;
    }

    @Override
    public boolean isAppDownload() {
        return flag == 2 || flag == 3;
    }

    public boolean isFavStatus() {
        return favStatus;
    }

    @Override
    public boolean isInvalid() {
        // True only when title, summary, label and origin all equal the empty string and there are
        // no images; a null string field counts as content because "".equals(null) is false.
        return ("").equals(title) && ("").equals(summary) && ("").equals(label)
                && ("").equals(origin) && images.size() == 0;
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

    /**
     * The report flags are serialized with the bean, so a bean restored from JSON still knows
     * which reports were already sent.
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

    public void setImages(List<String> images) {
        // Replaces the list reference; a thumbnail already cached by getVideoThumbUrl is not
        // recomputed.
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

    /**
     * transient keeps the listener out of Gson serialization; this class only stores it, and it is
     * protected so subclasses can reach it.
     */
    @Nullable
    protected transient OnNewsStatusListener mOnNewsStatusListener;

    @Override
    public void setNewsStatusListener(OnNewsStatusListener l) {
        mOnNewsStatusListener = l;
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

    public void setVideoThumbUrl(String videoThumbUrl) {
        vThumbUrl = videoThumbUrl;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    @Override
    public String toString() {
        // Lists only a subset of fields: itemViewType comes from the superclass, while URL,
        // monitor and app-download fields are left out.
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
     * The hooks from here to the end give fixed answers: no hot word, no download to pause or
     * resume, not an ad placeholder, no ad drawable (-1) and no ad views bound.
     */
    @Override
    public String getHotWord() {
        return null;
    }

    @Override
    public int getAppDownProgress() {
        return 0;
    }

    @Override
    public void resumeAppDownload() {
        // ignore
    }

    @Override
    public void pauseAppDownload() {
        // ignore
    }

    @Override
    public boolean isAdPlace() {
        return false;
    }

    @Override
    public int getAdDrawableResId() {
        return -1;
    }

    /**
     * No-op; the activity, views and binder passed in are ignored.
     */
    @Override
    public void registerViewForInteraction(Activity activity, View clickView, List<View> creationViews, List<View> clickViewList, JJAdNativeBaseViewBinder adActionListener) {
        // ignore
    }
}
