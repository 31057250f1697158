/*
 * Holds one hot-search word with its creation time, thumbnail URL and score, which carry @Expose
 * and explicit JSON names for Gson. Two further fields have no annotation: a used flag and the
 * card item the word came from. BdHotWordManager fills these objects, caches lists of them as JSON
 * and sets the used flag.
 */
package ticl.c.c.c.c.infostream.baiducpu;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BdHotWord {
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
     * Set to true when the word is handed out, so later picks skip this same object; it has no
     * JSON name.
     */
    private boolean isUsed;

    private CpuNativeCardItem data;

    public BdHotWord() {
    }

    /**
     * Only attaches the card item; word, score, thumbnail and time stay at their defaults until
     * the setters are called.
     */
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
