/*
 * Listener that reports removal of the ad's feed view to the owning ad's status listener as a
 * remove click, and does nothing when no listener is set.
 */
package tibl.f.f.f.f.infostream.entity;

import com.smart.system.advertisement.AdBaseView;

class AdSdkNativeAd$1 implements AdBaseView.FeedViewOperateListener {

    final AdSdkNativeAd this$0;

    AdSdkNativeAd$1(AdSdkNativeAd ad) {
        this$0 = ad;
    }

    @Override // com.smart.system.advertisement.AdBaseView.FeedViewOperateListener
    public void onRemoveView() {
        if (this.this$0.mOnNewsStatusListener != null) {
            this.this$0.mOnNewsStatusListener.onClickRemoved();
        }
    }
}
