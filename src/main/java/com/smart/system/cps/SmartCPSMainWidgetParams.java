/*
 * Options that SmartCPS.createMainWidget passes to MainWidget. Search box and top margin use
 * same-named overloads: with an argument they set the value and return this, without one they read
 * it. Defaults are a hidden search box and a margin of 0. The callback uses get and set names
 * instead.
 */
package com.smart.system.cps;

import androidx.annotation.Keep;

@Keep
public class SmartCPSMainWidgetParams {
    /**
     * Declares no methods, so any implementation is accepted and getCallback returns the object
     * that was set.
     */
    public interface MainWidgetCallback {

    }

    public boolean showSearchBox = false;

    public int contentTopMargin = 0;

    public MainWidgetCallback callback;

    public static SmartCPSMainWidgetParams obtain() {
        return new SmartCPSMainWidgetParams();
    }

    public SmartCPSMainWidgetParams contentTopMargin(int topMargin) {
        contentTopMargin = topMargin;
        return this;
    }

    public SmartCPSMainWidgetParams showSearchBox(boolean show) {
        showSearchBox = show;
        return this;
    }

    public MainWidgetCallback getCallback() {
        return callback;
    }

    public SmartCPSMainWidgetParams setCallback(MainWidgetCallback callback) {
        this.callback = callback;
        return this;
    }


    public int contentTopMargin() {
        return contentTopMargin;
    }

    public boolean showSearchBox() {
        return showSearchBox;
    }
}
