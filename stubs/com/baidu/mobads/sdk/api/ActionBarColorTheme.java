/*
 * Stand-in for the Baidu mobads SDK class com.baidu.mobads.sdk.api.ActionBarColorTheme (the colour
 * theme of the SDK's own landing-page Activity), which is not on Maven Central. Only the members
 * the app calls are here.
 */
package com.baidu.mobads.sdk.api;

public class ActionBarColorTheme {
    public static final ActionBarColorTheme ACTION_BAR_WHITE_THEME = new ActionBarColorTheme(0xFFFFFFFF, 0xFF333333);

    private final int backgroundColor;
    private final int titleColor;

    public ActionBarColorTheme(int backgroundColor, int titleColor) {
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
