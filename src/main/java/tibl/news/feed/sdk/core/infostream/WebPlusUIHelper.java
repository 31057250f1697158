/*
 * Tracks one AdWebView and two flags per Activity, keyed by the hex form of the Activity's
 * hashCode. If the Activity pauses before its first page has loaded, the web view is switched to
 * about:blank, and on the next resume it loads the URL the caller passes. An entry is created or
 * reset in handleActivityCreated, marked by setFirstPageHasLoaded, read by the pause and resume
 * handlers, and removed in handleActivityDestroyed. Calls for an Activity with no entry do
 * nothing.
 */
package tibl.news.feed.sdk.core.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;

@Keep
public class WebPlusUIHelper {
    /**
     * Created eagerly when the class loads and shared by every caller.
     */
    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();
    private HashMap<String, WvParams> mWvParams = new HashMap<>();

    private WebPlusUIHelper() {
    }

    public static WebPlusUIHelper getInstance() {
        return INSTANCE;
    }
    
    static final String TAG="WebPlusUIHelper";

        /**
         * Reuses an existing entry for the same key but resets both flags and replaces the web
         * view, so the Activity starts out as not yet loaded.
         */
        public void handleActivityCreated(@NonNull Activity activity, @NonNull AdWebView adWebView) {
        String activityKey = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(activityKey);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams + ", key:" + activityKey);
        if (wvParams == null) {
            wvParams = new WvParams();
            mWvParams.put(activityKey, wvParams);
        }

        wvParams.firstPageHasLoaded = false;
        wvParams.hasStopLoading = false;
        wvParams.adWebView = adWebView;
    }

        /**
         * Removes the entry and drops its web view reference, so later calls for this Activity do
         * nothing until it is created again.
         */
        public void handleActivityDestroyed(@NonNull Activity activity) {
        String activityKey = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.remove(activityKey);
        if (wvParams != null) {
            wvParams.adWebView = null;
        }
    }

        /**
         * Acts only while the first page has not loaded and loading has not already been stopped.
         * Setting hasStopLoading stops a second pause from repeating the work and tells the resume
         * handler to reload. With no web view the flag stays false.
         */
        public void handleActivityPaused(Activity activity) {
        String activityKey = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(activityKey);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams + ", key:" + activityKey);
        if (wvParams == null
                || wvParams.firstPageHasLoaded
                || wvParams.hasStopLoading) {
            return;
        }

        AdWebView adWebView = wvParams.adWebView;
        if (adWebView != null) {
            adWebView.clearHistory();
            adWebView.loadUrl("about:blank");
            DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
            wvParams.hasStopLoading = true;
        }
    }

        /**
         * Reloads only after a pause actually stopped loading. firstPageHasLoaded is still false
         * after the reload, so a later pause can stop loading again.
         */
        public void handleActivityResumed(Activity activity, String url) {
        String activityKey = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(activityKey);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams + ", key:" + activityKey);
        if ( wvParams == null
                || !wvParams.hasStopLoading
                || wvParams.adWebView == null) {
            return;
        }

        DebugLogUtil.d(TAG, "handleActivityResumed reload:");
        wvParams.adWebView.clearHistory();
        wvParams.adWebView.loadUrl(url);
        wvParams.hasStopLoading = false;
    }

        /**
         * Once set, later pauses leave the web view alone.
         */
        public void setFirstPageHasLoaded(@NonNull Activity activity) {
        String activityKey = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(activityKey);
        if (wvParams != null) {
            wvParams.firstPageHasLoaded = true;
        }
    }

    private static class WvParams {
        boolean firstPageHasLoaded = false;
        boolean hasStopLoading = false;
        AdWebView adWebView;

        @Override
        public String toString() {
            return "WvParams{" +
                    "firstPageHasLoaded=" + firstPageHasLoaded +
                    ", hasStopLoading=" + hasStopLoading +
                    ", adWebView=" + adWebView +
                    '}';
        }
    }
}
