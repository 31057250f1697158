/*
 * Holds one hot word with its score, thumbnail URL and creation time, mapped to JSON keys through
 * Gson annotations so lists of it can be stored in preferences and read back. It also carries the
 * feed item it was built from and a flag that the manager sets once the word has been handed out.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BdHotWord {
    @SerializedName("hotWord")
    @Expose
    private String hotWord;

    @SerializedName("createTime")
    @Expose
    private long createTime;

    @SerializedName("score")
    @Expose
    private double score;

    @SerializedName("thumbUrl")
    @Expose
    private String thumbUrl;

    /**
     * Source feed item, set by lodeMore through the constructor; duplicate merging overwrites it
     * with the later copy's item.
     */
    private CpuNativeCardItem data;

    /**
     * Set to true by filterUnusedHotWord when the word is handed out; handleHotWordsUseResult
     * reads it to record the word as shown.
     */
    private boolean isUsed;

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

    @Override
    public String toString() {
        return "BdHotWord{" +
                "hotWord='" + hotWord + '\'' +
                ", createTime=" + createTime +
                ", isUsed=" + isUsed +
                '}';
    }
}
