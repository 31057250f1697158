/*
 * Stand-in for com.anythink.nativead.api.ATNativeAdView of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
