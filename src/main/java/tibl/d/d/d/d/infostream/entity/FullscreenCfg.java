/*
 * Holds the Gson-mapped settings for the ad slots around a fullscreen video screen: ad IDs for the
 * top, bottom, vLand, vPort, tiny, corner and barrage slots, plus show delays, repeat intervals
 * and barrage queue limits, with timed values in milliseconds. Each field is read from the JSON
 * key given in its @SerializedName. The class has an implicit no-arg constructor, so Gson runs the
 * field initializers and any key missing from the JSON keeps its default, for example
 * cornerAdDelay stays 5000. The values are exposed only through getters, and nothing in the class
 * changes them after parsing.
 */
package tibl.d.d.d.d.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FullscreenCfg implements Serializable {
    /**
     * No initializer, so the ID is null when the JSON has no topAdId key; callers must handle null
     * before using it as a slot ID.
     */
    @SerializedName("topAdId")
    @Expose
    private String topAdId;

    // 顶部广告位展示的延迟时间，单位：ms
    @SerializedName("topAdDelay")
    @Expose
    private int topAdDelay = 0;

    /**
     * Like every ID field here, this stays null when its key is absent, whereas the int delays
     * fall back to their initializers.
     */
    @SerializedName("bottomAdId")
    @Expose
    private String bottomAdId;

    /**
     * Read from the key vLandAdId exactly as named; null when absent.
     */
    @SerializedName("vLandAdId")
    @Expose
    private String vLandAdId;

    @SerializedName("vPortAdId")
    @Expose
    private String vPortAdId;

    // 底部视频广告位展示的延迟时间，单位：ms
    @SerializedName("bottomAdDelay")
    @Expose
    private int bottomAdDelay = 0;

    // 底部视频广告关闭后重复出现的间隔时间，单位：ms
    @SerializedName("bottomAdRepeatDelay")
    @Expose
    private int bottomAdRepeatDelay = 0;

    /**
     * Null when the JSON has no tinyAdId key, independent of the tinyAdDelay and tinyAdRepeatDelay
     * defaults of 0.
     */
    @SerializedName("tinyAdId")
    @Expose
    private String tinyAdId;

    // 小屏视频广告位展示的延迟时间，单位：ms
    @SerializedName("tinyAdDelay")
    @Expose
    private int tinyAdDelay = 0;

    // 小屏视频广告关闭后重复出现的间隔时间，单位：ms
    @SerializedName("tinyAdRepeatDelay")
    @Expose
    private int tinyAdRepeatDelay = 0;

    // 角标广告位展示的延迟时间，单位：ms
    @SerializedName("cornerAdDelay")
    @Expose
    private int cornerAdDelay = 5000;

    // 角标广告重复出现的间隔时间，单位：ms
    @SerializedName("cornerAdRepeatDelay")
    @Expose
    private int cornerAdRepeatDelay = 70000;

    /**
     * Declared long, unlike the other timing fields, so getCornerAdShakeInterval returns long and
     * callers must not narrow it to int.
     */
    @SerializedName("cornerAdShakeInterval")
    @Expose
    private long cornerAdShakeInterval = 30000;  // 角标广告抖动的时间间隔, 单位: ms

    /**
     * Null when absent, while the corner delays still default to 5000 and 70000 ms, so timings can
     * be present without an ID.
     */
    @SerializedName("cornerAdId")
    @Expose
    private String cornerAdId;

    // 弹幕广告配置
    @SerializedName("barrageAdQueueSize")
    @Expose
    private int barrageAdQueueSize = 2;    // 需要拉取的广告个数

    /**
     * With the defaults, 2 ads are requested per fetch and at most 10 are shown.
     */
    @SerializedName("barrageAdMaxNum")
    @Expose
    private int barrageAdMaxNum = 10;    // 能展示的广告个数

    @SerializedName("barrageAdRepeatCount")
    @Expose
    private int barrageAdRepeatCount = 3;  // 重放次数

    /**
     * Default 10000 ms; barrageAdFirstDelay has the same default, so with no config the first
     * barrage ad appears after 10 s.
     */
    @SerializedName("barrageAdInterval")
    @Expose
    private int barrageAdInterval = 10000;  // 展示时长，单位：ms

    @SerializedName("barrageAdFirstDelay")
    @Expose
    private int barrageAdFirstDelay = 10000;  // 第一次展示广告的延迟时长

    @SerializedName("barrageAdId")
    @Expose
    private String barrageAdId;  // 弹幕广告ID

    /**
     * Getters return the stored values without range checks; a negative or zero delay in the JSON
     * reaches callers unchanged.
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
     * The string covers the top, bottom, vLand, vPort and tiny fields; corner and barrage values
     * are not included, so read those through their getters when logging.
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
