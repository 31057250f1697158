package com.smart.system.commonlib.module.tts;

import android.app.Activity;

/**
 * Lets the user pick another speech engine when the current one cannot speak.
 */
public class TtsEngineChooser {

    /**
     * Does nothing for a null or finishing activity.
     */
    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // This dialog is the only UI this class shows.
        TtsEngineDialog.showUnsupportedEngineDialog(activity);
    }
}
