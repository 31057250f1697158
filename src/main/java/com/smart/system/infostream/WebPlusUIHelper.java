/*
 * Stops and later restarts an activity's web view load when the user leaves before the first page
 * finishes. Per-activity state lives in one map, keyed by the hex of the activity's hash code.
 * handleActivityCreated registers an entry, setFirstPageHasLoaded marks it done, the pause and
 * resume handlers act on it, and handleActivityDestroyed drops it. Calls for an activity with no
 * entry do nothing.
 */
package com.smart.system.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

/**
 * 功能说明: WebView加载相关UI回调
 */
@Keep
public class WebPlusUIHelper {
    static final String TAG = "WebPlusUIHelper";
    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();
    /**
     * Keys come from Integer.toHexString(activity.hashCode()), so a hash of 255 becomes "ff".
     */
    private HashMap<String, WvParams> mWvParams = new HashMap<>();
    private WebPlusUIHelper() {
    }

    public static WebPlusUIHelper getInstance() {
        return INSTANCE;
    }

    public void handleActivityCreated(@NonNull Activity activity, @NonNull AdWebView adWebView) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams + ", key:" + key);
        if (wvParams == null) {
            wvParams = new WvParams();
            mWvParams.put(key, wvParams);
        }
        // Resetting the flags makes an entry found under an existing key start fresh, as a new one
        // would.
        wvParams.firstPageHasLoaded = false;
        wvParams.hasStopLoading = false;
        wvParams.adWebView = adWebView;
    }

    public void handleActivityDestroyed(@NonNull Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.remove(key);
        if (wvParams != null) {
            // Clearing the reference after removal keeps the detached entry from holding the web
            // view.
            wvParams.adWebView = null;
        }
    }


    public void handleActivityPaused(Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams + ", key:" + key);
        // Blanking happens only while the first page is still pending and not already blanked, so
        // repeated pauses load about:blank once.
        if (wvParams != null && !wvParams.firstPageHasLoaded && !wvParams.hasStopLoading && wvParams.adWebView != null) {
            wvParams.adWebView.clearHistory();
            wvParams.adWebView.loadUrl("about:blank");
            DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
            wvParams.hasStopLoading = true;
        }
    }

    public void handleActivityResumed(Activity activity, String url) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams + ", key:" + key);
        // Reloads only if a pause blanked the view, then clears the flag so later resumes skip it.
        if (wvParams != null && wvParams.hasStopLoading && wvParams.adWebView != null) {
            DebugLogUtil.d(TAG, "handleActivityResumed reload:");
            wvParams.adWebView.clearHistory();
            wvParams.adWebView.loadUrl(url);
            wvParams.hasStopLoading = false;
        }
    }

    public void setFirstPageHasLoaded(@NonNull Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        if (wvParams != null) {
            // Once set, later pauses leave the web view untouched.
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
