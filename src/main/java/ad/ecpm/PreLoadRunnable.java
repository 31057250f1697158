/*
 * Completes a feed preload after successful init: it reuses or creates the GroNativeDataAd held
 * under the request's partnerPosId and context, then calls preLoad.
 */
package ad.ecpm;

import com.smart.system.advertisement.BaseAdLoader;
import adapter.BaseAdManager;

class PreLoadRunnable implements Runnable {
    final PreLoadInitListener listener;

    PreLoadRunnable(PreLoadInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BaseAdManager.AdKey adKey = listener.manager.getOrCreateAdHolder(listener.context, listener.request.getConfig().partnerPosId);
        BaseAdLoader baseAdLoader = adKey.getListener();
        GroNativeDataAd loader;
        // Reuses only a GroNativeDataAd; otherwise a new one is attached to the key, and the key
        // is added straight into the manager's package-visible adHolders list.
        if (baseAdLoader != null && baseAdLoader instanceof GroNativeDataAd) {
            loader = (GroNativeDataAd) baseAdLoader;
        } else {
            loader = new GroNativeDataAd(listener.context, adKey);
            adKey.setListener(loader);
            listener.manager.adHolders.add(adKey);
        }
        loader.preLoad(listener.context, listener.request);
    }
}
