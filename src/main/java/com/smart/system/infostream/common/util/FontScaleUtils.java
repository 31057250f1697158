/*
 * Applies a font scale to resource configurations in two ways. createConfigurationContext sets
 * fontScale on the base context's Configuration, logs the old and new values, and returns a new
 * Context built from it. updateConfigFontScale changes the given Resources in place.
 */
package com.smart.system.infostream.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

public class FontScaleUtils {
    private static final String TAG = "FontScaleSetting";

    public static Context createConfigurationContext(String tag, Context baseCtx, float fontScale) {
        Configuration config = baseCtx.getResources().getConfiguration();
        Log.d("FontScaleSetting", tag + ", createConfigurationContext config.fontScale=" + config.fontScale +  ", fontScale:" + fontScale);
        config.fontScale = fontScale;
        Context newCtx = baseCtx.createConfigurationContext(config);
        Log.d("FontScaleSetting", tag + ", createConfigurationContext baseCtx:" + baseCtx + ", newCtx:" + newCtx);
        return newCtx;
    }

    public static void updateConfigFontScale(Resources res, float fontScale) {
        Configuration cfg = res.getConfiguration();
        // Exact float comparison; updateConfiguration runs only when the scale actually differs,
        // so repeated calls with the same value do nothing.
        if (cfg.fontScale != fontScale) {
            cfg.fontScale = fontScale;
            res.updateConfiguration(cfg, res.getDisplayMetrics());
        }
    }
}
