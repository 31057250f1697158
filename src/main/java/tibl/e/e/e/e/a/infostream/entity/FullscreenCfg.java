/*
 * Carries fullscreen ad settings parsed from JSON by Gson: slot ids for the barrage, top, bottom,
 * corner, tiny, vLand and vPort positions, plus their delay, interval, queue and repeat numbers.
 * Each numeric field has an initializer. Because the class has an implicit no-argument
 * constructor, Gson keeps those initial values for keys missing from the JSON. Slot id fields have
 * no initializer and read as null when absent. Only getters are exposed, so values are fixed after
 * parsing. Keep retains the class and its members through code shrinking.
 */
package tibl.e.e.e.e.a.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FullscreenCfg implements Serializable {

    @Expose
    @SerializedName("barrageAdId")
    private String barrageAdId;

    @Expose
    @SerializedName("barrageAdFirstDelay")
    private int barrageAdFirstDelay = 10000; //弹幕广告首次展示延迟

    @Expose
    @SerializedName("barrageAdInterval")
    private int barrageAdInterval = 10000;  //弹幕广告间隔

    @Expose
    @SerializedName("barrageAdQueueSize")
    private int barrageAdQueueSize = 2; //弹幕广告并发数量 默认2条

    @Expose
    @SerializedName("barrageAdMaxNum")
    private int barrageAdMaxNum = 10; //弹幕广告池最大条数 默认10条

    @Expose
    @SerializedName("barrageAdRepeatCount")
    private int barrageAdRepeatCount = 3; //弹幕广告重复播放次数 默认3次

    @Expose
    @SerializedName("topAdId")
    private String topAdId;

    @Expose
    @SerializedName("topAdDelay")
    private int topAdDelay = 0;

    @Expose
    @SerializedName("bottomAdId")
    private String bottomAdId;

    @Expose
    @SerializedName("cornerAdId")
    private String cornerAdId;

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


    /**
     * Corner timing defaults are non-zero (5000 before the first show, 70000 between repeats). The
     * top, bottom and tiny delays, by contrast, default to 0.
     */
    @Expose
    @SerializedName("cornerAdDelay")
    private int cornerAdDelay = 5000;

    @Expose
    @SerializedName("cornerAdRepeatDelay")
    private int cornerAdRepeatDelay = 70000;

    /**
     * The only long among the timing fields; its getter returns long, so callers that need an int
     * must narrow it.
     */
    @Expose
    @SerializedName("cornerAdShakeInterval")
    private long cornerAdShakeInterval = 30000;

    public long getCornerAdShakeInterval() {
        return cornerAdShakeInterval;
    }

    public int getCornerAdDelay() {
        return cornerAdDelay;
    }

    public int getCornerAdRepeatDelay() {
        return cornerAdRepeatDelay;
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

    public int getTinyAdDelay() {
        return tinyAdDelay;
    }

    public String getTinyAdId() {
        return tinyAdId;
    }

    public int getTinyAdRepeatDelay() {
        return tinyAdRepeatDelay;
    }

    public String getCornerAdId() {
        return cornerAdId;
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
     * Prints only the top, bottom, vLand, vPort and tiny settings; barrage and corner values are
     * left out.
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
