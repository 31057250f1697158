/*
 * Holds the fullscreen video ad configuration that Gson fills from JSON keys named exactly like
 * the fields, and callers read it back only through getters. Ad slot ids are strings that stay
 * null when their key is absent. Delays, intervals and barrage counts keep their initializer
 * values when their key is absent, because the implicit no-arg constructor runs before Gson sets
 * fields. Serializable lets a parsed instance be passed on whole through Java serialization.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FullscreenCfg implements Serializable {
    // 开屏广告延时，默认为0
    @Expose
    @SerializedName("topAdDelay")
    private int topAdDelay = 0;
    /**
     * Null when the key is missing; each id getter returns the raw value with no fallback.
     */
    @Expose
    @SerializedName("topAdId")
    private String topAdId;
    @Expose
    @SerializedName("bottomAdId")
    private String bottomAdId;
    @Expose
    @SerializedName("vLandAdId")
    private String vLandAdId;
    @Expose
    @SerializedName("vPortAdId")
    private String vPortAdId;
    // 底通广告失败后多久重试加载，默认为0
    @Expose
    @SerializedName("bottomAdRepeatDelay")
    private int bottomAdRepeatDelay = 0;
    /**
     * Defaults to 0 like the other top, bottom and tiny delays, unlike the corner delays, which
     * default to 5000 and 70000.
     */
    @Expose
    @SerializedName("bottomAdDelay")
    private int bottomAdDelay = 0;
    @Expose
    @SerializedName("tinyAdId")
    private String tinyAdId;
    @Expose
    @SerializedName("tinyAdDelay")
    private int tinyAdDelay = 0;
    @Expose
    @SerializedName("tinyAdRepeatDelay")
    private int tinyAdRepeatDelay = 0;

    // 角标广告配置
    // 角标广告ID
    @Expose
    @SerializedName("cornerAdId")
    private String cornerAdId;
    // 角标广告首次加载时的延迟ms
    @Expose
    @SerializedName("cornerAdDelay")
    private int cornerAdDelay = 5000;
    // 角标广告重试加载的间隔ms
    @Expose
    @SerializedName("cornerAdRepeatDelay")
    private int cornerAdRepeatDelay = 70000;
    // 角标摇一摇的间隔ms
    @Expose
    @SerializedName("cornerAdShakeInterval")
    private long cornerAdShakeInterval = 30000;

    // 弹幕相关
    // 弹幕广告对应的广告位ID
    @Expose
    @SerializedName("barrageAdId")
    private String barrageAdId;
    /**
     * The default of 2 applies whenever the JSON omits this key; the same holds for
     * barrageAdMaxNum (10) and barrageAdRepeatCount (3) below.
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

    // 弹幕广告从可播放状态到播放所需要的首次等待时间
    @Expose
    @SerializedName("barrageAdFirstDelay")
    private int barrageAdFirstDelay = 10 * 1000;
    // 弹幕广告两次播放之间的间隔
    @Expose
    @SerializedName("barrageAdInterval")
    private int barrageAdInterval = 10 * 1000;


    /**
     * The initial value is 10 * 1000 = 10000, and it is kept when the key is absent;
     * barrageAdInterval behaves the same way.
     */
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

    /**
     * This is the only long-valued timing here; every other delay and interval getter returns int.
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

    /**
     * Getter names keep the lowercase v after get, so they match the field names vLandAdId and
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
        // The text covers only the top, bottom, vertical and tiny ad fields; corner and barrage
        // values do not appear in it.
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
