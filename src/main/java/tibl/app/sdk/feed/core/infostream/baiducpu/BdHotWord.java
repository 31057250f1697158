/*
 * Holds one hot word with its score, creation time and thumbnail, plus an in-memory used flag and
 * the card item it came from. BdHotWordManager builds these from loaded card items, merges copies
 * of the same word and sorts them by score.
 */
package tibl.app.sdk.feed.core.infostream.baiducpu;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BdHotWord {
    @Expose
    @SerializedName(value="hotWord")
    private String hotWord; //热词
    @Expose
    @SerializedName(value="createTime")
    private long createTime; //创建时间时间戳
    @Expose
    @SerializedName(value="score")
    private double score; //热词分数
    @Expose
    @SerializedName(value="thumbUrl")
    private String thumbUrl; //缩略图地址
    private boolean isUsed; //是否已经被使用过
    /**
     * The card item this word was read from; merging copies the newer entry's item onto the kept
     * object.
     */
    private CpuNativeCardItem data; //当前项数据

    /**
     * Empty constructor for objects filled through setters or rebuilt from the cached JSON list.
     */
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
        return "BdHotWord{" +
                "hotWord='" + hotWord + '\'' +
                ", createTime=" + createTime +
                ", isUsed=" + isUsed +
                '}';
    }

    /**
     * Used for freshly loaded words; lodeMore then copies the word, score, image and time from
     * this same item through the setters.
     */
    public BdHotWord(CpuNativeCardItem data) {
        this.data = data;
    }
}
