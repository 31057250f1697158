package com.smart.system.fontscale;

import android.content.Context;
import android.content.res.Configuration;

import com.smart.system.commonlib.CommonLibManager;

/**
 * Keeps the system font scale seen at start-up (Configuration.fontScale) so pages can tell when
 * the user changed it.
 */
public class FontScaleManager {
    /**
     * The holder class is loaded only on the first getInstance(), so the single instance is
     * created lazily and class initialisation makes that thread-safe.
     */
    private static final class Holder {
        private static final FontScaleManager INSTANCE = new FontScaleManager();
    }

    public static FontScaleManager getInstance() {
        return Holder.INSTANCE;
    }

    private boolean mInitialized;
    private float mSystemFontScale = 1f;

    private FontScaleManager() {
    }

    /** Reads the current system font scale. Calling it again does nothing. */
    public synchronized void init() {
        if (mInitialized) {
            return;
        }
        // With no context yet, mInitialized stays false so a later init() retries; until then the
        // scale stays 1f.
        Context context = CommonLibManager.getContext();
        if (context != null) {
            mSystemFontScale = readFontScale(context);
            mInitialized = true;
        }
    }

    public float getSystemFontScale() {
        return mSystemFontScale;
    }

    /** True when the system font scale is now different from the one read at init. */
    public boolean isSystemFontScaleChanged(Context context) {
        // Exact float comparison, so any difference counts. Before a successful init() this
        // compares against 1f.
        return readFontScale(context) != mSystemFontScale;
    }

    private static float readFontScale(Context context) {
        Configuration cfg = context.getResources().getConfiguration();
        return cfg.fontScale;
    }
}
