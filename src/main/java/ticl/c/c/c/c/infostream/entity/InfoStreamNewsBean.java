/*
 * Holds one info-stream news item, or an ad mixed into the stream, as Gson maps it from JSON whose
 * short keys (such as "t" and "img") bind to fields; most strings and lists start non-null, so
 * keys missing from the JSON keep those defaults. Getters adapt the fields to IBaseNews: the
 * author comes from origin, the image list from images, and the package name from packageName. Two
 * values are worked out lazily and then kept: customId, from an MD5 of title plus click URL, and
 * the video thumbnail, from the first image. The flag value sets the ad and app-download checks,
 * and clicks and impressions are passed to InfoStreamPresenterImpl along with this bean.
 */
package ticl.c.c.c.c.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.baiducpu.CpuUtils;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.MD5Util;
import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 信息流新闻数据结构Bean
 */
public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {
    public static final String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();
    // 混播类型：1图文，2视频
    public static int MIXED_TYPE_IMG_TXT = 1;
    public static int MIXED_TYPE_VIDEO = 2;
    /**
     * The field name and the key are separate, so a field can be renamed freely, but changing a
     * key string breaks parsing of both incoming and stored JSON.
     */
    @SerializedName("i")
    private String id = "";                   // id
    @SerializedName("t")
    private String title = "";                // 标题
    @SerializedName("s")
    private String summary = "";              // 摘要
    @SerializedName("l")
    private String label = "";                // 标签
    @SerializedName("o")
    private String origin = "";               // 来源
    @SerializedName("cu")
    private String clickUrl = "";             // 点击跳转链接
    /**
     * Gson builds the object through the no-arg constructor, so when "d" is missing display stays
     * -1.
     */
    @SerializedName("d")
    protected int display = -1;              // 展示样式
    @SerializedName("tag")
    private List<String> tagList = new ArrayList<>();

    @SerializedName("v")
    private String video = ""; // 视频地址
    @SerializedName("dp")
    private int directPlay = 0; // 视频播放方式
    @SerializedName("vd")
    private long videoDuration = 0; // 视频时长
    @SerializedName("img")
    private List<String> images = new ArrayList<>(); // 新闻封面图集合

    /**
     * Values 1, 2 and 3 make isAd true, and only 2 and 3 make isAppDownload true; for example,
     * flag 1 is an ad that is not a download, and getNativeAdType returns 1 for it.
     */
    @SerializedName("flag")     // 广告标志，1/2/3为广告
    private int flag = 0;                     // 标志
    @SerializedName("at")
    private String adText = "";               // 广告内容
    @SerializedName("al")
    private String adLogo = "";               // 广告logo
    @SerializedName("pm")
    private List<String> exposureMonitorList = new ArrayList<>();     // 曝光回调
    @SerializedName("cm")
    private List<String> clickMonitorList = new ArrayList<>();        // 点击回调

    /**
     * Stays -1 unless the JSON carries "ac" or setAccessCp is called; getAccessCp returns it
     * unchanged.
     */
    @SerializedName("ac")
    protected int accessCp = -1;                 // 接入渠道，-1为默认
    // CP信息
    @SerializedName("cp")
    private int cpHint = 0;                   // CP下载提示类型
    @SerializedName("dl")
    private String deepLink = "";             // deepLink链接地址
    @SerializedName("an")
    private String appName = "";              // 应用名称
    @SerializedName("pn")
    private String packageName = "";          // 包名
    @SerializedName("as")
    private long appSize = 0;              // 应用大小
    @SerializedName("du")
    private String appDownladUrl = "";        // 下载地址
    @SerializedName("ds")
    private List<String> appDownloadStart = new ArrayList<>();          // 下载开始
    @SerializedName("dc")
    private List<String> appDownloadSuccess = new ArrayList<>();        // 下载完成
    @SerializedName("is")
    private List<String> appInstallStart = new ArrayList<>();           // 安装开始
    @SerializedName("ic")
    private List<String> appInstallSuccess = new ArrayList<>();         // 安装完成

    @SerializedName("jjChannelId")
    private String jjChannelId = "";         // 频道ID

    @SerializedName("cpChannelId")
    private String cpChannelId = ""; // 接入CP的频道ID

    @SerializedName("positionId")
    private String positionId = ""; // 代表新闻数据来源哪个点位

    @SerializedName("cpKey")
    private String cpKey = ""; // 用于区分第三方CP的key

    /**
     * These report markers are serialized with the item, so a saved and reloaded copy still shows
     * whether exposure, click or video-end was already marked; only their setters change them.
     */
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false;
    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false;
    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false;
    @Expose
    @SerializedName("favDate")
    private long favDate; // 添加收藏的日期

    @Expose
    @SerializedName("favStatus")
    private boolean favStatus; // 收藏状态

    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;

    /**
     * Has no initializer, so it is null until JSON or setCustomId fills it; getCustomId treats
     * null as the sign to compute and store a value.
     */
    @Expose
    @SerializedName("customId") // 自定义的消息ID
    private String customId;

    /**
     * Stays null until set, or until getVideoThumbUrl copies the first image into it.
     */
    @Expose
    @SerializedName("vThumbUrl") // 视频缩略图，缺省时取第一张封面图
    private String vThumbUrl;

    // 展示场景
    public static final int USE_SCENE_DEFAULT = 3; // 图文信息流
    /**
     * The scene values are not in order (default 3, fill 4, insert 5), so compare them by name,
     * not by order; useScene starts at the default.
     */
    public static final int USE_SCENE_INSERT = 5; // 独立图文
    public static final int USE_SCENE_FILL = 4; // 图文填空
    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;

    @SerializedName("it")
    private String customIntent; // 操作类型（intent type）

    /**
     * 是否阅读过，前端自己核对赋值
     */
    private boolean read;

    /**
     * 我的收藏：是否最后一个收藏
     */
    private boolean lastFavOfDay;

    /**
     * 混播类型，1图文，2视频
     */
    private int mixedType;
    /**
     * 是否是混播实时请求获取进来的
     */
    private boolean isMixedRealTimeReq;

    /**
     * 视频播放次数
     */
    @SerializedName("pc")
    private int playCounts = 0;
    /**
     * 视频播放完成监测上报地址
     */
    @SerializedName("vm")
    private List<String> reportUrlsVEnd;
    /**
     * 是否正在播放视频，只用来记录状态，不参与任何逻辑
     */
    private transient boolean isPlayingVideo = false;
    /**
     * 新闻状态回调
     *
     * @see IBaseNews.OnNewsStatusListener
     */
    @Nullable
    protected transient IBaseNews.OnNewsStatusListener mOnNewsStatusListener;
    /**
     * Bound to JSON key "ou"; it has no initializer, so it stays null when the key is absent.
     */
    @SerializedName("ou")
    private String iconUrl; // 图标地址
    // 构造函数
    public InfoStreamNewsBean() {
        // Gson calls this constructor too, so every instance, parsed or built in code, gets the
        // inherited dataType set to 13.
        this.dataType = 13;
    }

    /**
     * 获取接入渠道类型
     */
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
    public int getAdDrawableResId() {
        // Returns -1 for every instance, meaning this class supplies no drawable resource.
        return -1;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        // This bean keeps no download state: the status is always Normal, progress is always 0,
        // and pause and resume do nothing.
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

    @Override
    public int getAppDownProgress() {
        return 0;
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

    /**
     * Reads the cpSrc field declared near the end of the class; with no initializer it is null
     * unless "cpsrc" is in the JSON or setCpSrc was called.
     */
    public String getCpSrc() {
        return cpSrc;
    }

    /**
     * 获取自定义的唯一ID，通过标题+url组合
     */
    @Override
    public String getCustomId() {
        // The first call hashes the string concatenation of title and click URL and stores the
        // result, so later calls skip the hash; for title "A" and URL "u" the input is "Au". A
        // title changed afterwards does not change the ID, a null title joins in as the text
        // "null", and an ID that came from the JSON is used as it is.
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
    public String getHotWord() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 唯一ID
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    @Override
    public List<String> getImageUrlList() {
        return getImages();
    }

    /**
     * Returns the field itself, not a copy, so callers of this method or of getImageUrlList that
     * change the list change this bean.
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
        // Passes this whole bean to CpuUtils, which decides the value.
        return CpuUtils.getJjType(this);
    }

    /**
     * 新闻标签
     *
     * @return 标签
     */
    @Override
    public String getLabel() {
        return label;
    }

    public int getMixedType() {
        return mixedType;
    }

    @Override
    public int getNativeAdType() {
        // The ad rule from isAd becomes 1 for an ad and 0 otherwise.
        if (this.isAd()) {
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

    /**
     * 新闻来源机构
     *
     * @return 来源
     */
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
        // Falls back to "defaultPosId" only for null, which happens after an explicit JSON null or
        // setPositionId(null); an empty string is returned as it is.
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

    /**
     * 新闻标题
     *
     * @return 标题
     */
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
        // Fills vThumbUrl from the first image only while it is still null; for example, with
        // images ["a", "b"] the first call stores and returns "a". Later changes to images do not
        // replace it, and with an empty image list the result stays null.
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
        // The view supplies its own Context to the presenter, so a non-null, attached view is
        // expected here; this is the same for impressions below.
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

    /**
     * 是否为广告信息,当flag=1、2或3时为广告
     *
     * @return true:广告 false:非广告
     */
    @Override
    public boolean isAd() {
        // Any other flag value, including the default 0, means ordinary news.
        return this.flag == 1 || this.flag == 2 || this.flag == 3;
    }

    @Override
    public boolean isAdPlace() {
        return false;
    }

    @Override
    public boolean isAppDownload() {
        // Covers only flags 2 and 3, so every app-download item is also an ad under isAd.
        return this.flag == 2 || this.flag == 3;
    }

    public boolean isFavStatus() {
        return favStatus;
    }

    @Override
    public boolean isInvalid() {
        // Counts as invalid only when title, summary, label and origin are all exactly "" and
        // there are no images; a single space or a null in any of those text fields makes it
        // valid.
        return "".equals(title) && "".equals(summary) && "".equals(label) && "".equals(origin) && images.size() == 0;
    }

    public boolean isLastFavOfDay() {
        return lastFavOfDay;
    }

    public boolean isMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    /**
     * isPlayingVideo is transient, so it is left out of serialization and resets to false on every
     * parsed copy.
     */
    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public void setPlayingVideo(boolean playingVideo) {
        isPlayingVideo = playingVideo;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * No-op; this class has no download to pause.
     */
    @Override
    public void pauseAppDownload() {
    }

    /**
     * No-op; this item binds no ad views.
     */
    @Override
    public void registerViewForInteraction(Activity activity, View ad_container, List<View> imageViews, List<View> toggleButtons, JJAdNativeBaseViewBinder binder) {
    }

    /**
     * No-op; there is nothing to resume.
     */
    @Override
    public void resumeAppDownload() {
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

    /**
     * Stores the given list as it is; a null here later reaches getImages, getVideoThumbUrl and
     * isInvalid.
     */
    public void setImages(List<String> images) {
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
    public void setNewsStatusListener(@Nullable OnNewsStatusListener onNewsStatusListener) {
        // Just stores the listener; the field is transient, so it is never serialized and a
        // deserialized copy starts with no listener.
        this.mOnNewsStatusListener = onNewsStatusListener;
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
        this.vThumbUrl = videoThumbUrl;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    @Override
    public String toString() {
        // Includes the inherited itemViewType, and leaves out the ad monitoring lists and the app
        // fields.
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
                ", iconUrl=" + iconUrl
                + '}';
    }


    /**
     * Declared after the methods but serialized like the other fields, under key "cpsrc".
     */
    @SerializedName("cpsrc")
    private String cpSrc;

    private int _ID;
}
