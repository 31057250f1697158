/*
 * Describes one activity entry. Gson fills ten fields from JSON. Three further fields, plateType,
 * groupIndex and actDisplayPos, carry no @Expose or @SerializedName and are set only through their
 * setters to record where the entry sits. newCustomActivity builds an entry in code instead of
 * from JSON. @Keep stops shrinking from removing or renaming the class, so Gson's reflective
 * lookup still finds its fields.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ActivityInfoBean implements Serializable {
    @Expose
    @SerializedName("activityId")
    public int activityId;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("cover")
    public String cover;
    @Expose
    @SerializedName("coverAnimUrl")
    public String coverAnimUrl;
    @Expose
    @SerializedName("h5Url")
    public String h5Url;
    @Expose
    @SerializedName("ownedImg")
    public String ownedImg;
    @Expose
    @SerializedName("productId")
    public String productId;
    @Expose
    @SerializedName("productExt")
    public String productExt;
    @Expose
    @SerializedName("platform")
    public int platform;
    /**
     * Reads as 0 when the JSON omits it, which differs from the 2 that newCustomActivity sets.
     */
    @Expose
    @SerializedName("type")
    public int type;
    /**
     * Boxed so it can be null until setPlateType runs; code that unboxes it to int throws
     * NullPointerException while it is null.
     */
    public Integer plateType;
    public int groupIndex;// 记录分组位置
    public String actDisplayPos;// 记录在组中的位置

    /**
     * Fills only activityId, title, platform and ownedImg, and fixes type at 2. Cover,
     * coverAnimUrl, h5Url, productId, productExt, plateType and actDisplayPos stay null, and
     * groupIndex stays 0.
     */
    public static ActivityInfoBean newCustomActivity(int activityId, int platform, String title, String ownedImg) {
        ActivityInfoBean activityInfoBean = new ActivityInfoBean();
        activityInfoBean.activityId = activityId;
        activityInfoBean.title = title;
        activityInfoBean.platform = platform;
        activityInfoBean.ownedImg = ownedImg;
        activityInfoBean.type = 2;
        return activityInfoBean;
    }

    public String getActDisplayPos() {
        return actDisplayPos;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverAnimUrl() {
        return coverAnimUrl;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getOwnedImg() {
        return ownedImg;
    }

    public Integer getPlateType() {
        return plateType;
    }

    public int getPlatform() {
        return platform;
    }

    public String getProductExt() {
        return productExt;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setActDisplayPos(String actDisplayPos) {
        this.actDisplayPos = actDisplayPos;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setPlateType(Integer plateType) {
        this.plateType = plateType;
    }

    /**
     * Lists every field, including the three placement fields that are not read from JSON.
     */
    @Override
    public String toString() {
        return "ActivityInfoBean{" +
                "activityId=" + activityId +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", coverAnimUrl='" + coverAnimUrl + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", ownedImg='" + ownedImg + '\'' +
                ", productId='" + productId + '\'' +
                ", productExt='" + productExt + '\'' +
                ", platform=" + platform +
                ", type=" + type +
                ", plateType=" + plateType +
                ", groupIndex=" + groupIndex +
                ", actDisplayPos='" + actDisplayPos + '\'' +
                '}';
    }
}
