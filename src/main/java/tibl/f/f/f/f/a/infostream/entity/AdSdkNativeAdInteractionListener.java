/*
 * Bridges ad interaction callbacks to the owning AdSdkNativeAd's status listener. A status change
 * reports the owner's current download status and progress, read when the callback fires. A click
 * reports the ad itself.
 */
package tibl.f.f.f.f.a.infostream.entity;

import com.smart.system.advertisement.AdBaseData;

/**
 * AdSdk原生广告互动监听
 */
class AdSdkNativeAdInteractionListener implements AdBaseData.AdInteractionListener {
    final AdSdkNativeAd owner;

    AdSdkNativeAdInteractionListener(AdSdkNativeAd nativeAd) {
        owner = nativeAd;
    }

    @Override
    public void onADStatusChanged() {
        if (owner.mOnNewsStatusListener != null) {
            owner.mOnNewsStatusListener.onAppDownloadStatusChanged(owner, null, owner.getAppDownStatus(), owner.getAppDownProgress());
        }
    }

    @Override
    public void onAdClick() {
        if (owner.mOnNewsStatusListener != null) {
            owner.mOnNewsStatusListener.onAdClick(owner);
        }
    }
}
