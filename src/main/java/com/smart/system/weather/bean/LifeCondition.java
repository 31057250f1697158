/*
 * Holds six life-advice entries, each a title and description, as Java-serializable fields. They
 * carry @Expose but no @SerializedName, so Gson uses the field names as the JSON keys.
 */
package com.smart.system.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@Keep
public class LifeCondition implements Serializable  {

    @Expose
    private LifeConditionContent cold;

    @Expose
    private LifeConditionContent dress;

    @Expose
    private LifeConditionContent exercise;

    @Expose
    private LifeConditionContent allergy;

    @Expose
    private LifeConditionContent ultraviolet;

    @Expose
    private LifeConditionContent fish;


    @Keep
    public static class LifeConditionContent implements Serializable {
        @Expose
        private String title;
        @Expose
        private String desc;
    }
}
