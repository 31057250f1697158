/*
 * Stand-in for com.qq.e.ads.nativ.widget.NativeAdContainer of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.ads.nativ.widget;

import android.widget.FrameLayout;

import android.content.Context;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }

}
