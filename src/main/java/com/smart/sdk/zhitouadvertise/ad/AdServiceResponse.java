package com.smart.sdk.zhitouadvertise.ad;

import com.google.gson.annotations.SerializedName;

/** Envelope of the zhitou splash ad answer: code (0 success), message and the ad. */
public class AdServiceResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private AdDataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AdDataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AdServiceResponse{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
