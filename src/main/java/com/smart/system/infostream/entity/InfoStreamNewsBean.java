/*
 * Holds one feed item (an article, an ad or an app-download ad) as a Gson-mapped bean, and adds
 * the behaviour that reads from it. Server fields sit in the annotated fields. Source-specific
 * data stays as text in extraJson until getNewsExtra parses it into a Baidu or API extra; many
 * getters consult that extra, and impressions, download status and listeners are forwarded to it.
 * Channel and position ids come from the inherited channelBean when one is set, and otherwise from
 * ids copied onto the bean. The impression, click and favourite handlers bump counters, send stats
 * and write the database, and getRealVideoUrl picks and caches a playable video address. A final
 * group of aliases maps older member names onto the same fields.
 */
package com.smart.system.infostream.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.constants.NewsAdType;
import com.smart.system.infostream.constants.NewsDataSource;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.macroreplace.NewsMonitorAnalysisBean;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsJumpParams;
import com.smart.system.infostream.ui.newscard.VideoUrlBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class InfoStreamNewsBean extends NewsCardItem implements Serializable, IBaseNews, IExpNewsAble {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("summary")
    @Expose
    public String summary;


    @SerializedName("author")
    @Expose
    public String author;

    @SerializedName("authorIconUrl")
    @Expose
    public String authorIconUrl;


    @SerializedName("label")
    @Expose
    public String label;


    @SerializedName("tagList")
    @Expose
    public List<String> tagList;

    @SerializedName("clickUrl")
    @Expose
    public String clickUrl;
    @SerializedName("deepLink")
    @Expose
    public String deepLink;

    @SerializedName("videoUrl")
    @Expose
    public String videoUrl;
    @SerializedName("vDirectPlay")
    @Expose
    public int vDirectPlay;

    @SerializedName("vDuration")
    @Expose
    public long vDuration = 0;

    @SerializedName("vThumbUrl")
    @Expose
    public String vThumbUrl;

    @SerializedName("playCounts")
    @Expose
    public int playCounts;


    @SerializedName("imageUrls")
    @Expose
    public List<String> imageUrls;


    @SerializedName("adText")
    @Expose
    public String adText;

    @SerializedName("adLogoUrl")
    @Expose
    public String adLogoUrl;


    @SerializedName("exposureMonitorList")
    @Expose
    public List<String> exposureMonitorList;

    @SerializedName("clickMonitorList")
    @Expose
    public List<String> clickMonitorList;


    /**
     * Defaults to -1. Gson builds through the public no-arg constructor, so this initializer and
     * the others in the class survive when the JSON omits the key.
     */
    @SerializedName("cpId")
    @Expose
    private int cpId = -1;

    @SerializedName("cpKey")
    @Expose
    public String cpKey;

    @SerializedName("cpChannelId")
    @Expose
    public String cpChannelId;

    @SerializedName("cpSrc")
    @Expose
    private String cpSrc;

    /**
     * Mapped to the JSON key cp, not cpHint. getCpHint and getCpDownloadHint both return this same
     * value.
     */
    @SerializedName("cp")
    @Expose
    public int cpHint = 0;


    @SerializedName("appName")
    @Expose
    public String appName;

    @SerializedName("appVersion")
    @Expose
    public String appVersion;

    @SerializedName("appPublisher")
    @Expose
    public String appPublisher;

    @SerializedName("appPermissionUrl")
    @Expose
    public String appPermissionUrl;

    @SerializedName("appPrivacyUrl")
    @Expose
    public String appPrivacyUrl;

    @SerializedName("appFunctionUrl")
    @Expose
    public String appFunctionUrl;

    /**
     * Starts as an empty string rather than null, so callers see that value until the JSON or
     * setAppPackageName supplies another one.
     */
    @SerializedName("appPackageName")
    @Expose
    public String appPackageName = "";

    @SerializedName("appSize")
    @Expose
    public long appSize = 0;

    @SerializedName("appDownloadUrl")
    @Expose
    public String appDownloadUrl;

    @SerializedName("appDownloadStart")
    @Expose
    public List<String> appDownloadStart;

    @SerializedName("appDownloadSuccess")
    @Expose
    public List<String> appDownloadSuccess;

    @SerializedName("appInstallStart")
    @Expose
    public List<String> appInstallStart;

    @SerializedName("appInstallSuccess")
    @Expose
    public List<String> appInstallSuccess;


    @SerializedName("reportUrlsVEnd")
    @Expose
    public List<String> reportUrlsVEnd ;


    /**
     * Decides which extra type getNewsExtra parses extraJson into. It must be final before the
     * first getNewsExtra call, because a cached extra is never re-parsed when this changes.
     */
    @SerializedName("dataSource")
    @Expose
    public int dataSource;


    /**
     * The single value behind isAd, isAppDownload and getFlag. There is no separate ad flag
     * anywhere else in the bean.
     */
    @SerializedName("newsAdType")
    @Expose
    public int newsAdType = 0;

    @SerializedName("newsType")
    @Expose
    public int newsType;


    @SerializedName("itemViewType")
    @Expose
    public int itemViewType;


    @SerializedName("newsUpdateTime")
    @Expose
    private long newsUpdateTime;

    @SerializedName("createTime")
    @Expose
    private long createTime = 0;

    /**
     * Raw source-specific JSON. It is read only on the first getNewsExtra call that finds extra
     * still null, so replacing it afterwards has no effect on an already parsed extra.
     */
    @SerializedName("extraJson")
    @Expose
    public String extraJson;

    // 额外数据
    public InfoNewsExtra extra;

    @SerializedName("jsonClassName")
    @Expose
    private String jsonClassName = "InfoNewsBean";


    // 是否从缓存来
    private boolean isFromCache = false;


    /**
     * 分类key
     */
    private String channelId;
    /**
     * 位置id
     */
    private String posId;


    // 是否是播放视频
    @Deprecated
    private boolean isPlayingVideo = false;


    @SerializedName("useScene")
    @Expose
    private int useScene = 3;

    // 是否是百度混合流
    @SerializedName("baiduMixedType")
    @Expose
    private int baiduMixedType;


    // 是否已读
    private boolean hasRead;

    /**
     * Has no JSON mapping. It is written by both setMixedRealTimeReq and setIsMixedRealTimeReq,
     * and read by isMixedRealTimeReq and getIsMixedRealTimeReq.
     */
    private boolean isMixedRealTimeReq;


    /**
     * The report flags are only stored and returned here. handleNewsImpression and handleNewsClick
     * leave them untouched, so whatever sends a report must check and set the matching flag
     * itself.
     */
    @SerializedName("hasReportExposure")
    @Expose
    protected boolean hasReportExposure = false;

    @SerializedName("hasReportClick")
    @Expose
    protected boolean hasReportClick = false;

    @SerializedName("hasReportVEnd")
    @Expose
    protected boolean hasReportVEnd = false;

    @SerializedName("hasReportVStart")
    @Expose
    protected boolean hasReportVStart = false;

    /**
     * 当前数据被添加到ExpInfo发生的无法被替换状态的reason
     */
    private String repeatedExpUnReplaceReason;

    /**
     * Changed only through setVideoUrlBean. getRealVideoUrl neither reads nor fills it; that
     * method caches into mVideoUrlBean instead.
     */
    private VideoUrlBean videoUrlBean;

    /**
     * In-memory favourite state. handleNewsUpdateFavStatus changes it before the database write
     * starts.
     */
    private boolean favStatus;

    /**
     * 音频播报相关
     */
    private boolean hasPlayTitleVoice; // 是否播放了标题语音


    // <editor-fold desc="exp方案相关">

    @SerializedName("expNewsBean")
    @Expose
    private ExpNewsBean expNewsBean;

    // </editor-fold>


    private transient NewsMonitorAnalysisBean mNewsMonitorAnalysisBean; // 监测链接解析成参数的缓存

    /**
     * Transient, so Java serialization skips it. It is created empty on the first getTempData call
     * and is then reused for the life of this instance.
     */
    private transient BaseNewsTempData baseNewsTempData;

    private CiphertextBean ciphertextBean;
    /**
     * Cache used only by getRealVideoUrl. It is reused while its own expiry timestamp lies in the
     * future.
     */
    private VideoUrlBean mVideoUrlBean;

    public InfoStreamNewsBean() {
        super();
    }

    /**
     * Deep copy through a JSON round trip. Anything the serializer leaves out, such as the
     * transient fields, comes back at its default, and a copy whose extra is null re-parses
     * extraJson on demand.
     */
    public InfoStreamNewsBean copyObject() {
        return JsonUtils.fromJsonSafe(JsonUtils.toJson(this), InfoStreamNewsBean.class);
    }


    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    @Override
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

    @Override
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public String getAuthorIconUrl() {
        return authorIconUrl;
    }

    public void setAuthorIconUrl(String authorIconUrl) {
        this.authorIconUrl = authorIconUrl;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    @Override
    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVDirectPlay() {
        return vDirectPlay;
    }

    public void setVDirectPlay(int vDirectPlay) {
        this.vDirectPlay = vDirectPlay;
    }

    @Override
    public long getVDuration() {
        return vDuration;
    }

    public void setVDuration(long vDuration) {
        this.vDuration = vDuration;
    }

    @Override
    public String getVThumbUrl() {
        return vThumbUrl;
    }

    public void setVThumbUrl(String vThumbUrl) {
        this.vThumbUrl = vThumbUrl;
    }

    @Override
    public int getPlayCounts() {
        return playCounts;
    }

    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }

    @Override
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    /**
     * Same value as getAdLogoUrl, kept under a second name.
     */
    public String getAdLogo() {
        return adLogoUrl;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public List<String> getExposureMonitorList() {
        return exposureMonitorList;
    }

    public void setExposureMonitorList(List<String> exposureMonitorList) {
        this.exposureMonitorList = exposureMonitorList;
    }

    public List<String> getClickMonitorList() {
        return clickMonitorList;
    }

    public void setClickMonitorList(List<String> clickMonitorList) {
        this.clickMonitorList = clickMonitorList;
    }

    @Override
    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    /**
     * The custom id is the news id. setCustomId writes the same field, so both names always agree.
     */
    @Override
    public String getCustomId() {
        return getId();
    }

    /**
     * Precedence: the customIntent field wins when it is non-null; otherwise the API extra's
     * intent is used; a Baidu extra or an unparsable extraJson gives null.
     */
    @Override
    public String getCustomIntent() {
        if (customIntent != null) {
            return customIntent;
        }
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getCustomIntent();
        }
        return null;
    }

    /**
     * Defaults to 0 unless extraJson parses into an API extra.
     */
    public int getCustomLog() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getCustomCpLog();
        }
        return 0;
    }

    @Override
    public int getCpId() {
        return cpId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    @Override
    public String getCpKey() {
        return cpKey;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    @Override
    public String getCpChannelId() {
        return cpChannelId;
    }

    public void setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    @Override
    public String getCpSrc() {
        return cpSrc;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public int getCpHint() {
        return cpHint;
    }

    public void setCpHint(int cpHint) {
        this.cpHint = cpHint;
    }

    /**
     * Null for Baidu items and whenever extraJson fails to parse. The same pattern applies to
     * getCpNewsChannelId below.
     */
    @Override
    public String getCpNewsId() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getCpNewsId();
        }
        return null;
    }

    public String getCpNewsChannelId() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getCpNewsChannelId();
        }
        return null;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String getAppPublisher() {
        return appPublisher;
    }

    public void setAppPublisher(String appPublisher) {
        this.appPublisher = appPublisher;
    }

    @Override
    public String getAppPermissionUrl() {
        return appPermissionUrl;
    }

    public void setAppPermissionUrl(String appPermissionUrl) {
        this.appPermissionUrl = appPermissionUrl;
    }

    @Override
    public String getAppPrivacyUrl() {
        return appPrivacyUrl;
    }

    public void setAppPrivacyUrl(String appPrivacyUrl) {
        this.appPrivacyUrl = appPrivacyUrl;
    }


    @Override
    public String getAppFunctionUrl() {
        return appFunctionUrl;
    }

    public void setAppFunctionUrl(String appFunctionUrl) {
        this.appFunctionUrl = appFunctionUrl;
    }

    @Override
    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    @Override
    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public List<String> getAppDownloadStart() {
        return appDownloadStart;
    }

    public void setAppDownloadStart(List<String> appDownloadStart) {
        this.appDownloadStart = appDownloadStart;
    }

    public List<String> getAppDownloadSuccess() {
        return appDownloadSuccess;
    }

    public void setAppDownloadSuccess(List<String> appDownloadSuccess) {
        this.appDownloadSuccess = appDownloadSuccess;
    }

    public List<String> getAppInstallStart() {
        return appInstallStart;
    }

    public void setAppInstallStart(List<String> appInstallStart) {
        this.appInstallStart = appInstallStart;
    }

    public List<String> getAppInstallSuccess() {
        return appInstallSuccess;
    }

    public void setAppInstallSuccess(List<String> appInstallSuccess) {
        this.appInstallSuccess = appInstallSuccess;
    }

    public List<String> getReportUrlsVEnd() {
        return reportUrlsVEnd;
    }

    public void setReportUrlsVEnd(List<String> reportUrlsVEnd) {
        this.reportUrlsVEnd = reportUrlsVEnd;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getNewsAdType() {
        return newsAdType;
    }

    public void setNewsAdType(int newsAdType) {
        this.newsAdType = newsAdType;
    }

    /**
     * Ads and app-download ads both count as ads; content, the default, does not.
     */
    @Override
    public boolean isAd() {
        return newsAdType == NewsAdType.downloadAppAd || newsAdType == NewsAdType.ad;
    }

    /**
     * Only downloadAppAd is an app-download ad.
     */
    @Override
    public boolean isAppDownload() {
        return newsAdType == NewsAdType.downloadAppAd;
    }

    @Override
    public final int getItemViewType() {
        return itemViewType;
    }

    /**
     * Both view-type accessors are final, so subclasses cannot change how the value is stored.
     * setDisplay routes through this setter too.
     */
    public final void setItemViewType(int itemviewType) {
        this.itemViewType = itemviewType;
    }

    @Override
    public long getNewsUpdateTime() {
        return newsUpdateTime;
    }

    public void setNewsUpdateTime(long newsUpdateTime) {
        this.newsUpdateTime = newsUpdateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    @Override
    public boolean isRead() {
        return hasRead;
    }

    @Override
    public void setRead(boolean hasRead) {
        this.hasRead = hasRead;
    }


    /**
     * Same field as isRead, under a getter-style name.
     */
    public boolean getRead() {
        return hasRead;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPositionId(String posId) {
        this.posId = posId;
    }

    /**
     * channelBean's position id wins only when it is non-null. Example: a channelBean whose
     * position id is null and a posId of "p1" give "p1".
     */
    @Override
    public String getPositionId() {
        if (channelBean != null && channelBean.getPositionId() != null) {
            return channelBean.getPositionId();
        }
        return this.posId;
    }


    /**
     * Unlike getPositionId, any non-null channelBean wins here, even if its id is null. So the
     * copied channelId is used only when no channelBean is attached.
     */
    @Override
    public String getChannelId() {
        if (channelBean != null) {
            return channelBean.getId();
        }
        return channelId;
    }

    public boolean isMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    public void setMixedRealTimeReq(boolean isMixedRealTimeReq) {
        this.isMixedRealTimeReq = isMixedRealTimeReq;
    }

    /**
     * Besides storing the bean, copies its ids onto this item so that the fallback fields match
     * it. A null channelBean is stored, but the earlier copied ids stay as they were.
     */
    @Override
    public void setChannelBean(ChannelBean channelBean) {
        // The superclass call comes first, so the getters above already see the new bean when the
        // ids are copied.
        super.setChannelBean(channelBean);
        if (channelBean != null) {
            setPositionId(channelBean.getPositionId());
            setChannelId(channelBean.getId());
            // A cpChannelId already supplied by the server is kept. Only a null value is filled
            // from the channel's SDK channel id.
            if (cpChannelId == null) {
                setCpChannelId(channelBean.getSdkChannelId());
            }
        }
    }

    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public int getBaiduMixedType() {
        return baiduMixedType;
    }

    public void setBaiduMixedType(int baiduMixedType) {
        this.baiduMixedType = baiduMixedType;
    }

    public boolean getIsMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    /**
     * Lower-case-v duplicate of getVDirectPlay, reading the same field. getvDuration and
     * setvDuration likewise mirror the upper-case pair.
     */
    public int getvDirectPlay() {
        return vDirectPlay;
    }

    public void setvDirectPlay(int vDirectPlay) {
        this.vDirectPlay = vDirectPlay;
    }

    @Override
    public long getvDuration() {
        return vDuration;
    }

    public void setvDuration(long vDuration) {
        this.vDuration = vDuration;
    }

    /**
     * Alias of getCpHint, so both names return the value parsed from the cp key.
     */
    public int getCpDownloadHint() {
        return cpHint;
    }

    /**
     * Null unless extraJson parses into an API extra. The children are full beans of this class.
     */
    public List<InfoStreamNewsBean> getChildNewsList() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getChildNewsList();
        }
        return null;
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

    public boolean hasReportVEnd() {
        return hasReportVEnd;
    }

    public void setHasReportVEnd(boolean hasReportVEnd) {
        this.hasReportVEnd = hasReportVEnd;
    }

    public boolean hasReportVStart() {
        return hasReportVStart;
    }

    public void setHasReportVStart(boolean hasReportVStart) {
        this.hasReportVStart = hasReportVStart;
    }

    public void setHasReportClick(boolean hasReportClick) {
        this.hasReportClick = hasReportClick;
    }

    /**
     * These getter-style names return the same flags as hasReportClick, hasReportExposure and
     * hasReportVEnd.
     */
    public boolean getHasReportClick() {
        return hasReportClick;
    }

    public boolean getHasReportExposure() {
        return hasReportExposure;
    }

    public boolean getHasReportVEnd() {
        return hasReportVEnd;
    }

    public String getRepeatedExpUnReplaceReason() {
        return repeatedExpUnReplaceReason;
    }

    public void setRepeatedExpUnReplaceReason(String repeatedExpUnReplaceReason) {
        this.repeatedExpUnReplaceReason = repeatedExpUnReplaceReason;
    }

    public VideoUrlBean getVideoUrlBean() {
        return videoUrlBean;
    }

    public void setVideoUrlBean(VideoUrlBean videoUrlBean) {
        this.videoUrlBean = videoUrlBean;
    }


    //<editor-fold desc="IBaseNews unSerialize methods">

    @Deprecated
    @Override
    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    @Deprecated
    public void setPlayingVideo(boolean isPlayingVideo) {
        this.isPlayingVideo = isPlayingVideo;
    }

    @Override
    public boolean isFavStatus() {
        return favStatus;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    /**
     * Needs a non-null view. A null rootView records nothing and notifies no one.
     */
    @Override
    public void handleNewsImpression(View rootView) {
        if (rootView != null) {
            // exp
            addExpCount();
            // Order inside the branch: bump the exposure counter, send the stats event, then let
            // the extra run its own impression hook through notifyCpNewsImpression.
            PrireRaStatsUtils.info_exp(null, this);

            // 回调给第三接入方
            notifyCpNewsImpression(rootView);
        }
    }

    /**
     * 处理点击
     *
     * @param rootView 可空
     */
    @Override
    public void handleNewsClick(View rootView) {
        // The view supplies the Context for the jump. With a null view there is no navigation, no
        // counter change and no stats event.
        if (rootView != null) {
            // Opens the item through InfoNewsUtils with the source marked "list". The call returns
            // the kind of page that was opened.
            String jumpPageType = InfoNewsUtils.handleNewsClick(rootView.getContext(), rootView, this,
                    null, null, null,
                    NewsJumpParams.obtain().setFrom("list"));
            // The page type is stored on the item before the counter and stats calls, so it is
            // already set when info_click receives this item.
            this.setClickJumpPage(jumpPageType);
            // click
            addClickCount();
            PrireRaStatsUtils.info_click(null, this);
        }
    }

    /**
     * The listener is handed to the extra and is not kept on the bean. If extraJson does not
     * parse, the listener is dropped.
     */
    @Override
    public void setOnNewsStatusListener(OnNewsStatusListener onNewsStatusListener) {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra != null) {
            newsExtra.setOnNewsStatusListener(onNewsStatusListener);
        }
    }

    /**
     * Calling this can trigger the first parse of extraJson. It does nothing when the view is null
     * or no extra results.
     */
    @Override
    public void notifyCpNewsImpression(View rootView) {
        if (rootView != null) {
            InfoNewsExtra newsExtra = getNewsExtra();
            if (newsExtra != null) {
                newsExtra.handleNewsImpression(rootView);
            }
        }
    }

    /**
     * Runs only when the requested state differs from the current one. In that case
     * onOperateFinish is never invoked, because it is only handed to DbUtils.
     */
    @Override
    public void handleNewsUpdateFavStatus(Context context, boolean fav, Runnable onOperateFinish) {
        if (fav != isFavStatus()) {
            // The in-memory flag flips before the database update, so isFavStatus reports the new
            // state while the write is still pending.
            setFavStatus(fav);
            DbUtils.updateFavorite(this, fav, onOperateFinish);
        }
    }

    /**
     * Items without a parsable extra report AppDownStatus.Normal. getAppDownProgress below reports
     * 0 in the same case.
     */
    @Override
    public AppDownStatus getAppDownStatus() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra != null) {
            return newsExtra.getAppDownStatus();
        }
        return AppDownStatus.Normal;
    }

    @Override
    public int getAppDownProgress() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra != null) {
            return newsExtra.getAppDownProgress();
        }
        return 0;
    }

    /**
     * A concrete class with empty methods, so a listener overrides only the callbacks it needs. It
     * reaches the extra through setOnNewsStatusListener.
     */
    public static class OnNewsStatusListener {
        public void onAppDownloadStatusChanged(@NonNull InfoStreamNewsBean item, @Nullable String videoUrl,
                                               AppDownStatus downStatus, int progress) {
        }


    }

    /**
     * Parses extraJson lazily and keeps the result in extra. dataSource baidu selects
     * InfoNewsBdExtra; every other value, including 0, selects InfoNewsApiExtra. If parsing gives null, extra stays
     * null and the next call parses again.
     */
    public InfoNewsExtra getNewsExtra() {
        if (extra == null) {
            if (dataSource == NewsDataSource.baidu) {
                extra = JsonUtils.fromJsonSafe(extraJson, InfoNewsBdExtra.class);
            } else {
                extra = JsonUtils.fromJsonSafe(extraJson, InfoNewsApiExtra.class);
            }
            // The back-link lets the extra reach this bean. It is set only after a successful
            // parse.
            if (extra != null) {
                extra.setInfoNewsBean(this);
            }
        }
        return extra;
    }

    /**
     * Collapses the boxed value to 1 or 0. Example: a destination of 1 gives 1, while null, 2, or
     * a non-API extra all give 0.
     */
    public int getDestination() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            Integer destination = ((InfoNewsApiExtra) newsExtra).getDestination();
            if (destination != null && destination == 1) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Built once from the two monitor lists on the first call. Replacing either list through its
     * setter afterwards does not rebuild the cached analysis.
     */
    @NonNull
    public NewsMonitorAnalysisBean getNewsMonitorAnalysisBean() {
        if (mNewsMonitorAnalysisBean == null) {
            mNewsMonitorAnalysisBean = new NewsMonitorAnalysisBean(exposureMonitorList, clickMonitorList);
        }
        return mNewsMonitorAnalysisBean;
    }


    @Nullable
    public String getQuote() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getQuote();
        }
        return null;
    }

    @Nullable
    public List<String> getMonitorUrlsDetailStayDur() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getMonitorUrlsDetailStayDur();
        }
        return null;
    }

    @Nullable
    public List<String> getMonitorUrlsVideoStart() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getMonitorUrlsVideoStart();
        }
        return null;
    }

    /**
     * Reads the hexLabel field of the API extra directly. For any other extra, or none, the result
     * is null.
     */
    @Nullable
    public String getHexLabel() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).hexLabel;
        }
        return null;
    }

    /**
     * Null for Baidu extras and when extraJson does not parse. The other API-only getters in this
     * block follow the same rule.
     */
    @Nullable
    public Map<String, String> getMonitorReqHeaders() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getMonitorReqHeaders();
        }
        return null;
    }

    @Override
    public boolean isHasPlayTitleVoice() {
        return hasPlayTitleVoice;
    }

    @Override
    public void setHasPlayTitleVoice(boolean hasPlayTitleVoice) {
        this.hasPlayTitleVoice = hasPlayTitleVoice;
    }

    /**
     * Taken from the API extra's video type. The result may be null, either from the extra itself
     * or when the item has no API extra.
     */
    @Nullable
    @Override
    public Integer getVideoOrientation() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getVideoType();
        }
        return null;
    }

    @Override
    public List<String> getRelatedWords() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getRelatedWords();
        }
        return null;
    }
    //</editor-fold>

    @Nullable
    public CiphertextBean getCiphertextBean() {
        return ciphertextBean;
    }

    public void setCiphertextBean(CiphertextBean ciphertextBean) {
        this.ciphertextBean = ciphertextBean;
    }

    /**
     * Second setter for isMixedRealTimeReq, equivalent to setMixedRealTimeReq.
     */
    public void setIsMixedRealTimeReq(boolean isMixedRealTimeReq) {
        this.isMixedRealTimeReq = isMixedRealTimeReq;
    }

    @Override
    public ExpNewsBean getExpNewsBean() {
        return expNewsBean;
    }

    @Override
    public void setExpNewsBean(ExpNewsBean expNewsBean) {
        this.expNewsBean = expNewsBean;
    }


    /**
     * Lazily creates the transient holder. Values put into it are lost on serialization, and on
     * copyObject as well.
     */
    @Override
    public BaseNewsTempData getTempData() {
        if (baseNewsTempData == null) {
            baseNewsTempData = new BaseNewsTempData();
        }
        return baseNewsTempData;
    }

    /**
     * Not side-effect free: printing the extra goes through getNewsExtra, so logging an item can
     * parse and cache extraJson. The hex hash code tells apart instances with equal fields.
     */
    @Override
    public String toString() {
        return "InfoNewsBean{" +
                "" + Integer.toHexString(hashCode()) +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", author='" + author + '\'' +
                ", authorIconUrl='" + authorIconUrl + '\'' +
                ", label='" + label + '\'' +
                ", tagList=" + tagList +
                ", clickUrl='" + clickUrl + '\'' +
                ", deepLink='" + deepLink + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", vDirectPlay=" + vDirectPlay +
                ", vDuration=" + vDuration +
                ", vThumbUrl='" + vThumbUrl + '\'' +
                ", playCounts=" + playCounts +
                ", imageUrls=" + imageUrls +
                ", adText='" + adText + '\'' +
                ", adLogoUrl='" + adLogoUrl + '\'' +
                ", exposureMonitorList=" + exposureMonitorList +
                ", clickMonitorList=" + clickMonitorList +
                ", cpId=" + cpId +
                ", cpKey='" + cpKey + '\'' +
                ", cpChannelId='" + cpChannelId + '\'' +
                ", cpSrc='" + cpSrc + '\'' +
                ", cpHint=" + cpHint +
                ", appName='" + appName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", appPublisher='" + appPublisher + '\'' +
                ", appPermissionUrl='" + appPermissionUrl + '\'' +
                ", appPrivacyUrl='" + appPrivacyUrl + '\'' +
                ", appPackageName='" + appPackageName + '\'' +
                ", appSize=" + appSize +
                ", appDownloadUrl='" + appDownloadUrl + '\'' +
                ", appDownloadStart=" + appDownloadStart +
                ", appDownloadSuccess=" + appDownloadSuccess +
                ", appInstallStart=" + appInstallStart +
                ", appInstallSuccess=" + appInstallSuccess +
                ", reportUrlsVEnd=" + reportUrlsVEnd +
                ", dataSource=" + dataSource +
                ", newsAdType=" + newsAdType +
                ", itemViewType=" + itemViewType +
                ", newsUpdateTime=" + newsUpdateTime +
                ", createTime=" + createTime +
                ", extraJson='" + extraJson + '\'' +
                ", isFromCache=" + isFromCache +
                ", isPlayingVideo=" + isPlayingVideo +
                ", channelBean=" + (channelBean != null ? channelBean.getId() + channelBean.getName() : null) +
                ", useScene=" + useScene +
                ", baiduMixedType=" + baiduMixedType +
                ", hasRead=" + hasRead +
                ", isMixedRealTimeReq=" + isMixedRealTimeReq +
                ", hasReportExposure=" + hasReportExposure +
                ", hasReportClick=" + hasReportClick +
                ", hasReportVEnd=" + hasReportVEnd +
                ", favStatus=" + favStatus +
                ", extra=" + getNewsExtra() +
                '}' + " " + super.toString();
    }


    /**
     * Sets only the server-side fields listed. Channel data, flags, extra and fields such as
     * useScene keep their initializers, so extra is parsed later from the given extraJson using
     * the given dataSource.
     */
    public InfoStreamNewsBean(String id, String title, String summary, String author, String authorIconUrl, String label,
                              List<String> tagList, String clickUrl, String deepLink, String videoUrl, int vDirectPlay,
                              long vDuration, String vThumbUrl, int playCounts, List<String> imageUrls, String adText,
                              String adLogoUrl, List<String> exposureMonitorList, List<String> clickMonitorList,
                              int cpId, String cpKey, String cpChannelId, String cpSrc, int cpHint, String appName,
                              String appVersion, String appPublisher, String appPermissionUrl, String appPrivacyUrl,
                              String appFunctionUrl, String appPackageName, long appSize, String appDownloadUrl,
                              List<String> appDownloadStart, List<String> appDownloadSuccess, List<String> appInstallStart,
                              List<String> appInstallSuccess, List<String> reportUrlsVEnd, int dataSource, int newsAdType, int newsType,
                              int itemViewType, long newsUpdateTime, long createTime, String extraJson) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.author = author;
        this.authorIconUrl = authorIconUrl;
        this.label = label;
        this.tagList = tagList;
        this.clickUrl = clickUrl;
        this.deepLink = deepLink;
        this.videoUrl = videoUrl;
        this.vDirectPlay = vDirectPlay;
        this.vDuration = vDuration;
        this.vThumbUrl = vThumbUrl;
        this.playCounts = playCounts;
        this.imageUrls = imageUrls;
        this.adText = adText;
        this.adLogoUrl = adLogoUrl;
        this.exposureMonitorList = exposureMonitorList;
        this.clickMonitorList = clickMonitorList;
        this.cpId = cpId;
        this.cpKey = cpKey;
        this.cpChannelId = cpChannelId;
        this.cpSrc = cpSrc;
        this.cpHint = cpHint;
        this.appName = appName;
        this.appVersion = appVersion;
        this.appPublisher = appPublisher;
        this.appPermissionUrl = appPermissionUrl;
        this.appPrivacyUrl = appPrivacyUrl;
        this.appFunctionUrl = appFunctionUrl;
        this.appPackageName = appPackageName;
        this.appSize = appSize;
        this.appDownloadUrl = appDownloadUrl;
        this.appDownloadStart = appDownloadStart;
        this.appDownloadSuccess = appDownloadSuccess;
        this.appInstallStart = appInstallStart;
        this.appInstallSuccess = appInstallSuccess;
        this.reportUrlsVEnd = reportUrlsVEnd;
        this.dataSource = dataSource;
        this.newsAdType = newsAdType;
        this.newsType = newsType;
        this.itemViewType = itemViewType;
        this.newsUpdateTime = newsUpdateTime;
        this.createTime = createTime;
        this.extraJson = extraJson;
    }


    /**
     * A cached bean is reused while the current time is still before its own expiry. Every path
     * below the reuse check replaces the cache.
     */
    @NonNull
    @Override
    public VideoUrlBean getRealVideoUrl() {

        // 直接返回之前的缓存数据
        if (mVideoUrlBean != null && TimeUtils.currentTimeMillis() < mVideoUrlBean.getExpiredTimestamp()) {
            // Example: a cached bean expiring at 1000 is returned at time 900, and at time 1000 it
            // is rebuilt.
            return mVideoUrlBean;
        }

        // Captured once, so the same instant is used both for the branch test and as the creation
        // time of the new bean.
        long currentTimeMillis = TimeUtils.currentTimeMillis();

        InfoNewsExtra infoNewsExtra = getNewsExtra();
        // All five conditions must hold: the config flag, an API extra, a non-empty source URL, a
        // positive expiry, and a current time before that expiry.
        if (PrireRaStream.getPrireRaConfig().isSupportYilanUseVideoUrlSource()
                && infoNewsExtra instanceof InfoNewsApiExtra
                && !TextUtils.isEmpty(((InfoNewsApiExtra) infoNewsExtra).getVideoUrlSource())
                && ((InfoNewsApiExtra) infoNewsExtra).getVideoUrlSourceExpiryDate() > 0
                && currentTimeMillis < ((InfoNewsApiExtra) infoNewsExtra).getVideoUrlSourceExpiryDate()) {
            // Caches a bean built from the source URL, carrying the plain videoUrl as a second URL
            // and expiring at the extra's expiry date. Example: an expiry of 5000 checked at 4000
            // takes this branch; from time 5000 on, the fallback below is used.
            return mVideoUrlBean = new VideoUrlBean(((InfoNewsApiExtra) infoNewsExtra).getVideoUrlSource(),
                    false, getVideoUrl(), currentTimeMillis,
                    ((InfoNewsApiExtra) infoNewsExtra).getVideoUrlSourceExpiryDate());
        } else {
            // The fallback expires at Long.MAX_VALUE, so once cached it is returned on every later
            // call, even if a source URL becomes usable afterwards.
            return mVideoUrlBean = new VideoUrlBean(getVideoUrl(), true, null,
                    currentTimeMillis, Long.MAX_VALUE);
        }
    }

    // ---- Names used by the older feed code (newscard.item/vh, db, appdownload, baiducpu) ----

    /** Baidu mixed-feed item types, set through setMixedType. */
    public static final int MIXED_TYPE_IMG_TXT = 1;
    public static final int MIXED_TYPE_VIDEO = 2;

    /** Row id in the older content-provider tables (db package); not persisted with the bean. */
    private transient int _ID;
    /** Time the item was favourited, as stored by the older favourites table. */
    private transient long favDate;
    /**
     * Transient like its neighbours. It is only stored and returned, and nothing in this class
     * derives it.
     */
    private transient boolean lastFavOfDay;
    /** Custom intent restored from the older tables; when unset the extra's one is used. */
    private transient String customIntent;

    public int get_ID() {
        return _ID;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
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

    /** The custom id is the news id. */
    public void setCustomId(String customId) {
        setId(customId);
    }

    /**
     * A non-null value overrides the extra's intent in getCustomIntent. Setting null brings that
     * fallback back.
     */
    public void setCustomIntent(String customIntent) {
        this.customIntent = customIntent;
    }

    /** The source shown under the title: the author. */
    public String getOrigin() {
        return getAuthor();
    }

    /**
     * Writes author, so getOrigin, getNewsAuthor and getAuthor all change together.
     */
    public void setOrigin(String origin) {
        setAuthor(origin);
    }

    public String getNewsAuthor() {
        return getAuthor();
    }

    /**
     * Alias for the author icon URL, not for any app or ad logo.
     */
    public String getIconUrl() {
        return getAuthorIconUrl();
    }

    public void setIconUrl(String iconUrl) {
        setAuthorIconUrl(iconUrl);
    }

    /**
     * Returns the same list object as getImageUrls, not a copy, so changes to it are visible
     * through every image getter.
     */
    public List<String> getImages() {
        return getImageUrls();
    }

    public void setImages(List<String> images) {
        setImageUrls(images);
    }

    public List<String> getImageUrlList() {
        return getImageUrls();
    }

    /**
     * The raw videoUrl field, not the resolved address that getRealVideoUrl produces.
     */
    public String getVideo() {
        return getVideoUrl();
    }

    public void setVideo(String video) {
        setVideoUrl(video);
    }

    /**
     * Alias for vDuration. The field defaults to 0 when the JSON omits it.
     */
    public long getVideoDuration() {
        return getVDuration();
    }

    public void setVideoDuration(long videoDuration) {
        setVDuration(videoDuration);
    }

    /** The video cover; the first image when no cover is given. */
    public String getVideoThumbUrl() {
        String thumb = getVThumbUrl();
        // Only a null cover falls back, and an empty string is returned as is. Example: a null
        // cover with images ["a","b"] gives "a"; a null cover with no images gives null.
        if (thumb == null && imageUrls != null && !imageUrls.isEmpty()) {
            thumb = imageUrls.get(0);
        }
        return thumb;
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        setVThumbUrl(videoThumbUrl);
    }

    /**
     * Alias for vDirectPlay.
     */
    public int getDirectPlay() {
        return getVDirectPlay();
    }

    /** The display style of the item: its item view type. */
    public int getDisplay() {
        return itemViewType;
    }

    /**
     * Goes through the final setItemViewType, so display and item view type are always the same
     * value.
     */
    public void setDisplay(int display) {
        setItemViewType(display);
    }

    /** The content provider the item came from: the cp id. */
    public int getAccessCp() {
        return getCpId();
    }

    /**
     * Writes cpId, replacing its -1 default.
     */
    public void setAccessCp(int accessCp) {
        setCpId(accessCp);
    }

    /** The ad flag: the news ad type (0 news, 1 ad, 2 app-download ad). */
    public int getFlag() {
        return newsAdType;
    }

    /**
     * Alias for appPackageName, so it returns the empty-string default when nothing was set.
     */
    public String getPackageName() {
        return getAppPackageName();
    }

    /**
     * Routed through getChannelId, so an attached channelBean's id wins over the value stored by
     * setJjChannelId.
     */
    public String getJjChannelId() {
        return getChannelId();
    }

    /**
     * Writes the same fallback field that setChannelBean fills.
     */
    public void setJjChannelId(String jjChannelId) {
        setChannelId(jjChannelId);
    }

    public int getMixedType() {
        return getBaiduMixedType();
    }

    /**
     * Stores into baiduMixedType. The MIXED_TYPE constants above are the values this class names
     * for it.
     */
    public void setMixedType(int mixedType) {
        setBaiduMixedType(mixedType);
    }

    /**
     * Returns only the app name. No brand field exists to fall back on.
     */
    public String getAppNameOrBrandName() {
        return getAppName();
    }

    /** An item with no text and no images at all is not shown. */
    public boolean isInvalid() {
        // All five checks must hold. Example: title null, summary "", label null, author "" and an
        // empty image list make the item invalid; any one non-empty field or image makes it valid.
        // Tags and video fields are not considered.
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(summary) && TextUtils.isEmpty(label)
                && TextUtils.isEmpty(author) && (imageUrls == null || imageUrls.isEmpty());
    }

    /** Whether the item is a Baidu content-union novel. */
    public boolean isBaiduNovel() {
        // Requires a Baidu extra with a non-null inner bean before InfoNewsUtils decides. API
        // items, and items whose extraJson does not parse, give false.
        InfoNewsExtra newsExtra = getNewsExtra();
        return newsExtra instanceof InfoNewsBdExtra
                && ((InfoNewsBdExtra) newsExtra).getNewsBdBean() != null
                && InfoNewsUtils.isBaiduNovel(((InfoNewsBdExtra) newsExtra).getNewsBdBean());
    }

    /**
     * Alias of setOnNewsStatusListener, so the listener is likewise dropped when no extra parses.
     */
    public void setNewsStatusListener(OnNewsStatusListener listener) {
        setOnNewsStatusListener(listener);
    }

    /**
     * Only a Baidu extra can pause a download. For any other item this call does nothing.
     */
    public void pauseAppDownload() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsBdExtra) {
            ((InfoNewsBdExtra) newsExtra).pauseAppDownload();
        }
    }

    /**
     * Counterpart of pauseAppDownload, with the same Baidu-only rule.
     */
    public void resumeAppDownload() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsBdExtra) {
            ((InfoNewsBdExtra) newsExtra).resumeAppDownload();
        }
    }
}
