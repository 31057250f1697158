/*
 * Holds one order read from JSON by Gson. It covers the order and product identifiers, product
 * name and image, pay and settle times, the amounts paid and returned, platform, product source
 * and status. Code reads it through getters only; there are no setters, though the fields
 * themselves are public.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class OrderBean {
    @Expose
    @SerializedName("orderId")
    public String orderId;
    /**
     * payTime and settleTime stay strings exactly as received; nothing here parses them into
     * dates.
     */
    @Expose
    @SerializedName("payTime")
    public String payTime;

    //productId，标题，图片，结算时间，返利金额，结算状态
    @Expose
    @SerializedName("productId")
    public String productId;
    @Expose
    @SerializedName("productImg")
    public String productImg;
    @Expose
    @SerializedName("productName")
    public String productName;
    @Expose
    @SerializedName("settleTime")
    public String settleTime;
    /**
     * backFee and payMoney are ints with no unit stated here. A value missing from the JSON reads
     * as 0, the same as a real zero.
     */
    @Expose
    @SerializedName("backFee")
    public int backFee;
    @Expose
    @SerializedName("platform")
    public int platform;
    @Expose
    @SerializedName("productSource")
    public int productSource;
    @Expose
    @SerializedName("payMoney")
    public int payMoney; // 实付款
    /**
     * status, platform and productSource are plain ints with no constants in this class, and
     * missing values become 0.
     */
    @Expose
    @SerializedName("status")
    public int status;

    public int getBackFee() {
        return backFee;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPlatform() {
        return platform;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductSource() {
        return productSource;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "OrderBean{" +
                "orderId='" + orderId + '\'' +
                ", payTime='" + payTime + '\'' +
                ", productId='" + productId + '\'' +
                ", productImg='" + productImg + '\'' +
                ", productName='" + productName + '\'' +
                ", settleTime='" + settleTime + '\'' +
                ", backFee=" + backFee +
                ", platform=" + platform +
                ", productSource=" + productSource +
                ", payMoney=" + payMoney +
                ", status=" + status +
                '}';
    }

}
