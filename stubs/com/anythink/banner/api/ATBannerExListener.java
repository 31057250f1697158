/*
 * Stand-in for com.anythink.banner.api.ATBannerExListener of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.banner.api;

import android.content.Context;
import com.anythink.core.api.ATNetworkConfirmInfo;

import com.anythink.core.api.ATAdInfo;

import com.anythink.core.api.AdError;

public interface ATBannerExListener {
    default public void onBannerLoaded() {}
    default public void onBannerFailed(AdError adError) {}
    default public void onBannerShow(ATAdInfo entity) {}
    default public void onBannerClicked(ATAdInfo entity) {}
    default public void onBannerClose(ATAdInfo entity) {}
    default public void onBannerAutoRefreshed(ATAdInfo entity) {}
    default public void onBannerAutoRefreshFail(AdError adError) {}
    default public void onDeeplinkCallback(boolean isSuccess, ATAdInfo entity, boolean isRefresh) {}
    default public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {}
}
