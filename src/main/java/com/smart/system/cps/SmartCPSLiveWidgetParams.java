/*
 * Options that SmartCPS.createLiveWidget hands to its implementation. Each option has a same-named
 * method pair: with an argument it sets the value and returns this, without one it reads it.
 * Defaults are no search box and a top margin of 0.
 */
package com.smart.system.cps;

import androidx.annotation.Keep;

@Keep
public class SmartCPSLiveWidgetParams {

    public boolean showSearchBox = false;

    public int contentTopMargin = 0;

    public static SmartCPSLiveWidgetParams obtain() {
        return new SmartCPSLiveWidgetParams();
    }

    public SmartCPSLiveWidgetParams contentTopMargin(int topMargin) {
        contentTopMargin = topMargin;
        return this;
    }

    public SmartCPSLiveWidgetParams showSearchBox(boolean show) {
        showSearchBox = show;
        return this;
    }

    public int contentTopMargin() {
        return contentTopMargin;
    }

    public boolean showSearchBox() {
        return showSearchBox;
    }
}
