/*
 * Holds fullscreen ad settings that Gson reads from JSON: ad id strings for the top, bottom,
 * vertical landscape, vertical portrait, tiny, corner and barrage slots, plus per-slot delays,
 * repeat delays and barrage counts. There are no setters, so values arrive only through
 * deserialization. A key missing from the JSON leaves its field at the initializer shown, because
 * the implicit no-argument constructor lets Gson run those initializers.
 */
package ticl.c.c.c.c.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FullscreenCfg implements Serializable {

  @SerializedName("topAdId")
  @Expose
  private String topAdId;

  @SerializedName("topAdDelay")
  @Expose
  private int topAdDelay = 0;

  @SerializedName("bottomAdId")
  @Expose
  private String bottomAdId;

  @SerializedName("vLandAdId")
  @Expose
  private String vLandAdId;

  @SerializedName("vPortAdId")
  @Expose
  private String vPortAdId;

  @SerializedName("bottomAdDelay")
  @Expose
  private int bottomAdDelay = 0;

  @SerializedName("bottomAdRepeatDelay")
  @Expose
  private int bottomAdRepeatDelay = 0;

  @SerializedName("tinyAdId")
  @Expose
  private String tinyAdId;

  @SerializedName("tinyAdDelay")
  @Expose
  private int tinyAdDelay = 0;

  @SerializedName("tinyAdRepeatDelay")
  @Expose
  private int tinyAdRepeatDelay = 0;

  @SerializedName("cornerAdId")
  @Expose
  private String cornerAdId;

  /**
   * The corner slot defaults are nonzero, unlike the top, bottom and tiny delays: cornerAdDelay
   * 5000, cornerAdRepeatDelay 70000 and cornerAdShakeInterval 30000, the last held as a long
   * rather than an int.
   */
  @SerializedName("cornerAdDelay")
  @Expose
  private int cornerAdDelay = 5000;

  @SerializedName("cornerAdRepeatDelay")
  @Expose
  private int cornerAdRepeatDelay = 70000;

  @SerializedName("cornerAdShakeInterval")
  @Expose
  private long cornerAdShakeInterval = 30000;

  @SerializedName("barrageAdId")
  @Expose
  private String barrageAdId;

  /**
   * Barrage defaults when the key is absent are queue size 2, barrageAdMaxNum 10 and repeat count
   * 3.
   */
  @SerializedName("barrageAdQueueSize")
  @Expose
  private int barrageAdQueueSize = 2;

  @SerializedName("barrageAdMaxNum")
  @Expose
  private int barrageAdMaxNum = 10;

  @SerializedName("barrageAdRepeatCount")
  @Expose
  private int barrageAdRepeatCount = 3;

  /**
   * 10*1000 folds to the constant 10000, which is the default for both barrageAdFirstDelay and
   * barrageAdInterval.
   */
  @SerializedName("barrageAdFirstDelay")
  @Expose
  private int barrageAdFirstDelay = 10*1000;

  @SerializedName("barrageAdInterval")
  @Expose
  private int barrageAdInterval = 10*1000;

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

  @Override
  public String toString() {
    // Only the top, bottom, landscape, portrait and tiny fields are printed, so the corner and
    // barrage settings never appear in this output.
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
