/*
 * Holds one hot search word with its score, thumbnail URL and creation time, plus a used flag and
 * the feed item it came from. Only createTime, hotWord, score and thumbUrl carry @Expose and a
 * serialized name for Gson.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BdHotWord {
    @Expose @SerializedName("createTime")
    private long createTime;
    @Expose @SerializedName("hotWord")
    private String hotWord;

    private boolean isUsed;
    @Expose @SerializedName("score")
    private double score;
    @Expose @SerializedName("thumbUrl")
    private String thumbUrl;

    /**
     * The feed item this word was built from. It is not annotated for Gson.
     */
    private CpuNativeCardItem data;


    public BdHotWord() {
    }

    public BdHotWord(CpuNativeCardItem data){
        this.data = data;
    }

    public CpuNativeCardItem getData() {
        return data;
    }

    public void setData(CpuNativeCardItem data) {
        this.data = data;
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

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    @NonNull
    public String getHotWord() {
        return hotWord;
    }

    public void setHotWord(@NonNull String hotWord) {
        this.hotWord = hotWord;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Leaves out score, thumbUrl and data, so log lines show only the word, its time and its used
     * flag.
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
