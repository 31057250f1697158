/*
 * Holds one process-wide SharedPrefsHelper for the "smart_push_prefs" store, created when the
 * class loads.
 */
package com.smart.system.commonlib.push.jpush;

import com.smart.system.commonlib.data.SharedPrefsHelper;

public class PushPrefsHolder {
    private static final SharedPrefsHelper prefs = new SharedPrefsHelper("smart_push_prefs");

    public static SharedPrefsHelper getPrefs() {
        return prefs;
    }
}
