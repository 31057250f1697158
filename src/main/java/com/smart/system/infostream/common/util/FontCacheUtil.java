/*
 * Declares asset paths for the Roboto Light and Medium font files and a static Typeface table
 * keyed by String; setTextAppearance has an empty body and leaves the TextView as it is.
 */
package com.smart.system.infostream.common.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Hashtable;

public class FontCacheUtil {
    public static final String FONT_ROBOTO_LIGHT = "fonts/Roboto-Light.ttf";
    public static final String FONT_ROBOTO_MEDIUM = "fonts/Roboto-Medium.ttf";
    private static Hashtable<String, Typeface> mFontCache = new Hashtable<>();

    public FontCacheUtil() {
    }

    public static void setTextAppearance(TextView textView, String fontName, Context mContext) {
    }
}
