/*
 * Holds one product record that Gson maps from JSON, each @Expose field taking the key named in
 * its @SerializedName, and that can be written with Java serialization. The fields favStatus and
 * liveRoomBean carry no @Expose, so a Gson instance that requires @Expose ignores them.
 * productLinkBean is transient, so both Java serialization and Gson drop it. equals and hashCode
 * compare exactly the twenty-one fields the long constructor sets, so beans that differ only in
 * comparation, sharePrice, savePrice, favStatus or the attached beans count as equal. The getters
 * and setters only read and write the public fields, which callers can also use directly.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * 商品信息 Bean
 */
@Keep
public class ProductBean implements Serializable {
    /**
     * Fixed at 1, so bytes written by an earlier compatible build of this class still deserialize;
     * changing it makes those bytes fail with InvalidClassException.
     */
    public static final long serialVersionUID = 1;
    /**
     * 唯一id,用平台前缀+原始的商品id
     */
    @SerializedName("uniqueId")
    @Expose
    public String uniqueId;
    /**
     * 商品id
     */
    @SerializedName("productId")
    @Expose
    public String productId;

    /**
     * 商品标题
     */
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * 封面图片
     */
    @SerializedName("cover")
    @Expose
    @Nullable
    public String cover;
    /**
     * 商品属性
     */
    @SerializedName("ext")
    @Expose
    public String ext;
    /**
     * 店铺id
     */
    @SerializedName("shopId")
    @Expose
    public String shopId;

    /**
     * 商店名称
     */
    @SerializedName("shopName")
    @Expose
    public String shopName;
    /**
     * 优惠券价格
     */
    @SerializedName("couponPrice")
    @Expose
    public int couponPrice;
    /**
     * 优惠券面额
     */
    @SerializedName("couponAmount")
    @Expose
    public int couponAmount;
    /**
     * 优惠券使用起止时间
     */
    @SerializedName("couponStartEndTime")
    @Expose
    public String couponStartEndTime;
    /**
     * Mapped from the JSON key giftAmount; it takes part in the constructor, equals, hashCode and
     * toString like the other coupon ints.
     */
    @SerializedName("giftAmount")
    @Expose
    public int giftAmount;
    /**
     * 平台
     */
    @SerializedName("platform")
    @Expose
    public int platform;
    /**
     * 原价
     */
    @SerializedName("price")
    @Expose
    public int price;

    /**
     * 商品数据源
     */
    @SerializedName("source")
    @Expose
    public int source;
    /**
     * 销量
     */
    @SerializedName("sales")
    @Expose
    public int sales;
    /**
     * 销量字符串
     */
    @SerializedName("salesStr")
    @Expose
    public String salesStr;

    /**
     * 返利的时间段
     */
    @SerializedName("timeBackFee")
    @Expose
    public int timeBackFee;
    /**
     * 返利，要与timeBackFee 一起算
     */
    @SerializedName("backFee")
    @Expose
    public int backFee;

    /**
     * 类目索引
     */
    @SerializedName("categoryId")
    @Expose
    public int categoryId;

    /**
     * 类目名称
     */
    @SerializedName("categoryName")
    @Expose
    public String categoryName;

    @SerializedName("comparation")
    @Expose
    public int comparation;

    /**
     * Kept as an unparsed string; it counts in equals and hashCode but does not appear in
     * toString.
     */
    @SerializedName("extraJson")
    @Expose
    public String extraJson;

    /**
     * sharePrice and savePrice are filled only by Gson or their setters; the long constructor
     * leaves them at 0, and equals, hashCode and toString ignore them.
     */
    @Expose
    @SerializedName("sharePrice")
    public int sharePrice;

    /**
     * Same treatment as sharePrice: exposed to Gson but outside identity and printing.
     */
    @Expose
    @SerializedName("savePrice")
    public int savePrice;

    /**
     * 分享到各大平台的淘口令，或者口令链接
     */
    public transient ProductLinkBean productLinkBean;

    /**
     * 是否收藏
     */
    public boolean favStatus;

    //直播间列表项的点击、显示相关，需要数据
    public LiveRoomBean liveRoomBean;

    /**
     * Gson uses this constructor when it builds a bean from JSON, so ints start at 0, strings at
     * null and favStatus at false until the JSON fills them.
     */
    public ProductBean() {
    }

    /**
     * Sets exactly the fields that equals and hashCode compare. The ints run platform, source,
     * price here, while the fields are declared price before source, so positional callers must
     * follow this parameter list: passing (…, 1, 2, 3, …) gives platform 1, source 2, price 3.
     */
    public ProductBean(String uniqueId, String productId, String title, String cover, String ext, String shopId,
                       String shopName, int couponPrice, int couponAmount, String couponStartEndTime, int giftAmount,
                       int platform, int source, int price, int sales, String salesStr, int timeBackFee, int backFee,
                       int categoryId, String categoryName, String extraJson) {
        this.uniqueId = uniqueId;
        this.productId = productId;
        this.title = title;
        this.cover = cover;
        this.ext = ext;
        this.shopId = shopId;
        this.shopName = shopName;
        this.couponPrice = couponPrice;
        this.couponAmount = couponAmount;
        this.couponStartEndTime = couponStartEndTime;
        this.giftAmount = giftAmount;
        this.platform = platform;
        this.source = source;
        this.price = price;
        this.sales = sales;
        this.salesStr = salesStr;
        this.timeBackFee = timeBackFee;
        this.backFee = backFee;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.extraJson = extraJson;
    }

    public int getBackFee() {
        return backFee;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getComparation() {
        return comparation;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public String getCouponStartEndTime() {
        return couponStartEndTime;
    }

    /**
     * Returns null when the JSON had no cover or the caller passed null to the constructor or
     * setter.
     */
    @Nullable
    public String getCover() {
        return cover;
    }

    public String getExt() {
        return ext;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    /**
     * Null unless a caller set it, since neither the JSON mapping nor the constructor fills it.
     */
    public LiveRoomBean getLiveRoomBean() {
        return liveRoomBean;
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

    /**
     * Null after Gson parsing or Java deserialization because the field is transient; it has a
     * value only if set on this in-memory instance.
     */
    public ProductLinkBean getProductLinkBean() {
        return productLinkBean;
    }

    public int getSales() {
        return sales;
    }

    public String getSalesStr() {
        return salesStr;
    }

    public int getSavePrice() {
        return savePrice;
    }

    public int getSharePrice() {
        return sharePrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getSource() {
        return source;
    }

    public int getTimeBackFee() {
        return timeBackFee;
    }

    public String getTitle() {
        return title;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Defaults to false; no constructor sets it.
     */
    public boolean isFavStatus() {
        return favStatus;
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

    public void setComparation(int comparation) {
        this.comparation = comparation;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCouponStartEndTime(String couponStartEndTime) {
        this.couponStartEndTime = couponStartEndTime;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setLiveRoomBean(LiveRoomBean liveRoomBean) {
        this.liveRoomBean = liveRoomBean;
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

    public void setProductLinkBean(ProductLinkBean productLinkBean) {
        this.productLinkBean = productLinkBean;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSalesStr(String salesStr) {
        this.salesStr = salesStr;
    }

    public void setSavePrice(int savePrice) {
        this.savePrice = savePrice;
    }

    public void setSharePrice(int sharePrice) {
        this.sharePrice = sharePrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTimeBackFee(int timeBackFee) {
        this.timeBackFee = timeBackFee;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Leaves out uniqueId, cover, couponStartEndTime, source, extraJson and the fields outside
     * equals, so two unequal beans can print the same text.
     */
    @Override
    public String toString() {
        return "ProductBean{" +
                "productId='" + productId + '\'' +
                ", title='" + title + '\'' +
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
                ", timeBackFee=" + timeBackFee +
                ", backFee=" + backFee +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class rather than instanceof, so a subclass instance is never equal
        // to a plain ProductBean, which keeps equals symmetric.
        if (o == null || ProductBean.class != o.getClass()) return false;
        ProductBean that = (ProductBean) o;
        // Primitive fields are compared first; the Objects.equals calls then treat two nulls as
        // equal, so two beans whose titles are both null still match on title.
        return couponPrice == that.couponPrice &&
                couponAmount == that.couponAmount &&
                giftAmount == that.giftAmount &&
                platform == that.platform &&
                source == that.source &&
                price == that.price &&
                sales == that.sales &&
                timeBackFee == that.timeBackFee &&
                backFee == that.backFee &&
                categoryId == that.categoryId &&
                Objects.equals(uniqueId, that.uniqueId) &&
                Objects.equals(productId, that.productId) &&
                Objects.equals(title, that.title) &&
                Objects.equals(cover, that.cover) &&
                Objects.equals(ext, that.ext) &&
                Objects.equals(shopId, that.shopId) &&
                Objects.equals(shopName, that.shopName) &&

                Objects.equals(couponStartEndTime, that.couponStartEndTime) &&
                Objects.equals(salesStr, that.salesStr) &&
                Objects.equals(categoryName, that.categoryName) &&
                Objects.equals(extraJson, that.extraJson);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes these values into an array and combines their hashes. This list must
        // stay the same set as the fields in equals, or equal beans could hash differently and be
        // lost in a HashMap or HashSet.
        return Objects.hash(uniqueId, productId, title, cover, ext, shopId, shopName, couponPrice, couponAmount,
                couponStartEndTime, giftAmount, platform, source, price, sales, salesStr, timeBackFee, backFee,
                categoryId, categoryName, extraJson);
    }


}
