/*
 * Holds two slide-action settings that Gson parses from JSON, exposed through read-only getters.
 */
package com.smart.system.infostream.data.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SlideActionConfigBean {

    public long getSlideActionInterval() {
        return slideActionInterval;
    }

    public int getSlideActionPercentage() {
        return slideActionPercentage;
    }

    /**
     * Gson keeps these initializers when a key is absent, so the unconfigured defaults are
     * percentage 0 and interval Long.MAX_VALUE.
     */
    @SerializedName("slideActionPercentage")
    @Expose
    private int slideActionPercentage = 0;

    @SerializedName("slideActionInterval")
    @Expose
    private long slideActionInterval = Long.MAX_VALUE;


    @Override
    public String toString() {
        return "SlideActionConfigBean{" +
                "slideActionPercentage=" + slideActionPercentage +
                ", slideActionInterval=" + slideActionInterval +
                '}';
    }
}
