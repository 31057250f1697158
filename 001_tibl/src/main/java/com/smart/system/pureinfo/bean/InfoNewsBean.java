package com.smart.system.pureinfo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One news item of the pure-info feed. type picks the layout: 1 text with an image on the right,
 * 2 three images, 3 video; clickUrl is the page the item opens.
 */
public class InfoNewsBean {
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("imageUrls")
    private List<String> imageUrls;
    @SerializedName("author")
    private String author;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("clickUrl")
    private String clickUrl;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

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
        return "InfoNewsBean{type=" + type + ", title='" + title + "', clickUrl='" + clickUrl + "'}";
    }
}
