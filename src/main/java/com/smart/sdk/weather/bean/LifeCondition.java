/*
 * Serializable holder for six life-index entries, each a desc/title pair. The fields are private
 * with no accessors, so only reflection such as Gson fills or reads them, matched by field name
 * because no @SerializedName is given.
 */
package com.smart.sdk.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@Keep
public class LifeCondition implements Serializable {
    @Expose
    private LifeConditionContent ultraviolet;
    @Expose
    private LifeConditionContent allergy;
    @Expose
    private LifeConditionContent cold;
    @Expose
    private LifeConditionContent exercise;
    @Expose
    private LifeConditionContent fish;
    @Expose
    private LifeConditionContent dress;

    @Keep
    public static class LifeConditionContent implements Serializable {
        @Expose
        private String desc;
        @Expose
        private String title;
    }
}
