package com.smart.sdk.zhitouadvertise.ad;

import com.google.gson.annotations.SerializedName;

/**
 * One zhitou ad from the server. actionType: 1 open the web page, 2 open the app, 3 the app or
 * else the web page, 4 the web page when the app is installed, 5 the web page whatever is
 * installed. effectiveTime is when it expires (ms; 0 never); maxExposureCount below 0 means
 * unlimited.
 */
public class AdDataBean {
    /**
     * adId is the key by which AdDataManager matches kept ads, so two ads sharing an id share one
     * count.
     */
    @SerializedName("adId")
    private long adId;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("actionType")
    private int actionType;
    @SerializedName("webViewUrl")
    private String webViewUrl;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("effectiveTime")
    private long effectiveTime;
    /**
     * Gson runs the no-argument constructor, so -1 (unlimited) stays when the JSON has no
     * maxExposureCount.
     */
    @SerializedName("maxExposureCount")
    private int maxExposureCount = -1;
    /**
     * Counted on the device by AdDataManager.addExposure and stored with the ad, not just taken
     * from the server.
     */
    @SerializedName("exposureCount")
    private int exposureCount;

    public long getAdId() {
        return adId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getActionType() {
        return actionType;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public int getMaxExposureCount() {
        return maxExposureCount;
    }

    public int getExposureCount() {
        return exposureCount;
    }

    /**
     * Set by AdDataManager so the ad being shown carries the stored count.
     */
    public void setExposureCount(int exposureCount) {
        this.exposureCount = exposureCount;
    }

    @Override
    public String toString() {
        return "AdDataBean{adId=" + adId + ", actionType=" + actionType + ", imageUrl='" + imageUrl + "', exposure=" + exposureCount + "/" + maxExposureCount + '}';
    }
}
