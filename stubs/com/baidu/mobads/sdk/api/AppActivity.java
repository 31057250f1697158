/*
 * Stand-in for the Baidu mobads SDK class com.baidu.mobads.sdk.api.AppActivity (the SDK's
 * landing-page Activity), which is not on Maven Central. Only the members the app calls are here;
 * the theme is kept but no SDK page is ever shown, since no SDK content is available.
 */
package com.baidu.mobads.sdk.api;

public class AppActivity {
    private static ActionBarColorTheme sActionBarColorTheme = ActionBarColorTheme.ACTION_BAR_WHITE_THEME;

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
        if (theme != null) {
            sActionBarColorTheme = theme;
        }
    }

    public static ActionBarColorTheme getActionBarColorTheme() {
        return sActionBarColorTheme;
    }
}
