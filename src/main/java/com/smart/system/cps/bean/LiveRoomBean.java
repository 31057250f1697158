/*
 * Describes one live room read from JSON by Gson: author name and picture, live id, ext string,
 * fan count, lottery and product lists, and product category names. It also holds a link back to
 * its parent ProductLinkBean. That link is never read from JSON and must be set with
 * setProductLinkBean.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class LiveRoomBean implements Serializable {
    /**
     * Fixed at 2, so Java serialization accepts stored instances only when they carry the same
     * value. Changing it makes earlier serialized data fail to read.
     */
    public static final long serialVersionUID = 2L;

    @Expose
    @SerializedName("authorName")
    public String authorName;
    @Expose
    @SerializedName("authorPic")
    public String authorPic;
    @Expose
    @SerializedName("liveId")
    public String liveId;
    @Expose
    @SerializedName("ext")
    public String ext;
    @Expose
    @SerializedName("fansNum")
    public int fansNum;
    @Expose
    @SerializedName("lotteryInfos")
    public List<LotteryInfoBean> lotteryInfos;
    @Expose
    @SerializedName("productCategory")
    public List<String> productCategory;

    @Expose
    @SerializedName("productInfos")
    public List<ProductBean> productInfos;
    /**
     * transient keeps both Java serialization and Gson's default settings from writing this field.
     * After either round trip it is null until set again.
     */
    public transient ProductLinkBean productLinkBean;// 记录所属的父实体类

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public String getExt() {
        return ext;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getLiveId() {
        return liveId;
    }

    public List<LotteryInfoBean> getLotteryInfos() {
        return lotteryInfos;
    }

    public List<String> getProductCategory() {
        return productCategory;
    }

    public List<ProductBean> getProductInfos() {
        return productInfos;
    }

    public ProductLinkBean getProductLinkBean() {
        return productLinkBean;
    }

    public void setProductLinkBean(ProductLinkBean productLinkBean) {
        this.productLinkBean = productLinkBean;
    }

    /**
     * Shows only the lottery and product lists.
     */
    @Override
    public String toString() {
        return "LiveRoomBean{" +
                "lotteryInfos=" + lotteryInfos +
                ", productInfos=" + productInfos +
                '}';
    }

}
