/*
 * Carries two links from a user-bind response, a share short link and an app scheme URL. Gson
 * fills them by key, and they are read through getters only.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Both fields are null when their keys are absent from the response.
 */
@Keep
public class UserBindBean {

    //分享短链接
    @Expose
    @SerializedName("shortUrl")
    public String shortUrl;

    //跳转到app的scheme
    @Expose
    @SerializedName("schemeUrl")
    public String schemeUrl;

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }


    /**
     * Prints schemeUrl before shortUrl, the reverse of the field order.
     */
    @Override
    public String toString() {
        return "UserBindBean{" +
                "schemeUrl='" + schemeUrl + '\'' +
                ", shortUrl='" + shortUrl + '\'' +
                '}';
    }
}
