/*
 * Banner loader that loads no view: showBannerView only logs and, when a listener is given, calls
 * onAdReady with code "0" and message "ad view is null", while each lifecycle hook only logs.
 */
package bmob;

import android.content.Context;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import log.AdLog;

public class BMobBannerAd extends BaseAdLoader {

    public void showBannerView(Context context, String name, AdConfigData templateAdConfigData, JJAdManager.InterstitialAdEventListener listener, AdPosition adPosition) {
        AdLog.e("BMobBannerAd", "showBannerView ->");
        AdLog.e("BMobBannerAd", "mAdView is null.");
        if (listener != null) {
            listener.onAdReady(templateAdConfigData, "0", "ad view is null");
        }
    }

    @Override
    public void onHostDestroy() {
        AdLog.e("BMobBannerAd", "onDestroy ->");

    }

    @Override
    public void onHostPause() {
        AdLog.e("BMobBannerAd", "onPause ->");
    }

    @Override
    public void destroyLoader() {
        // BMobAdManager.showFeedAd calls this for matching slots, and it only logs the text shown.
        AdLog.e("BMobBannerAd", "onResume ->");
    }



}
