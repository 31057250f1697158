package com.smart.system.infostream.adless.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An ad-free plan offered for sale. Prices are in fen (1/100 yuan).
 */
public class ComboBean implements Serializable {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private int price;
    @Expose
    @SerializedName("couponPrice")
    private int couponPrice;
    @Expose
    @SerializedName("preferred")
    private boolean preferred;
    /** Image of the plan's tag (e.g. a discount mark); may be empty. */
    @Expose
    @SerializedName("tagUrl")
    public String tagUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    @Override
    public String toString() {
        return "ComboBean{id=" + id + ", name='" + name + "', price=" + price
                + ", couponPrice=" + couponPrice + ", preferred=" + preferred + '}';
    }
}
