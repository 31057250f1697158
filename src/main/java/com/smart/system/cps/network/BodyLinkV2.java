/*
 * Holds a JSON body of path, platform and product fields, filled by chaining setters that each
 * assign one field and return the same instance; Gson writes each field under its serialized name.
 */
package com.smart.system.cps.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductDetailBean;

@Keep
public class BodyLinkV2 {

    @Expose
    @SerializedName("pathExt")
    public String pathExt;

    /**
     * Boxed so it can stay null when unset, unlike platform, which defaults to 0.
     */
    @Expose
    @SerializedName("pathType")
    public Integer pathType;

    @Expose
    @SerializedName("platform")
    public int platform;

    /**
     * Sent under the key listProduct, while productDetail below goes out as detailProduct.
     */
    @Expose
    @SerializedName("listProduct")
    public ProductBean product;

    @Expose
    @SerializedName("detailProduct")
    public ProductDetailBean productDetail;

    public BodyLinkV2() {
    }

    public BodyLinkV2 setPathExt(String pathExt) {
        this.pathExt = pathExt;
        return this;
    }

    public BodyLinkV2 setPathType(Integer pathType) {
        this.pathType = pathType;
        return this;
    }

    public BodyLinkV2 setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    public BodyLinkV2 setProduct(ProductBean product) {
        this.product = product;
        return this;
    }

    public BodyLinkV2 setProductDetail(ProductDetailBean productDetail) {
        this.productDetail = productDetail;
        return this;
    }
}
