/*
 * Stand-in for com.qq.e.ads.nativ.NativeUnifiedAD of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    /** GDT's "no ad" error code. */
    public static final int NO_AD_CODE = 5004;

    private final NativeADUnifiedListener listener;
    private int minVideoDuration;
    private int maxVideoDuration;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        if (listener != null) {
            listener.onNoAD(new AdError(NO_AD_CODE, "no ad fill (stand-in SDK)"));
        }
    }

    public void setMinVideoDuration(int seconds) {
        this.minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        this.maxVideoDuration = seconds;
    }
}
