/*
 * Tracks an AdWebView for each Activity, so that a page whose first load has not finished is
 * blanked when the Activity pauses and reloaded when it resumes. The singleton keeps one shared
 * map, keyed by the hex form of the Activity's hashCode. handleActivityCreated registers or resets
 * an entry. setFirstPageHasLoaded marks the first load done, and pause and resume toggle
 * hasStopLoading. handleActivityDestroyed removes the entry and drops the view reference.
 */
package tibl.f.f.f.f.a.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

import tibl.smart.info.feed.sdk.core.infostream.common.debug.DebugLogUtil;

@Keep
public class WebPlusUIHelper {
    static final String TAG = "WebPlusUIHelper";
    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();
    private HashMap<String, WvParams> mWvParams = new HashMap<>();

    private WebPlusUIHelper() {
    }

    public static WebPlusUIHelper getInstance() {
        return INSTANCE;
    }

    public void handleActivityCreated(@NonNull Activity activity, @NonNull AdWebView wv) {
        // For example, a hashCode of 255 gives the key "ff". Every handler derives the key the
        // same way, so an entry is reached only through the same Activity object.
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams + ", key:" + key);
        if (wvParams == null) {
            wvParams = new WvParams();
            mWvParams.put(key, wvParams);
        }
        // Flags are reset even when an entry already exists for the key, so a re-created Activity
        // starts unstopped and unloaded.
        wvParams.firstPageHasLoaded = false;
        wvParams.hasStopLoading = false;
        wvParams.adWebView = wv;
    }

    public void handleActivityDestroyed(@NonNull Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        // Removing the entry and clearing adWebView means the map no longer references the view
        // after the Activity is destroyed.
        WvParams wvParams = mWvParams.remove(key);
        if (wvParams != null) {
            wvParams.adWebView = null;
        }
    }

    public void handleActivityPaused(Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams + ", key:" + key);
        // Returns early when there is no entry, when the first page has already loaded, when the
        // page was already stopped, or when no view is set.
        if (wvParams == null || wvParams.firstPageHasLoaded || wvParams.hasStopLoading || wvParams.adWebView == null) {
            return;
        }
        wvParams.adWebView.clearHistory();
        // Loading about:blank replaces the unfinished page. The history is cleared first, and
        // hasStopLoading then records that resume must reload.
        wvParams.adWebView.loadUrl("about:blank");
        DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
        wvParams.hasStopLoading = true;
    }

    public void handleActivityResumed(Activity activity, String url) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams + ", key:" + key);
        // A reload happens only if the pause step blanked the page. The URL to load is supplied by
        // the caller.
        if (wvParams != null && wvParams.hasStopLoading && wvParams.adWebView != null) {
            DebugLogUtil.d(TAG, "handleActivityResumed reload:");
            wvParams.adWebView.clearHistory();
            wvParams.adWebView.loadUrl(url);
            // Clearing the flag stops a second resume from reloading again, until another pause
            // blanks the page.
            wvParams.hasStopLoading = false;
        }
    }

    /**
     * This does nothing for an Activity that was never passed to handleActivityCreated.
     */
    public void setFirstPageHasLoaded(@NonNull Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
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
