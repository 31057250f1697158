/*
 * Gson-serialized config for one channel. It combines values copied from the server (switch,
 * version, newsCount) with local state: dataVersion records which server version the stored ids
 * were fetched for, and newsIds holds the ids not yet handed out.
 */
package com.smart.system.infostream.ui.newscard.highquality;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class HighQualityNewsConfigBean implements Serializable {

    /**
     * 高质量开关
     */
    @SerializedName("switch")
    @Expose
    private int highQualitySwitch = 0;
    /**
     * 服务端配置版本号
     */
    @SerializedName("version")
    @Expose
    private long version;

    /**
     * 高质量新闻条数
     */
    @SerializedName("newsCount")
    @Expose
    private int newsCount;

    /**
     * 已拉取数据对应的版本号
     */
    @SerializedName("dataVersion")
    @Expose
    private long dataVersion;

    /**
     * 高质量新闻id列表
     */
    @SerializedName("newsIds")
    @Expose
    private List<String> newsIds;


    public long getDataVersion() {
        return dataVersion;
    }

    /**
     * HighQualityTask serves ids only when this is 1 and skips fetching when it is 0; a new bean
     * starts at 0.
     */
    public int getHighQualitySwitch() {
        return highQualitySwitch;
    }

    public int getNewsCount() {
        return newsCount;
    }

    /**
     * Returns the stored list itself, which HighQualityTask shrinks in place before it persists
     * the bean.
     */
    public List<String> getNewsIds() {
        return newsIds;
    }

    public long getVersion() {
        return version;
    }

    /**
     * Set equal to version after a successful fetch; refreshes are skipped while version is not
     * greater than this value.
     */
    public void setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setHighQualitySwitch(int highQualitySwitch) {
        this.highQualitySwitch = highQualitySwitch;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public void setNewsIds(List<String> newsIds) {
        this.newsIds = newsIds;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Printed by HighQualityTask's debug logging of the loaded config.
        return "HighQualityNewsConfigBean{" +
                "highQualitySwitch=" + highQualitySwitch +
                ", version=" + version +
                ", newsCount=" + newsCount +
                ", dataVersion=" + dataVersion +
                ", newsIds=" + newsIds +
                '}';
    }
}
