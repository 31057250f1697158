/*
 * Holds fullscreen ad settings that Gson reads from JSON: ad slot ids for the top, bottom,
 * landscape, portrait, tiny, corner and barrage placements, plus their delays, repeat delays and
 * barrage counts. The class has no setters, so values come only from deserialization or from the
 * field initializers, and callers read them through the getters.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson builds instances through the implicit no-argument constructor, so the field initializers
 * run first and any key missing from the JSON keeps the default written here.
 */
@Keep
public class FullscreenCfg implements Serializable {
    @Expose
    @SerializedName("topAdId")
    private String topAdId;

    /**
     * The delay and repeat-delay fields for the top, bottom and tiny ads all default to 0 when the
     * JSON omits them.
     */
    @Expose
    @SerializedName("topAdDelay")
    private int topAdDelay = 0;

    @Expose
    @SerializedName("bottomAdId")
    private String bottomAdId;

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
     * Corner ad defaults are written as seconds times 1000: the first delay is 5 * 1000 = 5000 and
     * the repeat delay is 70 * 1000 = 70000.
     */
    @Expose
    @SerializedName("cornerAdDelay")
    private int cornerAdDelay = 5 * 1000;

    @Expose
    @SerializedName("cornerAdRepeatDelay")
    private int cornerAdRepeatDelay = 70 * 1000;

    /**
     * The field is a long, but the default 30 * 1000 is int arithmetic that is widened to 30000L.
     */
    @Expose
    @SerializedName("cornerAdShakeInterval")
    private long cornerAdShakeInterval = 30 * 1000;

    @Expose
    @SerializedName("barrageAdId")
    private String barrageAdId;

    /**
     * Barrage defaults apply when the JSON omits these keys: queue size 2, max number 10, repeat
     * count 3, and 10 * 1000 = 10000 for both the first delay and the interval.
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
    private int barrageAdFirstDelay = 10 * 1000;

    @Expose
    @SerializedName("barrageAdInterval")
    private int barrageAdInterval = 10 * 1000;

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

    public String getvLandAdId() {
        return vLandAdId;
    }

    public String getvPortAdId() {
        return vPortAdId;
    }

    @Override
    public String toString() {
        // Prints the top, bottom, vLand/vPort and tiny ad fields; corner and barrage values do not
        // appear in the output.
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
