/*
 * Holds ad settings for the full-screen video screen: placement IDs and timing for top, bottom,
 * in-video landscape and portrait, tiny, corner and barrage ads. Every field is private, carries
 * @Expose and @SerializedName under its own name, and has only a getter. Values therefore come
 * from the field initializers or from Gson setting the fields when JSON is read. Gson first builds
 * the object with the implicit no-arg constructor, so a key missing from the JSON keeps its
 * initializer value.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 全屏视频相关, 底部广告相关等配置
 */
@Keep
public class FullscreenCfg implements Serializable {
    // 顶部广告位ID
    @Expose
    @SerializedName("topAdId")
    private String topAdId;
    // 顶部广告显示延时
    @Expose
    @SerializedName("topAdDelay")
    private int topAdDelay = 0;

    // 底部广告位ID
    @Expose
    @SerializedName("bottomAdId")
    private String bottomAdId;
    // vLand内嵌广告位ID
    @Expose
    @SerializedName("vLandAdId")
    private String vLandAdId;
    // vPort内嵌广告位ID
    @Expose
    @SerializedName("vPortAdId")
    private String vPortAdId;
    // 底部广告显示延时
    @Expose
    @SerializedName("bottomAdDelay")
    private int bottomAdDelay = 0;
    // 定时重新加载广告间隔
    @Expose
    @SerializedName("bottomAdRepeatDelay")
    private int bottomAdRepeatDelay = 0;

    // 小广告位ID
    @Expose
    @SerializedName("tinyAdId")
    private String tinyAdId;
    // 小广告显示延时
    @Expose
    @SerializedName("tinyAdDelay")
    private int tinyAdDelay = 0;
    // 小广告重新加载间隔
    @Expose
    @SerializedName("tinyAdRepeatDelay")
    private int tinyAdRepeatDelay = 0;

    // 角标广告位id
    @Expose
    @SerializedName("cornerAdId")
    private String cornerAdId;
    // 角标广告显示延时
    @Expose
    @SerializedName("cornerAdDelay")
    private int cornerAdDelay = 5 * 1000;
    // 角标广告重复拉取时间
    @Expose
    @SerializedName("cornerAdRepeatDelay")
    private int cornerAdRepeatDelay = 70 * 1000;
    // 角标广告显示时抖动间隔 ms
    @Expose
    @SerializedName("cornerAdShakeInterval")
    private long cornerAdShakeInterval = 30 * 1000;

    // 弹幕广告位ID
    @Expose
    @SerializedName("barrageAdId")
    private String barrageAdId;
    // 弹幕广告队列大小
    @Expose
    @SerializedName("barrageAdQueueSize")
    private int barrageAdQueueSize = 2;
    // 弹幕最大个数
    @Expose
    @SerializedName("barrageAdMaxNum")
    private int barrageAdMaxNum = 10;
    // 弹幕广告重复提示次数
    @Expose
    @SerializedName("barrageAdRepeatCount")
    private int barrageAdRepeatCount = 3;
    // 弹幕广告第一条显示之前间距
    @Expose
    @SerializedName("barrageAdFirstDelay")
    private int barrageAdFirstDelay = 10 * 1000;
    // 弹幕广告间隔时间
    @Expose
    @SerializedName("barrageAdInterval")
    private int barrageAdInterval = 10 * 1000;


    /**
     * Returns 10 * 1000 = 10000 unless the config sets it. getBarrageAdInterval has the same
     * default.
     */
    public int getBarrageAdFirstDelay() {
        return barrageAdFirstDelay;
    }

    /**
     * Null when the JSON has no barrageAdId key, since the field has no initializer. The same
     * holds for every ad ID getter here.
     */
    public String getBarrageAdId() {
        return barrageAdId;
    }

    public int getBarrageAdInterval() {
        return barrageAdInterval;
    }

    /**
     * Defaults to 10. The queue size defaults to 2 and the repeat count to 3.
     */
    public int getBarrageAdMaxNum() {
        return barrageAdMaxNum;
    }

    public int getBarrageAdQueueSize() {
        return barrageAdQueueSize;
    }

    public int getBarrageAdRepeatCount() {
        return barrageAdRepeatCount;
    }

    /**
     * The bottom, top and tiny delays and their repeat delays all default to 0 when the JSON omits
     * them.
     */
    public int getBottomAdDelay() {
        return bottomAdDelay;
    }

    public String getBottomAdId() {
        return bottomAdId;
    }

    public int getBottomAdRepeatDelay() {
        return bottomAdRepeatDelay;
    }

    /**
     * Defaults to 5 * 1000 = 5000, the only non-zero display delay among the initializers.
     */
    public int getCornerAdDelay() {
        return cornerAdDelay;
    }

    public String getCornerAdId() {
        return cornerAdId;
    }

    /**
     * Defaults to 70 * 1000 = 70000.
     */
    public int getCornerAdRepeatDelay() {
        return cornerAdRepeatDelay;
    }

    /**
     * The only long field in the class. It defaults to 30 * 1000 = 30000 ms.
     */
    public long getCornerAdShakeInterval() {
        return cornerAdShakeInterval;
    }

    public int getTinyAdDelay() {
        return tinyAdDelay;
    }

    public String getTinyAdId() {
        return tinyAdId;
    }

    public int getTinyAdRepeatDelay() {
        return tinyAdRepeatDelay;
    }

    public int getTopAdDelay() {
        return topAdDelay;
    }

    public String getTopAdId() {
        return topAdId;
    }

    public String getvLandAdId() {
        return vLandAdId;
    }

    public String getvPortAdId() {
        return vPortAdId;
    }

    /**
     * Prints the top, bottom, vLand, vPort and tiny values only. The corner and barrage fields do
     * not appear in this string.
     */
    @Override
    public String toString() {
        return "FullscreenCfg{" +
                "topAdId='" + topAdId + '\'' +
                ", topAdDelay=" + topAdDelay +
                ", bottomAdId='" + bottomAdId + '\'' +
                ", vLandAdId='" + vLandAdId + '\'' +
                ", vPortAdId='" + vPortAdId + '\'' +
                ", bottomAdDelay=" + bottomAdDelay +
                ", bottomAdRepeatDelay=" + bottomAdRepeatDelay +
                ", tinyAdId='" + tinyAdId + '\'' +
                ", tinyAdDelay=" + tinyAdDelay +
                ", tinyAdRepeatDelay=" + tinyAdRepeatDelay +
                '}';
    }
}
