/*
 * Holds one lottery entry that Gson fills from keyed JSON fields, with a getter and setter for
 * each field. Two back links, liveRoomBean and productLinkBean, are not filled from parsing but
 * set in code afterwards. The setters let code adjust any value after parsing, and nothing in the
 * class computes one field from another or checks that values agree.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fixed serialVersionUID of 3L. Renaming or retyping fields breaks compatibility with copies
 * already serialized.
 */
@Keep
public class LotteryInfoBean implements Serializable {
    /**
     * If this value changes, copies written with the old value fail to read with an
     * InvalidClassException.
     */
    public static final long serialVersionUID = 3L;

    /**
     * productId and lotteryId are Strings, so they compare as text. Gson also accepts a numeric
     * JSON value here and stores its string form.
     */
    @Expose
    @SerializedName("productId")
    public String productId;
    @Expose
    @SerializedName("lotteryId")
    public String lotteryId;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("cover")
    public String cover;
    @Expose
    @SerializedName("ext")
    public String ext;
    @Expose
    @SerializedName("shopId")
    public String shopId;
    @Expose
    @SerializedName("shopName")
    public String shopName;
    /**
     * The money fields (couponPrice, couponAmount, giftAmount, price, timeBackPrice, backFee) are
     * ints, so the server must send whole numbers in whatever unit it uses. A fractional JSON
     * value makes Gson fail to parse.
     */
    @Expose
    @SerializedName("couponPrice")
    public int couponPrice;
    @Expose
    @SerializedName("couponAmount")
    public int couponAmount;
    @Expose
    @SerializedName("giftAmount")
    public int giftAmount;
    /**
     * Raw int code, 0 when the key is missing; this class gives the values no meaning.
     */
    @Expose
    @SerializedName("platform")
    public int platform;
    /**
     * Start and end times are longs kept exactly as received, with 0 when absent. The code applies
     * no check that start comes before end.
     */
    @Expose
    @SerializedName("lotteryStartTime")
    public long lotteryStartTime;
    @Expose
    @SerializedName("lotteryEndTime")
    public long lotteryEndTime;
    @Expose
    @SerializedName("price")
    public int price;
    /**
     * sales is the numeric count and salesStr is the text form for display. The two are
     * independent and neither is derived from the other.
     */
    @Expose
    @SerializedName("sales")
    public int sales;//销量
    @Expose
    @SerializedName("salesStr")
    public String salesStr;//销量
    /**
     * timeBackPrice and backFee are stored as received, with no link to price or the coupon
     * amounts.
     */
    @Expose
    @SerializedName("timeBackPrice")
    public int timeBackPrice;
    @Expose
    @SerializedName("backFee")
    public int backFee;
    /**
     * categoryId and categoryName come from separate keys, and nothing checks that they match.
     */
    @Expose
    @SerializedName("categoryId")
    public int categoryId;
    @Expose
    @SerializedName("categoryName")
    public String categoryName;

    public LiveRoomBean liveRoomBean; // 用来记录自己的父类
    /**
     * Transient like the field in LiveRoomBean: lost after deserialization and has to be set
     * again.
     */
    public transient ProductLinkBean productLinkBean;// 记录所属的父实体类

    public int getBackFee() {
        return backFee;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public String getCover() {
        return cover;
    }

    public String getExt() {
        return ext;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    /**
     * Null on a freshly built bean until setLiveRoomBean runs or the public field is assigned.
     */
    public LiveRoomBean getLiveRoomBean() {
        return liveRoomBean;
    }

    public long getLotteryEndTime() {
        return lotteryEndTime;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public long getLotteryStartTime() {
        return lotteryStartTime;
    }

    public int getPlatform() {
        return platform;
    }

    public int getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public ProductLinkBean getProductLinkBean() {
        return productLinkBean;
    }

    public int getSales() {
        return sales;
    }

    public String getSalesStr() {
        return salesStr;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getTimeBackPrice() {
        return timeBackPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setBackFee(int backFee) {
        this.backFee = backFee;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    /**
     * Stores only the reference and does not add this bean to the parent's lotteryInfos, so
     * callers keep both sides in step.
     */
    public void setLiveRoomBean(LiveRoomBean liveRoomBean) {
        this.liveRoomBean = liveRoomBean;
    }

    /**
     * Accepts any long, including one earlier than lotteryStartTime.
     */
    public void setLotteryEndTime(long lotteryEndTime) {
        this.lotteryEndTime = lotteryEndTime;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryStartTime(long lotteryStartTime) {
        this.lotteryStartTime = lotteryStartTime;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Because the field is transient, this call is how the link is put back after Java
     * deserialization.
     */
    public void setProductLinkBean(ProductLinkBean productLinkBean) {
        this.productLinkBean = productLinkBean;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSalesStr(String salesStr) {
        this.salesStr = salesStr;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTimeBackPrice(int timeBackPrice) {
        this.timeBackPrice = timeBackPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * liveRoomBean and productLinkBean are left out, which also keeps the parent from being
     * printed.
     */
    @Override
    public String toString() {
        // A null string field is joined as the text null inside the quotes, so a missing title
        // prints as title='null'.
        return "LotteryInfoBean{" +
                "productId='" + productId + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", ext='" + ext + '\'' +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", couponPrice=" + couponPrice +
                ", couponAmount=" + couponAmount +
                ", giftAmount=" + giftAmount +
                ", platform=" + platform +
                ", price=" + price +
                ", sales=" + sales +
                ", salesStr='" + salesStr + '\'' +
                ", timeBackPrice=" + timeBackPrice +
                ", backFee=" + backFee +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", lotteryId='" + lotteryId + '\'' +
                ", lotteryStartTime=" + lotteryStartTime +
                ", lotteryEndTime=" + lotteryEndTime +
                '}';
    }

}
