/*
 * Specialises the grouped banner cache task to interstitial ads: it supplies its own log tag and
 * turns each request into an interstitial load on the given manager, passing the inherited
 * context, scene and position.
 */
package app.ad.task;

import android.content.Context;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import adapter.BaseAdManager;
import log.AdLog;

public class InterAdTask extends GroupBannerCacheTask {
    public InterAdTask(Context context, String scene, String adId, JJAdManager.AdEventListener adListener, AdPosition adPosition) {
        super(context, scene, adId, adListener, adPosition);
    }

    @Override
    protected String getTag() {
        return "GroupInterAdTask";
    }

    @Override
    protected void requestAd(BaseAdManager manager, AdConfigData adConfig, AdLoadListener adListener) {
        AdLog.e("GroupInterAdTask", "requestAd -> adData= " + adConfig+" this= "+hashCode());
        // The listener is cast to the interstitial listener type, so passing a listener of any
        // other type throws ClassCastException here.
        manager.loadInterstitialAd(context, scene, adConfig, (JJAdManager.InterstitialAdEventListener) adListener,adPosition);
    }
}
