/*
 * Wraps one item returned by the Baidu content SDK (an IBasicCPUData) as an InfoStreamNewsBean so
 * the feed can show and serialize it. An instance is either live, holding the SDK object, or
 * detached, with cpuData null. In the live case the constructor copies every SDK value into the
 * protected fields, but the getters still read from the SDK object on each call; the fields are
 * used only when cpuData is null. toJson writes the getter values to a JSON string, and fromJson
 * reads them back into a detached CpuNativeCardItem. The view and download methods pass calls
 * through to the SDK object and do nothing when the instance is detached.
 */
package com.smart.system.infostream.baiducpu;

import androidx.annotation.Keep;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUAdData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包装IBasicCPUData
 *
 */
@Keep
public abstract class CpuNativeDataWrapper extends InfoStreamNewsBean {

    /**
     * The live SDK object, or null for a detached instance. Every getter and action method checks
     * it first. Because it is transient, Gson and Java serialization skip it, so a deserialized
     * instance comes back detached and falls back to its fields.
     */
    private transient IBasicCPUData cpuData;
    /**
     * Cached reflective handle to the SDK's non-public handleCanClickView, shared by all
     * instances. It is resolved on the first successful lookup and reused after that. It stays
     * null while the lookup fails, so a failed lookup is tried again on every call.
     */
    private static Method sMethodHandleCanClickView;

    /**
     * A null argument is allowed and leaves every field at its Java default; fromJson relies on
     * this to build a detached item.
     */
    public CpuNativeDataWrapper(IBasicCPUData cpuData){
        this.cpuData = cpuData;
        if(cpuData != null) {
            // This takes a snapshot of the SDK values at wrap time. toString and the Gson-visible
            // fields show that snapshot, while the getters keep reading live values.
            fill(cpuData, this);
        }
    }

    /**
     * Copies each SDK getter into the matching setter. The only caller passes this as data. List
     * and JSON values are stored as the references the SDK returns.
     */
    private void fill(IBasicCPUData cpuData, CpuNativeDataWrapper data){
        data.setType(cpuData.getType());
        data.setAuthor(cpuData.getAuthor());
        data.setIconUrl(cpuData.getIconUrl());
        data.setUpdateTime(cpuData.getUpdateTime());
        data.setTitle(cpuData.getTitle());
        data.setDesc(cpuData.getDesc());
        data.setTop(cpuData.isTop());
        data.setChannelId(cpuData.getChannelId());
        data.setChannelName(cpuData.getChannelName());
        data.setAutoplay(cpuData.isAutoplay());
        data.setCanGoLp(cpuData.isCanGoLp());
        data.setCommentCounts(cpuData.getCommentCounts());
        data.setStyleTypeCpu(cpuData.getStyleTypeCpu());

        data.setSmallImageUrls(cpuData.getSmallImageUrls());
        data.setImageUrls(cpuData.getImageUrls());
        data.setExtra(cpuData.getExtra());

        data.setAdWidth(cpuData.getAdWidth());
        data.setAdHeight(cpuData.getAdHeight());
        data.setAdLogoUrl(cpuData.getAdLogoUrl());
        data.setBaiduLogoUrl(cpuData.getBaiduLogoUrl());

        data.setThumbUrl(cpuData.getThumbUrl());
        data.setThumbWidth(cpuData.getThumbWidth());
        data.setThumbHeight(cpuData.getThumbHeight());
        data.setPlayCounts(cpuData.getPlayCounts());
        data.setVUrl(cpuData.getVUrl());
        data.setDuration(cpuData.getDuration());

        data.setPresentationType(cpuData.getPresentationType());
        data.setDislikeReasons(cpuData.getDislikeReasons());

        data.setActionType(cpuData.getActionType());
        data.setAppPackageName(cpuData.getAppPackageName());
        data.setBrandName(cpuData.getBrandName());
        data.setContentClickUrl(cpuData.getContentClickUrl());
        data.setDownloadStatus(cpuData.getDownloadStatus());
        data.setNeedDownloadApp(cpuData.isNeedDownloadApp());
        data.setAppPublisher(cpuData.getAppPublisher());
        data.setAppVersion(cpuData.getAppVersion());
        data.setAppPrivacyUrl(cpuData.getAppPrivacyUrl());
        data.setAppPermissionUrl(cpuData.getAppPermissionUrl());

        data.setAttribute(cpuData.getAttribute());
        data.setCtime(cpuData.getCtime());
        data.setHotId(cpuData.getHotId());
        data.setHotWord(cpuData.getHotWord());
        data.setImage(cpuData.getImage());
        data.setScore(cpuData.getScore());
        data.setLabel(cpuData.getLabel());
    }

    //**************************************************** setter **********************************************************************

    public void setType(String type){
        // Setters only write the backing field. While cpuData is non-null, the matching getter
        // ignores that field, so a value set here is visible through getters only on a detached
        // instance, such as the one fromJson builds.
        this.type = type;
    }

    public void setAuthor(String author){
        this.author = author;
    }

    /**
     * Overrides the base-class setter, so base-class code that sets the icon writes this class's
     * field.
     */
    @Override
    public void setIconUrl(String iconUrl){
        this.iconUrl = iconUrl;
    }

    public void setUpdateTime(String updateTime){
        this.updateTime = updateTime;
    }

    @Override
    public void setTitle(String title){
        this.title = title;
    }

    public void setDesc(String desc){
        this.desc = desc;
    }

    public void setTop(boolean top){
        this.top = top;
    }

    public void setChannelId(String channelId){
        this.channelId = channelId;
    }

    public void setChannelName(String channelName){
        this.channelName = channelName;
    }

    public void setAutoplay(boolean autoplay){
        this.autoplay = autoplay;
    }

    public void setCanGoLp(boolean canGoLp){
        this.canGoLp = canGoLp;
    }

    public void setCommentCounts(int commentCounts){
        this.commentCounts = commentCounts;
    }

    public void setStyleTypeCpu(int styleTypeCpu){
        this.styleTypeCpu = styleTypeCpu;
    }

    public void setSmallImageUrls(List<String> smallImageUrls){
        this.smallImageUrls = smallImageUrls;
    }

    public void setImageUrls(List<String> imageUrls){
        this.imageUrls = imageUrls;
    }

    /**
     * extra is a transient field, so Gson skips it. Only toJson and fromJson carry it across, as a
     * nested JSON object.
     */
    public void setExtra(JSONObject extra){
        this.extra = extra;
    }

    public void setAdWidth(int adWidth){
        this.adWidth = adWidth;
    }

    public void setAdHeight(int adHeight){
        this.adHeight = adHeight;
    }

    public void setAdLogoUrl(String adLogoUrl){
        this.adLogoUrl = adLogoUrl;
    }

    public void setBaiduLogoUrl(String baiduLogoUrl){
        this.baiduLogoUrl = baiduLogoUrl;
    }

    public void setThumbUrl(String thumbUrl){
        this.thumbUrl = thumbUrl;
    }

    public void setThumbWidth(int thumbWidth){
        this.thumbWidth = thumbWidth;
    }

    public void setThumbHeight(int thumbHeight){
        this.thumbHeight = thumbHeight;
    }

    @Override
    public void setPlayCounts(int playCounts){
        this.playCounts = playCounts;
    }

    public void setVUrl(String vUrl){
        this.vUrl = vUrl;
    }

    public void setDuration(int duration){
        this.duration = duration;
    }

    public void setPresentationType(int presentationType){
        this.presentationType = presentationType;
    }

    /**
     * Like extra, dislikeReasons is transient and survives only through the hand-written toJson
     * and fromJson path.
     */
    public void setDislikeReasons(JSONArray dislikeReasons){
        this.dislikeReasons = dislikeReasons;
    }

    public void setActionType(int actionType){
        this.actionType = actionType;
    }

    public void setAppPackageName(String appPackageName){
        this.appPackageName = appPackageName;
    }

    public void setBrandName(String brandName){
        this.brandName = brandName;
    }

    public void setContentClickUrl(String contentClickUrl){
        this.contentClickUrl = contentClickUrl;
    }

    public void setDownloadStatus(int downloadStatus){
        this.downloadStatus = downloadStatus;
    }

    public void setNeedDownloadApp(boolean needDownloadApp){
        this.needDownloadApp = needDownloadApp;
    }

    public void setAppPublisher(String appPublisher){
        this.appPublisher = appPublisher;
    }

    public void setAppVersion(String appVersion){
        this.appVersion = appVersion;
    }

    public void setAppPrivacyUrl(String appPrivacyUrl){
        this.appPrivacyUrl = appPrivacyUrl;
    }

    public void setAppPermissionUrl(String appPermissionUrl){
        this.appPermissionUrl = appPermissionUrl;
    }

    public void setAttribute(int attribute){
        this.attribute = attribute;
    }

    /**
     * ctime and hotId are longs. fromJson reads them with optLong, so a missing key becomes 0.
     */
    public void setCtime(long ctime){
        this.ctime = ctime;
    }

    public void setHotId(long hotId){
        this.hotId = hotId;
    }

    public void setHotWord(String hotWord){
        this.hotWord = hotWord;
    }

    public void setImage(String image){
        this.image = image;
    }

    public void setScore(double score){
        this.score = score;
    }

    @Override
    public void setLabel(String label){
        this.label = label;
    }

    // **************************************** getter *************************************************************

    public String getType(){
        // Read-through pattern shared by every getter below. With a live SDK object, each call
        // asks the SDK again, so values the SDK changes later are seen. Only a detached instance
        // returns the stored field.
        if(cpuData != null){
            return cpuData.getType();
        }

        return this.type;
    }

    public String getAuthor(){
        if(cpuData != null){
            return cpuData.getAuthor();
        }
        return this.author;
    }

    /**
     * Overrides the base-class getter, so base-class code reading the icon URL also gets the live
     * SDK value when one is present.
     */
    @Override
    public String getIconUrl(){
        if(cpuData != null){
            return cpuData.getIconUrl();
        }
        return this.iconUrl;
    }

    public String getUpdateTime(){
        if(cpuData != null){
            return cpuData.getUpdateTime();
        }
        return this.updateTime;
    }

    @Override
    public String getTitle(){
        if(cpuData != null){
            return cpuData.getTitle();
        }
        return this.title;
    }

    public String getDesc(){
        if(cpuData != null){
            return cpuData.getDesc();
        }
        return this.desc;
    }

    public boolean isTop(){
        if(cpuData != null){
            return cpuData.isTop();
        }
        return this.top;
    }

    public String getChannelId(){
        if(cpuData != null){
            return cpuData.getChannelId();
        }
        return this.channelId;
    }

    public String getChannelName(){
        if(cpuData != null){
            return cpuData.getChannelName();
        }
        return this.channelName;
    }

    public boolean isAutoplay(){
        if(cpuData != null){
            return cpuData.isAutoplay();
        }
        return this.autoplay;
    }

    public boolean isCanGoLp(){
        if(cpuData != null){
            return cpuData.isCanGoLp();
        }
        return this.canGoLp;
    }

    public int getCommentCounts(){
        if(cpuData != null){
            return cpuData.getCommentCounts();
        }
        return this.commentCounts;
    }

    public int getStyleTypeCpu(){
        if(cpuData != null){
            return cpuData.getStyleTypeCpu();
        }
        return this.styleTypeCpu;
    }

    public List<String> getSmallImageUrls(){
        if(cpuData != null){
            return cpuData.getSmallImageUrls();
        }
        return this.smallImageUrls;
    }

    public List<String> getImageUrls(){
        if(cpuData != null){
            return cpuData.getImageUrls();
        }
        return this.imageUrls;
    }

    public JSONObject getExtra(){
        if(cpuData != null){
            return cpuData.getExtra();
        }
        return this.extra;
    }

    public int getAdWidth(){
        if(cpuData != null){
            return cpuData.getAdWidth();
        }
        return this.adWidth;
    }

    public int getAdHeight(){
        if(cpuData != null){
            return cpuData.getAdHeight();
        }
        return this.adHeight;
    }

    public String getAdLogoUrl(){
        if(cpuData != null){
            return cpuData.getAdLogoUrl();
        }
        return this.adLogoUrl;
    }

    public String getBaiduLogoUrl(){
        if(cpuData != null){
            return cpuData.getBaiduLogoUrl();
        }
        return this.baiduLogoUrl;
    }

    public String getThumbUrl(){
        if(cpuData != null){
            return cpuData.getThumbUrl();
        }
        return this.thumbUrl;
    }

    public int getThumbWidth(){
        if(cpuData != null){
            return cpuData.getThumbWidth();
        }
        return this.thumbWidth;
    }

    public int getThumbHeight(){
        if(cpuData != null){
            return cpuData.getThumbHeight();
        }
        return this.thumbHeight;
    }

    /**
     * Base-class override, so playCounts read through InfoStreamNewsBean also reads through to the
     * SDK.
     */
    @Override
    public int getPlayCounts(){
        if(cpuData != null){
            return cpuData.getPlayCounts();
        }
        return this.playCounts;
    }

    public String getVUrl(){
        if(cpuData != null){
            return cpuData.getVUrl();
        }
        return this.vUrl;
    }

    public int getDuration(){
        if(cpuData != null){
            return cpuData.getDuration();
        }
        return this.duration;
    }

    public int getPresentationType(){
        if(cpuData != null){
            return cpuData.getPresentationType();
        }
        return this.presentationType;
    }

    public JSONArray getDislikeReasons(){
        if(cpuData != null){
            return cpuData.getDislikeReasons();
        }
        return this.dislikeReasons;
    }

    public int getActionType(){
        if(cpuData != null){
            return cpuData.getActionType();
        }
        return this.actionType;
    }

    /**
     * Base-class override, so the base class sees the SDK's package name while the instance is
     * live.
     */
    @Override
    public String getAppPackageName(){
        if(cpuData != null){
            return cpuData.getAppPackageName();
        }
        return this.appPackageName;
    }

    public String getBrandName(){
        if(cpuData != null){
            return cpuData.getBrandName();
        }
        return this.brandName;
    }

    public String getContentClickUrl(){
        if(cpuData != null){
            return cpuData.getContentClickUrl();
        }
        return this.contentClickUrl;
    }

    /**
     * Protected, unlike the other getters, yet toJson still writes its value under
     * "downloadStatus". In the live case the value comes from the SDK on each call, so it reflects
     * the state at call time.
     */
    protected int getDownloadStatus(){
        if(cpuData != null){
            return cpuData.getDownloadStatus();
        }
        return this.downloadStatus;
    }

    public boolean isNeedDownloadApp(){
        if(cpuData != null){
            return cpuData.isNeedDownloadApp();
        }
        return this.needDownloadApp;
    }

    public String getAppPublisher(){
        if(cpuData != null){
            return cpuData.getAppPublisher();
        }
        return this.appPublisher;
    }

    public String getAppVersion(){
        if(cpuData != null){
            return cpuData.getAppVersion();
        }
        return this.appVersion;
    }

    public String getAppPrivacyUrl(){
        if(cpuData != null){
            return cpuData.getAppPrivacyUrl();
        }
        return this.appPrivacyUrl;
    }

    public String getAppPermissionUrl(){
        if(cpuData != null){
            return cpuData.getAppPermissionUrl();
        }
        return this.appPermissionUrl;
    }

    public int getAttribute(){
        if(cpuData != null){
            return cpuData.getAttribute();
        }
        return this.attribute;
    }

    public long getCtime(){
        if(cpuData != null){
            return cpuData.getCtime();
        }
        return this.ctime;
    }

    public long getHotId(){
        if(cpuData != null){
            return cpuData.getHotId();
        }
        return this.hotId;
    }

    public String getHotWord(){
        if(cpuData != null){
            return cpuData.getHotWord();
        }
        return this.hotWord;
    }

    public String getImage(){
        if(cpuData != null){
            return cpuData.getImage();
        }
        return this.image;
    }

    public double getScore(){
        if(cpuData != null){
            return cpuData.getScore();
        }
        return this.score;
    }

    /**
     * Base-class override. It follows the same live-then-field rule as the other getters.
     */
    @Override
    public String getLabel(){
        if(cpuData != null){
            return cpuData.getLabel();
        }
        return this.label;
    }

    /**
     * Passes the view to the SDK. A detached instance ignores the call.
     */
    public void handleCreativeView(View view){
        if(cpuData != null){
            cpuData.handleCreativeView(view);
        }
    }

    /**
     * Tries the SDK's hidden click handler first and falls back to the deprecated handleClick on
     * any failure. Failures include a missing method, a cpuData that is not a NativeCPUAdData
     * (invoke then throws IllegalArgumentException), and an exception thrown inside the SDK method
     * itself. Nothing happens when the instance is detached.
     */
    public void handleCanClickView(View view){
        if(cpuData != null){
            try {
                // the SDK method is not public, so it is reached via reflection
                if (sMethodHandleCanClickView == null) {
                    // getDeclaredMethod finds only methods declared directly on NativeCPUAdData,
                    // not inherited ones. The name and the single View parameter must match
                    // exactly.
                    Method declaredMethod = NativeCPUAdData.class.getDeclaredMethod("handleCanClickView", View.class);
                    // Required because the method is not public. Without it, invoke throws
                    // IllegalAccessException and every click takes the fallback path.
                    declaredMethod.setAccessible(true);
                    sMethodHandleCanClickView = declaredMethod;
                }
                // Any exception raised inside the SDK method arrives wrapped in
                // InvocationTargetException. It is caught below like a lookup failure.
                sMethodHandleCanClickView.invoke(cpuData, view);
            } catch (Exception e) {
                // The failure is only logged at debug level. The click is then still delivered
                // through the older SDK call, so the user's tap is not lost.
                DebugLogUtil.d("CpuNativeDataWrapper", "handleCanClickView", e);
                handleClick(view);
            }
        }
    }

    /**
     * The reason id is passed through unchanged. A detached instance ignores the dislike.
     */
    public void handleDislikeClick(View view, int reasonId){
        if(cpuData != null){
            cpuData.handleDislikeClick(view, reasonId);
        }
    }

    /**
     * The array is passed through unchanged. There is no effect without a live SDK object.
     */
    public void markDislike(String[] item){
        if(cpuData != null){
            cpuData.markDislike(item);
        }
    }

    /**
     * Still used as the fallback for handleCanClickView, so removing it would drop clicks whenever
     * the reflective path fails.
     */
    @Deprecated
    public void handleClick(View view){
        if(cpuData != null){
            cpuData.handleClick(view);
        }
    }

    /**
     * Builds the JSON from the getters, not the fields, so a live instance serializes current SDK
     * values and a detached one serializes its restored fields. JSONObject.put with a null value
     * leaves the key out, so fromJson later reads such a string back as "". For example, a null
     * author gives no "author" key and comes back as an empty author. put also rejects a NaN or
     * infinite double with JSONException, so a non-finite score makes the whole method return
     * null.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", getType());
            jsonObject.put("author", getAuthor());
            jsonObject.put("iconUrl", getIconUrl());
            jsonObject.put("updateTime", getUpdateTime());
            jsonObject.put("title", getTitle());
            jsonObject.put("desc", getDesc());
            jsonObject.put("top", isTop());
            jsonObject.put("channelId", getChannelId());
            jsonObject.put("channelName", getChannelName());
            jsonObject.put("autoplay", isAutoplay());
            jsonObject.put("canGoLp", isCanGoLp());
            jsonObject.put("commentCounts", getCommentCounts());
            jsonObject.put("styleTypeCpu", getStyleTypeCpu());
            // The lists are converted to JSONArray so they nest as arrays. fromJson converts them
            // back with CommonUtils.toStringList.
            jsonObject.put("smallImageUrls", CommonUtils.toJSONArray(getSmallImageUrls()));
            jsonObject.put("imageUrls", CommonUtils.toJSONArray(getImageUrls()));
            // extra and dislikeReasons are stored as nested JSON values. This path is the only one
            // that keeps these transient fields.
            jsonObject.put("extra", getExtra());
            jsonObject.put("adWidth", getAdWidth());
            jsonObject.put("adHeight", getAdHeight());
            jsonObject.put("adLogoUrl", getAdLogoUrl());
            jsonObject.put("baiduLogoUrl", getBaiduLogoUrl());
            jsonObject.put("thumbUrl", getThumbUrl());
            jsonObject.put("thumbWidth", getThumbWidth());
            jsonObject.put("thumbHeight", getThumbHeight());
            jsonObject.put("playCounts", getPlayCounts());
            jsonObject.put("vUrl", getVUrl());
            jsonObject.put("duration", getDuration());
            jsonObject.put("presentationType", getPresentationType());
            jsonObject.put("dislikeReasons", getDislikeReasons());
            jsonObject.put("actionType", getActionType());
            jsonObject.put("appPackageName", getAppPackageName());
            jsonObject.put("brandName", getBrandName());
            jsonObject.put("contentClickUrl", getContentClickUrl());
            jsonObject.put("downloadStatus", getDownloadStatus());
            jsonObject.put("needDownloadApp", isNeedDownloadApp());
            jsonObject.put("appPublisher", getAppPublisher());
            jsonObject.put("appVersion", getAppVersion());
            jsonObject.put("appPrivacyUrl", getAppPrivacyUrl());
            jsonObject.put("appPermissionUrl", getAppPermissionUrl());
            jsonObject.put("attribute", getAttribute());
            jsonObject.put("ctime", getCtime());
            jsonObject.put("hotId", getHotId());
            jsonObject.put("hotWord", getHotWord());
            jsonObject.put("image", getImage());
            jsonObject.put("score", getScore());
            jsonObject.put("label", getLabel());
            // Base-class values follow. Two of them use the short keys "d" (display) and "ac"
            // (accessCp), which fromJson reads back under the same names. Changing a key on only
            // one side silently drops that value on the round trip. className is written here, but
            // fromJson does not read it back.
            jsonObject.put("dataType", getDataType());
            jsonObject.put("d", getDisplay());
            jsonObject.put("className", getClassName());
            jsonObject.put("timeStamp", getTimeStamp());
            jsonObject.put("ac", getAccessCp());
            jsonObject.put("jjChannelId", getJjChannelId());
            jsonObject.put("cpChannelId", getCpChannelId());
            jsonObject.put("positionId", getPositionId());
            jsonObject.put("cpKey", getCpKey());
            return jsonObject.toString();
        } catch (JSONException e) {
            // Callers must expect null when any put fails.
            return null;
        }
    }

    /**
     * Builds a detached CpuNativeCardItem, with the null SDK object, from a string made by toJson.
     * Every getter on the result returns the restored fields, and all SDK action methods on it do
     * nothing.
     */
    public static CpuNativeCardItem fromJson(String jsonStr) {
        JSONObject jsonObject;
        CpuNativeCardItem data = null;
        try {
            // A malformed string throws JSONException here, and the method returns null before any
            // field is set.
            jsonObject = new JSONObject(jsonStr);
            data = new CpuNativeCardItem(null);
            // The opt readers never throw for a missing key. Defaults are "" for optString, 0 for
            // optInt and optLong, false for optBoolean, and null for optJSONArray and
            // optJSONObject. So {"title":"A"} gives title "A", author "", and commentCounts 0.
            data.setType(jsonObject.optString("type"));
            data.setAuthor(jsonObject.optString("author"));
            data.setIconUrl(jsonObject.optString("iconUrl"));
            data.setUpdateTime(jsonObject.optString("updateTime"));
            data.setTitle(jsonObject.optString("title"));
            data.setDesc(jsonObject.optString("desc"));
            data.setTop(jsonObject.optBoolean("top"));
            data.setChannelId(jsonObject.optString("channelId"));
            data.setChannelName(jsonObject.optString("channelName"));
            data.setAutoplay(jsonObject.optBoolean("autoplay"));
            data.setCanGoLp(jsonObject.optBoolean("canGoLp"));
            data.setCommentCounts(jsonObject.optInt("commentCounts"));
            data.setStyleTypeCpu(jsonObject.optInt("styleTypeCpu"));
            data.setSmallImageUrls(CommonUtils.toStringList(jsonObject.optJSONArray("smallImageUrls")));
            data.setImageUrls(CommonUtils.toStringList(jsonObject.optJSONArray("imageUrls")));
            data.setExtra(jsonObject.optJSONObject("extra"));
            data.setAdWidth(jsonObject.optInt("adWidth"));
            data.setAdHeight(jsonObject.optInt("adHeight"));
            data.setAdLogoUrl(jsonObject.optString("adLogoUrl"));
            data.setBaiduLogoUrl(jsonObject.optString("baiduLogoUrl"));
            data.setThumbUrl(jsonObject.optString("thumbUrl"));
            data.setThumbWidth(jsonObject.optInt("thumbWidth"));
            data.setThumbHeight(jsonObject.optInt("thumbHeight"));
            data.setPlayCounts(jsonObject.optInt("playCounts"));
            data.setVUrl(jsonObject.optString("vUrl"));
            data.setDuration(jsonObject.optInt("duration"));
            data.setPresentationType(jsonObject.optInt("presentationType"));
            data.setDislikeReasons(jsonObject.optJSONArray("dislikeReasons"));
            data.setActionType(jsonObject.optInt("actionType"));
            data.setAppPackageName(jsonObject.optString("appPackageName"));
            data.setBrandName(jsonObject.optString("brandName"));
            data.setContentClickUrl(jsonObject.optString("contentClickUrl"));
            data.setDownloadStatus(jsonObject.optInt("downloadStatus"));
            data.setNeedDownloadApp(jsonObject.optBoolean("needDownloadApp"));
            data.setAppPublisher(jsonObject.optString("appPublisher"));
            data.setAppVersion(jsonObject.optString("appVersion"));
            data.setAppPrivacyUrl(jsonObject.optString("appPrivacyUrl"));
            data.setAppPermissionUrl(jsonObject.optString("appPermissionUrl"));
            data.setAttribute(jsonObject.optInt("attribute"));
            data.setCtime(jsonObject.optLong("ctime"));
            data.setHotId(jsonObject.optLong("hotId"));
            data.setHotWord(jsonObject.optString("hotWord"));
            data.setImage(jsonObject.optString("image"));
            // optDouble returns NaN, not 0, when "score" is absent or not numeric.
            data.setScore(jsonObject.optDouble("score"));
            data.setLabel(jsonObject.optString("label"));

            // Restores the base-class values written at the end of toJson, using the same short
            // keys "d" and "ac".
            data.setDataType(jsonObject.optInt("dataType"));
            data.setDisplay(jsonObject.optInt("d"));
            data.setTimeStamp(jsonObject.optLong("timeStamp"));
            data.setAccessCp(jsonObject.optInt("ac"));
            data.setJjChannelId(jsonObject.optString("jjChannelId"));
            data.setCpChannelId(jsonObject.optString("cpChannelId"));
            data.setPositionId(jsonObject.optString("positionId"));
            data.setCpKey(jsonObject.optString("cpKey"));
        } catch (JSONException e) {
            // The only checked failure is a parse error, since the opt calls below the parse do
            // not throw JSONException.
            return null;
        }
        return data;
    }

    /**
     * Forwarded to the SDK object. A detached instance does nothing.
     */
    @Override
    public void pauseAppDownload() {
        if(cpuData != null){
            cpuData.pauseAppDownload();
        }
    }

    /**
     * Forwarded the same way as pauseAppDownload. There is no effect without a live SDK object.
     */
    @Override
    public void resumeAppDownload() {
        if(cpuData != null){
            cpuData.resumeAppDownload();
        }
    }

    /**
     * The listener goes straight to the SDK object. On a detached instance it is dropped and will
     * never be called.
     */
    public void setStatusListener(IBasicCPUData.CpuNativeStatusCB cpuNativeStatusCB){
        if(cpuData != null){
            cpuData.setStatusListener(cpuNativeStatusCB);
        }
    }

    /**
     * Reads the fields directly, not the getters. A live instance therefore prints the snapshot
     * taken at construction, plus any later setter calls, not the SDK's current values.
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

    /**
     * All four arguments are forwarded unchanged and in the same order. The call is skipped when
     * detached.
     */
    public void registerViewForInteraction(View h, List<View> clickViews, List<View> view, IBasicCPUData.CpuNativeStatusCB statusCB){
        if(cpuData != null){
            cpuData.registerViewForInteraction(h, clickViews, view, statusCB);
        }
    }
    /**
     * Forwarded to the SDK object. A detached instance ignores the tap.
     */
    public void clickHotItem(View view){
        if (cpuData != null) {
            cpuData.clickHotItem(view);
        }
    }

    /**
     * Impressions are reported only through a live SDK object. A detached instance reports
     * nothing.
     */
    public void onImpression(View view){
        if(cpuData != null){
            cpuData.onImpression(view);
        }
    }

    @SerializedName("type")
    @Expose
    protected String type;

    @SerializedName("author")
    @Expose
    protected String author;

    @SerializedName("iconUrl")
    @Expose
    protected String iconUrl;

    @SerializedName("updateTime")
    @Expose
    protected String updateTime;

    @SerializedName("title")
    @Expose
    protected String title;

    @SerializedName("desc")
    @Expose
    protected String desc;

    @SerializedName("top")
    @Expose
    protected boolean top;

    @SerializedName("channelId")
    @Expose
    protected String channelId;

    @SerializedName("channelName")
    @Expose
    protected String channelName;

    @SerializedName("autoplay")
    @Expose
    protected boolean autoplay;

    @SerializedName("canGoLp")
    @Expose
    protected boolean canGoLp;

    @SerializedName("commentCounts")
    @Expose
    protected int commentCounts;

    @SerializedName("styleTypeCpu")
    @Expose
    protected int styleTypeCpu;

    @SerializedName("smallImageUrls")
    @Expose
    protected List<String> smallImageUrls;

    @SerializedName("imageUrls")
    @Expose
    protected List<String> imageUrls;

    @SerializedName("extra")
    @Expose
    protected transient JSONObject extra;

    @SerializedName("adWidth")
    @Expose
    protected int adWidth;

    @SerializedName("adHeight")
    @Expose
    protected int adHeight;

    @SerializedName("adLogoUrl")
    @Expose
    protected String adLogoUrl;

    @SerializedName("baiduLogoUrl")
    @Expose
    protected String baiduLogoUrl;

    @SerializedName("thumbUrl")
    @Expose
    protected String thumbUrl;

    @SerializedName("thumbWidth")
    @Expose
    protected int thumbWidth;

    @SerializedName("thumbHeight")
    @Expose
    protected int thumbHeight;

    @SerializedName("playCounts")
    @Expose
    protected int playCounts;

    @SerializedName("vUrl")
    @Expose
    protected String vUrl;

    @SerializedName("duration")
    @Expose
    protected int duration;

    @SerializedName("presentationType")
    @Expose
    protected int presentationType;

    /**
     * Also transient, so only the hand-written JSON path keeps it.
     */
    @SerializedName("dislikeReasons")
    @Expose
    protected transient JSONArray dislikeReasons;

    @SerializedName("actionType")
    @Expose
    protected int actionType;

    @SerializedName("appPackageName")
    @Expose
    protected String appPackageName;

    @SerializedName("brandName")
    @Expose
    protected String brandName;

    @SerializedName("contentClickUrl")
    @Expose
    protected String contentClickUrl;

    /**
     * A snapshot from construction or fromJson. In the live case getDownloadStatus ignores it and
     * asks the SDK.
     */
    @SerializedName("downloadStatus")
    @Expose
    protected int downloadStatus;

    @SerializedName("needDownloadApp")
    @Expose
    protected boolean needDownloadApp;

    @SerializedName("appPublisher")
    @Expose
    protected String appPublisher;

    @SerializedName("appVersion")
    @Expose
    protected String appVersion;

    @SerializedName("appPrivacyUrl")
    @Expose
    protected String appPrivacyUrl;

    @SerializedName("appPermissionUrl")
    @Expose
    protected String appPermissionUrl;

    @SerializedName("attribute")
    @Expose
    protected int attribute;

    @SerializedName("ctime")
    @Expose
    protected long ctime;

    @SerializedName("hotId")
    @Expose
    protected long hotId;

    @SerializedName("hotWord")
    @Expose
    protected String hotWord;

    @SerializedName("image")
    @Expose
    protected String image;

    /**
     * 0.0 by default in Java. After fromJson it is NaN when the key was absent.
     */
    @SerializedName("score")
    @Expose
    protected double score;

    @SerializedName("label")
    @Expose
    protected String label;

}
