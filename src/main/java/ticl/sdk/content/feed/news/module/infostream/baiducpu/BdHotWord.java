/*
 * Holds one hot word with its score, thumbnail URL and creation time in milliseconds, which are
 * the four fields Gson maps under the names given. It also carries an in-memory used flag and the
 * card item the word came from.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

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

    private boolean isUsed;

    /**
     * This field has no Gson annotations either. It is filled by the one-argument constructor or
     * by setData.
     */
    private CpuNativeCardItem data;

    public BdHotWord() {
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public CpuNativeCardItem getData() {
        return this.data;
    }

    @NonNull
    public String getHotWord() {
        return this.hotWord;
    }

    public double getScore() {
        return this.score;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public boolean isUsed() {
        return this.isUsed;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setData(CpuNativeCardItem cpuNativeCardItem) {
        this.data = cpuNativeCardItem;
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

    public void setUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }

    /**
     * Only hotWord, createTime and isUsed are printed. Score, thumbUrl and data are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BdHotWord{hotWord='");
        sb.append(this.hotWord);
        sb.append('\'');
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(", isUsed=");
        sb.append(this.isUsed);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Only data is set here. hotWord stays null, score and createTime stay 0, and isUsed stays
     * false until the setters run.
     */
    public BdHotWord(CpuNativeCardItem cpuNativeCardItem) {
        this.data = cpuNativeCardItem;
    }
}
