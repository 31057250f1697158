/*
 * Forwards the ad SDK's feed-view removal callback to the owning AdSdkNativeAd's status listener
 * as onClickRemoved, and does nothing while no listener is set.
 */
package tibl.e.e.e.e.infostream.entity;

import com.smart.system.advertisement.AdBaseView;

class AdSdkNativeAdFeedListener implements AdBaseView.FeedViewOperateListener {

    final AdSdkNativeAd outer;

    AdSdkNativeAdFeedListener(AdSdkNativeAd outer) {
        this.outer = outer;
    }

    /**
     * 信息流广告关闭回调
     */
    @Override
    public void onRemoveView() {
        if (outer.mOnNewsStatusListener != null)
            outer.mOnNewsStatusListener.onClickRemoved();
    }

}
