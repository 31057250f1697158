/*
 * Holds the product detail response as plain public fields that Gson fills by key through
 * @SerializedName, with @Expose marking each mapped field and @Keep protecting the names from code
 * shrinking. The nested ShopScore carries the shop's scores as strings and grades as ints, and is
 * attached only when the response has a shopScore object. Unlike ProductBean, this class is not
 * Serializable and defines no equals or hashCode, so two instances compare by identity. Every int
 * field reads 0 and every reference field reads null when its key is missing, so callers cannot
 * tell a real zero from an absent value.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品详情 Bean
 */
@Keep
public class ProductDetailBean {

    /**
     * 商品标题
     */
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * 商品属性
     */
    @SerializedName("ext")
    @Expose
    public String ext;

    /**
     * Mapped to "uniqueId". Nothing here builds it from shopId or productId; it is taken as sent,
     * and it is null when the key is missing.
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
     * 商铺Id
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

    @SerializedName("shopLogo")
    @Expose
    public String shopLogo;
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
     * 返利，要与timeBackFee 一起算
     */
    @SerializedName("backFee")
    @Expose
    public int backFee;
    /**
     * 返利的时间段
     */
    @SerializedName("timeBackFee")
    @Expose
    public int timeBackFee;

    /**
     * The detail's "giftAmount" key. Nothing in this class relates it to the coupon or price
     * fields.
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
     * Kept as the raw int from "source". Neither the field nor setSource checks the value, so any
     * int is stored.
     */
    @SerializedName("source")
    @Expose
    public int source;

    /**
     * 原价
     */
    @SerializedName("price")
    @Expose
    public int price;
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
     * Mapped to "sharePrice" and not deprecated, unlike savePrice below.
     */
    @Expose
    @SerializedName("sharePrice")
    public int sharePrice;

    /**
     * Marked deprecated but still mapped to "savePrice", so the value is parsed whenever the
     * response includes it.
     */
    @Expose
    @SerializedName("savePrice")
    @Deprecated
    public int savePrice;

    /**
     * The category index from "categoryId". It reads 0 when the key is missing, so a real category
     * 0 cannot be told apart from no category.
     */
    @SerializedName("categoryId")
    @Expose
    public int categoryId;

    /**
     * Kept as text from "categoryName". It is independent of categoryId, and nothing here checks
     * that the two agree.
     */
    @SerializedName("categoryName")
    @Expose
    public String categoryName;

    /**
     * The string from "detailUrl". toString prints it, and it is null when the response omits the
     * key.
     */
    @Expose
    @SerializedName("detailUrl")
    public String detailUrl;

    /**
     * The JSON key is "imgs" while the field is imageUrls. Renaming the field is harmless, but
     * changing the annotation breaks parsing. The field is null, not an empty list, when the key
     * is missing.
     */
    @Expose
    @SerializedName("imgs")
    public List<String> imageUrls;

    /**
     * Null when the response has no shopScore object. Callers must check it before reading any
     * score or grade.
     */
    @Expose
    @SerializedName("shopScore")
    @Nullable
    public ShopScore shopScore;

    /**
     * Serialized as "comparation". It is 0 when absent, as for every int field here.
     */
    @Expose
    @SerializedName("comparation")
    public int comparation;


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

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getExt() {
        return ext;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this bean.
     * The result is null when "imgs" was missing.
     */
    public List<String> getImageUrls() {
        return imageUrls;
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

    public int getSales() {
        return sales;
    }

    public String getSalesStr() {
        return salesStr;
    }

    @Deprecated
    public int getSavePrice() {
        return savePrice;
    }

    public int getSharePrice() {
        return sharePrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Passes the field through unchanged. A null result means the response had no shopScore
     * object.
     */
    @Nullable
    public ShopScore getShopScore() {
        return shopScore;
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

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }


    public void setExt(String ext) {
        this.ext = ext;
    }


    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list also change this
     * bean.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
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

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSalesStr(String salesStr) {
        this.salesStr = salesStr;
    }

    @Deprecated
    public void setSavePrice(int savePrice) {
        this.savePrice = savePrice;
    }

    public void setSharePrice(int sharePrice) {
        this.sharePrice = sharePrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopScore(ShopScore shopScore) {
        this.shopScore = shopScore;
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
     * Prints only part of the fields. uniqueId, shopLogo, coupon amount and time, sales text,
     * category and share prices are omitted.
     */
    @Override
    public String toString() {
        // imageUrls is printed with the list's own toString and shopScore with ShopScore.toString.
        // A missing value prints as "null".
        return "ProductDetailBean{" +
                "title='" + title + '\'' +
                ", ext='" + ext + '\'' +
                ", productId='" + productId + '\'' +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", backFee=" + backFee +
                ", couponPrice=" + couponPrice +
                ", platform=" + platform +
                ", price=" + price +
                ", sales=" + sales +
                ", timeBackFee=" + timeBackFee +
                ", detailUrl='" + detailUrl + '\'' +
                ", imageUrls=" + imageUrls +
                ", shopScore=" + shopScore +
                '}';
    }

    /**
     * Gson builds it through the implicit no-arg constructor. It has getters but no setters, so
     * its values come only from parsing or from direct writes to the public fields.
     */
    @Keep
    public static class ShopScore {
        /**
         * Kept as a string and never parsed into a number here, so any formatting the server sends
         * is passed through unchanged.
         */
        @Expose
        @SerializedName("logisticsScore")
        public String logisticsScore;

        /**
         * May be null when the server sends no product score.
         */
        @Expose
        @SerializedName("productScore")
        @Nullable
        public String productScore;

        @Expose
        @SerializedName("serviceScore")
        public String serviceScore;

        /**
         * Grades are ints and read 0 when absent, unlike the string scores, which read null.
         */
        @Expose
        @SerializedName("logisticsGrade")
        public int logisticsGrade;
        @Expose
        @SerializedName("productGrade")
        public int productGrade;
        @Expose
        @SerializedName("serviceGrade")
        public int serviceGrade;

        public int getLogisticsGrade() {
            return logisticsGrade;
        }

        public String getLogisticsScore() {
            return logisticsScore;
        }

        public int getProductGrade() {
            return productGrade;
        }

        @Nullable
        public String getProductScore() {
            return productScore;
        }

        public int getServiceGrade() {
            return serviceGrade;
        }

        public String getServiceScore() {
            return serviceScore;
        }

        @Override
        public String toString() {
            // Prints all six fields, with a null score appearing as the text "null".
            return "ShopScore{" +
                    "logisticsScore='" + logisticsScore + '\'' +
                    ", productScore='" + productScore + '\'' +
                    ", serviceScore='" + serviceScore + '\'' +
                    ", logisticsGrade=" + logisticsGrade +
                    ", productGrade=" + productGrade +
                    ", serviceGrade=" + serviceGrade +
                    '}';
        }
    }


}
