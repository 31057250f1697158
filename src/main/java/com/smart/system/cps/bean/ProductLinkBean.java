/*
 * Holds the share data for one product: a deep link, a share command, a zlink, a short URL and
 * share text, each mapped from JSON by Gson. ProductBean keeps it in a transient field, so it is
 * lost when its product is serialized or parsed again.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ProductLinkBean implements Serializable {

    /**
     * 分享链接
     */
    @SerializedName("deeplink")
    @Expose
    public String deeplink;

    /**
     * 淘口令分享口令
     */
    @SerializedName("command")
    @Expose
    public String command;

    /**
     * 淘口令分享zlink
     */
    @SerializedName("zlink")
    @Expose
    public String zlink;

    /**
     * 分享链接短链接
     */
    @SerializedName("shortUrl")
    @Expose
    public String shortUrl;

    /**
     * 分享文案
     */
    @SerializedName("shareText")
    @Expose
    public String shareText;

    /**
     * Gson fills fields through this constructor; shareText is set only this way or by direct
     * field writes, since no other constructor takes it.
     */
    public ProductLinkBean() {
    }

    public String getCommand() {
        return command;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getZlink() {
        return zlink;
    }

    @Override
    public String toString() {
        return "ProductLinkBean{" +
                "deeplink='" + deeplink + '\'' +
                ", command='" + command + '\'' +
                ", zlink='" + zlink + '\'' +
                ", shortUrl='" + shortUrl + '\'' +
                ", shareText='" + shareText + '\'' +
                '}';
    }

    /**
     * Delegates with shortUrl null, so only the first three links are set.
     */
    public ProductLinkBean(String deeplink, String command, String zlink) {
        this(deeplink, command, zlink, null);
    }

    public ProductLinkBean(String deeplink, String command, String zlink, String shortUrl) {
        this.deeplink = deeplink;
        this.command = command;
        this.zlink = zlink;
        this.shortUrl = shortUrl;
    }

    /**
     * Sets only shortUrl; deeplink, command, zlink and shareText stay null.
     */
    public ProductLinkBean(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
