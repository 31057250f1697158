/*
 * Stand-in for com.anythink.nativead.api.ATNativeDislikeListener of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {
    default public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {}
}
