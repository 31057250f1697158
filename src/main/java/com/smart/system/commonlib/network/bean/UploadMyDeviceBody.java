/*
 * Gson-mapped request body that carries a device's activity counters and flags, with each JSON key
 * pinned by @SerializedName.
 */
package com.smart.system.commonlib.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UploadMyDeviceBody {
    /**
     * The numeric fields are boxed, so they stay null until set, and Gson's default serialization
     * then leaves those keys out of the JSON.
     */
    @SerializedName("launchCountCurDay")
    @Expose
    private Integer launchCountCurDay;

    @SerializedName("activeDay")
    @Expose
    private Integer activeDay;

    @SerializedName("activeAppVersionCode")
    @Expose
    private Long activeAppVersionCode; //app的版本，记录激活时：versionCode

    @SerializedName("aliveDays")
    @Expose
    private Integer aliveDays;//活跃日期的天数

    /**
     * Primitive, so it defaults to false and is always written, unlike the boxed counters above.
     */
    @SerializedName("systemActiveReported")
    @Expose
    private boolean systemActiveReported;//系统活跃上报标识

    public Long getActiveAppVersionCode() {
        return activeAppVersionCode;
    }

    public Integer getActiveDay() {
        return activeDay;
    }

    public Integer getAliveDays() {
        return aliveDays;
    }

    public Integer getLaunchCountCurDay() {
        return launchCountCurDay;
    }

    public boolean isSystemActiveReported() {
        return systemActiveReported;
    }

    public void setActiveAppVersionCode(Long activeAppVersionCode) {
        this.activeAppVersionCode = activeAppVersionCode;
    }

    public void setActiveDay(Integer activeDay) {
        this.activeDay = activeDay;
    }

    public void setAliveDays(Integer aliveDays) {
        this.aliveDays = aliveDays;
    }

    public void setLaunchCountCurDay(Integer launchCountCurDay) {
        this.launchCountCurDay = launchCountCurDay;
    }

    public void setSystemActiveReported(boolean systemActiveReported) {
        this.systemActiveReported = systemActiveReported;
    }
}
