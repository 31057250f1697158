/*
 * Finishes a feed-ad load that waited for SDK init, reading every argument from the
 * FeedInitListener it holds and calling back into its manager.
 */
package ad.ecpm;

class FeedRunnable implements Runnable {
    final FeedInitListener initListener;

    FeedRunnable(FeedInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void run() {
        // Same partner-type gate (20, 2, 3) as the ready branch of GroMoreAdManager.loadFeedAd;
        // any other type fails with e102.
        if ((initListener.data.getPartnerType() == 20 || initListener.data.getPartnerType() == 2 || initListener.data.getPartnerType() == 3)) {
            initListener.manager.loadFeedAd(initListener.activity, initListener.data, initListener.adId, initListener.data.adId, initListener.width, initListener.isShowLoadActivity, initListener.feedListener, initListener.position);
        } else {
            initListener.manager.notifyFeedFail(initListener.feedListener, "e102", initListener.data);
        }
    }
}
