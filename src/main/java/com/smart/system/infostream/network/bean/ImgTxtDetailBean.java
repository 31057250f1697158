/*
 * Gson model of an image-and-text article detail, read from JSON keys such as id, title and
 * publishTime. The body is split into an ordered list of NewsTextBean segments. Fields are private
 * and read through getters; speakContent is the only one with a setter, so it can be replaced
 * after parsing.
 */
package com.smart.system.infostream.network.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ImgTxtDetailBean {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Boxed Long, so an absent publishTime stays null, while the int clickCount below falls back
     * to 0.
     */
    @Expose
    @SerializedName("publishTime")
    private Long publishTime;

    @Expose
    @SerializedName("author")
    private String author;
    
    @Expose
    @SerializedName("content")
    private List<NewsTextBean> content;
    
    @Expose
    @SerializedName("speakContent")
    private String speakContent;
    
    @Expose
    @SerializedName("clickCount")
    private int clickCount;
    
    public String getId() {
        return id;
    }
    
    public String getTitle() {
        return title;
    }
    
    public Long getPublishTime() {
        return publishTime;
    }
    
    public String getAuthor() {
        return author;
    }
    
    public List<NewsTextBean> getContent() {
        return content;
    }
    
    public String getSpeakContent() {
        return speakContent;
    }
    
    public int getClickCount() {
        return clickCount;
    }
    
    public void setSpeakContent(String speakContent) {
        this.speakContent = speakContent;
    }
    
    /**
     * Leaves out speakContent and clickCount.
     */
    @Override
    public String toString() {
        return "ImgTxtDetailBean{" +
               "id='" + id + '\'' +
               ", title='" + title + '\'' +
               ", publishTime=" + publishTime +
               ", author='" + author + '\'' +
               ", content=" + content +
               '}';
    }
    
    /**
     * One body segment: HTML text under the cnt key and an ad object under the ad key. Either
     * field is null when its key is missing.
     */
    @Keep
    public static class NewsTextBean {
        @Expose
        @SerializedName("cnt")
        private String htmlText;
        
        @Expose
        @SerializedName("ad")
        private AdBean ad;
        
        public AdBean getAd() {
            return ad;
        }
        
        public String getHtmlText() {
            return htmlText;
        }
        @Override
        public String toString() {
            return "NewsTextBean{" +
                   "htmlText='" + htmlText + '\'' +
                   ", ad=" + ad +
                   '}';
        }
    }
    
    /**
     * Declares no fields, so any ad object in the JSON becomes an empty instance that only marks
     * the segment as having an ad. toString falls back to Object's class-name-and-hash form.
     */
    @Keep
    public static class AdBean {
        @NonNull
        @Override
        public String toString() {
            return super.toString();
        }
    }
}
