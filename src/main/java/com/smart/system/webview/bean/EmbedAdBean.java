/*
 * Models one ad slot embedded in a page, serialized to and from JSON with Gson, together with
 * display state such as the real pixel size and the loaded flag. A static thread-safe map shared
 * by all instances holds placement config by tag. getBeanByTag resolves a tag with fallbacks, and
 * the black/white list check, the URL regex check and the aid and type fill-ins all go through it.
 * toJson and fromJson swallow Gson exceptions and return "{}" or null, while copy and update move
 * selected fields between instances.
 */
package com.smart.system.webview.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.smart.system.webview.utils.UrlWhitelistHelper;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 嵌入广告位对象
 */
@Keep
public class EmbedAdBean implements Serializable {

    /**
     * Field initializers also apply when parsing, because Gson builds the object with the
     * no-argument constructor, so a missing id stays -1 and missing strings stay empty.
     */
    @SerializedName("id")
    protected int id = -1;// 广告位id

    @SerializedName("aid")
    protected String aid = "";// 广告id

    @SerializedName("tag")
    protected String tag = "";// 广告位标识

    @SerializedName("type")
    protected String type = "";// feed流或者banner, 根据tag填入

    @SerializedName("width")
    protected float width;

    @SerializedName("height")
    protected float height;

    @SerializedName("top")
    protected float top;

    @SerializedName("left")
    protected float left;

    @SerializedName("thisView")
    protected boolean thisView;

    protected int realWidth;// 真实显示width像素

    protected int realHeight;//  真实显示height像素

    protected boolean loaded;// 广告是否已加载

    // 是否允许在下次更新广告时的可见状态
    protected boolean canVisibleWhenUpdateEmbedAds = false;

    /**
     * Static, so neither Gson nor Java serialization includes it; ConcurrentHashMap rejects null
     * keys, so a lookup with a null tag throws NullPointerException.
     */
    private static final Map<String, AdPlacementDataBean> sTag2BeanMap = new ConcurrentHashMap<>();//按tag索引的广告位信息


    /**
     * Returns "{}" instead of throwing, so a serialization failure still yields JSON object text.
     */
    public static String toJson(Gson gson, EmbedAdBean embedAdBean) {
        // JSON转化失败时返回空对象
        String jsonStr = "{}";
        try {
            jsonStr = gson.toJson(embedAdBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * Returns null when Gson throws, so callers must check the result.
     */
    public static EmbedAdBean fromJson(Gson gson, String jsonStr) {
        EmbedAdBean embedAdBean = null;
        try {
            embedAdBean = gson.fromJson(jsonStr, EmbedAdBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return embedAdBean;
    }

    /**
     * Copies identity, geometry, real size and the loaded flag; thisView and
     * canVisibleWhenUpdateEmbedAds keep their defaults in the copy.
     */
    public static EmbedAdBean copy(EmbedAdBean embedAdBean) {
        EmbedAdBean result = new EmbedAdBean();
        result.setId(embedAdBean.getId());
        result.setAid(embedAdBean.getAid());
        result.setTag(embedAdBean.getTag());
        result.setType(embedAdBean.getType());
        result.setWidth(embedAdBean.getWidth());
        result.setHeight(embedAdBean.getHeight());
        result.setLeft(embedAdBean.getLeft());
        result.setTop(embedAdBean.getTop());
        result.setRealWidth(embedAdBean.getRealWidth());
        result.setRealHeight(embedAdBean.getRealHeight());
        result.setLoaded(embedAdBean.isLoaded());
        return result;
    }

    /**
     * 黑白名单检测
     *
     * @return 是否通过检测
     */
    public boolean checkBWListByTag(String href) {
        // With no matching placement config the URL passes; otherwise the lists of the resolved
        // placement decide.
        AdPlacementDataBean adPlacementDataBean = getBeanByTag(tag);
        if (adPlacementDataBean == null) {
            return true;
        }
        return UrlWhitelistHelper.checkListOfBlackAndWhite(href, adPlacementDataBean.getBlackList(),
                adPlacementDataBean.getWhiteList(), true);
    }

    /**
     * url 正则表达式检测
     */
    public boolean checkRegexByTag(String href) {
        AdPlacementDataBean adPlacementDataBean = getBeanByTag(tag);
        if (adPlacementDataBean == null) {
            return true;
        }
        if (TextUtils.isEmpty(href)) {
            return false;
        }
        if (TextUtils.isEmpty(adPlacementDataBean.getRegex())) {
            return true;
        }
        if (href.matches(adPlacementDataBean.getRegex())) {
            return true;
        }
        return false;
    }

    /**
     * Falls back from the exact tag to "default" and then to "". With keys banner and default, tag
     * banner gets its own config and tag feed1 gets the default one; with none of the three keys
     * present the result is null.
     */
    public static AdPlacementDataBean getBeanByTag(String tag) {
        // 先看有没有同名的广告位
        if (sTag2BeanMap.containsKey(tag)) {
            return sTag2BeanMap.get(tag);
        }

        // 如果第一步没有找到，且有default就用default
        if (sTag2BeanMap.containsKey("default")) {
            return sTag2BeanMap.get("default");
        }

        // 最后兜底，如果有默认“”的就用默认的
        if (sTag2BeanMap.containsKey("")) {
            return sTag2BeanMap.get("");
        }
        return null;
    }

    /**
     * Returns the live shared map, not a copy, so entries put through it are seen by every
     * instance's lookups.
     */
    public static Map<String, AdPlacementDataBean> getTag2BeanMap() {
        return sTag2BeanMap;
    }

    public String getAid() {
        return aid;
    }

    public float getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public float getLeft() {
        return left;
    }

    public int getRealHeight() {
        return realHeight;
    }

    public int getRealWidth() {
        return realWidth;
    }

    public String getTag() {
        return tag;
    }

    public float getTop() {
        return top;
    }

    public String getType() {
        return type;
    }

    public float getWidth() {
        return width;
    }

    public boolean isCanVisibleWhenUpdateEmbedAds() {
        return canVisibleWhenUpdateEmbedAds;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isThisView() {
        return thisView;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * Keeps an aid that is already set; otherwise takes the AdID of the placement resolved from
     * the tag, if there is one.
     */
    public void setAidByTag() {
        if (!TextUtils.isEmpty(aid)) {
            return;
        }

        AdPlacementDataBean adPlacementDataBean = getBeanByTag(this.tag);
        if (adPlacementDataBean == null) {
            return;
        }

        this.aid = adPlacementDataBean.getAdID();
    }

    public void setCanVisibleWhenUpdateEmbedAds(boolean canVisibleWhenUpdateEmbedAds) {
        this.canVisibleWhenUpdateEmbedAds = canVisibleWhenUpdateEmbedAds;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }

    public void setRealWidth(int realWidth) {
        this.realWidth = realWidth;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Keeps an existing type; otherwise rawType 1 gives banner and any other rawType gives feed.
     */
    public void setTypeByTag() {
        if (!TextUtils.isEmpty(this.type)) {
            return;
        }

        AdPlacementDataBean adPlacementDataBean = getBeanByTag(this.tag);
        if (adPlacementDataBean == null) {
            return;
        }
        if (adPlacementDataBean.getRawType() == 1) { // banner
            this.type = "banner";
        } else { // 信息流
            this.type = "feed";
        }
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public String toJson(Gson gson) {
        return toJson(gson, this);
    }

    /**
     * Takes only the position and thisView from the other bean; size, identity, aid and loaded
     * state stay as they are.
     */
    public void update(EmbedAdBean embedAdBean) {
        this.top = embedAdBean.top;
        this.left = embedAdBean.left;
        this.thisView = embedAdBean.thisView;
    }
}
