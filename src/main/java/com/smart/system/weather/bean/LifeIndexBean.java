/*
 * Carries the same six title-and-description entries as LifeCondition, but spells each key out
 * with @SerializedName, so renaming a field does not change its JSON key. Unlike LifeCondition it
 * is not Serializable.
 */
package com.smart.system.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LifeIndexBean {
    @Expose
    @SerializedName("cold")
    private LifeIndexContent cold;

    @Expose
    @SerializedName("dress")
    private LifeIndexContent dress;

    @Expose
    @SerializedName("exercise")
    private LifeIndexContent exercise;

    @Expose
    @SerializedName("allergy")
    private LifeIndexContent allergy;

    @Expose
    @SerializedName("ultraviolet")
    private LifeIndexContent ultraviolet;

    @Expose
    @SerializedName("fish")
    private LifeIndexContent fish;


    /**
     * One index entry: a title and its description text.
     */
    @Keep
    public static class LifeIndexContent {
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("desc")
        private String desc;
    }
}
