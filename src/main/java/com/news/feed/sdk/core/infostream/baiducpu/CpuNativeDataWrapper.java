/*
 * Adapts one item from the ad SDK's IBasicCPUData content feed to the app's InfoStreamNewsBean
 * model, so feed code can read it, persist it and act on it through one type. The constructor
 * copies every SDK value into local fields through fill, but each getter still asks the live
 * cpuData first and falls back to the fields only when there is none. toJson writes the getter
 * values plus base-bean fields into a flat JSON string. fromJson rebuilds a CpuNativeCardItem with
 * no SDK source from that string. Impression, click, dislike and download calls go to the SDK
 * object and do nothing on restored items.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUAdData;
import com.google.gson.annotations.SerializedName;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so only subclasses are built. Each instance is either live, with cpuData set and data
 * read from the SDK, or restored, with cpuData null and data read from the fields below.
 */
public abstract class CpuNativeDataWrapper extends InfoStreamNewsBean {
    /**
     * These SerializedName keys let Gson map the fields, and they match the keys toJson writes by
     * hand, so both forms agree on names; toJson also adds base-bean keys such as d and ac that
     * have no field here.
     */
    @SerializedName("type")
    protected String type;
    @SerializedName("author")
    protected String author;
    @SerializedName("iconUrl")
    protected String iconUrl;
    @SerializedName("updateTime")
    protected String updateTime;
    @SerializedName("title")
    protected String title;
    @SerializedName("desc")
    protected String desc;
    @SerializedName("top")
    protected boolean top;
    @SerializedName("channelId")
    protected String channelId;
    @SerializedName("channelName")
    protected String channelName;
    @SerializedName("autoplay")
    protected boolean autoplay;
    @SerializedName("canGoLp")
    protected boolean canGoLp;
    @SerializedName("commentCounts")
    protected int commentCounts;
    @SerializedName("styleTypeCpu")
    protected int styleTypeCpu;
    /**
     * 多图时返回小图
     */
    @SerializedName("smallImageUrls")
    protected List<String> smallImageUrls;
    /**
     * 多图时返回大图
     */
    @SerializedName("imageUrls")
    protected List<String> imageUrls;
    /**
     * Marked transient, so Gson skips it despite its SerializedName; only the hand-written toJson
     * and fromJson carry it across, as a nested object.
     */
    @SerializedName("extra")
    protected transient JSONObject extra;
    /**
     * ad宽度
     */
    @SerializedName("adWidth")
    protected int adWidth;
    /**
     * ad高度
     */
    @SerializedName("adHeight")
    protected int adHeight;
    /**
     * 返回ad标识
     */
    @SerializedName("adLogoUrl")
    protected String adLogoUrl;
    /**
     * 百度logo
     */
    @SerializedName("baiduLogoUrl")
    protected String baiduLogoUrl;
    /**
     * 小视频封面URL
     */
    @SerializedName("thumbUrl")
    protected String thumbUrl;
    /**
     * 小视频封面宽度
     */
    @SerializedName("thumbWidth")
    protected int thumbWidth;
    /**
     * 小视频封面高度
     */
    @SerializedName("thumbHeight")
    protected int thumbHeight;
    /**
     * 小视频播放次数
     */
    @SerializedName("playCounts")
    protected int playCounts;
    /**
     * 视频url地址
     */
    @SerializedName("vUrl")
    protected String vUrl;
    /**
     * 视频时长（单位：秒）
     */
    @SerializedName("duration")
    protected int duration;
    /**
     * 具体见Topic ID
     */
    @SerializedName("presentationType")
    protected int presentationType;
    /**
     * 负反馈理由列表描述
     */
    @SerializedName("dislikeReasons")
    protected transient JSONArray dislikeReasons;
    /**
     * 见App 操作指引
     */
    @SerializedName("actionType")
    protected int actionType;
    /**
     * getAppPackageName overrides the base bean, so a caller holding an InfoStreamNewsBean
     * reference gets this value, or the SDK one for live items.
     */
    @SerializedName("appPackageName")
    protected String appPackageName;
    @SerializedName("brandName")
    protected String brandName;
    @SerializedName("contentClickUrl")
    protected String contentClickUrl;
    /**
     * Its getter is protected, unlike the other getters here, yet toJson still exports it under
     * downloadStatus and fromJson restores it with optInt.
     */
    @SerializedName("downloadStatus")
    protected int downloadStatus;
    /**
     * 是否需要下载App，true需要下载，false打开网页
     */
    @SerializedName("needDownloadApp")
    protected boolean needDownloadApp;
    /**
     * 应用开发者
     */
    @SerializedName("appPublisher")
    protected String appPublisher;
    /**
     * 应用版本
     */
    @SerializedName("appVersion")
    protected String appVersion;
    /**
     * 隐私政策
     */
    @SerializedName("appPrivacyUrl")
    protected String appPrivacyUrl;
    /**
     * 权限控制
     */
    @SerializedName("appPermissionUrl")
    protected String appPermissionUrl;
    /**
     * 视频属性
     */
    @SerializedName("attribute")
    protected int attribute;
    /**
     * 内容发布时间，10位时间戳
     */
    @SerializedName("ctime")
    protected long ctime;
    /**
     * 热点类型，0：自然推荐，>0：热点推荐，具体见Topic ID，record==18时此好看
     */
    @SerializedName("hotId")
    protected long hotId;
    /**
     * 热点词
     */
    @SerializedName("hotWord")
    protected String hotWord;
    /**
     * 视频图片数组
     */
    @SerializedName("image")
    protected String image;
    /**
     * 百度熵
     */
    @SerializedName("score")
    protected double score;
    /**
     * 标签（多标签,号分隔）
     */
    @SerializedName("label")
    protected String label;

    /**
     * The live SDK item, or null for items built from null such as those from fromJson. It is
     * private, transient and assigned only in the constructor, with no setter, so Gson never
     * writes it and an instance never switches between live and restored mode.
     */
    private transient IBasicCPUData cpuData;

    /**
     * Keeps the SDK object for live reads and forwarded actions, and copies its values once so the
     * fields and toString reflect the item as it was at construction. A null argument skips fill,
     * leaving every field at its Java default until setters or fromJson assign them.
     */
    public CpuNativeDataWrapper(IBasicCPUData basicCpuData) {
        this.cpuData = basicCpuData;
        if (basicCpuData != null) {
            fill(basicCpuData, this);
        }
    }

    /**
     * Passes each SDK getter to the matching setter, in field-declaration order. Lists and JSON
     * values are stored as the very references the SDK getters return. It is private and called
     * only from the constructor, so it runs once per instance: later SDK-side changes reach the
     * getters but never these fields.
     */
    private void fill(IBasicCPUData item, CpuNativeDataWrapper projectItem) {
        // projectItem is always this, since the only caller passes this.
        projectItem.setType(item.getType());
        projectItem.setAuthor(item.getAuthor());
        projectItem.setIconUrl(item.getIconUrl());
        projectItem.setUpdateTime(item.getUpdateTime());
        projectItem.setTitle(item.getTitle());
        projectItem.setDesc(item.getDesc());
        projectItem.setTop(item.isTop());
        projectItem.setChannelId(item.getChannelId());
        projectItem.setChannelName(item.getChannelName());
        projectItem.setAutoplay(item.isAutoplay());
        projectItem.setCanGoLp(item.isCanGoLp());
        projectItem.setCommentCounts(item.getCommentCounts());
        projectItem.setStyleTypeCpu(item.getStyleTypeCpu());
        projectItem.setSmallImageUrls(item.getSmallImageUrls());
        projectItem.setImageUrls(item.getImageUrls());
        projectItem.setExtra(item.getExtra());
        projectItem.setAdWidth(item.getAdWidth());
        projectItem.setAdHeight(item.getAdHeight());
        projectItem.setAdLogoUrl(item.getAdLogoUrl());
        projectItem.setBaiduLogoUrl(item.getBaiduLogoUrl());
        projectItem.setThumbUrl(item.getThumbUrl());
        projectItem.setThumbWidth(item.getThumbWidth());
        projectItem.setThumbHeight(item.getThumbHeight());
        projectItem.setPlayCounts(item.getPlayCounts());
        projectItem.setVUrl(item.getVUrl());
        projectItem.setDuration(item.getDuration());
        projectItem.setPresentationType(item.getPresentationType());
        projectItem.setDislikeReasons(item.getDislikeReasons());
        projectItem.setActionType(item.getActionType());
        projectItem.setAppPackageName(item.getAppPackageName());
        projectItem.setBrandName(item.getBrandName());
        projectItem.setContentClickUrl(item.getContentClickUrl());
        projectItem.setDownloadStatus(item.getDownloadStatus());
        projectItem.setNeedDownloadApp(item.isNeedDownloadApp());
        projectItem.setAppPublisher(item.getAppPublisher());
        projectItem.setAppVersion(item.getAppVersion());
        projectItem.setAppPrivacyUrl(item.getAppPrivacyUrl());
        projectItem.setAppPermissionUrl(item.getAppPermissionUrl());
        projectItem.setAttribute(item.getAttribute());
        projectItem.setCtime(item.getCtime());
        projectItem.setHotId(item.getHotId());
        projectItem.setHotWord(item.getHotWord());
        projectItem.setImage(item.getImage());
        projectItem.setScore(item.getScore());
        projectItem.setLabel(item.getLabel());
    }

    /**
     * Reads through the getters, so a live item writes the SDK's current values and a restored
     * item writes its fields; the last nine keys come from InfoStreamNewsBean getters. A
     * JSONException from any put abandons the whole object, and the method returns null rather
     * than a partial string.
     */
    @Override
    public String toJson() {
        JSONObject item = new JSONObject();
        try {
            CpuNativeDataWrapper projectItem = this;
            // org.json's put removes the key when the value is null, so a null type, title or URL
            // is simply absent from the output rather than written as null.
            item.put("type", projectItem.getType());
            item.put("author", projectItem.getAuthor());
            item.put("iconUrl", projectItem.getIconUrl());
            item.put("updateTime", projectItem.getUpdateTime());
            item.put("title", projectItem.getTitle());
            item.put("desc", projectItem.getDesc());
            item.put("top", projectItem.isTop());
            item.put("channelId", projectItem.getChannelId());
            item.put("channelName", projectItem.getChannelName());
            item.put("autoplay", projectItem.isAutoplay());
            item.put("canGoLp", projectItem.isCanGoLp());
            item.put("commentCounts", projectItem.getCommentCounts());
            item.put("styleTypeCpu", projectItem.getStyleTypeCpu());
            // Lists become JSONArray through CommonUtils so fromJson can read them back with
            // optJSONArray and turn them into lists again with CommonUtils.toStringList.
            item.put("smallImageUrls", CommonUtils.toJSONArray(projectItem.getSmallImageUrls()));
            item.put("imageUrls", CommonUtils.toJSONArray(projectItem.getImageUrls()));
            // extra and dislikeReasons are already org.json types and go in as nested values,
            // which fromJson reads back with optJSONObject and optJSONArray.
            item.put("extra", projectItem.getExtra());
            item.put("adWidth", projectItem.getAdWidth());
            item.put("adHeight", projectItem.getAdHeight());
            item.put("adLogoUrl", projectItem.getAdLogoUrl());
            item.put("baiduLogoUrl", projectItem.getBaiduLogoUrl());
            item.put("thumbUrl", projectItem.getThumbUrl());
            item.put("thumbWidth", projectItem.getThumbWidth());
            item.put("thumbHeight", projectItem.getThumbHeight());
            item.put("playCounts", projectItem.getPlayCounts());
            item.put("vUrl", projectItem.getVUrl());
            item.put("duration", projectItem.getDuration());
            item.put("presentationType", projectItem.getPresentationType());
            item.put("dislikeReasons", projectItem.getDislikeReasons());
            item.put("actionType", projectItem.getActionType());
            item.put("appPackageName", projectItem.getAppPackageName());
            item.put("brandName", projectItem.getBrandName());
            item.put("contentClickUrl", projectItem.getContentClickUrl());
            item.put("downloadStatus", projectItem.getDownloadStatus());
            item.put("needDownloadApp", projectItem.isNeedDownloadApp());
            item.put("appPublisher", projectItem.getAppPublisher());
            item.put("appVersion", projectItem.getAppVersion());
            item.put("appPrivacyUrl", projectItem.getAppPrivacyUrl());
            item.put("appPermissionUrl", projectItem.getAppPermissionUrl());
            item.put("attribute", projectItem.getAttribute());
            item.put("ctime", projectItem.getCtime());
            item.put("hotId", projectItem.getHotId());
            item.put("hotWord", projectItem.getHotWord());
            item.put("image", projectItem.getImage());
            item.put("score", projectItem.getScore());
            item.put("label", projectItem.getLabel());
            // Base-bean fields follow, with display stored under the short key d and access-cp
            // under ac; any reader of this JSON, including fromJson, must use those keys.
            item.put("dataType", projectItem.getDataType());
            item.put("d", projectItem.getDisplay());
            // className is written, but fromJson does not read it, because the type it restores is
            // always CpuNativeCardItem.
            item.put("className", projectItem.getClassName());
            item.put("timeStamp", projectItem.getTimeStamp());
            item.put("ac", projectItem.getAccessCp());
            item.put("jjChannelId", projectItem.getJjChannelId());
            item.put("cpChannelId", projectItem.getCpChannelId());
            item.put("positionId", projectItem.getPositionId());
            item.put("cpKey", projectItem.getCpKey());
            return item.toString();
        } catch (JSONException e) {
            /*ignore*/
        }
        // Reached only when a put threw, so callers must be ready for null.
        return null;
    }

    /**
     * Restores an item from toJson output. The result is built with a null SDK source, so every
     * getter serves the fields set here, and impression, click, dislike and download calls are
     * no-ops. Malformed text makes the JSONObject constructor throw JSONException, and the method
     * returns null.
     */
    public static CpuNativeCardItem fromJson(String json) {
        try {
            JSONObject item = new JSONObject(json);
            // Passing null skips fill; the setter calls below are the only source of this item's
            // data.
            CpuNativeCardItem projectItem = new CpuNativeCardItem(null);
            // The opt readers never throw for absent keys and return their defaults instead. For
            // example, a null title that toJson left out comes back from optString as a non-null
            // string, and a missing top restores isTop() as false.
            projectItem.setType(item.optString("type"));
            projectItem.setAuthor(item.optString("author"));
            projectItem.setIconUrl(item.optString("iconUrl"));
            projectItem.setUpdateTime(item.optString("updateTime"));
            projectItem.setTitle(item.optString("title"));
            projectItem.setDesc(item.optString("desc"));
            projectItem.setTop(item.optBoolean("top"));
            projectItem.setChannelId(item.optString("channelId"));
            projectItem.setChannelName(item.optString("channelName"));
            projectItem.setAutoplay(item.optBoolean("autoplay"));
            projectItem.setCanGoLp(item.optBoolean("canGoLp"));
            projectItem.setCommentCounts(item.optInt("commentCounts"));
            projectItem.setStyleTypeCpu(item.optInt("styleTypeCpu"));
            projectItem.setSmallImageUrls(CommonUtils.toStringList(item.optJSONArray("smallImageUrls")));
            projectItem.setImageUrls(CommonUtils.toStringList(item.optJSONArray("imageUrls")));
            projectItem.setExtra(item.optJSONObject("extra"));
            projectItem.setAdWidth(item.optInt("adWidth"));
            projectItem.setAdHeight(item.optInt("adHeight"));
            projectItem.setAdLogoUrl(item.optString("adLogoUrl"));
            projectItem.setBaiduLogoUrl(item.optString("baiduLogoUrl"));
            projectItem.setThumbUrl(item.optString("thumbUrl"));
            projectItem.setThumbWidth(item.optInt("thumbWidth"));
            projectItem.setThumbHeight(item.optInt("thumbHeight"));
            projectItem.setPlayCounts(item.optInt("playCounts"));
            projectItem.setVUrl(item.optString("vUrl"));
            projectItem.setDuration(item.optInt("duration"));
            projectItem.setPresentationType(item.optInt("presentationType"));
            projectItem.setDislikeReasons(item.optJSONArray("dislikeReasons"));
            projectItem.setActionType(item.optInt("actionType"));
            projectItem.setAppPackageName(item.optString("appPackageName"));
            projectItem.setBrandName(item.optString("brandName"));
            projectItem.setContentClickUrl(item.optString("contentClickUrl"));
            projectItem.setDownloadStatus(item.optInt("downloadStatus"));
            projectItem.setNeedDownloadApp(item.optBoolean("needDownloadApp"));
            projectItem.setAppPublisher(item.optString("appPublisher"));
            projectItem.setAppVersion(item.optString("appVersion"));
            projectItem.setAppPrivacyUrl(item.optString("appPrivacyUrl"));
            projectItem.setAppPermissionUrl(item.optString("appPermissionUrl"));
            projectItem.setAttribute(item.optInt("attribute"));
            projectItem.setCtime(item.optLong("ctime"));
            projectItem.setHotId(item.optLong("hotId"));
            projectItem.setHotWord(item.optString("hotWord"));
            projectItem.setImage(item.optString("image"));
            // optDouble returns NaN, not 0, when score is absent, so a restored getScore() can be
            // NaN.
            projectItem.setScore(item.optDouble("score"));
            projectItem.setLabel(item.optString("label"));
            // Reads the base-bean fields back under the keys toJson used, including the short keys
            // d and ac; timeStamp is read as a long.
            projectItem.setDataType(item.optInt("dataType"));
            projectItem.setDisplay(item.optInt("d"));
            projectItem.setTimeStamp(item.optLong("timeStamp"));
            projectItem.setAccessCp(item.optInt("ac"));
            projectItem.setJjChannelId(item.optString("jjChannelId"));
            projectItem.setCpChannelId(item.optString("cpChannelId"));
            projectItem.setPositionId(item.optString("positionId"));
            projectItem.setCpKey(item.optString("cpKey"));
            return projectItem;
        } catch (JSONException e) {
            /*ignore*/
        }
        // Reached only when the input is not valid JSON, so callers must check for null.
        return null;
    }

    ///////// get方法

    /**
     * @return 上游返回的数据类型
     */
    public String getType() {
        // Every getter follows this pattern. A live item answers from cpuData, so setters cannot
        // change what it reports. A restored item answers from its field.
        if (cpuData != null) {
            return cpuData.getType();
        }
        return type;
    }

    /**
     * @return 上游返回的作者名称
     */
    public String getAuthor() {
        if (cpuData != null) {
            return cpuData.getAuthor();
        }
        return author;
    }

    /**
     * @return 上游返回icon地址
     */
    @Override
    public String getIconUrl() {
        // Overrides the base bean, so callers holding an InfoStreamNewsBean reference also get the
        // SDK value for live items.
        if (cpuData != null) {
            return cpuData.getIconUrl();
        }
        return iconUrl;
    }

    /**
     * 获取内容发布时间
     */
    public String getUpdateTime() {
        if (cpuData != null) {
            return cpuData.getUpdateTime();
        }
        return updateTime;
    }

    /**
     * 获取内容标题, 建议使用模板提供的标题控件或直接设置标题文本
     *
     * @return <b style="color:red;">非空， 文本类型数据建议展示, IFeedsConstants.CpuType不展示</b>
     */
    @Override
    public String getTitle() {
        // Also an override of the base bean, like getIconUrl, getPlayCounts, getAppPackageName,
        // getHotWord and getLabel, so these values are reachable without knowing the concrete card
        // type.
        if (cpuData != null) {
            return cpuData.getTitle();
        }
        return title;
    }

    /**
     * 获取内容摘要, 建议使用模板提供的描述控件或直接设置描述文本
     *
     * @return <b style="color:red;">非空， 文本类型数据建议展示</b>
     */
    public String getDesc() {
        if (cpuData != null) {
            return cpuData.getDesc();
        }
        return desc;
    }

    /**
     * 是否置顶
     *
     * @return <b style="color:red;">非空</b> true:置顶 false:不置顶
     */
    public boolean isTop() {
        if (cpuData != null) {
            return cpuData.isTop();
        }
        return top;
    }

    /**
     * 获取频道id
     *
     * @return <b style="color:red;">非空</b>
     */
    public String getChannelId() {
        if (cpuData != null) {
            return cpuData.getChannelId();
        }
        return channelId;
    }

    /**
     * 获取频道名
     *
     * @return <b style="color:red;">非空</b>
     */
    public String getChannelName() {
        if (cpuData != null) {
            return cpuData.getChannelName();
        }
        return channelName;
    }

    /**
     * @return 视频自动播放策略  是否自动播放（自动播放/点击播放）
     */
    public boolean isAutoplay() {
        if (cpuData != null) {
            return cpuData.isAutoplay();
        }
        return autoplay;
    }

    /**
     * @return 视频点击播放策略 是否继续下滑进lp（行为一致/非行为一致 继续下划进落地页
     */
    public boolean isCanGoLp() {
        if (cpuData != null) {
            return cpuData.isCanGoLp();
        }
        return canGoLp;
    }

    /**
     * @return 评论数
     */
    public int getCommentCounts() {
        if (cpuData != null) {
            return cpuData.getCommentCounts();
        }
        return commentCounts;
    }

    /**
     * 获取上游返回的结构模版
     *
     * @return <b style="color:red;">IFeedsConstants.CpuLayout对应的返回值</b>
     */
    public int getStyleTypeCpu() {
        if (cpuData != null) {
            return cpuData.getStyleTypeCpu();
        }
        return styleTypeCpu;

    }

    /**
     * 获取上游小图, 建议展示列表第一项
     *
     * @return <b style="color:red;">非空</b>
     */
    public List<String> getSmallImageUrls() {
        // A restored item returns its stored list itself, not a copy, so changing the returned
        // list changes the item and what toJson writes next.
        if (cpuData != null) {
            return cpuData.getSmallImageUrls();
        }
        return smallImageUrls;
    }

    /**
     * 获取上游大图， 建议展示列表第一项
     *
     * @return <b style="color:red;">非空</b>
     */
    public List<String> getImageUrls() {
        if (cpuData != null) {
            return cpuData.getImageUrls();
        }
        return imageUrls;
    }

    /**
     * @return 上游透传数据集
     */
    public JSONObject getExtra() {
        if (cpuData != null) {
            return cpuData.getExtra();
        }
        return extra;
    }

    /**
     * @return 广告宽度
     */
    public int getAdWidth() {
        if (cpuData != null) {
            return cpuData.getAdWidth();
        }
        return adWidth;
    }

    /**
     * @return 广告高度
     */
    public int getAdHeight() {
        if (cpuData != null) {
            return cpuData.getAdHeight();
        }
        return adHeight;
    }

    /**
     * @return 广告标识
     */
    public String getAdLogoUrl() {
        if (cpuData != null) {
            return cpuData.getAdLogoUrl();
        }
        return adLogoUrl;
    }

    /**
     * @return 百度logo
     */
    public String getBaiduLogoUrl() {
        if (cpuData != null) {
            return cpuData.getBaiduLogoUrl();
        }
        return baiduLogoUrl;
    }

    /**
     * @return 视频缩略图url地址
     */
    public String getThumbUrl() {
        if (cpuData != null) {
            return cpuData.getThumbUrl();
        }
        return thumbUrl;
    }

    /**
     * @return 视频缩略图宽度
     */
    public int getThumbWidth() {
        if (cpuData != null) {
            return cpuData.getThumbWidth();
        }
        return thumbWidth;
    }

    /**
     * @return 视频缩略图高度
     */
    public int getThumbHeight() {
        if (cpuData != null) {
            return cpuData.getThumbHeight();
        }
        return thumbHeight;
    }

    /**
     * @return 播放次数
     */
    @Override
    public int getPlayCounts() {
        if (cpuData != null) {
            return cpuData.getPlayCounts();
        }
        return playCounts;
    }

    /**
     * @return 视频url地址
     */
    public String getVUrl() {
        if (cpuData != null) {
            return cpuData.getVUrl();
        }
        return vUrl;
    }

    /**
     * @return 视频时长
     */
    public int getDuration() {
        if (cpuData != null) {
            return cpuData.getDuration();
        }
        return duration;
    }

    /**
     * 百人千面 具体见Topic ID
     */
    public int getPresentationType() {
        if (cpuData != null) {
            return cpuData.getPresentationType();
        }
        return presentationType;
    }

    /**
     * 负反馈理由列表描述
     */
    public JSONArray getDislikeReasons() {
        if (cpuData != null) {
            return cpuData.getDislikeReasons();
        }
        return dislikeReasons;
    }

    /**
     * 用于判断当前点击素材应该执行的点击事件类型.
     * 见IFeedsConstants.CpuAd, AC_(下载/网页/电子商务…)
     * 默认为网页跳转(IFeedsConstants.CpuAd.AC_URL)
     *
     * @return 具体操作拷贝参考CPU样例程序
     */
    public int getActionType() {
        if (cpuData != null) {
            return cpuData.getActionType();
        }
        return actionType;
    }

    /**
     * @return 应用包名
     */
    @Override
    public String getAppPackageName() {
        if (cpuData != null) {
            return cpuData.getAppPackageName();
        }

        return appPackageName;
    }

    /**
     * @return 品牌名称
     */
    public String getBrandName() {
        if (cpuData != null) {
            return cpuData.getBrandName();
        }
        return brandName;
    }

    /**
     * @return 内容点击转化返回跳转的URL
     */
    public String getContentClickUrl() {
        if (cpuData != null) {
            return cpuData.getContentClickUrl();
        }
        return contentClickUrl;
    }

    /**
     * @return 获取下载状态, 调用getActionType获取的是AC_DOWNLOAD时使用,其他情况没有任何效果
     * @see IFeedsConstants.CpuAd
     */
    protected int getDownloadStatus() {
        // Protected, so only this package and subclasses can read it; toJson still exports it
        // through this call.
        if (cpuData != null) {
            return cpuData.getDownloadStatus();
        }
        return downloadStatus;
    }

    /**
     * 是否需要下载App，true需要下载，false打开网页
     */
    public boolean isNeedDownloadApp() {
        if (cpuData != null) {
            return cpuData.isNeedDownloadApp();
        }
        return needDownloadApp;
    }

    /**
     * 返回应用开发者
     */
    public String getAppPublisher() {
        if (cpuData != null) {
            return cpuData.getAppPublisher();
        }
        return appPublisher;
    }

    /**
     * 返回应用版本
     */
    public String getAppVersion() {
        if (cpuData != null) {
            return cpuData.getAppVersion();
        }
        return appVersion;
    }

    /**
     * 返回隐私政策URL
     */
    public String getAppPrivacyUrl() {
        if (cpuData != null) {
            return cpuData.getAppPrivacyUrl();
        }
        return appPrivacyUrl;
    }

    /**
     * Permission-page URL, read from cpuData for live items and from appPermissionUrl otherwise;
     * toJson and fromJson carry it under the key appPermissionUrl.
     */
    public String getAppPermissionUrl() {
        if (cpuData != null) {
            return cpuData.getAppPermissionUrl();
        }
        return appPermissionUrl;
    }

    /**
     * @return 视频属性
     */
    public int getAttribute() {
        if (cpuData != null) {
            return cpuData.getAttribute();
        }
        return attribute;
    }

    /**
     * @return 内容发布时间，10位时间戳
     */
    public long getCtime() {
        if (cpuData != null) {
            return cpuData.getCtime();
        }
        return ctime;
    }

    /**
     * @return 热点类型，0：自然推荐，>0：热点推荐，具体见Topic ID，record==18时此好看
     */
    public long getHotId() {
        if (cpuData != null) {
            return cpuData.getHotId();
        }
        return hotId;
    }

    /**
     * @return 热点词
     */
    @Override
    public String getHotWord() {
        if (cpuData != null) {
            return cpuData.getHotWord();
        }
        return hotWord;
    }

    /**
     * @return 视频图片数组
     */
    public String getImage() {
        if (cpuData != null) {
            return cpuData.getImage();
        }
        return image;
    }

    /**
     * @return 百度熵
     */
    public double getScore() {
        // For restored items this may be NaN when the JSON lacked score, because fromJson reads it
        // with optDouble.
        if (cpuData != null) {
            return cpuData.getScore();
        }
        return score;
    }

    /**
     * @return 标签（多标签,号分隔）
     */
    @Override
    public String getLabel() {
        if (cpuData != null) {
            return cpuData.getLabel();
        }
        return label;
    }

    /////// set 方法

    public void setType(String type) {
        // Setters write only the stored field. They take full effect on restored items, but a live
        // item's getters ignore them, and the new values show only in toString.
        this.type = type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Overrides the base bean's setter, yet like every setter here it only writes the field, which
     * a live item's getIconUrl bypasses.
     */
    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setCanGoLp(boolean canGoLp) {
        this.canGoLp = canGoLp;
    }

    public void setCommentCounts(int commentCounts) {
        this.commentCounts = commentCounts;
    }

    public void setStyleTypeCpu(int styleTypeCpu) {
        this.styleTypeCpu = styleTypeCpu;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getSmallImageUrls on restored items.
     */
    public void setSmallImageUrls(List<String> smallImageUrls) {
        this.smallImageUrls = smallImageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public void setBaiduLogoUrl(String baiduLogoUrl) {
        this.baiduLogoUrl = baiduLogoUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    @Override
    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }

    public void setVUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPresentationType(int presentationType) {
        this.presentationType = presentationType;
    }

    public void setDislikeReasons(JSONArray dislikeReasons) {
        this.dislikeReasons = dislikeReasons;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setContentClickUrl(String contentClickUrl) {
        this.contentClickUrl = contentClickUrl;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setNeedDownloadApp(boolean needDownloadApp) {
        this.needDownloadApp = needDownloadApp;
    }

    public void setAppPublisher(String appPublisher) {
        this.appPublisher = appPublisher;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppPrivacyUrl(String appPrivacyUrl) {
        this.appPrivacyUrl = appPrivacyUrl;
    }

    public void setAppPermissionUrl(String appPermissionUrl) {
        this.appPermissionUrl = appPermissionUrl;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setHotId(long hotId) {
        this.hotId = hotId;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setScore(double score) {
        this.score = score;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    //////// 方法

    /**
     * 实现adsdk的曝光监测
     *
     * @param view 展示的view
     */
    public void onImpression(View view) {
        // Passes exposure reporting to the SDK; a restored item reports nothing because it has no
        // SDK object to receive the call.
        if (cpuData != null) {
            cpuData.onImpression(view);
        }
    }

    /**
     * 不基本使用 推荐使用handleCanClickView
     * 处理点击事件
     *
     * @param view 点击view
     */
    @Deprecated
    public void handleClick(View view) {
        // Plain SDK click, and also the target handleCanClickView falls back to whenever its
        // reflective call fails.
        if (cpuData != null) {
            cpuData.handleClick(view);
        }
    }


    /**
     * One handle cached for all instances, so the reflective lookup is not repeated on every
     * click. It stays null when getDeclaredMethod fails, so a failed lookup is tried again on the
     * next click.
     */
    private static Method sMethodHandleCanClickView;

    /**
     * 处理部分CPU有点击无效的问题，通过反射调用NativeCPUAdData的handleCanClickView
     * 若报错，则回退handleClick方法
     *
     * @param view 点击view
     */
    public void handleCanClickView(View view) {
        // Calls the declared handleCanClickView of NativeCPUAdData on cpuData through reflection;
        // setAccessible lets the call through even if that method is not public.
        if (cpuData != null) {
            try {
                if (sMethodHandleCanClickView == null) {
                    // The lookup is on NativeCPUAdData, so the invoke below works only when
                    // cpuData is that class or a subclass. Any other IBasicCPUData makes invoke
                    // throw IllegalArgumentException, which reaches the catch and falls back to
                    // handleClick.
                    sMethodHandleCanClickView = NativeCPUAdData.class.getDeclaredMethod("handleCanClickView", View.class);
                    sMethodHandleCanClickView.setAccessible(true);
                }
                sMethodHandleCanClickView.invoke(cpuData, view);
            } catch (Exception e) {
                DebugLogUtil.d("CpuNativeDataWrapper", "handleCanClickView", e);
                //容错
                handleClick(view);
            }
        }
    }

    /**
     * 处理负反馈
     *
     * @param reasons 负反馈原因列表
     */
    public void markDislike(String[] reasons) {
        // The reasons array goes to the SDK unchanged; on a restored item the dislike is dropped.
        if (cpuData != null) {
            cpuData.markDislike(reasons);
        }
    }

    /**
     * 注册广告点击区域和监听回调（适用于视频不自动播放场景）
     * 视频播放，下载等事件, 第一个参数为IBasicCPUData.ApkDownloadAction, 同SDKAction代理模式
     * 用户处理APK下载时点击或其他异常时的失败回调
     *
     * @param convertView   容器View
     * @param clickViews    可点击区域列表
     * @param creativeViews 创意区域列表
     * @param cb            回调监听接口
     */
    public void registerViewForInteraction(View convertView, List<View> clickViews,
                                           List<View> creativeViews,
                                           IBasicCPUData.CpuNativeStatusCB cb) {
        // Binds the container, click views, creative views and status callback to the SDK item.
        // Restored items register nothing, so taps on their views reach no SDK listener.
        if (cpuData != null) {
            cpuData.registerViewForInteraction(convertView, clickViews, creativeViews, cb);
        }
    }

    /**
     * 处理负反馈点击事件
     *
     * @param view          点击view
     * @param positionIndex 按钮position,保存从IBasicCPUData.DislikeCallback回调得到
     */
    public void handleDislikeClick(View view, int positionIndex) {
        if (cpuData != null) {
            cpuData.handleDislikeClick(view, positionIndex);
        }
    }

    /**
     * 百人千面场景下热搜点击
     */
    public void clickHotItem(View view) {
        if (cpuData != null) {
            cpuData.clickHotItem(view);
        }
    }

    /**
     * 暂停App的下载
     */
    @Override
    public void pauseAppDownload() {
        // Overrides the base bean, so a pause issued through the base type reaches the SDK for
        // live items and does nothing for restored ones.
        if (cpuData != null) {
            cpuData.pauseAppDownload();
        }
    }


    /**
     * 对象点击事件，用于视频创意块
     *
     * @param view 点击view
     */
    public void handleCreativeView(View view) {
        if (cpuData != null) {
            cpuData.handleCreativeView(view);
        }
    }

    /**
     * Hands the status callback straight to the SDK, the same callback type
     * registerViewForInteraction takes. It is not stored here, so a restored item drops it.
     */
    public void setStatusListener(IBasicCPUData.CpuNativeStatusCB cpuNativeStatusCB) {
        if (cpuData != null) {
            cpuData.setStatusListener(cpuNativeStatusCB);
        }
    }


    /**
     * Prints the fields, not the getters, so a live item shows the copy fill took at construction
     * while toJson shows current SDK values; base-bean fields are left out.
     */
    @Override
    public String toString() {
        return "CpuNativeDataWrapper{" +
                "type='" + type + '\'' +
                ", author='" + author + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", top=" + top +
                ", channelId='" + channelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", autoplay=" + autoplay +
                ", canGoLp=" + canGoLp +
                ", commentCounts=" + commentCounts +
                ", styleTypeCpu=" + styleTypeCpu +
                ", smallImageUrls=" + smallImageUrls +
                ", imageUrls=" + imageUrls +
                ", extra=" + extra +
                ", adWidth=" + adWidth +
                ", adHeight=" + adHeight +
                ", adLogoUrl='" + adLogoUrl + '\'' +
                ", baiduLogoUrl='" + baiduLogoUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", thumbWidth=" + thumbWidth +
                ", thumbHeight=" + thumbHeight +
                ", playCounts=" + playCounts +
                ", vUrl='" + vUrl + '\'' +
                ", duration=" + duration +
                ", presentationType=" + presentationType +
                ", dislikeReasons=" + dislikeReasons +
                ", actionType=" + actionType +
                ", appPackageName='" + appPackageName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", contentClickUrl='" + contentClickUrl + '\'' +
                ", downloadStatus=" + downloadStatus +
                ", needDownloadApp=" + needDownloadApp +
                ", appPublisher='" + appPublisher + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", appPrivacyUrl='" + appPrivacyUrl + '\'' +
                ", appPermissionUrl='" + appPermissionUrl + '\'' +
                ", attribute=" + attribute +
                ", ctime=" + ctime +
                ", hotId=" + hotId +
                ", hotWord='" + hotWord + '\'' +
                ", image='" + image + '\'' +
                ", score=" + score +
                ", label='" + label + '\'' +
                '}';
    }
}
