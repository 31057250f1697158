/*
 * Holds one search result's detail as parsed by Gson: each field maps to a JSON key, and getters
 * expose them read-only. The exception is speakContent, which also has a setter. toString prints
 * every field for logging.
 */
package com.smart.system.infostream.search.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索详情
 */
public class SearchDetailBean {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("author")
    @Expose
    private String author;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("clickCount")
    @Expose
    private int clickCount;
    /**
     * Boxed Long, so an absent publishTime stays null rather than 0, and toString prints null.
     */
    @SerializedName("publishTime")
    @Expose
    private Long publishTime;
    /**
     * The JSON key is "contents" while the field and getter are content, so the annotation alone
     * ties them together.
     */
    @SerializedName("contents")
    @Expose
    private List<NewsTextBean> content;
    @Expose
    @SerializedName("speakContent")
    private String speakContent;

    public String getAuthor() {
        return author;
    }

    public int getClickCount() {
        return clickCount;
    }

    public List<NewsTextBean> getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public String getSpeakContent() {
        return speakContent;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The only field writable after parsing.
     */
    public void setSpeakContent(String speakContent) {
        this.speakContent = speakContent;
    }

    @Override
    public String toString() {
        return "SearchDetailBean{"
                + "id='" + id + '\''
                + ", title='" + title + '\''
                + ", publishTime=" + publishTime
                + ", author='" + author + '\''
                + ", source='" + source + '\''
                + ", clickCount=" + clickCount
                + ", content=" + content
                + ", speakContent='" + speakContent + '\''
                + '}';
    }
}
