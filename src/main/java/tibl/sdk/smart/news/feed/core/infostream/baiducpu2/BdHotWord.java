/*
 * Holds one hot search word with its creation time, score and thumbnail URL, a used flag and the
 * card item it came from. BdHotWordManager builds these from loaded cards, sorts them by score,
 * hands them out and keeps lists of them in preferences as JSON.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BdHotWord {

    @Expose
    @SerializedName("hotWord")
    private String hotWord;
    /**
     * Holds System.currentTimeMillis taken when the batch was loaded; the manager drops history
     * entries more than 24 hours from the current time.
     */
    @Expose
    @SerializedName("createTime")
    private long createTime;
    /**
     * Set by the manager when the word is picked, so that object is skipped on later picks; unlike
     * the other stored values it has no Expose annotation.
     */
    private boolean isUsed;
    @Expose
    @SerializedName("thumbUrl")
    private String thumbUrl;
    @Expose
    @SerializedName("score")
    private double score;

    /**
     * The card item this word was built from; every field that the manager merges from a duplicate
     * entry is copied, and this one is copied along with them.
     */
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

    @Override
    public String toString() {
        return "BdHotWord{" +
                "hotWord='" + hotWord + '\'' +
                ", createTime=" + createTime +
                ", isUsed=" + isUsed +
                '}';
    }
}
