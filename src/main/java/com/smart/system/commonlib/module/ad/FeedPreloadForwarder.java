/*
 * Relays the result of a feed ad preload from JJAdManager to a FnRunnable, logging the position
 * id, ad id and outcome first.
 */
package com.smart.system.commonlib.module.ad;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.util.Logger;

class FeedPreloadForwarder implements JJAdManager.PreLoadAdEventListener {
    final String posId;
    final String adId;
    final FnRunnable callback;

    FeedPreloadForwarder(String posId, String adId, FnRunnable callback) {
        this.posId = posId;
        this.adId = adId;
        this.callback = callback;
    }

    @Override
    public void preLoadedAd(boolean status) {
        Logger.debug("FeedAdWrapper", "preloadFeedAd[%s][%s] end success:%s", posId, adId, status);
        // The SDK's boolean is passed unchanged as the callback argument, the same value logged as
        // success.
        FnRunnable.call(callback, status);
    }
    
}
