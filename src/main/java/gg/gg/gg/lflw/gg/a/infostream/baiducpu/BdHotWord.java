/*
 * Holds one hot search word with its score, thumbnail URL and creation time, plus a runtime used
 * flag and the card item it was built from. The Gson annotations map the JSON keys hotWord,
 * createTime, score and thumbUrl, so lists of these can be stored as preference JSON. isUsed and
 * data carry no such annotations.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BdHotWord{
    @SerializedName("hotWord")
    @Expose
    private String hotWord;
    @SerializedName("createTime")
    @Expose
    private long createTime;
    /**
     * Set when the word is picked for display. toString includes it but leaves out score and
     * thumbUrl.
     */
    private boolean isUsed;

    @SerializedName("score")
    @Expose
    private double score;
    @SerializedName("thumbUrl")
    @Expose
    private String thumbUrl;

    /**
     * The card item the word was taken from; it stays null when the object is built with the
     * no-arg constructor.
     */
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

    public void setHotWord(@NonNull String hotWord) {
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
