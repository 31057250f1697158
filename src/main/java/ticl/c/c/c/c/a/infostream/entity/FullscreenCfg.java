/*
 * Holds a fullscreen ad configuration read from JSON by Gson. Each field carries its JSON key in
 * @SerializedName and an @Expose mark, and read-only getters return the values. There are no
 * setters, so values arrive only by deserialization. Fields form top, bottom, landscape/portrait,
 * tiny, corner and barrage slots, each with an ad id plus delay or repeat settings. Keys missing
 * from the JSON keep the field initializers, because Gson builds the object through the default
 * no-argument constructor.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FullscreenCfg implements Serializable
{
    /**
     * Ad id strings have no default and stay null when their key is absent, so callers of the id
     * getters must handle null.
     */
    @Expose
    @SerializedName("topAdId")
    private String topAdId;

    /**
     * Delay and repeat values for the top, bottom and tiny slots default to 0, while the corner
     * and barrage slots carry non-zero defaults.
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
     * The only long-typed field; it is 30000 when the JSON omits it.
     */
    @Expose
    @SerializedName("cornerAdShakeInterval")
    private long cornerAdShakeInterval = 30_000L;

    @Expose
    @SerializedName("cornerAdDelay")
    private int cornerAdDelay = 5_000;

    /**
     * Written as 1_000 * 70, so the default is 70000.
     */
    @Expose
    @SerializedName("cornerAdRepeatDelay")
    private int cornerAdRepeatDelay = 1_000 * 70;

    @Expose
    @SerializedName("barrageAdId")
    private String barrageAdId;

    /**
     * Barrage defaults: queue size 2, maximum 10, repeat count 3, and 10000 for both the first
     * delay and the interval.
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
    private int barrageAdFirstDelay = 10_000;

    @Expose
    @SerializedName("barrageAdInterval")
    private int barrageAdInterval = 10_000;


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

    /**
     * Prints the top, bottom, landscape, portrait and tiny fields; corner and barrage values do
     * not appear in the output.
     */
    @Override
    public String toString()
    {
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
