/*
 * Tracks one web view per activity, blanks it when the activity pauses before its first page has
 * loaded, and reloads a given URL on the next resume. State lives in one shared map keyed by the
 * activity's hash code in hex. The expected order is created, then any pauses and resumes, with
 * setFirstPageHasLoaded once the page is in, and destroyed last to drop the entry.
 */
package tibl.app.lib.sdk.news.feed.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

import tibl.sdk.core.news.feed.module.infostream.common.debug.DebugLogUtil;

/**
 * <p>描述：配置WebPlus UI
 * </p>
 */
@Keep
public class WebPlusUIHelper {
    static final String TAG = "WebPlusUIHelper";
    /**
     * Not synchronized; entries are added only in handleActivityCreated and removed only in
     * handleActivityDestroyed.
     */
    private HashMap<String, WvParams> mWvParams = new HashMap<>();

    private static class WvParams {
        /**
         * Set by setFirstPageHasLoaded; once true, pausing leaves the web view alone.
         */
        boolean firstPageHasLoaded = false;
        /**
         * True from a pause that blanked the page until the next resume reloads it.
         */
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

    private WebPlusUIHelper() {
    }

    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();

    public static WebPlusUIHelper getInstance() {
        return INSTANCE;
    }

    public void handleActivityCreated(@NonNull Activity activity, @NonNull AdWebView adWebView) {
        // The same activity instance gives the same key in every callback; a hash code of 255
        // gives "ff".
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams + ", key:" + key);
        // A reused entry is reset below, so a second create for the same key starts fresh with the
        // new web view.
        if (wvParams == null) {
            wvParams = new WvParams();
            mWvParams.put(key, wvParams);
        }
        wvParams.firstPageHasLoaded = false;
        wvParams.hasStopLoading = false;
        wvParams.adWebView = adWebView;
    }

    public void handleActivityDestroyed(@NonNull Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        // With the entry gone, later pause, resume or load calls for this activity do nothing.
        WvParams wvParams = mWvParams.remove(key);
        if (wvParams != null) {
            wvParams.adWebView = null;
        }
    }

    public void handleActivityPaused(Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams + ", key:" + key);
        if (wvParams != null) {
            // Example: created, then paused before setFirstPageHasLoaded, so history is cleared,
            // about:blank loads and hasStopLoading becomes true; a second pause then does nothing
            // because the flag is set.
            if (!wvParams.firstPageHasLoaded && !wvParams.hasStopLoading && wvParams.adWebView != null) {
                wvParams.adWebView.clearHistory();
                wvParams.adWebView.loadUrl("about:blank");
                DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
                wvParams.hasStopLoading = true;
            }
        }
    }

    public void handleActivityResumed(Activity activity, String url) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams + ", key:" + key);
        if (wvParams != null) {
            // Reloads only after a blanking pause; if the page had loaded first, resume changes
            // nothing and url is ignored.
            if (wvParams.hasStopLoading && wvParams.adWebView != null) {
                DebugLogUtil.d(TAG, "handleActivityResumed reload:");
                wvParams.adWebView.clearHistory();
                wvParams.adWebView.loadUrl(url);
                wvParams.hasStopLoading = false;
            }
        }
    }

    public void setFirstPageHasLoaded(@NonNull Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        // No effect if the activity was never registered or has already been destroyed.
        if (wvParams != null) {
            wvParams.firstPageHasLoaded = true;
        }
    }
}
