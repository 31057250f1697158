/*
 * Holds one hot-search word: its text, ranking score, thumbnail URL and creation time. It also
 * holds the card item the word came from and a flag that is set once the word has been handed out
 * for display.
 */
package ticl.h.h.h.h.infostream.baiducpu;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BdHotWord {

    @Expose
    @SerializedName("hotWord")
    private String hotWord;

    @Expose
    @SerializedName("score")
    private double score;

    @Expose
    @SerializedName("thumbUrl")
    private String thumbUrl;

    /**
     * Epoch milliseconds; the manager drops history entries more than one day away from the
     * current time.
     */
    @Expose
    @SerializedName("createTime")
    private long createTime;

    private CpuNativeCardItem data;

    private boolean isUsed;

    public BdHotWord() {
    }

    public BdHotWord(CpuNativeCardItem cpuData) {
        this.data = cpuData;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public CpuNativeCardItem getData() {
        return data;
    }

    public void setData(CpuNativeCardItem data) {
        this.data = data;
    }

    @NonNull
    public String getHotWord() {
        return hotWord;
    }

    public void setHotWord(@NonNull String hotWord) {
        this.hotWord = hotWord;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    /**
     * Omits score, thumbnail URL and card item.
     */
    @Override
    public String toString() {
        return "BdHotWord{" +
                "hotWord='" + hotWord + '\'' +
                ", createTime=" + createTime +
                ", isUsed=" + isUsed +
                '}';
    }
}
