package com.smart.system.infostream.ui.webDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the page-parsing JavaScript of a detail page returns: the page url, its title and the main
 * text (read aloud by the voice button).
 */
public class WebParseBean {
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("content")
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Logs the content's length rather than its text, which can be a whole article. Null
        // content counts as 0.
        int len = content == null ? 0 : content.length();
        return "WebParseBean{url='" + url + "', title='" + title + "', content length=" + len + '}';
    }
}
