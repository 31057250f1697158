/*
 * Loads Typefaces from app assets by path and keeps each one in a static cache, so later lookups
 * for the same path reuse it; setTextAppearance applies a cached font to a view.
 */
package com.smart.system.download.common.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Hashtable;

public class FontCacheUtil {
    private static Hashtable<String, Typeface> mFontCache = new Hashtable<String, Typeface>();

    public static final String FONT_ROBOTO_MEDIUM = "fonts/Roboto-Medium.ttf";
    public static final String FONT_ROBOTO_LIGHT = "fonts/Roboto-Light.ttf";

    public static void setTextAppearance(TextView textView, String fontName, Context context) {
        if (textView == null)
            return;
        textView.setTypeface(get(fontName, context));
    }

    public static Typeface get(String name, Context context) {
        if (name == null || context == null) {
            throw new IllegalArgumentException("null = name or null = context");
        }
        // On a miss the Typeface is created from the assets and stored; entries are keyed by asset
        // path and never removed.
        Typeface tf = mFontCache.get(name);
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), name);
            mFontCache.put(name, tf);
        }
        return tf;
    }
}
