/*
 * Describes one native ad style as sent by the server and mapped by Gson: a style string, an
 * integer weight and a list of second-level styles, each with its own style string and anim value.
 * Both classes keep a no-argument constructor for Gson and carry @Keep so the shrinker keeps them.
 * AdConfigData holds a list of these beans.
 */
package com.smart.system.advertisement.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务端下发的原生广告样式配置
 */
@Keep
public class NativeAdStyleBean {

    @SerializedName("style")
    @Expose
    private String style;
    /**
     * Maps to the JSON key "weight" and is stored as parsed, negatives included; a missing key
     * leaves it at 0.
     */
    @SerializedName("weight")
    @Expose
    private int styleWeight;
    /**
     * Maps to the JSON key "style2nd"; if the key is absent the field stays null, and
     * getSecondaryStyles returns null.
     */
    @SerializedName("style2nd")
    @Expose
    private List<NativeAdStyle2ndBean> secondaryStyles;

    public NativeAdStyleBean() {
    }

    public NativeAdStyleBean(String style, int styleWeight, List<NativeAdStyle2ndBean> secondaryStyles) {
        this.style = style;
        this.styleWeight = styleWeight;
        this.secondaryStyles = secondaryStyles;
    }

    @Keep
    public static class NativeAdStyle2ndBean {
        @SerializedName("style")
        @Expose
        private String style;

        /**
         * Maps to the JSON key "anim"; a missing key leaves it at 0.
         */
        @SerializedName("anim")
        @Expose
        private int animPercent;

        public NativeAdStyle2ndBean() {
        }

        public NativeAdStyle2ndBean(String styleStr, int animStr) {
            this.style = styleStr;
            this.animPercent = animStr;
        }

        public int getAnimPercent() {
            return animPercent;
        }

        public String getStyle() {
            return style;
        }

        public void setAnimPercent(int animPercent) {
            this.animPercent = animPercent;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        @Override
        public String toString() {
            return "NativeAdStyle2ndBean{" +
                    "style='" + style + '\'' +
                    ", animPercent=" + animPercent +
                    '}';
        }
    }

    public List<NativeAdStyle2ndBean> getSecondaryStyles() {
        return secondaryStyles;
    }

    public String getStyle() {
        return style;
    }

    /**
     * Clamps a negative weight to 0: a stored -5 is returned as 0, while 7 is returned as 7.
     */
    public int getStyleWeight() {
        return Math.max(0, styleWeight);
    }

    public void setSecondaryStyles(List<NativeAdStyle2ndBean> secondaryStyles) {
        this.secondaryStyles = secondaryStyles;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setStyleWeight(int styleWeight) {
        this.styleWeight = styleWeight;
    }

    @Override
    public String toString() {
        // Prints the raw styleWeight, so a stored -5 shows as -5 here even though getStyleWeight
        // returns 0.
        return "NativeAdStyleBean{" +
                "style='" + style + '\'' +
                ", styleWeight=" + styleWeight +
                ", secondaryStyles=" + secondaryStyles +
                '}';
    }
}
