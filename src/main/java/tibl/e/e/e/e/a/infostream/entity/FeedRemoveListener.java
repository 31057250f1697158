package tibl.e.e.e.e.a.infostream.entity;

import com.smart.system.advertisement.AdBaseView;

class FeedRemoveListener implements AdBaseView.FeedViewOperateListener {

    final AdSdkNativeAd owner;

    FeedRemoveListener(AdSdkNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onRemoveView() {
        // The listener is read on each call. When none is set, the removal is dropped.
        if (owner.mOnNewsStatusListener != null) {
            owner.mOnNewsStatusListener.onClickRemoved();
        }
    }
}
