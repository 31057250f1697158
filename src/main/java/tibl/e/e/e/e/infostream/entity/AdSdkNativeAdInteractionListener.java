/*
 * Relays ad SDK interaction events to the owning AdSdkNativeAd's status listener. Clicks go out as
 * onAdClick and download changes as onAppDownloadStatusChanged, and nothing is sent while the
 * listener is null.
 */
package tibl.e.e.e.e.infostream.entity;

import com.smart.system.advertisement.AdBaseData;

/**
 * @Description: 广告交互监听
 */
class AdSdkNativeAdInteractionListener implements AdBaseData.AdInteractionListener {

    final AdSdkNativeAd outer;

    AdSdkNativeAdInteractionListener(AdSdkNativeAd outer) {
        this.outer = outer;
    }

    /**
     * 广告点击监听
     */
    @Override
    public void onAdClick() {
        if (outer.mOnNewsStatusListener != null) {
            outer.mOnNewsStatusListener.onAdClick(outer);
        }
    }

    /**
     * 应用类广告下载状态
     */
    @Override
    public void onADStatusChanged() {
        if (outer.mOnNewsStatusListener != null) {
            // The second argument is always null here. Status and progress are read from the ad at
            // the moment the callback fires, so the listener sees current values.
            outer.mOnNewsStatusListener.onAppDownloadStatusChanged(outer, null, outer.getAppDownStatus(), outer.getAppDownProgress());
        }
    }

}
