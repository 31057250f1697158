/*
 * Options for the home widget, built with obtain and a chained setCallback. HomeWidgetCallback
 * declares no methods, so any object implementing it is accepted.
 */
package com.smart.system.cps;

import androidx.annotation.Keep;

@Keep
public class SmartCPSHomeWidgetParams {
    public HomeWidgetCallback callback;

    public static SmartCPSHomeWidgetParams obtain() {
        return new SmartCPSHomeWidgetParams();
    }

    public interface HomeWidgetCallback {

    }

    public HomeWidgetCallback getCallback() {
        return callback;
    }

    public SmartCPSHomeWidgetParams setCallback(HomeWidgetCallback callback) {
        this.callback = callback;
        return this;
    }


}
