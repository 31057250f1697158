/*
 * Tracks, for each Activity, the web view it hosts and whether its first page has loaded, in one
 * shared map keyed by the hex form of the activity's hashCode. handleActivityCreated must run
 * first to register an entry; the other calls do nothing for an unknown key. If the activity
 * pauses before setFirstPageHasLoaded, the view is switched to about:blank, and the next resume
 * reloads the given URL; destroy drops the entry.
 */
package tibl.app.sdk.news.feed.core.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;

@Keep
public class WebPlusUIHelper {
    static final String TAG = "WebPlusUIHelper";
    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();

    private WebPlusUIHelper() {
    }

    /**
     * State for one activity; hasStopLoading marks that the page was replaced by a blank one and
     * must be reloaded on resume.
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


    public static WebPlusUIHelper getInstance() {
        return INSTANCE;
    }

    public void handleActivityCreated(@NonNull Activity activity, @NonNull AdWebView wv) {
        // Registering the same activity again resets both flags, so a new view starts as not yet
        // loaded.
        final String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams + ", key:" + key);
        if (wvParams == null) {
            wvParams = new WvParams();
            mWvParams.put(key, wvParams);
        }
        wvParams.firstPageHasLoaded = false;
        wvParams.hasStopLoading = false;
        wvParams.adWebView = wv;
    }

    public void handleActivityDestroyed(@NonNull Activity activity) {
        final String key = Integer.toHexString(activity.hashCode());
        // Removing the entry and clearing the view reference stops the singleton from holding on
        // to the destroyed activity's view.
        WvParams wvParams = mWvParams.remove(key);
        if (wvParams != null) {
            wvParams.adWebView = null;
        }
    }


    public void handleActivityPaused(Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams + ", key:" + key);
        // Once the first page has loaded, pausing leaves the view alone; hasStopLoading keeps
        // repeated pauses from blanking it twice.
        if (wvParams != null && !wvParams.firstPageHasLoaded) {
            if (!wvParams.hasStopLoading) {
                AdWebView wv = wvParams.adWebView;
                if (wv != null) {
                    wv.clearHistory();
                    wv.loadUrl("about:blank");
                    DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
                    wvParams.hasStopLoading = true;
                }
            }
        }
    }

    public void handleActivityResumed(Activity activity, String url) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams + ", key:" + key);
        // Reloads only if a pause blanked the page; url must be the page to show again, because
        // the view's history was cleared.
        if (wvParams != null &&
                wvParams.hasStopLoading &&
                wvParams.adWebView != null) {
            DebugLogUtil.d(TAG, "handleActivityResumed reload:");
            wvParams.adWebView.clearHistory();
            wvParams.adWebView.loadUrl(url);
            wvParams.hasStopLoading = false;
        }
    }

    public void setFirstPageHasLoaded(@NonNull Activity activity) {
        final String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        if (wvParams != null) {
            wvParams.firstPageHasLoaded = true;
        }
    }
}
