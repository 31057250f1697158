/*
 * Stand-in for com.anythink.nativead.api.ATNativePrepareInfo of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.nativead.api;

import android.widget.ImageView;

import android.view.View;

public class ATNativePrepareInfo {
    public void setCloseView(View view) {}
    public void setTitleView(View view) {}
    public void setDescView(View view) {}
    public void setMainImageView(ImageView imageView) {}
    public void setCtaView(View view) {}
    public void setAdLogoView(View view) {}
}
