package topon;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.List;

import ad.stat.AdReporter;
import adapter.BaseAdManager;
import log.AdLog;

/**
 * TopOn self-rendered (draw) ads: loads up to maxCount native ads one after another and hands
 * them to the caller's FeedAdEventListener as TopOnNativeData; when none loads, onError gets 3
 * under immediate return and 5 otherwise.
 */
public class TopOnDrawAd extends BaseAdLoader<NativeAd> {
    private static final String TAG = "TopOnDrawAd";
    private final Context appContext;
    private final BaseAdManager.AdKey key;
    private ATNative atNative;
    private boolean destroyed;

    public TopOnDrawAd(Context context, BaseAdManager.AdKey key) {
        this.appContext = context.getApplicationContext();
        this.key = key;
    }

    public void loadAd(final Context context, final String posId, final int maxCount, final AdConfigData config,
                       final JJAdManager.FeedAdEventListener listener, final AdPosition position) {
        // Reset, so a loader used again after onHostDestroy delivers results again.
        destroyed = false;
        markRequestStart();
        AdReporter.reportRequest(appContext, config, posId, 3);
        final List<AdBaseData> dataList = new ArrayList<>();
        // config must be non-null, since it is read before any check.
        final ATNative loader = new ATNative(context, config.partnerPosId, null);
        atNative = loader;
        atNative.setAdListener(new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                NativeAd ad;
                // A maxCount of 0 or less still takes one ad. Pulling stops when the SDK has no
                // more ads or the list is full. For example, with maxCount 3 and 5 ads ready, 3
                // are taken. An ad that fails init is dropped and the next one is pulled.
                while (dataList.size() < Math.max(1, maxCount) && (ad = loader.getNativeAd()) != null) {
                    TopOnNativeData data = new TopOnNativeData();
                    if (data.initFromAd(context, ad, config, "selfRenderingAd", listener)) {
                        dataList.add(data);
                    }
                }
                // Reached when no ad came back or every one failed init. Reported with code "0".
                if (dataList.isEmpty()) {
                    fail(config, posId, "0", "no data", listener);
                    return;
                }
                // Success is reported even after destroy. Only the listener call is skipped then.
                AdReporter.reportAdResp(appContext, config, posId, false, 0, "success", getRequestElapsed());
                if (listener != null && !destroyed) {
                    // No views are passed; the ads travel only in dataList.
                    listener.onAdLoaded(config, new ArrayList<AdBaseView>(), dataList, 0);
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError error) {
                AdLog.e(TAG, "onNativeAdLoadFail " + error.getFullErrorInfo());
                // TopOn's error code and full info go to both the report and the listener.
                fail(config, posId, error.getCode(), error.getFullErrorInfo(), listener);
            }
        });
        atNative.makeAdRequest();
    }

    private void fail(AdConfigData config, String posId, String code, String message, JJAdManager.FeedAdEventListener listener) {
        // The failure is reported even after destroy.
        AdReporter.reportAdRespWithForm(appContext, config, posId, false, code, message, getRequestElapsed(), "selfRenderingAd");
        if (listener != null && !destroyed) {
            listener.onError(config, code, message, config.isImmediateReturn() ? 3 : 5);
        }
    }

    @Override
    public void onHostDestroy() {
        // Blocks later listener calls. The SDK callback keeps its own loader reference, so a late
        // callback still runs but reaches no listener.
        destroyed = true;
        atNative = null;
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void destroyLoader() {
        onHostDestroy();
    }
}
