/*
 * Show, click, close and error events for the interstitial requested through
 * SmartCPS.getInterstitialActWidget.
 */
package com.smart.system.cps;

import androidx.annotation.Keep;

@Keep
public interface SmartCPSInterstitialActListener {

    void onActShow();

    void onActClick();

    void onActClose();

    void onError(String adPlanID, String errCode);
}
