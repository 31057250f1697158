/*
 * Relays the ad view's remove callback to the owning AdSdkNativeAd's status listener as
 * onClickRemoved, and does nothing while that listener is null.
 */
package tibl.f.f.f.f.a.infostream.entity;

import com.smart.system.advertisement.AdBaseView;

/**
 * AdSdk原生广告反馈监听
 */
class AdSdkNativeAdFeedOperateListener implements AdBaseView.FeedViewOperateListener {
    final AdSdkNativeAd owner;

    AdSdkNativeAdFeedOperateListener(AdSdkNativeAd nativeAd) {
        owner = nativeAd;
    }

    @Override
    public void onRemoveView() {
        if (owner.mOnNewsStatusListener != null) {
            owner.mOnNewsStatusListener.onClickRemoved();
        }
    }
}
