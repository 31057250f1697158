/*
 * Listener that relays the ad's status changes and clicks to the owning ad's status listener,
 * skipping both when none is set.
 */
package tibl.f.f.f.f.infostream.entity;

import com.smart.system.advertisement.AdBaseData;

class AdSdkNativeAd$2 implements AdBaseData.AdInteractionListener {

    final AdSdkNativeAd this$0;

    AdSdkNativeAd$2(AdSdkNativeAd ad) {
        this$0 = ad;
    }

    @Override // com.smart.system.advertisement.AdBaseData.AdInteractionListener
    public void onADStatusChanged() {
        if (this.this$0.mOnNewsStatusListener != null) {
            AdSdkNativeAd ad = this.this$0;
            // Passes null as the second argument and reads the ad's download status and progress
            // as they are at the moment of the callback.
            ad.mOnNewsStatusListener.onAppDownloadStatusChanged(ad, null,this.this$0.getAppDownStatus(),this.this$0.getAppDownProgress());
        }
    }

    @Override // com.smart.system.advertisement.AdBaseData.AdInteractionListener
    public void onAdClick() {
        if (this.this$0.mOnNewsStatusListener != null) {
            this.this$0.mOnNewsStatusListener.onAdClick(this.this$0);
        }
    }
}
