/*
 * Mutable holder for an ad request's place id, page name, width and height. Each setter returns
 * this, so a request can be built in one chained expression. Fields that are never set stay null
 * or 0.
 */
package com.smart.sdk.weather.ad;

public class AdParams {
    private String placeId;
    private String pageName;
    /**
     * Width and height carry no unit here, and this class neither checks nor converts them.
     */
    private int width;
    private int height;

    public AdParams() {
    }

    public String getPageName() {
        return pageName;
    }

    public int getHeight() {
        return height;
    }

    public String getPlaceId() {
        return placeId;
    }

    public int getWidth() {
        return width;
    }

    public AdParams setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public AdParams setHeight(int height) {
        this.height = height;
        return this;
    }

    public AdParams setPlaceId(String placeId) {
        this.placeId = placeId;
        return this;
    }

    public AdParams setWidth(int width) {
        this.width = width;
        return this;
    }
}
