/*
 * Holds what Gson reads from JSON to hand off to another app: a command, a description, an image
 * and three link forms (shortUrl, deeplink and zlink). Each field has a getter and no logic joins
 * them.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 唤起第三方app需要的bean
 */
@Keep
public class ActivityTransitionBean {
    /**
     * All six fields are public and have no setters, so code changes them by direct assignment. A
     * missing JSON key leaves the field null, and nothing here picks which link to use.
     */
    @Expose
    @SerializedName("command")
    public String command;
    @Expose
    @SerializedName("desc")
    public String desc;
    @Expose
    @SerializedName("img")
    public String img;
    @Expose
    @SerializedName("shortUrl")
    public String shortUrl;
    @Expose
    @SerializedName("deeplink")
    public String deeplink;
    @Expose
    @SerializedName("zlink")
    public String zlink;

    public String getCommand() {
        return command;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getZlink() {
        return zlink;
    }

    /**
     * Leaves out shortUrl, so two beans can print the same and still differ.
     */
    @Override
    public String toString() {
        return "ActivityTransitionBean{" +
                "command='" + command + '\'' +
                ", desc='" + desc + '\'' +
                ", img='" + img + '\'' +
                ", deeplink='" + deeplink + '\'' +
                ", zlink='" + zlink + '\'' +
                '}';
    }
}
