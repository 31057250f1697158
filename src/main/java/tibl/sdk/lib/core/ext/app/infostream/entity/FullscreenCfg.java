/*
 * Holds the fullscreen page's ad settings as read by Gson: an ad id plus delay or count values for
 * each slot (top, bottom, landscape and portrait video, tiny, corner, barrage). Each value is
 * exposed through a plain getter, and the class has no setters. Field initializers supply the
 * defaults, so a key missing from the JSON leaves, for example, cornerAdDelay at 5000 and
 * barrageAdQueueSize at 2, provided Gson builds the object through the implicit no-argument
 * constructor. Every field carries Expose, so a Gson set to require that annotation still reads
 * all of them.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * FullscreenCfg
 */
@Keep
public class FullscreenCfg implements Serializable {

    /**
     * 上面 banner ad id
     */
    @Expose
    @SerializedName("topAdId")
    private String topAdId;

    /**
     * Stays 0 when the key is absent, unlike the corner and barrage timings below, which start at
     * non-zero defaults.
     */
    @Expose
    @SerializedName("topAdDelay")
    private int topAdDelay = 0;

    /*
        插屏广告相关
     */

    /**
     * 下面 ad id
     */
    @Expose
    @SerializedName("bottomAdId")
    private String bottomAdId;

    /**
     * 插屏视频 横屏 ad id
     */
    @Expose
    @SerializedName("vLandAdId")
    private String vLandAdId;

    /**
     * 插屏视频 竖屏 ad id
     */
    @Expose
    @SerializedName("vPortAdId")
    private String vPortAdId;

    /**
     * 底部广告位 出现延时
     */
    @Expose
    @SerializedName("bottomAdDelay")
    private int bottomAdDelay = 0;

    /**
     * 底部广告位 循环出现延时
     */
    @Expose
    @SerializedName("bottomAdRepeatDelay")
    private int bottomAdRepeatDelay = 0;

    /*
        小banner广告
     */

    /**
     * 小banner广告 ad id
     */
    @Expose
    @SerializedName("tinyAdId")
    private String tinyAdId;

    /**
     * 小banner广告，出现时机
     */
    @Expose
    @SerializedName("tinyAdDelay")
    private int tinyAdDelay = 0;

    /**
     * 小banner广告，循环出现时机
     */
    @Expose
    @SerializedName("tinyAdRepeatDelay")
    private int tinyAdRepeatDelay = 0;

    /*
        角落弹窗广告
     */

    /**
     * 角落弹窗广告， 出现延时
     */
    @Expose
    @SerializedName("cornerAdDelay")
    private int cornerAdDelay = 5000;

    /**
     * 角落弹窗广告，循环出现时机
     */
    @Expose
    @SerializedName("cornerAdRepeatDelay")
    private int cornerAdRepeatDelay = 70000;

    /**
     * 角落弹窗广告，摇晃广告的间隔
     */
    @Expose
    @SerializedName("cornerAdShakeInterval")
    private long cornerAdShakeInterval = 30000;

    /*
        视频播放器 弹幕广告
     */
    @Expose
    @SerializedName("barrageAdQueueSize")
    private int barrageAdQueueSize = 2;

    /**
     * Defaults to 10 if the JSON omits it. None of the barrage values is checked against another,
     * so a maximum below the queue size is passed through unchanged.
     */
    @Expose
    @SerializedName("barrageAdMaxNum")
    private int barrageAdMaxNum = 10;

    @Expose
    @SerializedName("barrageAdRepeatCount")
    private int barrageAdRepeatCount = 3;

    @Expose
    @SerializedName("barrageAdFirstDelay")
    private int barrageAdFirstDelay = 10000;

    @Expose
    @SerializedName("barrageAdInterval")
    private int barrageAdInterval = 10000;


    /**
     * Barrage getters return the parsed or default value as stored, with no clamping. A zero or
     * negative value from the server reaches callers as is.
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

    /**
     * Has no initializer, so it is null when the key is missing. Callers must handle null here, as
     * with every ad id field in this class.
     */
    @Expose
    @SerializedName("barrageAdId")
    private String barrageAdId;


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
     * The one long-typed field; its getter returns the value without narrowing.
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
     * 角落广告 ad id
     */
    @Expose
    @SerializedName("cornerAdId")
    private String cornerAdId;


    /**
     * Puts string fields in single quotes and prints unset ids as null. The output lists the top,
     * bottom, video and tiny fields.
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
