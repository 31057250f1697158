/*
 * Records one favorite entry that links a user id to a product unique id, together with a status,
 * a creation time and a Long id that may be null. The five-argument constructor fills only those
 * stored values; the full ProductBean is attached separately through setProduct, so product stays
 * null until a caller sets it. Unlike ProductBean, it neither implements Serializable nor carries
 * Gson annotations.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;

@Keep
public class ProductFavoriteBean {
    public Long id;
    public String productUniqueId;//商品id
    /**
     * Holds 0 unless the five-argument constructor or setStatus gives it another value.
     */
    public int status = 0;

    public long createTime;

    public String userId;

    public ProductFavoriteBean() {
    }

    public ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public ProductFavoriteBean(Long id, String productUniqueId, int status, long createTime, String userId) {
        this.id = id;
        this.productUniqueId = productUniqueId;
        this.status = status;
        this.createTime = createTime;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductUniqueId() {
        return productUniqueId;
    }

    public void setProductUniqueId(String productUniqueId) {
        this.productUniqueId = productUniqueId;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints only the stored values; the attached product is left out.
     */
    @Override
    public String toString() {
        return "ProductFavoriteBean{" +
                "id=" + id +
                ", productUniqueId='" + productUniqueId + '\'' +
                ", status=" + status +
                ", createTime=" + createTime +
                ", userId='" + userId + '\'' +
                '}';
    }
}
