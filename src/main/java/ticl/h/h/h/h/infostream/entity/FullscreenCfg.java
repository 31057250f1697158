/*
 * Holds the ad settings for the fullscreen video page, read by Gson from JSON keys named like the
 * fields. These cover ad IDs for the top, bottom banner, landscape, portrait, tiny, corner and
 * barrage slots, plus delays and repeat intervals in milliseconds and barrage queue limits as
 * counts. Every field carries Expose, so it is read even when Gson is set to expose-only mode.
 * Keep marks the class to be kept by code shrinking. Initializer defaults survive when a key is
 * missing because Gson uses the implicit no-arg constructor. ID fields have no default and stay
 * null when absent.
 */
package ticl.h.h.h.h.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 全屏视频广告配置
 */
@Keep
public class FullscreenCfg implements Serializable {
    /**
     * 顶部广告ID
     */
    @Expose
    @SerializedName("topAdId")
    private String topAdId;
    /**
     * 顶部广告延迟:单位ms
     */
    @Expose
    @SerializedName("topAdDelay")
    private int topAdDelay = 0;

    /**
     * 底部 banner 广告ID
     */
    @Expose
    @SerializedName("bottomAdId")
    private String bottomAdId;
    /**
     * 横屏广告ID
     */
    @Expose
    @SerializedName("vLandAdId")
    private String vLandAdId;
    /**
     * 竖屏广告ID
     */
    @Expose
    @SerializedName("vPortAdId")
    private String vPortAdId;

    /**
     * 底部广告延迟:单位ms
     */
    @Expose
    @SerializedName("bottomAdDelay")
    private int bottomAdDelay = 0;
    /**
     * 底部 banner 刷新间隔:单位ms
     */
    @Expose
    @SerializedName("bottomAdRepeatDelay")
    private int bottomAdRepeatDelay = 0;

    /**
     * 贴片广告ID
     */
    @Expose
    @SerializedName("tinyAdId")
    private String tinyAdId;
    /**
     * 贴片广告延迟:单位ms
     */
    @Expose
    @SerializedName("tinyAdDelay")
    private int tinyAdDelay = 0;
    /**
     * 贴片刷新间隔:单位ms
     */
    @Expose
    @SerializedName("tinyAdRepeatDelay")
    private int tinyAdRepeatDelay = 0;

    /**
     * 角标广告延迟:单位ms
     */
    @Expose
    @SerializedName("cornerAdDelay")
    private int cornerAdDelay = 5000;

    /**
     * 角标刷新间隔:单位ms
     */
    @Expose
    @SerializedName("cornerAdRepeatDelay")
    private int cornerAdRepeatDelay = 70000;

    /**
     * 角标重新播放动画间隔:单位ms
     */
    @Expose
    @SerializedName("cornerAdShakeInterval")
    private long cornerAdShakeInterval = 30 * 1000;

    /**
     * 弹幕广告队列长度
     */
    @Expose
    @SerializedName("barrageAdQueueSize")
    private int barrageAdQueueSize = 2;

    /**
     * 弹幕广告最大数量
     */
    @Expose
    @SerializedName("barrageAdMaxNum")
    private int barrageAdMaxNum = 10;

    /**
     * 单条弹幕：重播次数
     */
    @Expose
    @SerializedName("barrageAdRepeatCount")
    private int barrageAdRepeatCount = 3;

    /**
     * 弹幕首次出现延迟:单位ms
     */
    @Expose
    @SerializedName("barrageAdFirstDelay")
    private int barrageAdFirstDelay = 10*1000;

    /**
     * 弹幕播放间隔:单位ms
     */
    @Expose
    @SerializedName("barrageAdInterval")
    private int barrageAdInterval = 10*1000;

    /**
     * Defaults to 10*1000 = 10000 ms, i.e. 10 s, as does getBarrageAdInterval.
     */
    public int getBarrageAdFirstDelay() {
        return barrageAdFirstDelay;
    }

    /**
     * barrageAdId and cornerAdId are declared after the getters, which changes neither their JSON
     * mapping nor these reads. Both are null when their keys are absent.
     */
    public String getBarrageAdId() {
        return barrageAdId;
    }

    public int getBarrageAdInterval() {
        return barrageAdInterval;
    }

    /**
     * Defaults to 10, while the queue defaults to 2 entries.
     */
    public int getBarrageAdMaxNum() {
        return barrageAdMaxNum;
    }

    public int getBarrageAdQueueSize() {
        return barrageAdQueueSize;
    }

    /**
     * Defaults to 3 replays per barrage entry.
     */
    public int getBarrageAdRepeatCount() {
        return barrageAdRepeatCount;
    }

    /**
     * The bottom, tiny and top delays and repeat delays all default to 0 ms.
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
     * Defaults to 5000 ms, i.e. 5 s.
     */
    public int getCornerAdDelay() {
        return cornerAdDelay;
    }

    public String getCornerAdId() {
        return cornerAdId;
    }

    /**
     * Defaults to 70000 ms, i.e. 70 s.
     */
    public int getCornerAdRepeatDelay() {
        return cornerAdRepeatDelay;
    }

    /**
     * The only long-valued setting; it defaults to 30 * 1000 = 30000 ms, i.e. 30 s.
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
     * 角标广告ID
     */
    @Expose
    @SerializedName("cornerAdId")
    private String cornerAdId;

    /**
     * 弹幕广告ID
     */
    @Expose
    @SerializedName("barrageAdId")
    private String barrageAdId;

    /**
     * Omits all corner and barrage settings.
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
