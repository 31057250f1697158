/*
 * Holds the fullscreen video feature's ad slot IDs and timing rules, which Gson fills from JSON.
 * Barrage values come as a portrait set with defaults and a landscape set that stays null unless
 * configured. The isLandscape getters pick landscape only when the flag is true and the landscape
 * value exists. The draw ad ID also yields to a global test override. Serializable lets the object
 * be serialized, and @Keep protects it from code shrinking.
 */
package com.smart.system.infostream.data.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.InfoGlobalSettings;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class FullscreenVideoConfigBean implements Serializable {

    @SerializedName("drawAdId")
    @Expose
    private String drawAdId = null;
    @SerializedName("rollAdId")
    @Expose
    private String rollAdId = null;
    @SerializedName("relatedTitleAdId")
    @Expose
    private String relatedTitleAdId = null;
    @SerializedName("relatedListAdId")
    @Expose
    private String relatedListAdId = null;
    /**
     * The JSON key full_bottom_ad_Id differs from the field name, so any change to the config key
     * must be mirrored in this annotation.
     */
    @SerializedName("full_bottom_ad_Id")
    @Expose
    private String bottomAdId;
    /**
     * These defaults apply only when the key is absent, because Gson overwrites just the keys
     * present in the JSON.
     */
    @SerializedName("bottomAdStartDelay")
    @Expose
    private int bottomAdStartDelay = 5000;
    @SerializedName("bottomAdRepeatDelay")
    @Expose
    private int bottomAdRepeatDelay = 0;
    @SerializedName("bottomAdRepeatMaxCount")
    @Expose
    private int bottomAdRepeatMaxCount = 0;

    @SerializedName("barrageAdId")
    @Expose
    private String barrageAdId = null;
    @SerializedName("barrageAdQueueSize")
    @Expose
    private int barrageAdQueueSize = 2;
    @SerializedName("barrageAdMaxNum")
    @Expose
    private int barrageAdMaxNum = 10;
    @SerializedName("barrageAdRepeatCount")
    @Expose
    private int barrageAdRepeatCount = 3;
    @SerializedName("barrageAdFirstDelay")
    @Expose
    private int barrageAdFirstDelay = 10 * 1000;
    @SerializedName("barrageAdInterval")
    @Expose
    private int barrageAdInterval = 10 * 1000;

    /**
     * When this is null, getBarrageAdId(true) falls back to barrageAdId for landscape barrages.
     */
    @SerializedName("landBarrageAdId")
    @Expose
    private String landBarrageAdId = null;
    /**
     * Integer rather than int, so missing values remain null and trigger the portrait fallback in
     * the getters below.
     */
    @SerializedName("landBarrageAdQueueSize")
    @Expose
    private Integer landBarrageAdQueueSize;
    @SerializedName("landBarrageAdMaxNum")
    @Expose
    private Integer landBarrageAdMaxNum;
    @SerializedName("landBarrageAdRepeatCount")
    @Expose
    private Integer landBarrageAdRepeatCount;
    @SerializedName("landBarrageAdFirstDelay")
    @Expose
    private Integer landBarrageAdFirstDelay;
    @SerializedName("landBarrageAdInterval")
    @Expose
    private Integer landBarrageAdInterval;

    public int getBarrageAdFirstDelay(boolean isLandscape) {
        return isLandscape && Objects.nonNull(landBarrageAdFirstDelay) ? landBarrageAdFirstDelay : barrageAdFirstDelay;
    }

    /**
     * Example: in landscape with landBarrageAdId set, that ID is returned. In landscape with it
     * null, or in portrait, barrageAdId is returned, and that can itself be null if neither key
     * was configured.
     */
    public String getBarrageAdId(boolean isLandscape) {
        return isLandscape && Objects.nonNull(landBarrageAdId) ? landBarrageAdId : barrageAdId;
    }

    public int getBarrageAdInterval(boolean isLandscape) {
        return isLandscape && Objects.nonNull(landBarrageAdInterval) ? landBarrageAdInterval : barrageAdInterval;
    }

    public int getBarrageAdMaxNum(boolean isLandscape) {
        return isLandscape && Objects.nonNull(landBarrageAdMaxNum) ? landBarrageAdMaxNum : barrageAdMaxNum;
    }

    public int getBarrageAdQueueSize(boolean isLandscape) {
        return isLandscape && Objects.nonNull(landBarrageAdQueueSize) ? landBarrageAdQueueSize : barrageAdQueueSize;
    }

    public int getBarrageAdRepeatCount(boolean isLandscape) {
        return isLandscape && Objects.nonNull(landBarrageAdRepeatCount) ? landBarrageAdRepeatCount : barrageAdRepeatCount;
    }

    public String getBottomAdId() {
        return bottomAdId;
    }

    public int getBottomAdRepeatDelay() {
        return bottomAdRepeatDelay;
    }

    public int getBottomAdRepeatMaxCount() {
        return bottomAdRepeatMaxCount;
    }

    public int getBottomAdStartDelay() {
        return bottomAdStartDelay;
    }

    /**
     * A non-null InfoGlobalSettings.testDrawAdId replaces the configured drawAdId for every
     * caller; setting it back to null restores the configured value.
     */
    public String getDrawAdId() {
        return InfoGlobalSettings.testDrawAdId != null ? InfoGlobalSettings.testDrawAdId : drawAdId;
    }

    /**
     * Unlike getBarrageAdId(boolean), this always returns the portrait ID with no landscape
     * selection.
     */
    public String getBarrageAdId() {
        return barrageAdId;
    }

    /**
     * Returns the raw landscape ID, possibly null, with no fallback applied.
     */
    public String getLandBarrageAdId() {
        return landBarrageAdId;
    }

    public String getRelatedListAdId() {
        return relatedListAdId;
    }

    public String getRelatedTitleAdId() {
        return relatedTitleAdId;
    }

    public String getRollAdId() {
        return rollAdId;
    }

    /**
     * Reads the drawAdId field directly, so the log shows the configured value, not the test
     * override returned by getDrawAdId().
     */
    @Override
    public String toString() {
        return "FullscreenVideoConfigBean{" +
                "drawAdId='" + drawAdId + '\'' +
                ", rollAdId='" + rollAdId + '\'' +
                ", bottomAdId='" + bottomAdId + '\'' +
                ", bottomAdStartDelay=" + bottomAdStartDelay +
                ", bottomAdRepeatDelay=" + bottomAdRepeatDelay +
                ", bottomAdRepeatMaxCount=" + bottomAdRepeatMaxCount +
                ", barrageAdId='" + barrageAdId + '\'' +
                ", barrageAdQueueSize=" + barrageAdQueueSize +
                ", barrageAdMaxNum=" + barrageAdMaxNum +
                ", barrageAdRepeatCount=" + barrageAdRepeatCount +
                ", barrageAdFirstDelay=" + barrageAdFirstDelay +
                ", barrageAdInterval=" + barrageAdInterval +
                ", landBarrageAdId='" + landBarrageAdId + '\'' +
                ", landBarrageAdQueueSize=" + landBarrageAdQueueSize +
                ", landBarrageAdMaxNum=" + landBarrageAdMaxNum +
                ", landBarrageAdRepeatCount=" + landBarrageAdRepeatCount +
                ", landBarrageAdFirstDelay=" + landBarrageAdFirstDelay +
                ", landBarrageAdInterval=" + landBarrageAdInterval +
                '}';
    }
}
