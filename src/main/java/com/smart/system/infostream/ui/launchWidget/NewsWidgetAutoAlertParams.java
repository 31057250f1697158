/*
 * A plain holder for three long values (an alert count, a last-alert time and a days value),
 * mapped to JSON keys of the same names through Gson annotations, with a toString that lists them.
 */
package com.smart.system.infostream.ui.launchWidget;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsWidgetAutoAlertParams {
    @SerializedName("alertCount")
    @Expose
    public long alertCount;

    @SerializedName("lastAlertTime")
    @Expose
    public long lastAlertTime;

    @SerializedName("lastAlertAliveDays")
    @Expose
    public long lastAlertAliveDays;

    @Override
    public String toString() {
        return "NewsWidgetAutoAlertParams{" +
                "lastAlertTime=" + lastAlertTime +
                ", lastAlertAliveDays=" + lastAlertAliveDays +
                ", alertCount=" + alertCount +
                '}';
    }
}
