/*
 * Carries the ad settings for the fullscreen module, which Gson reads from keys named like the
 * fields. Each placement has an ad id; the top, bottom, tiny, corner and barrage placements also
 * have delay, repeat or count settings. Gson builds the object through its no-argument
 * constructor, so values missing from the JSON keep their initializers. Missing ids therefore stay
 * null, and the top, bottom and tiny timings stay 0. The class exposes only getters, so the values
 * are fixed once parsed.
 */
package tibl.f.f.f.f.a.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 全屏模块的广告配置信息
 */
@Keep
public class FullscreenCfg implements Serializable {
    @Expose
    @SerializedName("topAdId")
    private String topAdId;

    /**
     * A value of 0 is the default whenever "topAdDelay" is missing, as with the other top, bottom
     * and tiny timings.
     */
    @Expose
    @SerializedName("topAdDelay")
    private int topAdDelay = 0;

    @Expose
    @SerializedName("bottomAdId")
    private String bottomAdId;

    /**
     * vLandAdId and vPortAdId have no delay fields of their own; each exposes only its id.
     */
    @Expose
    @SerializedName("vLandAdId")
    private String vLandAdId;

    @Expose
    @SerializedName("vPortAdId")
    private String vPortAdId;

    @Expose
    @SerializedName("bottomAdDelay")
    private int bottomAdDelay = 0;

    @Expose
    @SerializedName("bottomAdRepeatDelay")
    private int bottomAdRepeatDelay = 0;

    @Expose
    @SerializedName("tinyAdId")
    private String tinyAdId;

    @Expose
    @SerializedName("tinyAdDelay")
    private int tinyAdDelay = 0;

    @Expose
    @SerializedName("tinyAdRepeatDelay")
    private int tinyAdRepeatDelay = 0;
    @Expose
    @SerializedName("cornerAdId")
    private String cornerAdId;
    /**
     * The corner placement has nonzero defaults: 5000, 70000 for the repeat delay and 30000 for
     * the shake interval, each used when its key is absent.
     */
    @Expose
    @SerializedName("cornerAdDelay")
    private int cornerAdDelay = 5000;
    @Expose
    @SerializedName("cornerAdRepeatDelay")
    private int cornerAdRepeatDelay = 70000;
    /**
     * This is the only long field, so its getter returns long while every other timing is an int.
     */
    @Expose
    @SerializedName("cornerAdShakeInterval")
    private long cornerAdShakeInterval = 30000;
    @Expose
    @SerializedName("barrageAdId")
    private String barrageAdId;
    /**
     * Barrage defaults are a queue size of 2, a maximum of 10, a repeat count of 3, and 10000 for
     * both the first delay and the interval.
     */
    @Expose
    @SerializedName("barrageAdQueueSize")
    private int barrageAdQueueSize = 2;
    @Expose
    @SerializedName("barrageAdMaxNum")
    private int barrageAdMaxNum = 10;
    @Expose
    @SerializedName("barrageAdRepeatCount")
    private int barrageAdRepeatCount = 3;
    @Expose
    @SerializedName("barrageAdFirstDelay")
    private int barrageAdFirstDelay = 10000;
    @Expose
    @SerializedName("barrageAdInterval")
    private int barrageAdInterval = 10000;

    public String getTopAdId() {
        return topAdId;
    }

    public int getTopAdDelay() {
        return topAdDelay;
    }

    public String getBottomAdId() {
        return bottomAdId;
    }

    public String getvLandAdId() {
        return vLandAdId;
    }

    public String getvPortAdId() {
        return vPortAdId;
    }

    public int getBottomAdDelay() {
        return bottomAdDelay;
    }

    public int getBottomAdRepeatDelay() {
        return bottomAdRepeatDelay;
    }

    public String getTinyAdId() {
        return tinyAdId;
    }

    public int getTinyAdDelay() {
        return tinyAdDelay;
    }

    public int getTinyAdRepeatDelay() {
        return tinyAdRepeatDelay;
    }

    public String getCornerAdId() {
        return cornerAdId;
    }

    public int getCornerAdDelay() {
        return cornerAdDelay;
    }

    public int getCornerAdRepeatDelay() {
        return cornerAdRepeatDelay;
    }

    public long getCornerAdShakeInterval() {
        return cornerAdShakeInterval;
    }

    public int getBarrageAdFirstDelay() {
        return barrageAdFirstDelay;
    }

    public int getBarrageAdInterval() {
        return barrageAdInterval;
    }

    public int getBarrageAdQueueSize() {
        return barrageAdQueueSize;
    }

    public int getBarrageAdMaxNum() {
        return barrageAdMaxNum;
    }

    public int getBarrageAdRepeatCount() {
        return barrageAdRepeatCount;
    }

    public String getBarrageAdId() {
        return barrageAdId;
    }

    @Override
    public String toString() {
        // Covers the top, bottom, vLand, vPort and tiny settings only; the corner and barrage
        // values are left out of this text.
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
