/*
 * Applies a font scale to an app's resources, either by updating the existing Resources
 * configuration in place or by building a new Context from a configuration carrying the requested
 * scale; both paths leave the scale set on the configuration object obtained from the given
 * Resources.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

public class FontScaleUtils {

    private static final String TAG = "FontScaleSetting";

    public static void updateConfigFontScale(Resources res,float fontScale){
        Configuration cfg = res.getConfiguration();
        // Skips updateConfiguration when the scale already matches.
        if(cfg.fontScale != fontScale){
            cfg.fontScale = fontScale;
            res.updateConfiguration(cfg,res.getDisplayMetrics());
        }
    }

    public static Context createConfigurationContext(String scene, Context baseCtx, float fontScale) {
        Context newCtx = baseCtx;
        Resources res = baseCtx.getResources();
        Configuration config = res.getConfiguration();
        Log.d(TAG, scene + ", createConfigurationContext config.fontScale=" + config.fontScale + ", fontScale:" + fontScale);
        // The scale is written onto the configuration taken from the base resources before the
        // derived context is built from it.
        config.fontScale = fontScale;
        newCtx = baseCtx.createConfigurationContext(config);
        Log.d(TAG, scene + ", createConfigurationContext baseCtx:" + baseCtx + ", newCtx:" + newCtx);
        return newCtx;
    }
}
