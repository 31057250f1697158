/*
 * Holds the full-screen video ad settings that Gson reads from JSON, grouped as barrage, corner,
 * top, bottom and tiny ad ids with their timing, plus two v-prefixed ad ids. The constructor seeds
 * defaults and the class offers only getters, so after parsing callers can read but not change an
 * instance. Gson uses the no-arg constructor, so a key missing from the JSON leaves the seeded
 * default in place.
 */
package tibl.g.g.g.g.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * server返回的全屏视频资讯广告配置信息
 */
@Keep
public class FullscreenCfg implements Serializable {

    @Expose
    @SerializedName("barrageAdId")
    private String barrageAdId;

    @Expose
    @SerializedName("barrageAdMaxNum")
    private int barrageAdMaxNum;

    @Expose
    @SerializedName("barrageAdRepeatCount")
    private int barrageAdRepeatCount;

    @Expose
    @SerializedName("barrageAdQueueSize")
    private int barrageAdQueueSize;

    @Expose
    @SerializedName("barrageAdFirstDelay")
    private int barrageAdFirstDelay;

    @Expose
    @SerializedName("barrageAdInterval")
    private int barrageAdInterval;


    @Expose
    @SerializedName("cornerAdId")
    private String cornerAdId;

    @Expose
    @SerializedName("cornerAdDelay")
    private int cornerAdDelay;

    @Expose
    @SerializedName("cornerAdRepeatDelay")
    private int cornerAdRepeatDelay;

    /**
     * cornerAdShakeInterval is the only long among the numeric settings, so its getter returns
     * long while every other numeric getter returns int.
     */
    @Expose
    @SerializedName("cornerAdShakeInterval")
    private long cornerAdShakeInterval;


    @Expose
    @SerializedName("topAdId")
    private String topAdId;

    @Expose
    @SerializedName("topAdDelay")
    private int topAdDelay;


    @Expose
    @SerializedName("bottomAdId")
    private String bottomAdId;

    @Expose
    @SerializedName("bottomAdDelay")
    private int bottomAdDelay;

    @Expose
    @SerializedName("bottomAdRepeatDelay")
    private int bottomAdRepeatDelay;


    @Expose
    @SerializedName("tinyAdId")
    private String tinyAdId;

    @Expose
    @SerializedName("tinyAdDelay")
    private int tinyAdDelay;

    @Expose
    @SerializedName("tinyAdRepeatDelay")
    private int tinyAdRepeatDelay;


    @Expose
    @SerializedName("vLandAdId")
    private String vLandAdId;

    @Expose
    @SerializedName("vPortAdId")
    private String vPortAdId;


    /**
     * Top, bottom and tiny delays start at 0, while corner and barrage timing get non-zero
     * defaults; a key sent explicitly, even as 0, overwrites the default set here.
     */
    public FullscreenCfg() {
        topAdDelay = 0;
        bottomAdDelay = 0;
        bottomAdRepeatDelay = 0;
        tinyAdDelay = 0;
        tinyAdRepeatDelay = 0;

        cornerAdDelay = 5000;
        cornerAdRepeatDelay = 70000;
        cornerAdShakeInterval = 30000;

        // With the defaults the barrage first delay and interval are both 10000, so they differ
        // only when the server sends one of them.
        barrageAdQueueSize = 2;
        barrageAdMaxNum = 10;
        barrageAdRepeatCount = 3;
        barrageAdFirstDelay = 10000;
        barrageAdInterval = 10000;
    }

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
     * These getters keep the lowercase v right after get, matching the field names vLandAdId and
     * vPortAdId.
     */
    public String getvLandAdId() {
        return vLandAdId;
    }

    public String getvPortAdId() {
        return vPortAdId;
    }

    @Override
    public String toString() {
        // Prints only the top, bottom and tiny settings and the two v ad ids; barrage and corner
        // values do not appear, so log lines built from this string will not show them.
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
