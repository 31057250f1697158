/*
 * Gson-bound settings for ad slots on a content detail page: ids for the top, bottom, landscape
 * and portrait video, tiny, corner and barrage ads, along with their delays, intervals and counts.
 * Every field carries @Expose and a @SerializedName equal to its own name, so it is read whether
 * or not Gson filters on @Expose. Because Gson builds the object through the implicit no-argument
 * constructor, initializers such as cornerAdDelay 5000 or barrageAdQueueSize 2 stay whenever a key
 * is missing. @Keep asks the code shrinker to keep the class and its fields, so binding by field
 * name still works. There are only getters, so values change only through deserialization.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 内容详情页广告配置
 */
@Keep
public class FullscreenCfg implements Serializable {
    /**
     * 详情页顶部广告位id
     */
    @Expose
    @SerializedName("topAdId")
    private String topAdId;
    /**
     * Defaults to 0 when topAdDelay is absent, as the bottom and tiny delays do, unlike the corner
     * and barrage timings, whose defaults are non-zero.
     */
    @Expose
    @SerializedName("topAdDelay")
    private int topAdDelay = 0;

    /**
     * 底部广告(图文)
     */
    @Expose
    @SerializedName("bottomAdId")
    private String bottomAdId;
    /**
     * 底部广告(视频，横)
     */
    @Expose
    @SerializedName("vLandAdId")
    private String vLandAdId;
    /**
     * 底部广告(视频，竖)
     */
    @Expose
    @SerializedName("vPortAdId")
    private String vPortAdId;
    /**
     * 多久开始显示底部广告
     */
    @Expose
    @SerializedName("bottomAdDelay")
    private int bottomAdDelay = 0;

    /**
     * 底部广告多久隐藏后，可以再次出现
     */
    @Expose
    @SerializedName("bottomAdRepeatDelay")
    private int bottomAdRepeatDelay = 0;

    /**
     * 小闪屏广告(图文)
     */
    @Expose
    @SerializedName("tinyAdId")
    private String tinyAdId;
    /**
     * Tiny ad timing follows the bottom ad's pattern: a start delay and a repeat delay, both 0
     * unless configured.
     */
    @Expose
    @SerializedName("tinyAdDelay")
    private int tinyAdDelay = 0;
    /**
     * With only topAdId present in the JSON, this stays 0, cornerAdRepeatDelay stays 70000, and
     * barrageAdMaxNum stays 10.
     */
    @Expose
    @SerializedName("tinyAdRepeatDelay")
    private int tinyAdRepeatDelay = 0;

    /**
     * 小窗口(角标)广告
     */
    @Expose
    @SerializedName("cornerAdId")
    private String cornerAdId;
    /**
     * 延迟展现时间
     */
    @Expose
    @SerializedName("cornerAdDelay")
    private int cornerAdDelay = 5000;
    /**
     * 浮窗广告重复展现时间
     */
    @Expose
    @SerializedName("cornerAdRepeatDelay")
    private int cornerAdRepeatDelay = 70000;
    /**
     * 浮窗广告抖动间隔 ms
     */
    @Expose
    @SerializedName("cornerAdShakeInterval")
    private long cornerAdShakeInterval = 30000;

    /**
     * 弹幕广告Id
     */
    @Expose
    @SerializedName("barrageAdId")
    private String barrageAdId;
    /**
     * 弹幕广告每次支持的数量
     */
    @Expose
    @SerializedName("barrageAdQueueSize")
    private int barrageAdQueueSize = 2;
    /**
     * 弹幕广告最大缓存
     */
    @Expose
    @SerializedName("barrageAdMaxNum")
    private int barrageAdMaxNum = 10;
    /**
     * 弹幕广告重复次数
     */
    @Expose
    @SerializedName("barrageAdRepeatCount")
    private int barrageAdRepeatCount = 3;

    /**
     * 弹幕广告初次出现时间 单位ms
     */
    @Expose
    @SerializedName("barrageAdFirstDelay")
    private int barrageAdFirstDelay = 10000;

    /**
     * 弹幕广告再次出现时间 单位ms
     */
    @Expose
    @SerializedName("barrageAdInterval")
    private int barrageAdInterval = 10000;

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

    public int getCornerAdRepeatDelay() {
        return cornerAdRepeatDelay;
    }

    /**
     * This interval is the only long timing value; every other delay and interval here is an int.
     */
    public long getCornerAdShakeInterval() {
        return cornerAdShakeInterval;
    }

    /**
     * The string stops after tinyAdRepeatDelay, so corner and barrage settings must be read
     * through their getters when inspecting a loaded config.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FullscreenCfg{");
        sb.append("topAdId='").append(topAdId).append('\'');
        sb.append(", topAdDelay=").append(topAdDelay);
        sb.append(", bottomAdId='").append(bottomAdId).append('\'');
        sb.append(", vLandAdId='").append(vLandAdId).append('\'');
        sb.append(", vPortAdId='").append(vPortAdId).append('\'');
        sb.append(", bottomAdDelay=").append(bottomAdDelay);
        sb.append(", bottomAdRepeatDelay=").append(bottomAdRepeatDelay);
        sb.append(", tinyAdId='").append(tinyAdId).append('\'');
        sb.append(", tinyAdDelay=").append(tinyAdDelay);
        sb.append(", tinyAdRepeatDelay=").append(tinyAdRepeatDelay);
        sb.append('}');
        return sb.toString();
    }
}
