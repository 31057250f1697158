/*
 * One Baidu hot-word item for the news card list, pairing the word, its id, score, thumbnail and
 * creation time with the SDK data it was built from and a flag for whether it has been handed out.
 * The fields carrying Gson annotations get explicit JSON names, which BdHotWordManager relies on
 * when it writes hot-word lists to prefs and reads them back. @Keep stops shrinking from removing
 * or renaming the class, so reflective JSON access still finds the fields.
 */
package com.smart.system.infostream.baiducpu;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.entity.NewsCardItem;

@Keep
public class BdHotWord extends NewsCardItem {
    /**
     * BdHotWordManager drops a cached item once this time is more than 24 hours from the current
     * time.
     */
    @Expose
    @SerializedName("createTime")
    public long createTime;
    /**
     * SDK 返回的 百度CPU 数据
     */
    public IBasicCPUData data;
    @Expose
    @SerializedName("hotWord")
    public String hotWord;
    @Expose
    @SerializedName("hotWordId")
    public String hotWordId;
    /**
     * 当前 BdHotWord 项是否被使用掉了
     */
    public boolean isUsed;
    /**
     * BdHotWordManager sorts its lists by this value, highest first.
     */
    @Expose
    @SerializedName("score")
    public double score;
    @Expose
    @SerializedName("thumbUrl")
    public String thumbUrl;

    public long getCreateTime() {
        return createTime;
    }

    public IBasicCPUData getData() {
        return data;
    }

    @NonNull
    public String getHotWord() {
        return hotWord;
    }

    public String getHotWordId() {
        return hotWordId;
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

    public void setData(IBasicCPUData data) {
        this.data = data;
    }

    public void setHotWord(@NonNull String hotWord) {
        this.hotWord = hotWord;
    }

    public void setHotWordId(String hotWordId) {
        this.hotWordId = hotWordId;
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

    /**
     * Prints only the word, creation time and used flag, which keeps debug log lines short.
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
