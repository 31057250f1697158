/*
 * Gson-stored history of hot-list widget alerts, read and written by HotListAlertHelper under one
 * prefs key; all fields zero mean no alert has been shown yet.
 */
package com.smart.system.infostream.module.appwidget;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotListAlertPrefsParams {
    @Expose
    @SerializedName("lastAlertTime")
    public long lastAlertTime;

    /**
     * Holds the alive-day count at the last alert, which the helper uses to enforce at least three
     * alive days between alerts.
     */
    @Expose
    @SerializedName("lastAlertAliveDays")
    public long lastAlertAliveDays;

    @Expose
    @SerializedName("alertCount")
    public long alertCount;

    @Override
    public String toString() {
        return "HotListAlertPrefsParams{" +
                "lastAlertTime=" + lastAlertTime +
                ", lastAlertAliveDays=" + lastAlertAliveDays +
                ", alertCount=" + alertCount +
                '}';
    }
}
