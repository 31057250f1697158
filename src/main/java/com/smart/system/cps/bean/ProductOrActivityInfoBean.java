/*
 * Wraps one entry that holds either a product or an activity; getValue picks which one to show.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ProductOrActivityInfoBean {
    @Expose
    @SerializedName("product")
    public ProductBean product;

    @Expose
    @SerializedName("activity")
    public ActivityInfoBean activityInfo;

    /**
     * 返回商品，没有商品时返回活动
     */
    public Object getValue() {
        // The product takes precedence when both are present; null is returned when neither is.
        if (product != null) {
            return product;
        } else if (activityInfo != null) {
            // Stamps the display position ActListPage on the stored activity each time it is
            // returned, changing that shared object rather than a copy.
            activityInfo.setActDisplayPos("ActListPage");
            return activityInfo;
        } else {
            return null;
        }

    }
}
