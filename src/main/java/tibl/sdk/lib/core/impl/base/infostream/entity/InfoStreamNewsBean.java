/*
 * Holds one feed item read from short JSON keys through Gson's @SerializedName mapping, covering
 * plain articles, videos, ads (flag 1 to 3) and app-download ads (flag 2 or 3). The IBaseNews
 * overrides turn these raw fields into card data: the ad checks derive from flag, the video
 * thumbnail falls back to the first image, and the custom id is built lazily as an MD5 of title
 * plus click URL. Click and impression handling pass the view's context, the view and this bean to
 * InfoStreamPresenterImpl, and the hasReport* flags let callers mark which reports were already
 * sent. The download control methods do nothing and report a fixed Normal status with zero
 * progress.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.MD5Util;
import tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 新闻类
 *
 */

public class InfoStreamNewsBean extends NewsCardItem implements IBaseNews {
    public final static String CLASS_NAME = InfoStreamNewsBean.class.getSimpleName();

    /**
     * Values for the useScene field; a new bean starts with USE_SCENE_DEFAULT (3) through the
     * field initializer.
     */
    public static final int USE_SCENE_DEFAULT = 3;//默认使用场景
    public static final int USE_SCENE_FILL = 4;
    public static final int USE_SCENE_INSERT = 5;

    /**
     * Values compared against mixedType, which is set by setMixedType and not read from JSON under
     * a short key.
     */
    public static int MIXED_TYPE_IMG_TXT = 1;//混合流-图文
    public static int MIXED_TYPE_VIDEO = 2; //混合流-视频


    /**
     * Gson uses this no-arg constructor when it deserializes, so every bean, parsed or built in
     * code, gets dataType 13 and keeps the field initializers below for keys missing from the
     * JSON.
     */
    public InfoStreamNewsBean() {
        dataType = 13;
    }

    /**
     * Most string fields start as "" and most lists as empty lists, so a missing key leaves a
     * non-null value; isInvalid relies on these exact empty defaults.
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
    private String clickUrl = "";//点击链接

    /**
     * Left null until getVideoThumbUrl copies the first image into it, or setVideoThumbUrl sets
     * it.
     */
    @Expose
    @SerializedName("vThumbUrl")
    private String vThumbUrl;//视频封面缩略图，可能为null

    @SerializedName("ou")
    private String iconUrl;//新闻来源站点图标

    /**
     * Starts at -1, as accessCp does below, so an item whose JSON lacks the key can be told apart
     * from one that sends 0.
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
     * Drives isAd (1, 2 or 3) and isAppDownload (2 or 3); any other value, including the default
     * 0, marks ordinary news.
     */
    @SerializedName("flag")
    private int flag = 0;//1、2、3为广告，其中2、3为应用下载

    @SerializedName("at")
    private String adText = "";

    @SerializedName("al")
    private String adLogo = "";//广告logo

    @SerializedName("pm")
    private List<String> exposureMonitorList = new ArrayList<>();//曝光监测链接

    @SerializedName("cm")
    private List<String> clickMonitorList = new ArrayList<>();//点击监测链接

    /**
     * Starts at -1 when the JSON has no "ac" key; returned unchanged by getAccessCp.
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
    private long appSize = 0;//下载APP大小

    @SerializedName("du")
    private String appDownladUrl = "";//下载链接

    @SerializedName("ds")
    private List<String> appDownloadStart = new ArrayList<>();//下载上报链接

    @SerializedName("dc")
    private List<String> appDownloadSuccess = new ArrayList<>();//下载完成上报链接

    @SerializedName("is")
    private List<String> appInstallStart = new ArrayList<>();//安装上报链接

    @SerializedName("ic")
    private List<String> appInstallSuccess = new ArrayList<>();//安装完成上报链接

    @SerializedName("it")
    private String customIntent;

    @Expose
    @SerializedName("customId")
    private String customId;

    @Expose
    @SerializedName("favStatus")
    private boolean favStatus;

    /**
     * Not annotated, so Gson maps it under its own field name; it is set through setLastFavOfDay.
     */
    private boolean lastFavOfDay;//是否当天最后一条收藏


    @Expose
    @SerializedName("favDate")
    private long favDate;

    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;//新闻更新时间


    @SerializedName("jjChannelId")
    private String jjChannelId="";//后台JJChannelId渠道号

    /**
     * cp渠道Id
     */
    @SerializedName("cpChannelId")
    private String cpChannelId = "";

    /**
     * 广告位Id
     */
    @SerializedName("positionId")
    private String positionId = "";

    /**
     * Starts as "" and is read and written only through getCpKey and setCpKey.
     */
    @SerializedName("cpKey")
    private String cpKey = "";

    /**
     * 是否上报过曝光
     */
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false;

    /**
     * 是否上报过点击
     */
    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false;

    /**
     * 是否上报过视频播放结束
     */
    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false;

    /**
     * 使用场景，取值见USE_SCENE_*
     */
    @SerializedName("useScene")
    protected int useScene = USE_SCENE_DEFAULT;


    /**
     * Has no initializer, unlike the other URL lists, so it is null when the JSON has no "vm" key.
     */
    @SerializedName("vm")
    private List<String> reportUrlsVEnd;// 视频播放结束上报链接

    @SerializedName("pc")
    private int playCounts;//视频播放次数

    /**
     * Neither field is annotated; both are set through their setters rather than under a short
     * JSON key.
     */
    private boolean isMixedRealTimeReq;//是否是混合流实时接口请求
    private int mixedType;//混合流类型，1-图文；2-视频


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


    @Override
    public long getNewsUpdateTime() {
        return newsUpdateTime;
    }

    public void setNewsUpdateTime(long newsUpdateTime) {
        this.newsUpdateTime = newsUpdateTime;
    }

    public String getCpKey() {
        return cpKey;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }


    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    @Override
    public String getPositionId() {
        // The field starts as "", so the "defaultPosId" fallback applies only after
        // setPositionId(null) or an explicit JSON null.
        if (positionId != null) {
            return positionId;
        } else {
            return "defaultPosId";
        }
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    @Override
    public String getCpChannelId() {
        return cpChannelId;
    }

    public void setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }


    @Override
    public int getAccessCp() {
        return accessCp;
    }

    public void setAccessCp(int accessCp) {
        this.accessCp = accessCp;
    }


    /**
     * Reads the read field declared further down, which setRead sets.
     */
    public boolean isRead() {
        return read;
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

    /**
     * 是否被阅读
     */
    private boolean read;

    /**
     * 是否正在播放视频(这个变量不要存db，不要给后台)
     */
    private transient boolean isPlayingVideo = false;


    private int _ID;
    public int get_ID() {
        return _ID;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    @Override
    public boolean isInvalid() {
        // True only when title, summary, label and origin all equal "" and images is empty; a null
        // string counts as not empty, while a null images list would throw here. An item whose
        // only content is title "x" is valid.
        return "".equals(title) && "".equals(summary) && "".equals(label) && "".equals(origin) && images.size() == 0;
    }

    /**
     * 广告返回1，否则返回0
     */
    @Override
    public int getNativeAdType() {
        // Follows isAd, so flag 1, 2 or 3 gives 1 and every other flag gives 0.
        if (isAd()) {
            return 1;
        } else {
            return 0;
        }
    }


    @Override
    public int getAdDrawableResId() {
        return -1;
    }

    @Override
    public String getNewsAuthor() {
        return getOrigin();
    }

    @Override
    public String getClickUrl() {
        return clickUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        return getImages();
    }

    @Override
    @Nullable
    public String getVideoThumbUrl() {
        // Fills the thumbnail only while it is null, and stores the first image in the field; an
        // empty string is kept as is, and a later setImages does not change a thumbnail that was
        // already filled.
        if (vThumbUrl == null && !CommonUtils.isEmpty(getImages())) {
            vThumbUrl = getImages().get(0);
        }
        return vThumbUrl;
    }

    @Override
    public String getVideoUrl() {
        return getVideo();
    }

    public void setVideoThumbUrl(String url) {
        vThumbUrl = url;
    }



    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public long getFavDate() {
        return favDate;
    }

    public void setFavDate(long favDate) {
        this.favDate = favDate;
    }

    public boolean isLastFavOfDay() {
        return lastFavOfDay;
    }

    public void setLastFavOfDay(boolean lastFavOfDay) {
        this.lastFavOfDay = lastFavOfDay;
    }

    public boolean isFavStatus() {
        return favStatus;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    public String getCustomIntent() {
        return customIntent;
    }

    public void setCustomIntent(String customIntent) {
        this.customIntent = customIntent;
    }

    @Override
    public String getCustomId() {
        if (customId == null) {
            // Built once from the plain concatenation of title and click URL, then cached, so
            // later title changes keep the old id. With no separator, title "ab" with URL "c"
            // gives the same id as title "a" with URL "bc".
            customId = MD5Util.getMD5String(getTitle() + getClickUrl());
        }
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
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

    @Override
    public boolean isAd() {
        // Flags 2 and 3 count as ads here as well as app downloads, so every app-download item is
        // also an ad.
        return flag == 1 || flag == 2 || flag == 3;
    }

    @Override
    public boolean isAdPlace() {
        return false;
    }

    @Override
    public String getAppPackageName() {
        return getPackageName();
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

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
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

    /**
     * Download state is not tracked in this bean: the status is always Normal, progress is always
     * 0, and pause and resume have empty bodies.
     */
    @Override
    public AppDownStatus getAppDownStatus() {
        // 默认“立即下载”状态
        return AppDownStatus.Normal;
    }

    @Override
    public int getAppDownProgress() {
        return 0;
    }

    @Override
    public boolean isAppDownload() {
        return flag == 2 || flag == 3;
    }


    public int getCpDownloadHint() {
        return cpHint;
    }

    @Override
    public String getAppDownloadUrl() {
        return appDownladUrl;
    }

    public long getAppSize() {
        return appSize;
    }

    /**
     * Empty body, so calling it registers no views for this bean.
     */
    @Override
    public void registerViewForInteraction(Activity activity, View appDownloadView, List<View> clickableViews, List<View> creativeViews, JJAdNativeBaseViewBinder adNativeViewBinder) {

    }

    @Override
    public String getAppNameOrBrandName() {
        return getAppName();
    }

    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public void resumeAppDownload() {

    }

    @Override
    public void pauseAppDownload() {

    }

    public void setRead(boolean read) {
        this.read = read;
    }


    /**
     * Always null, so callers of getHotWord must accept null for this item type.
     */
    @Override
    public String getHotWord() {
        return null;
    }

    @Override
    public String toString() {
        // Prints only part of the fields; the monitor and download URL lists, app data and report
        // flags are left out.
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
    public String getJjChannelId() {
        return jjChannelId;
    }

    public void setJjChannelId(String jjChannelId) {
        this.jjChannelId = jjChannelId;
    }

    @Override
    public String getJjType() {
        // Passes this whole bean to CpuUtils, which derives the type string from it.
        return CpuUtils.getJjType(this);
    }

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public void setPlayingVideo(boolean playingVideo) {
        isPlayingVideo = playingVideo;
    }


    @Override
    public void handleNewsClick(View view) {
        // Takes the context from the view, so the view passed in must not be null.
        InfoStreamPresenterImpl.handleNewsClick(view.getContext(), view, this);
    }

    @Override
    public void handleNewsImpression(View view) {
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }

    /**
     * Transient, so Gson never writes or reads the listener; it is null until
     * setNewsStatusListener is called.
     */
    @Nullable
    protected transient IBaseNews.OnNewsStatusListener mOnNewsStatusListener;


    @Override
    public void setNewsStatusListener(IBaseNews.OnNewsStatusListener listener) {
        mOnNewsStatusListener = listener;
    }

}
