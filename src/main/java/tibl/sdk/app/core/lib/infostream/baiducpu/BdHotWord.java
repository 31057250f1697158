/*
 * Holds one hot search word with its score, thumbnail URL and creation time in milliseconds, plus
 * a used flag and the card item it came from. The manager builds instances from loaded cards
 * through the one-argument constructor and setters. Gson rebuilds them from stored history JSON
 * through the no-argument constructor.
 */
package tibl.sdk.app.core.lib.infostream.baiducpu;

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
    @Expose
    @SerializedName("createTime")
    private long createTime;
    /**
     * Set by the manager's filter when the word is handed out, and read back later to decide which
     * words are recorded as shown.
     */
    private boolean isUsed;
    /**
     * Card item the word was built from; when the manager merges duplicates, the surviving
     * instance takes the later item.
     */
    private CpuNativeCardItem data;

    public BdHotWord(){}

    public BdHotWord(CpuNativeCardItem item){
        this.data = item;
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
