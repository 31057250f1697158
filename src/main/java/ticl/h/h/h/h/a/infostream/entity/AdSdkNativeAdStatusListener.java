/*
 * Relays ad interaction callbacks to the owning AdSdkNativeAd's status listener. A status change
 * reports the ad's current download status and progress, and a click is passed on as onAdClick.
 * Each callback is skipped when the listener is null.
 */
package ticl.h.h.h.h.a.infostream.entity;

import com.smart.system.advertisement.AdBaseData;

/**
 * 广告交互监听
 */
class AdSdkNativeAdStatusListener implements AdBaseData.AdInteractionListener {

    final AdSdkNativeAd owner;

    AdSdkNativeAdStatusListener(AdSdkNativeAd me) {
        this.owner = me;
    }

    @Override
    public void onADStatusChanged() {
        if (owner.mOnNewsStatusListener != null) {
            owner.mOnNewsStatusListener.onAppDownloadStatusChanged(
                    owner,
                    null,
                    owner.getAppDownStatus(),
                    owner.getAppDownProgress()
            );
        }
    }

    @Override
    public void onAdClick() {
        if (owner.mOnNewsStatusListener != null) {
            owner.mOnNewsStatusListener.onAdClick(owner);
        }
    }
}
