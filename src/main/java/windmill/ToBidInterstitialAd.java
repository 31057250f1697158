package windmill;

import android.content.Context;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.stat.AdReporter;
import ad.tobid.draw.ToBidNativeData;
import adapter.BaseAdManager;
import log.AdLog;

/**
 * ToBid (WindMill) self-rendered ads for an interstitial slot: loads native ad data and hands it
 * to the caller's FeedAdEventListener as AdBaseData (the caller renders it); a failure goes to
 * onError with 3 under immediate return and 5 otherwise.
 */
public class ToBidInterstitialAd extends BaseAdLoader<WMNativeAdData> {
    private static final String TAG = "ToBidInterstitialAd";
    private final Context appContext;
    private final BaseAdManager.AdKey key;
    private WMNativeAd nativeAd;
    private boolean destroyed;

    public ToBidInterstitialAd(Context context, BaseAdManager.AdKey key) {
        this.appContext = context.getApplicationContext();
        this.key = key;
    }

    public void loadAd(final Context context, final String posId, int count, final AdConfigData config,
                       final JJAdManager.FeedAdEventListener listener, final AdPosition adPosition) {
        // Reset, so a loader used again after onHostDestroy delivers results again.
        destroyed = false;
        markRequestStart();
        AdReporter.reportRequest(appContext, config, posId, 3);
        // A count below 1 still requests one ad. config must be non-null, since it is read before
        // any check.
        nativeAd = new WMNativeAd(context, new WMNativeAdRequest(config.partnerPosId, null, Math.max(1, count), new HashMap<String, Object>()));
        nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError error, String placementId) {
                AdLog.e(TAG, "onError " + error);
                fail(config, posId, error.getErrorCode(), error.getMessage(), listener);
            }

            @Override
            public void onFeedAdLoad(String placementId) {
                List<WMNativeAdData> ads = nativeAd.getNativeADDataList();
                List<AdBaseData> dataList = new ArrayList<>();
                if (ads != null) {
                    for (WMNativeAdData ad : ads) {
                        ToBidNativeData data = new ToBidNativeData();
                        // Every ad from this load gets the same request id, and only when a
                        // position is given.
                        if (adPosition != null) {
                            data.setReqId(adPosition.getReqId());
                        }
                        // Each ad is initialised with no event listener. Ads that fail init are
                        // dropped.
                        if (data.initAdData(context, ad, config, posId, null)) {
                            dataList.add(data);
                        }
                    }
                }
                // Reached when no ad came back or every one failed init. Reported with code 0.
                if (dataList.isEmpty()) {
                    fail(config, posId, 0, "no data", listener);
                    return;
                }
                // Success is reported even after destroy. Only the listener call is skipped then.
                AdReporter.reportAdResp(appContext, config, posId, false, 0, "success", getRequestElapsed());
                if (listener != null && !destroyed) {
                    // No views are passed; the caller renders the data.
                    listener.onAdLoaded(config, new ArrayList<AdBaseView>(), dataList, 0);
                }
            }
        });
    }

    private void fail(AdConfigData config, String posId, int code, String message, JJAdManager.FeedAdEventListener listener) {
        // The failure is reported even after destroy. The listener gets the code as text.
        AdReporter.reportAdResp(appContext, config, posId, false, code, message, getRequestElapsed());
        if (listener != null && !destroyed) {
            listener.onError(config, String.valueOf(code), message, config.isImmediateReturn() ? 3 : 5);
        }
    }

    @Override
    public void onHostDestroy() {
        // Blocks later listener calls and releases the SDK ad. The null check makes a second call
        // do nothing.
        destroyed = true;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void destroyLoader() {
        // Same as host destroy.
        onHostDestroy();
    }
}
