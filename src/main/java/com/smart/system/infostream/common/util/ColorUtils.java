/*
 * Parses color strings with Color.parseColor, returning a fallback value instead of throwing on
 * input it cannot parse.
 */
package com.smart.system.infostream.common.util;

import android.graphics.Color;

import androidx.annotation.Size;

/**
 * 颜色工具类
 */
public class ColorUtils {
    private static final String TAG = "ColorUtils";

    /**
     * 解析颜色字符串
     */
    public static int parseColor(String color) {
        // The fallback 0 is fully transparent black.
        return parseColor(color, 0);
    }

    /**
     * 解析颜色字符串
     */
    public static int parseColor(@Size(min = 1) String color, int defaultColor) {
        try {
            // defaultColor is overwritten only when parsing succeeds.
            defaultColor = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }
}
