/*
 * Wraps one news item together with the bookkeeping the provider uses to choose items: when the
 * item was last handed out and whether it has been clicked. Instances are stored as JSON, with the
 * news bean, use time and click flag under the keys named in their @SerializedName annotations.
 * The use count has no such annotation.
 */
package com.smart.system.infostream.module.newsprovider;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

public class NewsData {


    @Expose
    @SerializedName("news")
    private InfoStreamNewsBean newsBean;

    /** 最近一次使用的时间, 用于决定数据返回的先后顺序 */
    @Expose
    @SerializedName("lastUseTime")
    private long lastUseTime;

    /** 当前消息使用的次数 */
    private int expCount;

    /** 当前消息是否已经被点击过. 使用了不代表点击过 */
    @Expose
    @SerializedName("hasClicked")
    private boolean hasClicked;

    /**
     * The provider only builds instances this way from freshly mapped news, so a newly built item
     * starts with a use time of 0 and is not clicked.
     */
    public NewsData(@NonNull InfoStreamNewsBean newsBean) {
        this.newsBean = newsBean;
    }

    public int getExpCount() {
        return expCount;
    }

    public long getLastUseTime() {
        return lastUseTime;
    }

    public InfoStreamNewsBean getNewsBean() {
        return newsBean;
    }


    public boolean hasClicked() {
        return hasClicked;
    }
    public void setExpCount(int expCount) {
        this.expCount = expCount;
    }

    public void setHasClicked(boolean hasClicked) {
        this.hasClicked = hasClicked;
    }

    public void setLastUseTime(long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    @Override
    public String toString() {
        // Prints only the bean's title, not the whole bean, and leaves out expCount, which keeps
        // log lines short.
        return "NewsData{" +
                "newsBean=" + (newsBean != null ? newsBean.getTitle() : "null") +
                ", lastUseTime=" + lastUseTime +
                ", hasClicked=" + hasClicked +
                '}';
    }

    /**
     * A no-argument constructor that Gson can use to create instances while reading the stored
     * JSON list back.
     */
    public NewsData() {
    }
}
