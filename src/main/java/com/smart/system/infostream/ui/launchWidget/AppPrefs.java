/*
 * Holds one process-wide SharedPrefsHelper over the preference file named "preferences" and hands
 * that same instance to every caller of get().
 */
package com.smart.system.infostream.ui.launchWidget;

import com.smart.system.commonlib.data.SharedPrefsHelper;

public class AppPrefs {
    public static final String USER_AUTH = "user_auth";

    private static final String PREFERENCE_NAME = "preferences";
    private static final SharedPrefsHelper SHARED_PREF = new SharedPrefsHelper(PREFERENCE_NAME);

    public static SharedPrefsHelper get() {
        return SHARED_PREF;
    }
}
