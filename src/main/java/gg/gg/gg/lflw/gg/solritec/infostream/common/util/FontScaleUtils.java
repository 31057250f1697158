/*
 * Applies a font scale to Android resources, either by changing the Configuration of a Resources
 * object in place or by building a new Context whose configuration carries the scale.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

public class FontScaleUtils {

    private static final String TAG = "FontScaleSetting";

    public static void updateConfigFontScale(Resources res, float fontScale) {
        Configuration cfg = res.getConfiguration();
        // Calls updateConfiguration only when the scale differs, so repeating a call with the same
        // value does nothing.
        if (cfg.fontScale != fontScale) {
            cfg.fontScale = fontScale;
            res.updateConfiguration(cfg, res.getDisplayMetrics());
        }
    }
    public static Context createConfigurationContext(String scene, Context baseCtx, float fontScale) {
        // newCtx starts as baseCtx but is always replaced by the context created below.
        Context newCtx = baseCtx;
        Resources res = baseCtx.getResources();
        Configuration config = res.getConfiguration();
        Log.d(TAG, scene + ", createConfigurationContext config.fontScale=" + config.fontScale + ", fontScale:" + fontScale);
        config.fontScale = fontScale;
        newCtx = baseCtx.createConfigurationContext(config);
        Log.d(TAG, scene + ", createConfigurationContext baseCtx:" + baseCtx + ", newCtx:" + newCtx);
        return newCtx;
    }
}
