/*
 * Passes the ad SDK's remove-view callback on to the owning AdSdkNativeAd's status listener as
 * onClickRemoved, and does nothing when that listener is null.
 */
package ticl.h.h.h.h.a.infostream.entity;

import com.smart.system.advertisement.AdBaseView;

/**
 * 移除广告监听
 */
class AdSdkNativeAdRemoveViewListener implements AdBaseView.FeedViewOperateListener {
    final AdSdkNativeAd owner;

    AdSdkNativeAdRemoveViewListener(AdSdkNativeAd me) {
        this.owner = me;
    }

    @Override
    public void onRemoveView() {
        if (owner.mOnNewsStatusListener != null) {
            owner.mOnNewsStatusListener.onClickRemoved();
        }
    }
}
