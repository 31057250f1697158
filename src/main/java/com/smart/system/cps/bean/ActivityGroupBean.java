/*
 * Holds one group of activities as Gson reads it from JSON: a list of ActivityInfoBean entries
 * plus one int plateType for the whole group.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ActivityGroupBean {
    @Expose
    @SerializedName("activityInfos")
    public List<ActivityInfoBean> activityInfos;
    /**
     * If the JSON omits these keys, plateType stays 0 and activityInfos stays null.
     */
    @Expose
    @SerializedName("plateType")
    public int plateType;

    public List<ActivityInfoBean> getActivityInfos() {
        return activityInfos;
    }

    public int getPlateType() {
        return plateType;
    }

    @Override
    public String toString() {
        return "{" +
                "activityInfos=" + activityInfos +
                ", plateType=" + plateType +
                '}';
    }

}
