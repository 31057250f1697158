/*
 * Tracks the web view state of each activity in one shared instance, keyed by the hex form of the
 * activity's hashCode. A created event registers or resets the entry. A pause blanks the view with
 * about:blank only if the first page has not yet loaded. The next resume reloads homeUrl and
 * clears the stop flag. setFirstPageHasLoaded turns off later blanking, and a destroyed event
 * removes the entry.
 */
package ticl.c.c.c.c.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

import ticl.sdk.core.news.feed.infostream.common.debug.DebugLogUtil;

@Keep
public class WebPlusUIHelper {
    static final String TAG = "WebPlusUIHelper";

    /**
     * Created eagerly when the class loads, and getInstance always returns this object.
     */
    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();

    /**
     * Keys come from activity hashCodes, so two activities with the same hashCode would share one
     * entry.
     */
    private HashMap<String, WvParams> mWvParams = new HashMap<>();

    private WebPlusUIHelper() {
    }

    public static WebPlusUIHelper getInstance(){
        return INSTANCE;
    }

    public void handleActivityCreated(@NonNull Activity activity, @NonNull AdWebView adWebView) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams + ", key:" + key);
        // An existing entry is reused, but its flags are reset and its view replaced, so a
        // re-created activity starts fresh.
        if(wvParams == null) {
            wvParams = new WvParams();
            mWvParams.put(key, wvParams);
        }
        wvParams.firstPageHasLoaded = false;
        wvParams.hasStopLoading = false;
        wvParams.adWebView = adWebView;
    }

    public void handleActivityDestroyed(@NonNull Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        // Removing the entry and clearing its view means the map no longer holds the web view
        // after destroy.
        WvParams wvParams = mWvParams.remove(key);
        if(wvParams != null) {
            wvParams.adWebView = null;
        }
    }

    public void handleActivityPaused(Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams + ", key:" + key);
        // Blanks the view only while the first page is unloaded and it has not already been
        // stopped. hasStopLoading is set only when a view was actually present.
        if(wvParams != null && !wvParams.firstPageHasLoaded && !wvParams.hasStopLoading) {
            if(wvParams.adWebView != null) {
                wvParams.adWebView.clearHistory();
                wvParams.adWebView.loadUrl("about:blank");
                DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
                wvParams.hasStopLoading = true;
            }
        }
    }

    public void handleActivityResumed(Activity activity, String homeUrl) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams + ", key:" + key);
        // Reloads only views that a pause blanked. Clearing hasStopLoading lets a later pause
        // blank the view again if the first page still has not loaded.
        if(wvParams != null && wvParams.hasStopLoading && wvParams.adWebView != null) {
            DebugLogUtil.d(TAG, "handleActivityResumed reload:");
            wvParams.adWebView.clearHistory();
            wvParams.adWebView.loadUrl(homeUrl);
            wvParams.hasStopLoading = false;
        }

    }

    public void setFirstPageHasLoaded(@NonNull Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        // Has no effect for an activity that was never registered. Once set, pauses stop blanking
        // the view until handleActivityCreated resets the flag.
        if(wvParams != null) {
            wvParams.firstPageHasLoaded = true;
        }
    }

    /**
     * Holds the state of one activity. The two flags record whether its first page has loaded and
     * whether a pause replaced the page with about:blank.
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
}
