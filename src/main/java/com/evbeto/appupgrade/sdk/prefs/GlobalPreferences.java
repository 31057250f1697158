package com.evbeto.appupgrade.sdk.prefs;

import android.content.Context;

/**
 * Upgrade values shared by all packages (e.g. the id of a patch that failed, "key_fire_out_id"),
 * kept in the preferences file "appupgrade_global".
 */
public class GlobalPreferences extends UpgradePrefs {

    public GlobalPreferences(Context context) {
        // All packages share this one file instead of the per-package "appupgrade_<package>" file.
        super(context.getSharedPreferences("appupgrade_global", Context.MODE_PRIVATE));
    }
}
