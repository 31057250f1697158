/*
 * Loads one banner ad through a BaseAdManager and holds it as a single cached pair, a config in
 * priorityAd and its view in cachedView, while overriding the hooks of BaseAdTask. createListener
 * builds one CacheAdListener per config, and requestAd passes it to loadBannerAd as the callback.
 * That listener sends load results to handleSuccess or handleFail. Success and failure delivery
 * split on the cache flag: cached results go to the outer AdEventListener, and fresh ones go to
 * the per-request listener. Display callbacks are dropped once isTaskInterrupted is true for the
 * listener's config.
 */
package app.ad.task;

import android.content.Context;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import adapter.BaseAdManager;
import log.AdLog;

public class GroupBannerCacheTask extends BaseAdTask<AdBaseView> {
    /**
     * Reassigned in the constructor from getTag(), which returns this same value, so a subclass
     * that overrides getTag decides the tag used by every log line here and in CacheAdListener.
     */
    private String tag = "GroupBannerAdTask";

    private JJAdManager.AdEventListener listener;
    private AdBaseView cachedView;

    public GroupBannerCacheTask(Context context, String scene, String key, final JJAdManager.AdEventListener listener, AdPosition pos) {
        this.context = context;
        this.scene = scene;
        this.adId = key;
        this.listener = listener;
        this.adPosition = pos;
        tag = getTag();
    }

    protected String getTag() {
        return tag;
    }

    @Override
    protected boolean isCacheEmpty() {
        // Empty only when both the config and the view are null; cacheAd sets both and
        // onTaskFinished clears both, so the two always change together.
        return priorityAd == null && cachedView == null;
    }

    @Override
    protected void requestAd(BaseAdManager adManager, AdConfigData adData, AdLoadListener loadListener) {
        AdLog.e(tag, "requestAd -> adData= " + adData + " this= " + this.hashCode());
        // The cast holds for listeners built by createListener, since those are CacheAdListener
        // instances implementing InterstitialAdEventListener.
        adManager.loadBannerAd(context, scene, adData, (JJAdManager.InterstitialAdEventListener) loadListener, adPosition);
    }

    @Override
    protected AdLoadListener createListener(AdConfigData adData) {
        // Each config gets its own listener carrying that config, so the config can be tested for
        // interruption and passed to handleSuccess or handleFail.
        CacheAdListener groupAdEventListener = new CacheAdListener(adData, listener);
        AdLog.e(tag, "groupAdEventListener= " + groupAdEventListener);
        return groupAdEventListener;
    }

    @Override
    protected void deliverSuccess(AdLoadListener loadListener, AdBaseView result, boolean cacheData, AdConfigData adData) {
        AdLog.e(tag, "requestSuccess -> mCacheAdBaseView= " + cachedView);
        AdLog.e(tag, "returnSuccess -> li= " + loadListener + ", isCache= " + cacheData);
        // A cached result goes to the outer event listener with the stored view, not result. A
        // fresh result goes to the per-request listener.
        if (cacheData) {
            if (listener != null) {
                listener.onAdLoaded(cachedView);
            }
        } else {
            if (loadListener instanceof JJAdManager.InterstitialAdEventListener) {
                ((JJAdManager.InterstitialAdEventListener) loadListener).onAdLoaded(result);
            }
        }
    }

    @Override
    protected void onTaskFinished() {
        AdLog.e(tag, "removeRequestCache ->");
        priorityAd = null;
        // Clears both halves of the cache together, leaving isCacheEmpty true.
        cachedView = null;
    }

    @Override
    protected void onNoAd(AdLoadListener loadListener, boolean isCache, AdConfigData adData) {
        AdLog.e(tag, "requestFail -> mCacheAdBaseView= " + cachedView);
        AdLog.e(tag, "returnFail -> li= " + loadListener + ", isCache= " + isCache);
        if (isCache) {
            if (listener != null) {
                listener.onError();
            }
        } else {
            if (loadListener instanceof JJAdManager.InterstitialAdEventListener) {
                ((JJAdManager.InterstitialAdEventListener) loadListener).onAdReady(null, "0", "failed");
            }
        }
    }

    @Override
    protected void cacheAd(AdConfigData adData, AdBaseView other) {
        AdLog.e(tag, "addRequestCache ->");
        this.priorityAd = adData;
        this.cachedView = other;
    }

    /**
     * Per-request callback for one banner load; its listener and adData fields shadow the outer
     * ones, so this.adData is the config the request was made with.
     */
    private class CacheAdListener implements JJAdManager.InterstitialAdEventListener {
        private JJAdManager.AdEventListener listener;
        private AdConfigData adData;

        public CacheAdListener(AdConfigData adData, JJAdManager.AdEventListener listener) {
            this.adData = adData;
            this.listener = listener;
        }

        @Override
        public void preLoadedAd(boolean success, AdConfigData adData, String errCode, String message) {
            // Only a failed preload is acted on; success is left to onAdLoaded, which carries the
            // view.
            if (!success) {
                handleFail(this.adData, listener);
            }
        }

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {
            AdLog.e(tag, String.format("onAdLoaded -> mTaskOver= %b, adData= %s", taskOver, this.adData));
            // The report needs the view's own config; a null view, or one without a config, skips
            // the report but still goes to handleSuccess.
            if (adBaseView != null && adBaseView.getmAdConfigData() != null) {
                reportAdEvent(adBaseView.getmAdConfigData(), scene, true, "0", "success", adBaseView.getUseCache(), "unsave_cache");
            }
            handleSuccess(adBaseView, adData, listener);
            AdLog.e(tag, "onAdLoaded end");
        }

        @Override
        public void onADDismissed() {
            AdLog.e(tag, "onADDismissed ->");
            if (isTaskInterrupted(adData)) {
                AdLog.e(tag, "onADDismissed -> interrupted");
                return;
            }
            if (listener != null) {
                listener.onADDismissed();
            }
        }

        @Override
        public void onADExposure(String adId) {
            AdLog.e(tag, "onADExposure ->");
            if (isTaskInterrupted(adData)) {
                AdLog.e(tag, "onADExposure -> interrupted");
                return;
            }
            if (listener != null) {
                listener.onADExposure(adId);
            }
            // Each exposure also raises the process-wide count on the JJAdManager singleton, and
            // any registered callback receives the new total.
            JJAdManager.getInstance().autoincreamentTotalExposureCount();
            if (JJAdManager.getInstance().getCallBack() != null) {
                JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
            }
        }

        @Override
        public void onAdClick() {
            AdLog.e(tag, "onAdClick ->");
            if (isTaskInterrupted(adData)) {
                AdLog.e(tag, "onAdClick -> interrupted");
                return;
            }
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            AdLog.e(tag, "onAdClose ->");
            if (isTaskInterrupted(adData)) {
                AdLog.e(tag, "onAdClose -> interrupted");
                return;
            }
            if (listener != null) {
                listener.onAdClose();
            }
        }

        @Override
        public void onAdReady(AdConfigData adData, String errCode, String message) {
            // Acts as the failure callback; the adData parameter shadows the field, so the event
            // is reported with the config passed in, while the interruption check and handleFail
            // use the config this listener was built with.
            AdLog.e(tag, String.format("onError -> mTaskOver= %b, adData= %s", taskOver, this.adData));

            // Reported before the interruption check, so a failure is recorded even for an
            // interrupted task.
            reportAdEvent(adData, scene, false, errCode, message, false, "unsave_cache");
            if (isTaskInterrupted(this.adData)) {
                AdLog.e(tag, "onError -> interrupted");
                return;
            }

            handleFail(this.adData, listener);
            AdLog.e(tag, "onError end ->");
        }
    }
}
