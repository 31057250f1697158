/*
 * Forwards the ad view's remove event to the owning AdSdkNativeAd's status listener as
 * onClickRemoved, and does nothing when no listener is set.
 */
package ticl.h.h.h.h.infostream.entity;

import com.smart.system.advertisement.AdBaseView;

class AdSdkNativeAd$1 implements AdBaseView.FeedViewOperateListener {
    final /* synthetic */ AdSdkNativeAd this$0;

    AdSdkNativeAd$1(AdSdkNativeAd ad) {
        this.this$0 = ad;
    }

    public void onRemoveView() {
        if (this.this$0.mOnNewsStatusListener != null) {
            this.this$0.mOnNewsStatusListener.onClickRemoved();
        }

    }
}
