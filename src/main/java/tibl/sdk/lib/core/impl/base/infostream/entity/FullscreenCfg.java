/*
 * Holds fullscreen ad settings read from JSON. These cover slot ids for the top, bottom, tiny,
 * corner and barrage placements plus the vLandAdId and vPortAdId slots, along with the show-delay
 * and repeat timings that go with them. Gson maps each field by its @SerializedName key, and a key
 * missing from the JSON leaves the field at its initializer. As a result, the banner delays fall
 * back to 0 while the corner and barrage settings keep non-zero defaults. The class has no
 * setters, so values change only through deserialization.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FullscreenCfg implements Serializable {

    /**
     * topAdId has no initializer, so it stays null when the JSON omits the key; callers must
     * handle null before using it as a slot id.
     */
    @SerializedName("topAdId")
    @Expose
    private String topAdId;

    /**
     * 全屏 banner顶部 ad显示延迟的时间（单位毫秒）
     */
    @SerializedName("topAdDelay")
    @Expose
    private int topAdDelay = 0;

    /**
     * bottomAdId is timed by bottomAdDelay and bottomAdRepeatDelay below, and both stay 0 unless
     * the JSON sets them.
     */
    @SerializedName("bottomAdId")
    @Expose
    private String bottomAdId;

    /**
     * vLandAdId and vPortAdId have no delay fields of their own in this class and are null when
     * absent from the JSON.
     */
    @SerializedName("vLandAdId")
    @Expose
    private String vLandAdId;

    @SerializedName("vPortAdId")
    @Expose
    private String vPortAdId;

    /**
     * 全屏 banner底部 ad显示延迟的时间（单位毫秒）
     */
    @SerializedName("bottomAdDelay")
    @Expose
    private int bottomAdDelay = 0;

    /**
     * 全屏 banner底部 ad重复显示延迟的时间（单位毫秒）
     */
    @SerializedName("bottomAdRepeatDelay")
    @Expose
    private int bottomAdRepeatDelay = 0;

    /**
     * tinyAdId is timed by tinyAdDelay and tinyAdRepeatDelay, which both default to 0.
     */
    @SerializedName("tinyAdId")
    @Expose
    private String tinyAdId;

    /**
     * 全屏 banner顶部 自画 ad显示延迟的时间（单位毫秒）
     */
    @SerializedName("tinyAdDelay")
    @Expose
    private int tinyAdDelay = 0;

    /**
     * 全屏 banner顶部 自画 ad重复显示的时间间隔（单位毫秒）
     */
    @SerializedName("tinyAdRepeatDelay")
    @Expose
    private int tinyAdRepeatDelay = 0;

    /**
     * 全屏角落ad的id
     */
    @SerializedName("cornerAdId")
    @Expose
    private String cornerAdId;

    /**
     * 全屏 角落广告出现的时间
     */
    @SerializedName("cornerAdDelay")
    @Expose
    private int cornerAdDelay = 5000;

    /**
     * 全屏 角落广告消失后，下一次广告再次出现的时间间隔
     */
    @SerializedName("cornerAdRepeatDelay")
    @Expose
    private int cornerAdRepeatDelay = 70000;

    /**
     * 全屏 角落广告抖动 的时间间隔
     */
    @SerializedName("cornerAdShakeInterval")
    @Expose
    private long cornerAdShakeInterval = 30_000;


    /**
     * 视频弹幕广告id
     */
    @SerializedName("barrageAdId")
    @Expose
    private String barrageAdId;

    /**
     * 视频弹幕广告待发送占位个数
     */
    @SerializedName("barrageAdQueueSize")
    @Expose
    private int barrageAdQueueSize = 2;

    /**
     * 视频弹幕广告发送个数
     */
    @SerializedName("barrageAdMaxNum")
    @Expose
    private int barrageAdMaxNum = 10;

    /**
     * 视频广告 同一广告重复展示次数
     */
    @SerializedName("barrageAdRepeatCount")
    @Expose
    private int barrageAdRepeatCount = 3;

    /**
     * 视频弹幕广告相对于开始播放的第一次出现的延迟时间（单位毫秒）
     */
    @SerializedName("barrageAdFirstDelay")
    @Expose
    private int barrageAdFirstDelay = 10000;

    /**
     * 视频弹幕广告显示间隔的时间（单位毫秒）
     */
    @SerializedName("barrageAdInterval")
    @Expose
    private int barrageAdInterval = 10000;

    /**
     * 视频弹幕广告相对于开始播放的第一次出现的延迟时间（单位毫秒）
     */
    public int getBarrageAdFirstDelay() {
        // Returns 10000 when the JSON omits the key, the same default that barrageAdInterval has.
        return barrageAdFirstDelay;
    }

    /**
     * 视频弹幕广告id
     */
    public String getBarrageAdId() {
        // Null when the JSON has no barrageAdId, because the field has no initializer.
        return barrageAdId;
    }

    /**
     * 视频弹幕广告显示间隔的时间（单位毫秒）
     */
    public int getBarrageAdInterval() {
        return barrageAdInterval;
    }

    /**
     * 视频弹幕广告发送个数
     */
    public int getBarrageAdMaxNum() {
        // Defaults to 10 when the JSON omits barrageAdMaxNum.
        return barrageAdMaxNum;
    }

    /**
     * 视频弹幕广告待发送占位个数
     */
    public int getBarrageAdQueueSize() {
        // Defaults to 2 when the JSON omits barrageAdQueueSize.
        return barrageAdQueueSize;
    }

    /**
     * 视频弹幕广告重复展示次数
     */
    public int getBarrageAdRepeatCount() {
        // Defaults to 3 when the JSON omits barrageAdRepeatCount.
        return barrageAdRepeatCount;
    }

    /**
     * 全屏 banner底部 ad显示延迟的时间（单位毫秒）
     */
    public int getBottomAdDelay() {
        // 0 when the JSON omits bottomAdDelay.
        return bottomAdDelay;
    }

    public String getBottomAdId() {
        return bottomAdId;
    }

    /**
     * 全屏 banner底部 ad重复显示的时间间隔（单位毫秒）
     */
    public int getBottomAdRepeatDelay() {
        return bottomAdRepeatDelay;
    }

    /**
     * 全屏 角落广告出现的时间
     */
    public int getCornerAdDelay() {
        // Defaults to 5000 when the JSON omits cornerAdDelay.
        return cornerAdDelay;
    }

    /**
     * 全屏角落ad的id
     */
    public String getCornerAdId() {
        return cornerAdId;
    }

    /**
     * 全屏 角落广告消失后，下一次广告再次出现的时间间隔
     */
    public int getCornerAdRepeatDelay() {
        // Defaults to 70000 when the JSON omits cornerAdRepeatDelay.
        return cornerAdRepeatDelay;
    }

    /**
     * 全屏 角落广告抖动 的时间间隔
     */
    public long getCornerAdShakeInterval() {
        // This is the only long timing field here and defaults to 30000, so arithmetic that mixes
        // it with the int delays is done in long.
        return cornerAdShakeInterval;
    }

    /**
     * 全屏 banner顶部 自画 ad显示延迟的时间（单位毫秒）
     */
    public int getTinyAdDelay() {
        // 0 when the JSON omits tinyAdDelay.
        return tinyAdDelay;
    }

    public String getTinyAdId() {
        return tinyAdId;
    }

    /**
     * 全屏 banner顶部 自画 ad重复显示的时间间隔（单位毫秒）
     */
    public int getTinyAdRepeatDelay() {
        return tinyAdRepeatDelay;
    }

    /**
     * 全屏 banner顶部 ad显示延迟的时间（单位毫秒）
     */
    public int getTopAdDelay() {
        // 0 when the JSON omits topAdDelay.
        return topAdDelay;
    }

    public String getTopAdId() {
        return topAdId;
    }

    /**
     * The getter names keep the lower-case v of the field names, as in getvLandAdId and
     * getvPortAdId.
     */
    public String getvLandAdId() {
        return vLandAdId;
    }

    public String getvPortAdId() {
        return vPortAdId;
    }

    @Override
    public String toString() {
        // Prints the top, bottom, v and tiny fields only; the corner and barrage settings do not
        // appear in this string.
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
