/*
 * Holds one hot topic word with its score, creation time and thumbnail URL, which are the fields
 * carrying Gson names, plus a used flag and the card item it was built from. BdHotWordManager
 * creates these objects, merges and sorts them, and writes them to preferences as JSON.
 */
package ticl.sdk.core.base.lib.impl.infostream.baiducpu;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BdHotWord {
    @SerializedName("hotWord")
    @Expose
    private String hotWord;
    @SerializedName("score")
    @Expose
    private double score;
    @SerializedName("createTime")
    @Expose
    private long createTime;
    @SerializedName("thumbUrl")
    @Expose
    private String thumbUrl;
    private boolean isUsed;//是否被使用，只在内存中，标记是否被展现给过用户，持久化的数据就是已经被展现给用户的热词

    /**
     * The card item the word was built from; it stays null for objects made with the no-argument
     * constructor until setData is called.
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
        // Score, thumbUrl and data are left out, so the manager's debug logs show only the word,
        // the time and the used flag.
        return "BdHotWord{" +
                "hotWord='" + hotWord + '\'' +
                ", createTime=" + createTime +
                ", isUsed=" + isUsed +
                '}';
    }
}
