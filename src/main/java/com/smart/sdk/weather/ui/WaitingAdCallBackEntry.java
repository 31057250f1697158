/*
 * Callback that receives a ready ad view or ad data and returns true only if it showed the ad.
 * Data is declined unless onAdDataReady is overridden.
 */
package com.smart.sdk.weather.ui;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;

public abstract class WaitingAdCallBackEntry {
    /**
     * @return 是否展示
     */
    public abstract boolean onAdViewReady(@NonNull AdBaseView adView);

    /**
     * @return 是否展示
     */
    public boolean onAdDataReady(@NonNull AdBaseData adData){
        return false;
    }

}
