/*
 * Holds the data returned by an RTB ad request: an error code, an ad id, an expiration duration
 * and a list of RtbAdInfo, each read and written through plain accessors on top of
 * BaseResponseData.
 */
package com.smart.system.webview.network;

import com.smart.system.webview.common.network.entity.BaseResponseData;

import java.util.List;

/**
 * 描述： RTB 广告请求返回的数据
 */
public class RtbAdData extends BaseResponseData {

    /**
     * The errorCode value that marks a successful response.
     */
    public static final int ERROR_CODE_SUCCESS = 0;

    /**
     * Defaults to 0, which equals ERROR_CODE_SUCCESS, until setErrorCode is called.
     */
    private int errorCode;
    private String adId;
    private int expirationDuration;
    private List<RtbAdInfo> adInfoList;

    public String getAdId() {
        return adId;
    }

    public List<RtbAdInfo> getAdInfoList() {
        return adInfoList;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getExpirationDuration() {
        return expirationDuration;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdInfoList(List<RtbAdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExpirationDuration(int expirationDuration) {
        this.expirationDuration = expirationDuration;
    }

}
