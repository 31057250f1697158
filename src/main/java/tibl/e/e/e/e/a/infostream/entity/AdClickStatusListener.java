/*
 * Passes the ad SDK's click and status callbacks to the owning AdSdkNativeAd's status listener.
 * The listener is read at each callback, and the call is skipped when it is null.
 */
package tibl.e.e.e.e.a.infostream.entity;

import com.smart.system.advertisement.AdBaseData;

class AdClickStatusListener implements AdBaseData.AdInteractionListener {

    final AdSdkNativeAd owner;

    AdClickStatusListener(AdSdkNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick() {
        if (owner.mOnNewsStatusListener != null) {
            owner.mOnNewsStatusListener.onAdClick(owner);
        }
    }

    @Override
    public void onADStatusChanged() {
        if (owner.mOnNewsStatusListener != null) {
            // Passes null as the second argument, along with the owner's current download status
            // and progress.
            owner.mOnNewsStatusListener.onAppDownloadStatusChanged(owner, null,
                    owner.getAppDownStatus(),
                    owner.getAppDownProgress());
        }
    }
}
