/*
 * Ad settings for a fullscreen video screen, read from JSON by Gson: ad ids for the top, bottom,
 * focus, tiny, corner and barrage slots, with their delay, repeat and count values. There are no
 * setters, so values come only from deserialization or from the field initializers. Those
 * initializers stay in force for any missing key because Gson uses the implicit no-argument
 * constructor. @Keep stops the code shrinker from stripping or renaming the class.
 */
package app.news.feed.sdk.core.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FullscreenCfg implements Serializable {

    @Expose
    @SerializedName("topAdId")
    private String topAdId; // 视频顶部广告
    /**
     * topAdDelay, bottomAdDelay, tinyAdDelay and their repeat delays default to 0 when absent,
     * whereas the corner and barrage timings below have non-zero defaults.
     */
    @Expose
    @SerializedName("topAdDelay")
    private int topAdDelay = 0;
    @Expose
    @SerializedName("bottomAdId")
    private String bottomAdId; // 视频底部标签广告
    @Expose
    @SerializedName("vLandAdId")
    private String vLandAdId; // 横版焦点广告
    @Expose
    @SerializedName("vPortAdId")
    private String vPortAdId; // 竖版焦点广告
    @Expose
    @SerializedName("bottomAdDelay")
    private int bottomAdDelay = 0; // 对应上面bottomAdId的延迟时间
    @Expose
    @SerializedName("bottomAdRepeatDelay")
    private int bottomAdRepeatDelay = 0;
    @Expose
    @SerializedName("tinyAdId")
    private String tinyAdId;// 底部悬浮
    /**
     * 缺省为0(ms)
     */
    @Expose
    @SerializedName("tinyAdDelay")
    private int tinyAdDelay = 0;
    @Expose
    @SerializedName("tinyAdRepeatDelay")
    private int tinyAdRepeatDelay = 0;

    @Expose
    @SerializedName("cornerAdId") // 右下角弹窗
    private String cornerAdId;
    /**
     * With the defaults, the corner ad uses a 5000 ms delay, a 70000 ms repeat delay and a 30000
     * shake interval; the shake interval is a long, unlike the int delays.
     */
    @Expose
    @SerializedName("cornerAdDelay")
    private int cornerAdDelay = 5000;
    @Expose
    @SerializedName("cornerAdRepeatDelay")
    private int cornerAdRepeatDelay = 70000;
    @Expose
    @SerializedName("cornerAdShakeInterval")
    private long cornerAdShakeInterval = 30000;

    // 视频内弹幕广告
    @Expose
    @SerializedName("barrageAdId")
    private String barrageAdId;
    /**
     * Barrage defaults: a queue length of 2, at most 10 ads, a repeat count of 3, a first delay of
     * 10000 ms and an interval of 10000 ms.
     */
    @Expose
    @SerializedName("barrageAdQueueSize")
    private int barrageAdQueueSize = 2; // 弹幕广告队列长度
    @Expose
    @SerializedName("barrageAdMaxNum")
    private int barrageAdMaxNum = 10; // 弹幕广告最大数量
    @Expose
    @SerializedName("barrageAdRepeatCount")
    private int barrageAdRepeatCount = 3; // 弹幕广告重复出现次数
    @Expose
    @SerializedName("barrageAdFirstDelay")
    private int barrageAdFirstDelay = 10 * 1000;    // 弹幕广告第一次展现时延时 ms
    @Expose
    @SerializedName("barrageAdInterval")
    private int barrageAdInterval = 10 * 1000;    // 弹幕广告重复展现时候的间隔 ms

    public String getTopAdId() {
        return topAdId;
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

    public int getTopAdDelay() {
        return topAdDelay;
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

    public String getBarrageAdId() {
        return barrageAdId;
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

    public int getBarrageAdFirstDelay() {
        return barrageAdFirstDelay;
    }

    public int getBarrageAdInterval() {
        return barrageAdInterval;
    }

    public String getCornerAdId() {
        return cornerAdId;
    }

    public int getCornerAdDelay() {
        return cornerAdDelay;
    }

    /**
     * 屏幕右下角广告弹出状态维持时间(间隔时间) 单位：ms
     */
    public int getCornerAdRepeatDelay() {
        return cornerAdRepeatDelay;
    }

    /**
     * 屏幕右下角广告 手机震动周期
     */
    public long getCornerAdShakeInterval() {
        return cornerAdShakeInterval;
    }

    @Override
    public String toString() {
        // Prints only the top, bottom, focus and tiny settings; the corner and barrage fields are
        // left out.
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
