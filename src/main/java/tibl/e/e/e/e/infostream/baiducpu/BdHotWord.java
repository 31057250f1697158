/*
 * Holds one trending word with its score, thumbnail URL, creation time, a used flag and the
 * content item it came from. The manager builds these from fetched items, merges duplicates by
 * word, sorts them by score and saves lists of them as JSON.
 */
package tibl.e.e.e.e.infostream.baiducpu;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BdHotWord {
    @SerializedName(value = "hotWord")
    @Expose
    private String hotWord;


    /**
     * Epoch milliseconds taken when the fetch began; history entries more than a day from now are
     * dropped.
     */
    @SerializedName(value = "createTime")
    @Expose
    private long createTime;

    private boolean isUsed;

    @SerializedName(value = "score")
    @Expose
    private double score;
    @SerializedName(value = "thumbUrl")
    @Expose
    private String thumbUrl;

    private CpuNativeCardItem data;

    public BdHotWord() {
    }

    public BdHotWord(CpuNativeCardItem data) {
        this.data = data;

    }

    public long getCreateTime() {
        return createTime;
    }

    public CpuNativeCardItem getData() {
        return data;
    }

    @NonNull
    public String getHotWord() {
        return hotWord;
    }

    public double getScore() {
        return score;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setData(CpuNativeCardItem data) {
        this.data = data;
    }

    public void setHotWord(@NonNull String hotWord) {
        this.hotWord = hotWord;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    /**
     * Prints only word, time and used flag; score, thumbUrl and data are left out.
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
