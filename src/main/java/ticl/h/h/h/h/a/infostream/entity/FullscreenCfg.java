/*
 * Holds full-screen video ad settings read by Gson: ad ids for the barrage, bottom, corner, tiny,
 * top, landscape and portrait slots, with delays, intervals and counts. The class has an implicit
 * no-argument constructor, so the field initializers run and a key missing from the JSON keeps its
 * default below. Ad ids have no default and stay null when absent. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package ticl.h.h.h.h.a.infostream.entity;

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
     * The barrage defaults are 10 * 1000 = 10000 for both the first delay and the interval, with
     * at most 10 ads, a queue of 2 and a repeat count of 3.
     */
    @Expose
    @SerializedName("barrageAdFirstDelay")
    private int barrageAdFirstDelay = 10 * 1000;
    @Expose
    @SerializedName("barrageAdId")
    private String barrageAdId;
    @Expose
    @SerializedName("barrageAdInterval")
    private int barrageAdInterval = 10 * 1000;
    @Expose
    @SerializedName("barrageAdMaxNum")
    private int barrageAdMaxNum = 10;
    @Expose
    @SerializedName("barrageAdQueueSize")
    private int barrageAdQueueSize = 2;
    @Expose
    @SerializedName("barrageAdRepeatCount")
    private int barrageAdRepeatCount = 3;
    /**
     * The bottom, tiny and top delays default to 0.
     */
    @Expose
    @SerializedName("bottomAdDelay")
    private int bottomAdDelay = 0;
    @Expose
    @SerializedName("bottomAdId")
    private String bottomAdId;
    @Expose
    @SerializedName("bottomAdRepeatDelay")
    private int bottomAdRepeatDelay = 0;
    /**
     * The corner slot defaults to a 5000 delay and a 70000 repeat delay.
     */
    @Expose
    @SerializedName("cornerAdDelay")
    private int cornerAdDelay = 5000;
    @Expose
    @SerializedName("cornerAdId")
    private String cornerAdId;
    @Expose
    @SerializedName("cornerAdRepeatDelay")
    private int cornerAdRepeatDelay = 70000;
    /**
     * The only long field; it defaults to 30000.
     */
    @Expose
    @SerializedName("cornerAdShakeInterval")
    private long cornerAdShakeInterval = 30000;
    @Expose
    @SerializedName("tinyAdDelay")
    private int tinyAdDelay = 0;
    @Expose
    @SerializedName("tinyAdId")
    private String tinyAdId;
    @Expose
    @SerializedName("tinyAdRepeatDelay")
    private int tinyAdRepeatDelay = 0;
    @Expose
    @SerializedName("topAdDelay")
    private int topAdDelay = 0;
    @Expose
    @SerializedName("topAdId")
    private String topAdId;
    @Expose
    @SerializedName("vLandAdId")
    private String vLandAdId;
    @Expose
    @SerializedName("vPortAdId")
    private String vPortAdId;

    public int getBarrageAdFirstDelay() {
        return barrageAdFirstDelay;
    }

    public String getBarrageAdId() {
        return barrageAdId;
    }

    public int getBarrageAdInterval() {
        return barrageAdInterval;
    }

    public int getBarrageAdMaxNum() {
        return barrageAdMaxNum;
    }

    public int getBarrageAdQueueSize() {
        return barrageAdQueueSize;
    }

    public int getBarrageAdRepeatCount() {
        return barrageAdRepeatCount;
    }

    public int getBottomAdDelay() {
        return bottomAdDelay;
    }

    public String getBottomAdId() {
        return bottomAdId;
    }

    public int getBottomAdRepeatDelay() {
        return bottomAdRepeatDelay;
    }

    public int getCornerAdDelay() {
        return cornerAdDelay;
    }

    public String getCornerAdId() {
        return cornerAdId;
    }

    public int getCornerAdRepeatDelay() {
        return cornerAdRepeatDelay;
    }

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

    /**
     * The lowercase v after "get" matches the field names vLandAdId and vPortAdId.
     */
    public String getvLandAdId() {
        return vLandAdId;
    }

    public String getvPortAdId() {
        return vPortAdId;
    }

    @Override
    public String toString() {
        // Prints only the top, bottom, tiny and orientation fields; the barrage and corner
        // settings are left out.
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
