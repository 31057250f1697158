/*
 * Gson-mapped set of six life-index entries, each a desc/title pair read from a JSON key equal to
 * its field name. It is nested inside each forecast day's entry.
 */
package com.smart.sdk.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LifeIndexBean {
    @SerializedName("ultraviolet")
    @Expose
    private LifeIndexContent ultraviolet;
    @SerializedName("allergy")
    @Expose
    private LifeIndexContent allergy;
    @SerializedName("cold")
    @Expose
    private LifeIndexContent cold;
    @SerializedName("exercise")
    @Expose
    private LifeIndexContent exercise;
    @SerializedName("fish")
    @Expose
    private LifeIndexContent fish;
    @SerializedName("dress")
    @Expose
    private LifeIndexContent dress;

    /**
     * Private fields with no accessors, so only reflection-based readers such as Gson can set or
     * read them. Unlike LifeCondition, it is not Serializable.
     */
    @Keep
    public static class LifeIndexContent{
        @SerializedName("desc")
        @Expose
        private String desc;
        @SerializedName("title")
        @Expose
        private String title;
    }
}
