package com.smart.system.pureinfo.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One news item of the pure-info feed. type picks the layout: 1 text with an image on the right,
 * 2 three images, 3 video; clickUrl is the page the item opens.
 */
public class InfoNewsBean {
    /**
     * Filled by Gson from the key in SerializedName. A missing key leaves 0 for type and null for
     * the rest.
     */
    @Expose @SerializedName("type")
    private int type;
    @Expose @SerializedName("title")
    private String title;
    @Expose @SerializedName("imageUrls")
    private List<String> imageUrls;
    @Expose @SerializedName("author")
    private String author;
    @Expose @SerializedName("avatarUrl")
    private String avatarUrl;
    @Expose @SerializedName("clickUrl")
    private String clickUrl;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Can be null, or hold fewer urls than the layout for type has images.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    @Override
    public String toString() {
        // Lists only type, title and clickUrl.
        return "InfoNewsBean{type=" + type + ", title='" + title + "', clickUrl='" + clickUrl + "'}";
    }
}
