/*
 * A singleton that tracks one web view state per activity, keyed by the hex string of the
 * activity's hashCode. The expected call order is created, setFirstPageHasLoaded, pause and
 * resume, then destroyed. A pause before the first page has loaded blanks the view. The next
 * resume reloads the given URL. Destroy drops the entry. The map has no synchronization.
 */
package gg.gg.gg.lflw.gg.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;

import java.util.HashMap;

@Keep
public class WebPlusUIHelper {

    static final String TAG = "WebPlusUIHelper";

    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();

    private WebPlusUIHelper() {

    }

    public static WebPlusUIHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Per-activity state. firstPageHasLoaded stays true once the first page is reported loaded,
     * and hasStopLoading is true between a pause that blanked the page and the resume that reloads
     * it.
     */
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

    private HashMap<String, WvParams> mWvParams = new HashMap<>();

    /**
     * A key that is already present keeps its entry object, but both flags are reset and the view
     * is replaced, so the entry behaves as new.
     */
    public void handleActivityCreated(@NonNull final Activity activity, @NonNull AdWebView adWebView) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams + ", key:" + key);
        if (wvParams == null) {
            wvParams = new WvParams();
            mWvParams.put(key, wvParams);
        }
        wvParams.firstPageHasLoaded = false;
        wvParams.hasStopLoading = false;
        wvParams.adWebView = adWebView;
    }

    public void handleActivityDestroyed(@NonNull final Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        if (wvParams != null) {
            // Clears the view reference before removing the entry, so the WvParams object no
            // longer points to the view.
            wvParams.adWebView = null;
        }
        mWvParams.remove(key);

    }

    public void handleActivityResumed(Activity activity, String url) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams + ", key:" + key);
        // Reloads only when a pause earlier blanked the page and the view is still set. Resetting
        // hasStopLoading lets a later pause blank it again if the page still has not loaded.
        if (wvParams != null && wvParams.hasStopLoading && wvParams.adWebView != null) {
            DebugLogUtil.d(TAG, "handleActivityResumed reload:");
            wvParams.adWebView.clearHistory();
            wvParams.adWebView.loadUrl(url);
            wvParams.hasStopLoading = false;
        }
    }

    public void handleActivityPaused(Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams + ", key:" + key);
        // Blanks the page only while the first page is still loading and the page has not already
        // been blanked. After setFirstPageHasLoaded, pausing leaves the page as it is.
        if (wvParams != null && !wvParams.firstPageHasLoaded && !wvParams.hasStopLoading && wvParams.adWebView != null) {
            wvParams.adWebView.clearHistory();
            wvParams.adWebView.loadUrl("about:blank");
            DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
            wvParams.hasStopLoading = true;
        }
    }

    /**
     * Does nothing for an activity that was never registered through handleActivityCreated or was
     * already destroyed.
     */
    public void setFirstPageHasLoaded(@NonNull Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        if (wvParams != null) {
            wvParams.firstPageHasLoaded = true;
        }
    }

}
