/*
 * Wraps ad config parsed from JSON; it currently carries only the slide-action settings for the
 * video detail title ad.
 */
package com.smart.system.infostream.data.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoAdConfigBean {

    /**
     * Returns null when the JSON lacks videoDetailTitleAd, so callers must check before use.
     */
    public SlideActionConfigBean getVideoDetailTitleAdConfig() {
        return videoDetailTitleAd;
    }

    @SerializedName("videoDetailTitleAd")
    @Expose
    private SlideActionConfigBean videoDetailTitleAd = null;

    @Override
    public String toString() {
        return "InfoAdConfigBean{" +
                "videoDetailTitleAd=" + videoDetailTitleAd +
                '}';
    }
}
