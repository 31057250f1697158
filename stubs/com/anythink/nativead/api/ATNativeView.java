/*
 * Stand-in for com.anythink.nativead.api.ATNativeView of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.nativead.api;

import android.widget.FrameLayout;

import android.content.Context;

public class ATNativeView extends FrameLayout {
    public ATNativeView(Context context) {
        super(context);
    }

    /**
     * Overloads rather than overrides View.setLayoutParams and drops its argument, so the view
     * keeps its old params.
     */
    public void setLayoutParams(LayoutParams layoutParams) {}
}
