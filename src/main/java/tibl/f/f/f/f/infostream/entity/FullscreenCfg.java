/*
 * Holds the ad placement ids and timing values for a full-screen view, filled by Gson from keys
 * named like the fields, with @Keep stopping the shrinker from removing or renaming them. The ids
 * are plain Strings that stay null when absent, while the int and long timings keep the defaults
 * written here when their keys are missing. The class has only getters, so values are set by
 * deserialization.
 */
package tibl.f.f.f.f.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FullscreenCfg implements Serializable {
    //顶部广告ID
    @SerializedName("topAdId")
    @Expose
    private String topAdId;

    //顶部广告延迟展示
    @SerializedName("topAdDelay")
    @Expose
    private int topAdDelay = 0;

    //底部广告ID
    @SerializedName("bottomAdId")
    @Expose
    private String bottomAdId;

    //横屏视频界面广告位
    @SerializedName("vLandAdId")
    @Expose
    private String vLandAdId;

    //竖屏视频界面广告位
    @SerializedName("vPortAdId")
    @Expose
    private String vPortAdId;

    //底部广告延迟展示
    @SerializedName("bottomAdDelay")
    @Expose
    private int bottomAdDelay = 0;

    //底部广告重复展示间隔
    @SerializedName("bottomAdRepeatDelay")
    @Expose
    private int bottomAdRepeatDelay = 0;

    //小图广告ID
    @SerializedName("tinyAdId")
    @Expose
    private String tinyAdId;

    //小图广告延迟展示
    @SerializedName("tinyAdDelay")
    @Expose
    private int tinyAdDelay = 0;

    //小图广告重复展示间隔
    @SerializedName("tinyAdRepeatDelay")
    @Expose
    private int tinyAdRepeatDelay = 0;

    //角标广告ID
    @SerializedName("cornerAdId")
    @Expose
    private String cornerAdId;

    //角标广告延迟展示
    @SerializedName("cornerAdDelay")
    @Expose
    private int cornerAdDelay = 1000 * 5;

    //角标广告重复展示间隔
    @SerializedName("cornerAdRepeatDelay")
    @Expose
    private int cornerAdRepeatDelay = 1000 * 60 + 10 * 1000;

    //角标广告抖动执行时间间隔
    @SerializedName("cornerAdShakeInterval")
    @Expose
    private long cornerAdShakeInterval = 1000 * 30;

    //弹幕广告ID
    @SerializedName("barrageAdId")
    @Expose
    private String barrageAdId;

    //弹幕广告队列长度
    @SerializedName("barrageAdQueueSize")
    @Expose
    private int barrageAdQueueSize = 2;
    //弹幕广告最大展示个数
    @SerializedName("barrageAdMaxNum")
    @Expose
    private int barrageAdMaxNum = 10;

    //弹幕广告循环次数
    @SerializedName("barrageAdRepeatCount")
    @Expose
    private int barrageAdRepeatCount = 3;

    //弹幕广告首次加载延迟
    @SerializedName("barrageAdFirstDelay")
    @Expose
    private int barrageAdFirstDelay = 10 * 1000;

    //弹幕广告间隔
    @SerializedName("barrageAdInterval")
    @Expose
    private int barrageAdInterval = 10 * 1000;

    /**
     * Defaults to 10 * 1000 = 10000, the same default as barrageAdInterval.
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

    /**
     * Defaults are queue size 2, maximum count 10 and repeat count 3.
     */
    public int getBarrageAdQueueSize() {
        return barrageAdQueueSize;
    }

    public int getBarrageAdRepeatCount() {
        return barrageAdRepeatCount;
    }

    /**
     * The top, bottom and tiny delays and repeat delays all default to 0, unlike the corner and
     * barrage timings.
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
     * Defaults to 1000 * 5 = 5000 when the JSON omits cornerAdDelay.
     */
    public int getCornerAdDelay() {
        return cornerAdDelay;
    }

    public String getCornerAdId() {
        return cornerAdId;
    }

    /**
     * Defaults to 1000 * 60 + 10 * 1000 = 70000.
     */
    public int getCornerAdRepeatDelay() {
        return cornerAdRepeatDelay;
    }

    /**
     * The only long-valued timing, with a default of 1000 * 30 = 30000.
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
     * Prints only the top, bottom, video and tiny fields; the corner and barrage values are left
     * out.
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
