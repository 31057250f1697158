/*
 * Holds one hot search word with its score, thumbnail URL, creation time and the feed card it came
 * from, plus a flag marking it as picked for display. The Gson annotations map the annotated
 * fields to JSON keys. The manager in this package saves lists of these objects and merges
 * same-text entries by copying fields from one object into another.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BdHotWord
{
    @Expose
    @SerializedName("createTime")
    private long createTime;
    
    private CpuNativeCardItem data;
    
    @Expose
    @SerializedName("hotWord")
    private String hotWord;
    
    @Expose
    @SerializedName("score")
    private double score;
    
    @Expose
    @SerializedName("thumbUrl")
    private String thumbUrl;
    
    private boolean isUsed;
    
    public BdHotWord() {
    }
    
    /**
     * Used for words built from a loaded card; the caller sets the text, score, thumbnail and time
     * afterwards.
     */
    public BdHotWord(CpuNativeCardItem data) {
        this.data = data;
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
        this.isUsed = used;
    }
    
    @Override
    public String toString() {
        return "BdHotWord{hotWord='" + this.hotWord + '\'' + ", createTime=" + this.createTime + ", isUsed=" + this.isUsed + '}';
    }
}
