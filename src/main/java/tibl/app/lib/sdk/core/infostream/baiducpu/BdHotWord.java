/*
 * Holds one hot word with its thumbnail URL, score and creation time, the four fields mapped to
 * JSON keys, plus a source card item and a used flag that carry no serialization annotations.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BdHotWord {

    @SerializedName("hotWord")
    @Expose
    private String hotWord;

    @SerializedName("thumbUrl")
    @Expose
    private String thumbUrl;

    @SerializedName("score")
    @Expose
    private double score;

    @SerializedName("createTime")
    @Expose
    private long createTime;


    /**
     * Source card item; when the same word turns up again later, merging overwrites this with the
     * later entry's item.
     */
    private CpuNativeCardItem data;

    /**
     * Starts false and is set once the word is handed out, so later picks skip it.
     */
    private boolean isUsed;

    public BdHotWord() {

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
        // Prints only the word, creation time and used flag.
        return "BdHotWord{" +
                "hotWord='" + hotWord + '\'' +
                ", createTime=" + createTime +
                ", isUsed=" + isUsed +
                '}';
    }

    /**
     * Sets only the card item; the other fields keep their defaults until their setters run.
     */
    public BdHotWord(CpuNativeCardItem data) {
        this.data = data;
    }
}
