/*
 * Stand-in for com.kwad.sdk.api.KsFeedAd of the Kuaishou (KS) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.kwad.sdk.api;

import android.view.View;

import android.content.Context;

public class KsFeedAd {

    public interface AdInteractionListener {
        default public void onAdClicked() {}
        default public void onAdShow() {}
        default public void onDislikeClicked() {}
        default public void onDownloadTipsDialogShow() {}
        default public void onDownloadTipsDialogDismiss() {}
    }
    public View getFeedView(Context context) { return null; }
    public void setAdInteractionListener(AdInteractionListener adInteractionListener) {}
}
