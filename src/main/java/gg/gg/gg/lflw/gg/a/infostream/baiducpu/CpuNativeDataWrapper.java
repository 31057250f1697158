/*
 * Wraps one content-feed item from the mobads SDK (IBasicCPUData) as a news bean so that it can be
 * shown in a feed, serialized and restored. The constructor copies every SDK value into plain
 * fields and keeps the SDK object. Each getter then reads the SDK object while one is held and
 * falls back to its field otherwise. toJson writes those values, plus bean fields from the parent
 * type, into a JSON string, and fromJson rebuilds an item from such a string with no SDK object
 * behind it. The interaction methods forward impressions, clicks, dislikes and download control to
 * the SDK object, and each does nothing when there is none.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUAdData;
import com.google.gson.annotations.SerializedName;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * cpu数据封装类
 */
public abstract class CpuNativeDataWrapper extends InfoStreamNewsBean {

    /**
     * Reflected handle to the SDK's handleCanClickView, shared by every instance. It is resolved
     * on the first successful call to handleCanClickView and reused after that. While the lookup
     * keeps failing it stays null, so each later call tries the lookup again.
     */
    private static Method sMethodHandleCanClickView;

    /**
     * Live SDK object, or null for items built with null data. Because it is transient, Gson
     * leaves it out. Whenever it is non-null, every getter returns its value instead of the stored
     * field, and it is the only target of the interaction methods.
     */
    private transient IBasicCPUData cpuData;

    /**
     * Each serialized name equals the key used for the same value in toJson and fromJson. Gson
     * output of the fields and the hand-written JSON therefore share key names.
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
     * Both image lists are held by reference: the setters store the list they receive, and fill
     * stores whatever list the SDK getter returns.
     */
    @SerializedName("smallImageUrls")
    protected List<String> smallImageUrls;
    @SerializedName("imageUrls")
    protected List<String> imageUrls;
    //额外的属性，以json格式存储了相关参数
    @SerializedName("extra")
    protected transient JSONObject extra;
    @SerializedName("adWidth")
    protected int adWidth;
    @SerializedName("adHeight")
    protected int adHeight;
    @SerializedName("adLogoUrl")
    protected String adLogoUrl;
    //百度logo链接
    @SerializedName("baiduLogoUrl")
    protected String baiduLogoUrl;
    //视频缩略图
    @SerializedName("thumbUrl")
    protected String thumbUrl;
    @SerializedName("thumbWidth")
    protected int thumbWidth;
    @SerializedName("thumbHeight")
    protected int thumbHeight;
    @SerializedName("playCounts")
    protected int playCounts;
    //视频地址
    @SerializedName("vUrl")
    protected String vUrl;
    @SerializedName("duration")
    //视频时长
    protected int duration;
    @SerializedName("presentationType")
    //展现形式
    protected int presentationType;
    /**
     * Like extra, this value is transient, so Gson skips it. toJson still writes it from the
     * getter, and fromJson reads it back with optJSONArray.
     */
    @SerializedName("dislikeReasons")
    //不喜欢原因
    protected transient JSONArray dislikeReasons;
    @SerializedName("actionType")
    //行为类型
    protected int actionType;
    @SerializedName("appPackageName")
    //app包名
    protected String appPackageName;
    @SerializedName("brandName")
    //品销品牌名
    protected String brandName;
    @SerializedName("contentClickUrl")
    //推广内容的点击链接
    protected String contentClickUrl;

    @SerializedName("downloadStatus")
    //下载状态
    protected int downloadStatus;
    //是否需要下载后安装
    @SerializedName("needDownloadApp")
    protected boolean needDownloadApp;
    @SerializedName("appPublisher")
    protected String appPublisher; //厂商名
    @SerializedName("appVersion")
    protected String appVersion; //应用版本号
    @SerializedName("appPrivacyUrl")
    protected String appPrivacyUrl; //隐私政策链接
    @SerializedName("appPermissionUrl")
    protected String appPermissionUrl; //权限链接
    @SerializedName("attribute")
    protected int attribute; //特殊属性
    @SerializedName("ctime")
    protected long ctime; //时间戳
    @SerializedName("hotId")
    protected long hotId; //热搜词id
    @SerializedName("hotWord")
    protected String hotWord; //热搜词
    @SerializedName("image")
    protected String image; //原图，上面thumbUrl为缩略图
    @SerializedName("score")
    protected double score; //文章评分
    @SerializedName("label")
    protected String label;

    /**
     * A null input is allowed. Nothing is copied, every getter returns its field, and all the
     * interaction methods become no-ops. fromJson builds its result with null data on purpose so
     * that the fields it sets are what callers read.
     */
    public CpuNativeDataWrapper(IBasicCPUData input) {
        this.cpuData = input;
        if (input != null) {
            // Copying matters even though the getters prefer the SDK object. toString and Gson
            // read fields rather than getters, so without this copy they would show defaults for
            // an SDK-backed item.
            fill(input, this);
        }
    }

    /**
     * Copies each SDK value through the public setters, in the order the fields are declared;
     * output is always this instance. The copy is taken once. If a value in the SDK object later
     * differs, the getters show the new value while the fields keep the copy.
     */
    private void fill(IBasicCPUData input, CpuNativeDataWrapper output) {
        output.setType(input.getType());
        output.setAuthor(input.getAuthor());
        output.setIconUrl(input.getIconUrl());
        output.setUpdateTime(input.getUpdateTime());
        output.setTitle(input.getTitle());
        output.setDesc(input.getDesc());
        output.setTop(input.isTop());
        output.setChannelId(input.getChannelId());
        output.setChannelName(input.getChannelName());
        output.setAutoplay(input.isAutoplay());
        output.setCanGoLp(input.isCanGoLp());
        output.setCommentCounts(input.getCommentCounts());
        output.setStyleTypeCpu(input.getStyleTypeCpu());
        output.setSmallImageUrls(input.getSmallImageUrls());
        output.setImageUrls(input.getImageUrls());
        output.setExtra(input.getExtra());
        output.setAdWidth(input.getAdWidth());
        output.setAdHeight(input.getAdHeight());
        output.setAdLogoUrl(input.getAdLogoUrl());
        output.setBaiduLogoUrl(input.getBaiduLogoUrl());
        output.setThumbUrl(input.getThumbUrl());
        output.setThumbWidth(input.getThumbWidth());
        output.setThumbHeight(input.getThumbHeight());
        output.setPlayCounts(input.getPlayCounts());
        output.setVUrl(input.getVUrl());
        output.setDuration(input.getDuration());
        output.setPresentationType(input.getPresentationType());
        output.setDislikeReasons(input.getDislikeReasons());
        output.setActionType(input.getActionType());
        output.setAppPackageName(input.getAppPackageName());
        output.setBrandName(input.getBrandName());
        output.setContentClickUrl(input.getContentClickUrl());
        output.setDownloadStatus(input.getDownloadStatus());
        output.setNeedDownloadApp(input.isNeedDownloadApp());
        output.setAppPublisher(input.getAppPublisher());
        output.setAppVersion(input.getAppVersion());
        output.setAppPrivacyUrl(input.getAppPrivacyUrl());
        output.setAppPermissionUrl(input.getAppPermissionUrl());
        output.setAttribute(input.getAttribute());
        output.setCtime(input.getCtime());
        output.setHotId(input.getHotId());
        output.setHotWord(input.getHotWord());
        output.setImage(input.getImage());
        output.setScore(input.getScore());
        output.setLabel(input.getLabel());
    }

    /**
     * Builds the JSON from the getters, so a live SDK object supplies the values when present, and
     * setter changes on such an item do not appear here. Android's org.json put drops a key whose
     * value is null. A null string or JSON value is therefore absent from the output rather than
     * written as null. Returns null instead of a string if any put throws.
     */
    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        CpuNativeDataWrapper rawObject = this;
        try {
            jsonObject.put("type", rawObject.getType());
            jsonObject.put("author", rawObject.getAuthor());
            jsonObject.put("iconUrl", rawObject.getIconUrl());
            jsonObject.put("updateTime", rawObject.getUpdateTime());
            jsonObject.put("title", rawObject.getTitle());
            jsonObject.put("desc", rawObject.getDesc());
            jsonObject.put("top", rawObject.isTop());
            jsonObject.put("channelId", rawObject.getChannelId());
            jsonObject.put("channelName", rawObject.getChannelName());
            jsonObject.put("autoplay", rawObject.isAutoplay());
            jsonObject.put("canGoLp", rawObject.isCanGoLp());
            jsonObject.put("commentCounts", rawObject.getCommentCounts());
            jsonObject.put("styleTypeCpu", rawObject.getStyleTypeCpu());
            JSONArray smallImageUrls = CommonUtils.toJSONArray(rawObject.getSmallImageUrls());
            jsonObject.put("smallImageUrls", smallImageUrls);
            JSONArray imageUrls = CommonUtils.toJSONArray(rawObject.getImageUrls());
            jsonObject.put("imageUrls", imageUrls);
            jsonObject.put("extra", rawObject.getExtra());
            jsonObject.put("adWidth", rawObject.getAdWidth());
            jsonObject.put("adHeight", rawObject.getAdHeight());
            jsonObject.put("adLogoUrl", rawObject.getAdLogoUrl());
            jsonObject.put("baiduLogoUrl", rawObject.getBaiduLogoUrl());
            jsonObject.put("thumbUrl", rawObject.getThumbUrl());
            jsonObject.put("thumbWidth", rawObject.getThumbWidth());
            jsonObject.put("thumbHeight", rawObject.getThumbHeight());
            jsonObject.put("playCounts", rawObject.getPlayCounts());
            jsonObject.put("vUrl", rawObject.getVUrl());
            jsonObject.put("duration", rawObject.getDuration());
            jsonObject.put("presentationType", rawObject.getPresentationType());
            jsonObject.put("dislikeReasons", rawObject.getDislikeReasons());
            jsonObject.put("actionType", rawObject.getActionType());
            jsonObject.put("appPackageName", rawObject.getAppPackageName());
            jsonObject.put("brandName", rawObject.getBrandName());
            jsonObject.put("contentClickUrl", rawObject.getContentClickUrl());
            jsonObject.put("downloadStatus", rawObject.getDownloadStatus());
            jsonObject.put("needDownloadApp", rawObject.isNeedDownloadApp());
            jsonObject.put("appPublisher", rawObject.getAppPublisher());
            jsonObject.put("appVersion", rawObject.getAppVersion());
            jsonObject.put("appPrivacyUrl", rawObject.getAppPrivacyUrl());
            jsonObject.put("appPermissionUrl", rawObject.getAppPermissionUrl());
            jsonObject.put("attribute", rawObject.getAttribute());
            jsonObject.put("ctime", rawObject.getCtime());
            jsonObject.put("hotId", rawObject.getHotId());
            jsonObject.put("hotWord", rawObject.getHotWord());
            jsonObject.put("image", rawObject.getImage());
            // put(String, double) rejects NaN and infinite values with JSONException. A non-finite
            // score therefore makes the whole method return null, for example on an item rebuilt
            // from JSON that had no score key.
            jsonObject.put("score", rawObject.getScore());
            jsonObject.put("label", rawObject.getLabel());
            //自加字段
            jsonObject.put("dataType", rawObject.getDataType());
            jsonObject.put("d", rawObject.getDisplay());
            jsonObject.put("className", rawObject.getClassName());
            jsonObject.put("timeStamp", rawObject.getTimeStamp());
            jsonObject.put("ac", rawObject.getAccessCp());
            jsonObject.put("jjChannelId", rawObject.getJjChannelId());
            jsonObject.put("cpChannelId", rawObject.getCpChannelId());
            jsonObject.put("positionId", rawObject.getPositionId());
            jsonObject.put("cpKey", rawObject.getCpKey());
        } catch (JSONException e) {
            // On failure the partly built object is discarded, so callers must expect null rather
            // than a partial string.
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Inverse of toJson. Each key is read with an opt getter, which substitutes a default for a
     * missing or mistyped key instead of throwing. A missing string becomes an empty string, a
     * missing int or long 0, a missing boolean false, and a missing score NaN. So a title that was
     * null when written, and therefore dropped by toJson, comes back as an empty string. optInt
     * also converts numeric strings, so "12" reads as 12 and 3.7 reads as 3. A string that does
     * not parse as a JSON object throws JSONException, and the method then returns null.
     */
    public static CpuNativeCardItem fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Built with null data, so no SDK object backs it. The setters below fill the stored
            // fields, which this class's getters return whenever no SDK object is held.
            CpuNativeCardItem cpuNativeBean = new CpuNativeCardItem(null);
            cpuNativeBean.setType(jsonObject.optString("type"));
            cpuNativeBean.setAuthor(jsonObject.optString("author"));
            cpuNativeBean.setIconUrl(jsonObject.optString("iconUrl"));
            cpuNativeBean.setUpdateTime(jsonObject.optString("updateTime"));
            cpuNativeBean.setTitle(jsonObject.optString("title"));
            cpuNativeBean.setDesc(jsonObject.optString("desc"));
            cpuNativeBean.setTop(jsonObject.optBoolean("top"));
            cpuNativeBean.setChannelId(jsonObject.optString("channelId"));
            cpuNativeBean.setChannelName(jsonObject.optString("channelName"));
            cpuNativeBean.setAutoplay(jsonObject.optBoolean("autoplay"));
            cpuNativeBean.setCanGoLp(jsonObject.optBoolean("canGoLp"));
            cpuNativeBean.setCommentCounts(jsonObject.optInt("commentCounts"));
            cpuNativeBean.setStyleTypeCpu(jsonObject.optInt("styleTypeCpu"));
            // optJSONArray returns null when the key is missing or holds something other than an
            // array, and that null is passed straight to CommonUtils.toStringList.
            List<String> smallImageUrls = CommonUtils.toStringList(jsonObject.optJSONArray("smallImageUrls"));
            cpuNativeBean.setSmallImageUrls(smallImageUrls);
            List<String> imageUrls = CommonUtils.toStringList(jsonObject.optJSONArray("imageUrls"));
            cpuNativeBean.setImageUrls(imageUrls);
            // optJSONObject returns null when the key is missing or is not an object, so extra may
            // be null afterwards.
            cpuNativeBean.setExtra(jsonObject.optJSONObject("extra"));
            cpuNativeBean.setAdWidth(jsonObject.optInt("adWidth"));
            cpuNativeBean.setAdHeight(jsonObject.optInt("adHeight"));
            cpuNativeBean.setAdLogoUrl(jsonObject.optString("adLogoUrl"));
            cpuNativeBean.setBaiduLogoUrl(jsonObject.optString("baiduLogoUrl"));
            cpuNativeBean.setThumbUrl(jsonObject.optString("thumbUrl"));
            cpuNativeBean.setThumbWidth(jsonObject.optInt("thumbWidth"));
            cpuNativeBean.setThumbHeight(jsonObject.optInt("thumbHeight"));
            cpuNativeBean.setPlayCounts(jsonObject.optInt("playCounts"));
            cpuNativeBean.setVUrl(jsonObject.optString("vUrl"));
            cpuNativeBean.setDuration(jsonObject.optInt("duration"));
            cpuNativeBean.setPresentationType(jsonObject.optInt("presentationType"));
            // As with extra, a missing or non-array value leaves dislikeReasons null, and
            // getDislikeReasons then returns null on this item.
            cpuNativeBean.setDislikeReasons(jsonObject.optJSONArray("dislikeReasons"));
            cpuNativeBean.setActionType(jsonObject.optInt("actionType"));
            cpuNativeBean.setAppPackageName(jsonObject.optString("appPackageName"));
            cpuNativeBean.setBrandName(jsonObject.optString("brandName"));
            cpuNativeBean.setContentClickUrl(jsonObject.optString("contentClickUrl"));
            cpuNativeBean.setDownloadStatus(jsonObject.optInt("downloadStatus"));
            cpuNativeBean.setNeedDownloadApp(jsonObject.optBoolean("needDownloadApp"));
            cpuNativeBean.setAppPublisher(jsonObject.optString("appPublisher"));
            cpuNativeBean.setAppVersion(jsonObject.optString("appVersion"));
            cpuNativeBean.setAppPrivacyUrl(jsonObject.optString("appPrivacyUrl"));
            cpuNativeBean.setAppPermissionUrl(jsonObject.optString("appPermissionUrl"));
            cpuNativeBean.setAttribute(jsonObject.optInt("attribute"));
            cpuNativeBean.setCtime(jsonObject.optLong("ctime"));
            cpuNativeBean.setHotId(jsonObject.optLong("hotId"));
            cpuNativeBean.setHotWord(jsonObject.optString("hotWord"));
            cpuNativeBean.setImage(jsonObject.optString("image"));
            // optDouble yields NaN for a missing key. As traced under toJson, that NaN then makes
            // a later toJson on this item return null.
            cpuNativeBean.setScore(jsonObject.optDouble("score"));
            cpuNativeBean.setLabel(jsonObject.optString("label"));
            //自加
            cpuNativeBean.setDataType(jsonObject.optInt("dataType"));
            // The short key d is read into display, matching what toJson wrote.
            cpuNativeBean.setDisplay(jsonObject.optInt("d"));
            cpuNativeBean.setTimeStamp(jsonObject.optLong("timeStamp"));
            // The short key ac is read into accessCp, matching toJson.
            cpuNativeBean.setAccessCp(jsonObject.optInt("ac"));
            cpuNativeBean.setJjChannelId(jsonObject.optString("jjChannelId"));
            cpuNativeBean.setCpChannelId(jsonObject.optString("cpChannelId"));
            cpuNativeBean.setPositionId(jsonObject.optString("positionId"));
            cpuNativeBean.setCpKey(jsonObject.optString("cpKey"));
            return cpuNativeBean;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 获取类型
     *
     * @return 类型
     */
    public String getType() {
        // Every getter follows this rule. For example, on an item built from SDK data,
        // setType("x") changes the field, but getType still returns the SDK's type. Only items
        // without an SDK object return what the setters stored.
        if (cpuData != null) return cpuData.getType();
        return type;
    }

    public String getAuthor() {
        if (cpuData != null) return cpuData.getAuthor();
        return author;
    }

    /*
      获取来源图标链接
      @return 来源图标链接
     */
    @Override
    public String getIconUrl() {
        // Overrides the parent's accessor, so code that holds the item as the parent bean type
        // also gets the SDK value when one is present.
        if (cpuData != null) return cpuData.getIconUrl();
        return iconUrl;
    }

    /*
      获取信息流更新日期
      @return 更新日期
     */
    public String getUpdateTime() {
        if (cpuData != null) return cpuData.getUpdateTime();
        return updateTime;
    }

    /*
      获取标题
      @return 标题
     */
    @Override
    public String getTitle() {
        if (cpuData != null) return cpuData.getTitle();
        return title;
    }

    /*
      获取摘要
      @return 摘要
     */
    public String getDesc() {
        if (cpuData != null) return cpuData.getDesc();
        return desc;
    }

    /*
     返回true代表顶置
     @return 代表顶置状态
     */
    public boolean isTop() {
        if (cpuData != null) return cpuData.isTop();
        return top;
    }

    /*
      获取频道id
      @return 频道id
     */
    public String getChannelId() {
        if (cpuData != null) return cpuData.getChannelId();
        return channelId;
    }

    /*
      获取频道名称
      @return 频道名称
     */
    public String getChannelName() {
        if (cpuData != null) return cpuData.getChannelName();
        return channelName;
    }

    /*
      是否自动播放
      @return 是否自动播放
     */
    public boolean isAutoplay() {
        if (cpuData != null) return cpuData.isAutoplay();
        return autoplay;
    }

    /*
      true 表示可以跳转到落地页，否则不可。
      @return 是否可以跳转到落地页
     */
    public boolean isCanGoLp() {
        if (cpuData != null) return cpuData.isCanGoLp();
        return canGoLp;
    }

    /*
      评论数
      @return 评论数
     */
    public int getCommentCounts() {
        if (cpuData != null) return cpuData.getCommentCounts();
        return commentCounts;
    }

    /*
      样式类型
      @return 样式类型
     */
    public int getStyleTypeCpu() {
        if (cpuData != null) return cpuData.getStyleTypeCpu();
        return styleTypeCpu;
    }

    /*
      获取小图地址
      @return 图片地址集合
     */
    public List<String> getSmallImageUrls() {
        // On an item without an SDK object this returns the stored list instance itself. A caller
        // that changes the returned list changes what later calls and toJson see.
        if (cpuData != null) return cpuData.getSmallImageUrls();
        return smallImageUrls;
    }

    /*
      获取原始图片信息
      @return 图片地址
     */
    public List<String> getImageUrls() {
        if (cpuData != null) return cpuData.getImageUrls();
        return imageUrls;
    }

    /*
      获取额外的一些参数
      @return 额外参数的集合
     */
    public JSONObject getExtra() {
        // May be null on an unbacked item, for example after fromJson read JSON without an extra
        // object. Callers should check before reading keys from it.
        if (cpuData != null) return cpuData.getExtra();
        return extra;
    }

    /*
      素材宽度
      @return 素材宽度
     */
    public int getAdWidth() {
        if (cpuData != null) return cpuData.getAdWidth();
        return adWidth;
    }

    /*
      素材高度
      @return 素材高度
     */
    public int getAdHeight() {
        if (cpuData != null) return cpuData.getAdHeight();
        return adHeight;
    }

    /*
      获取广告logo链接
      @return 广告logo链接
     */
    public String getAdLogoUrl() {
        if (cpuData != null) return cpuData.getAdLogoUrl();
        return adLogoUrl;
    }

    /*
      获取百度logo链接
      @return 百度logo
     */
    public String getBaiduLogoUrl() {
        if (cpuData != null) return cpuData.getBaiduLogoUrl();
        return baiduLogoUrl;
    }

    /*
      视频缩略图
      @return 视频缩略图
     */
    public String getThumbUrl() {
        if (cpuData != null) return cpuData.getThumbUrl();
        return thumbUrl;
    }

    /*
      缩略图宽度
      @return 缩略图宽度
     */
    public int getThumbWidth() {
        if (cpuData != null) return cpuData.getThumbWidth();
        return thumbWidth;
    }

    /*
      缩略图高度
      @return 缩略图高度
     */
    public int getThumbHeight() {
        if (cpuData != null) return cpuData.getThumbHeight();
        return thumbHeight;
    }

    /*
      获取播放次数
      @return 播放次数
     */
    @Override
    public int getPlayCounts() {
        // Overrides the parent's accessor. Code that holds the parent type therefore sees the
        // SDK's play count when it exists, and the stored count otherwise.
        if (cpuData != null) return cpuData.getPlayCounts();
        return playCounts;
    }

    /*
      视频播放地址
      @return 视频url地址
     */
    public String getVUrl() {
        if (cpuData != null) return cpuData.getVUrl();
        return vUrl;
    }

    /*
      视频时长
      @return 时长
     */
    public int getDuration() {
        if (cpuData != null) return cpuData.getDuration();
        return duration;
    }

    /*
      获取展现类型
      @return 类型
     */
    public int getPresentationType() {
        if (cpuData != null) return cpuData.getPresentationType();
        return presentationType;
    }

    /*
      相关不喜欢的原因
      @return 相关不喜欢的原因
     */
    public JSONArray getDislikeReasons() {
        // On an unbacked item this is whatever setDislikeReasons last stored, which is null when
        // fromJson found no array.
        if (cpuData != null) return cpuData.getDislikeReasons();
        return dislikeReasons;
    }

    /*
      获取行为类型
      @return 行为类型
     */
    public int getActionType() {
        if (cpuData != null) return cpuData.getActionType();
        return actionType;
    }

    /*
      获取包名
      @return 包名
     */
    @Override
    public String getAppPackageName() {
        // Overrides the parent's accessor. The package name therefore reaches code that only knows
        // the parent bean type, with the SDK value taking precedence.
        if (cpuData != null) return cpuData.getAppPackageName();
        return appPackageName;
    }

    /*
      品销品牌名
      @return 品牌名
     */
    public String getBrandName() {
        if (cpuData != null) return cpuData.getBrandName();
        return brandName;
    }

    /*
      获取广告内容相关的点击地址
      @return 广告内容相关的点击地址
     */
    public String getContentClickUrl() {
        if (cpuData != null) return cpuData.getContentClickUrl();
        return contentClickUrl;
    }

    /*
    return 下载状态
     */
    protected int getDownloadStatus() {
        // Unlike the surrounding getters this one is protected, so only this class, its subclasses
        // and its package can read it. toJson reads it to save the status, and setDownloadStatus
        // is public.
        if (cpuData != null) return cpuData.getDownloadStatus();
        return downloadStatus;
    }

    /*
       是否需要下载安装
      @return 是否需要下载安装
     */
    public boolean isNeedDownloadApp() {
        if (cpuData != null) return cpuData.isNeedDownloadApp();
        return needDownloadApp;
    }

    /*
       获取软件开发商名称
      @return 软件开发商名称
     */
    public String getAppPublisher() {
        if (cpuData != null) return cpuData.getAppPublisher();
        return appPublisher;
    }

    /*
       获取应用版本
      @return 应用版本
     */
    public String getAppVersion() {
        if (cpuData != null) return cpuData.getAppVersion();
        return appVersion;
    }

    /*
       获取应用介绍与隐私政策
      @return 隐私政策链接
     */
    public String getAppPrivacyUrl() {
        if (cpuData != null) return cpuData.getAppPrivacyUrl();
        return appPrivacyUrl;
    }

    /*
       获取权限说明
      @return 权限链接
     */
    public String getAppPermissionUrl() {
        if (cpuData != null) return cpuData.getAppPermissionUrl();
        return appPermissionUrl;
    }

    /*
      @return 特殊属性
     */
    public int getAttribute() {
        if (cpuData != null) return cpuData.getAttribute();
        return attribute;
    }

    /*
      @return 时间戳
     */
    public long getCtime() {
        if (cpuData != null) return cpuData.getCtime();
        return ctime;
    }

    /*
      @return 热搜词id
     */
    public long getHotId() {
        if (cpuData != null) return cpuData.getHotId();
        return hotId;
    }

    /*
      @return 热搜词
     */
    @Override
    public String getHotWord() {
        if (cpuData != null) return cpuData.getHotWord();
        return hotWord;
    }

    /*
      @return 原图
     */
    public String getImage() {
        if (cpuData != null) return cpuData.getImage();
        return image;
    }

    /*
      @return 文章评分
     */
    public double getScore() {
        if (cpuData != null) return cpuData.getScore();
        return score;
    }

    /**
     * Overrides the parent's label accessor with the same rule: SDK value first, stored label
     * otherwise.
     */
    @Override
    public String getLabel() {
        if (cpuData != null) return cpuData.getLabel();
        return label;
    }

    /**
     * 类型
     *
     * @param value
     */
    public void setType(String value) {
        // Setters only assign fields. While an SDK object is held, the matching getter keeps
        // returning the SDK value. A setter's effect then shows only in toString and Gson output,
        // not in getters or toJson.
        this.type = value;
    }

    /**
     * 作者
     *
     * @param value
     */
    public void setAuthor(String value) {
        this.author = value;
    }

    /**
     * 来源的图标
     *
     * @param value
     */
    @Override
    public void setIconUrl(String value) {
        // Overrides the parent's setter, so the parent type writes into this class's iconUrl
        // field.
        this.iconUrl = value;
    }

    /**
     * 更新时间
     *
     * @param value
     */
    public void setUpdateTime(String value) {
        this.updateTime = value;
    }

    /**
     * 标题
     *
     * @param value
     */
    @Override
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * 描述
     *
     * @param value
     */
    public void setDesc(String value) {
        this.desc = value;
    }

    public void setTop(boolean value) {
        this.top = value;
    }

    public void setChannelId(String value) {
        this.channelId = value;
    }

    public void setChannelName(String value) {
        this.channelName = value;
    }

    public void setAutoplay(boolean value) {
        this.autoplay = value;
    }

    public void setCanGoLp(boolean value) {
        this.canGoLp = value;
    }

    public void setCommentCounts(int value) {
        this.commentCounts = value;
    }

    public void setStyleTypeCpu(int value) {
        this.styleTypeCpu = value;
    }

    /**
     * Stores the given list instance as-is. Later changes the caller makes to that list are seen
     * by getSmallImageUrls on unbacked items and by toString.
     */
    public void setSmallImageUrls(List<String> value) {
        this.smallImageUrls = value;
    }

    public void setImageUrls(List<String> value) {
        this.imageUrls = value;
    }

    /**
     * Accepts null, which leaves getExtra returning null on unbacked items and makes toJson omit
     * the extra key.
     */
    public void setExtra(JSONObject value) {
        this.extra = value;
    }

    public void setAdWidth(int value) {
        this.adWidth = value;
    }

    public void setAdHeight(int value) {
        this.adHeight = value;
    }

    public void setAdLogoUrl(String value) {
        this.adLogoUrl = value;
    }

    public void setBaiduLogoUrl(String value) {
        this.baiduLogoUrl = value;
    }

    public void setThumbUrl(String value) {
        this.thumbUrl = value;
    }

    public void setThumbWidth(int value) {
        this.thumbWidth = value;
    }

    public void setThumbHeight(int value) {
        this.thumbHeight = value;
    }

    /**
     * Overrides the parent's setter. Like the others, it has no visible effect through
     * getPlayCounts while an SDK object is held.
     */
    @Override
    public void setPlayCounts(int value) {
        this.playCounts = value;
    }

    public void setVUrl(String value) {
        this.vUrl = value;
    }

    public void setDuration(int value) {
        this.duration = value;
    }

    public void setPresentationType(int value) {
        this.presentationType = value;
    }

    public void setDislikeReasons(JSONArray value) {
        this.dislikeReasons = value;
    }

    public void setActionType(int value) {
        this.actionType = value;
    }

    public void setAppPackageName(String value) {
        this.appPackageName = value;
    }

    public void setBrandName(String value) {
        this.brandName = value;
    }

    public void setContentClickUrl(String value) {
        this.contentClickUrl = value;
    }

    public void setDownloadStatus(int value) {
        this.downloadStatus = value;
    }

    public void setNeedDownloadApp(boolean value) {
        this.needDownloadApp = value;
    }

    public void setAppPublisher(String value) {
        this.appPublisher = value;
    }

    public void setAppVersion(String value) {
        this.appVersion = value;
    }

    public void setAppPrivacyUrl(String value) {
        this.appPrivacyUrl = value;
    }

    public void setAppPermissionUrl(String value) {
        this.appPermissionUrl = value;
    }

    public void setAttribute(int value) {
        this.attribute = value;
    }

    public void setCtime(long value) {
        this.ctime = value;
    }

    public void setHotId(long value) {
        this.hotId = value;
    }

    public void setHotWord(String value) {
        this.hotWord = value;
    }

    public void setImage(String value) {
        this.image = value;
    }

    public void setScore(double value) {
        this.score = value;
    }

    /**
     * Overrides the parent's setter, storing into this class's label field, which getLabel returns
     * only when no SDK object is held.
     */
    @Override
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Reports the shown view to the SDK. Items built with null data, such as those from fromJson,
     * report nothing.
     */
    public void onImpression(View view) {
        if (cpuData != null) {
            cpuData.onImpression(view);
        }
    }

    /**
     * Forwards straight to the SDK's public handleClick. handleCanClickView calls it as its
     * fallback when the reflective call fails.
     */
    @Deprecated
    public void handleClick(View view) {
        if (cpuData != null) {
            cpuData.handleClick(view);
        }
    }

    /**
     * Calls the SDK's handleCanClickView through reflection, resolving it once on NativeCPUAdData
     * and caching it in the static field. Any failure is logged and falls back to handleClick.
     * Failures include the method not being found, cpuData not being a NativeCPUAdData, access
     * being refused, or the SDK method itself throwing. Because an exception thrown inside the SDK
     * method also triggers the fallback, that method may already have done part of its work before
     * handleClick runs.
     */
    public void handleCanClickView(View view) {
        // Items without an SDK object return before any reflection, so they neither resolve the
        // method nor fall back to handleClick.
        if (cpuData == null) return;
        try {
            // 通过反射调用 SDK 内部的 handleCanClickView，失败时退回 handleClick
            if (sMethodHandleCanClickView == null) {
                sMethodHandleCanClickView =
                        NativeCPUAdData.class.getDeclaredMethod("handleCanClickView", View.class);
                // setAccessible lets invoke reach the declared method even when it is not public.
                // Without it, invoke would throw and every call would take the fallback.
                sMethodHandleCanClickView.setAccessible(true);
            }
            // invoke throws IllegalArgumentException if cpuData is not a NativeCPUAdData. It wraps
            // any exception from the SDK method in InvocationTargetException. Both are caught
            // below.
            sMethodHandleCanClickView.invoke(cpuData, view);
        } catch (Exception e) {
            // The error is only logged, not rethrown, so callers cannot tell whether the
            // reflective call or the fallback handled the click.
            DebugLogUtil.d("CpuNativeDataWrapper", "handleCanClickView", e);
            handleClick(view);
        }
    }

    /**
     * Passes the caller's dislike ids to the SDK unchanged, with no check here. Null or an empty
     * array reaches the SDK as given.
     */
    public void markDislike(String[] ids) {
        if (cpuData != null) {
            cpuData.markDislike(ids);
        }
    }

    /**
     * Hands the root view, the click views, the creative views and the status callback to the SDK.
     * When there is no SDK object, the listener is never registered and receives no callbacks.
     */
    public void registerViewForInteraction(View view, List<View> clickViews, List<View>
            creativeViews, IBasicCPUData.CpuNativeStatusCB listener) {
        if (cpuData != null) {
            cpuData.registerViewForInteraction(view, clickViews, creativeViews, listener);
        }
    }

    /**
     * The view and position are passed to the SDK unchanged, with no range check on position here.
     */
    public void handleDislikeClick(View view, int position) {
        if (cpuData != null) {
            cpuData.handleDislikeClick(view, position);
        }
    }

    /**
     * Forwards a tap on a hot item view to the SDK. Items without an SDK object ignore it.
     */
    public void clickHotItem(View view) {
        if (cpuData != null) {
            cpuData.clickHotItem(view);
        }
    }

    /**
     * Overrides the parent's method, so code holding the parent type can pause the SDK download
     * through this item. Items without an SDK object do nothing.
     */
    @Override
    public void pauseAppDownload() {
        if (cpuData != null) {
            cpuData.pauseAppDownload();
        }
    }

    /**
     * Forwards the creative view to the SDK's creative handling. Items without an SDK object
     * ignore it.
     */
    public void handleCreativeView(View view) {
        if (cpuData != null) {
            cpuData.handleCreativeView(view);
        }
    }

    /**
     * Replaces the SDK callback directly. Like registerViewForInteraction, it is silently dropped
     * when there is no SDK object.
     */
    public void setStatusListener(IBasicCPUData.CpuNativeStatusCB listener) {
        if (cpuData != null) {
            cpuData.setStatusListener(listener);
        }
    }

    /**
     * Reads the fields directly, not the getters. For an SDK-backed item it shows the values
     * copied at construction plus any later setter calls. For every item it leaves out the parent
     * bean fields that toJson adds, such as dataType and positionId.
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
