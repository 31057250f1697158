/*
 * Gson-mapped settings for ads shown over fullscreen video. It holds ad ids for the top, bottom,
 * orientation-change, tiny, corner and barrage slots, plus their delays, repeat periods and
 * counts. Numeric fields keep their initial values when a key is missing, while id fields have no
 * initial value and are then null. The class is read-only through getters, and @Keep keeps its
 * fields from being renamed or removed by shrinking, so Gson reflection can still map them.
 */
package tibl.e.e.e.e.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 全屏视频 开关配置
 */
@Keep
public class FullscreenCfg implements Serializable {

    //全屏视频 顶部广告id
    @SerializedName("topAdId")
    @Expose
    private String topAdId;
    //全屏视频 顶部广告延迟
    @SerializedName("topAdDelay")
    @Expose
    private int topAdDelay = 0;

    //全屏视频 底部广告id
    @SerializedName("bottomAdId")
    @Expose
    private String bottomAdId;

    //全屏视频 竖屏转横屏广告id
    @SerializedName("vLandAdId")
    @Expose
    private String vLandAdId;

    //全屏视频 横屏转竖屏广告id
    @SerializedName("vPortAdId")
    @Expose
    private String vPortAdId;

    //全屏视频 底部广告延迟
    @SerializedName("bottomAdDelay")
    @Expose
    private int bottomAdDelay = 0;

    //底部广告多次显示间隔(任务周期
    @SerializedName("bottomAdRepeatDelay")
    @Expose
    private int bottomAdRepeatDelay = 0;

    //全屏视频 微广告id
    @SerializedName("tinyAdId")
    @Expose
    private String tinyAdId;

    //全屏视频 微广告延迟
    @SerializedName("tinyAdDelay")
    @Expose
    private int tinyAdDelay = 0;

    //微广告多次显示间隔(任务周期
    @SerializedName("tinyAdRepeatDelay")
    @Expose
    private int tinyAdRepeatDelay = 0;

    //全屏视频 角标广告id
    @SerializedName("cornerAdId")
    @Expose
    private String cornerAdId;

    //角标广告 任务延迟执行时间
    @SerializedName("cornerAdDelay")
    @Expose
    private int cornerAdDelay = 5000;

    //角标广告 任务执行周期
    @SerializedName("cornerAdRepeatDelay")
    @Expose
    private int cornerAdRepeatDelay = 70000;

    //角标广告 每次摇晃的间隔时长
    @SerializedName("cornerAdShakeInterval")
    @Expose
    private long cornerAdShakeInterval = 30000;

    //弹幕广告队列大小
    @SerializedName("barrageAdQueueSize")
    @Expose
    private int barrageAdQueueSize = 2;

    //弹幕广告最大显示个数
    @SerializedName("barrageAdMaxNum")
    @Expose
    private int barrageAdMaxNum = 10;

    //弹幕广告最大循环次数
    @SerializedName("barrageAdRepeatCount")
    @Expose
    private int barrageAdRepeatCount = 3;

    //弹幕广告 首次延迟时长(单位：毫秒
    @SerializedName("barrageAdFirstDelay")
    @Expose
    private int barrageAdFirstDelay = 10000;

    //弹幕广告 循环时长(单位：毫秒
    @SerializedName("barrageAdInterval")
    @Expose
    private int barrageAdInterval = 10000;

    //弹幕广告id
    @SerializedName("barrageAdId")
    @Expose
    private String barrageAdId;

    /**
     * Defaults to 10000; the field comment gives the unit as milliseconds before the first barrage
     * ad.
     */
    public int getBarrageAdFirstDelay() {
        return barrageAdFirstDelay;
    }

    /**
     * Null when the key is absent, since no default is set; the same holds for every id getter
     * here.
     */
    public String getBarrageAdId() {
        return barrageAdId;
    }

    /**
     * Defaults to 10000 milliseconds per barrage cycle.
     */
    public int getBarrageAdInterval() {
        return barrageAdInterval;
    }

    /**
     * Defaults to 10 barrage ads at most.
     */
    public int getBarrageAdMaxNum() {
        return barrageAdMaxNum;
    }

    /**
     * Defaults to a queue of 2.
     */
    public int getBarrageAdQueueSize() {
        return barrageAdQueueSize;
    }

    /**
     * Defaults to 3 cycles.
     */
    public int getBarrageAdRepeatCount() {
        return barrageAdRepeatCount;
    }

    /**
     * The bottom and tiny delay and repeat values all default to 0 when their keys are missing.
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
     * Defaults to 5000.
     */
    public int getCornerAdDelay() {
        return cornerAdDelay;
    }

    public String getCornerAdId() {
        return cornerAdId;
    }

    /**
     * Defaults to 70000.
     */
    public int getCornerAdRepeatDelay() {
        return cornerAdRepeatDelay;
    }

    /**
     * The only timing held as a long; it defaults to 30000.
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

    /**
     * Defaults to 0 when the key is missing.
     */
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
     * Prints only the top, bottom, orientation and tiny settings; corner and barrage values do not
     * appear in this output.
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
