/*
 * Relays ad SDK callbacks to the owning AdSdkNativeAd's status listener, if one is set: a click
 * becomes onAdClick and a status change becomes onAppDownloadStatusChanged.
 */
package ticl.h.h.h.h.infostream.entity;

import com.smart.system.advertisement.AdBaseData;

class AdSdkNativeAd$2 implements AdBaseData.AdInteractionListener {
    final /* synthetic */ AdSdkNativeAd this$0;

    AdSdkNativeAd$2(AdSdkNativeAd ad) {
        this.this$0 = ad;
    }

    public void onAdClick() {
        if (this.this$0.mOnNewsStatusListener != null) {
            this.this$0.mOnNewsStatusListener.onAdClick(this.this$0);
        }

    }

    public void onADStatusChanged() {
        if (this.this$0.mOnNewsStatusListener != null) {
            // Passes null as the second argument, with status and progress read from the ad at
            // callback time.
            this.this$0.mOnNewsStatusListener.onAppDownloadStatusChanged(this.this$0, null, this.this$0.getAppDownStatus(), this.this$0.getAppDownProgress());
        }

    }
}
