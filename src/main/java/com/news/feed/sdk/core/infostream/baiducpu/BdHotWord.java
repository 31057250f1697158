/*
 * Holds one hot search keyword with its thumbnail URL, score and creation time, which Gson maps to
 * named JSON keys, plus two unannotated fields: a use flag and the card item the word came from.
 * BdHotWordManager builds these from loaded card items, ranks them by score and persists lists of
 * them as JSON.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 关键字
 */
public class BdHotWord {
    /**
     * The text is the identity of a word: the manager de-duplicates by it and matches it against
     * the persisted record of shown words.
     */
    @NonNull
    @Expose
    @SerializedName("hotWord")
    private String hotWord;
    @Expose
    @SerializedName("createTime")
    private long createTime;
    @Expose
    @SerializedName("thumbUrl")
    private String thumbUrl;
    @Expose
    @SerializedName("score")
    private double score;
    /**
     * Set to true by BdHotWordManager.filterUnusedHotWord when the word is handed out, so later
     * picks skip this object even before its text is recorded.
     */
    private boolean isUsed;
    private CpuNativeCardItem data;

    public BdHotWord() {

    }

    public BdHotWord(CpuNativeCardItem data) {
        this.data = data;
    }

    public CpuNativeCardItem getData() {
        return data;
    }

    public void setData(CpuNativeCardItem data) {
        this.data = data;
    }

    public void setHotWord(@NonNull  String hotWord) {
        this.hotWord = hotWord;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @NonNull
    public String getHotWord() {
        return hotWord;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public double getScore() {
        return score;
    }

    public long getCreateTime() {
        return createTime;
    }


    @Override
    public String toString() {
        return "BdHotWord{" +
                "hotWord='" + hotWord + '\'' +
                ", createTime=" + createTime +
                ", isUsed=" + isUsed +
                '}';
    }
}
