/*
 * A single shared instance tracks WebView loading state per Activity in one HashMap, keyed by the
 * hex of activity.hashCode(). Expected order: handleActivityCreated registers or resets the entry,
 * and setFirstPageHasLoaded marks a successful first load. handleActivityPaused swaps an
 * unfinished first load for about:blank, and handleActivityResumed reloads the given URL only if
 * that swap happened. handleActivityDestroyed drops the entry. Calls for an unregistered activity
 * do nothing.
 */
package tibl.f.f.f.f.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;

// 页面不可见时若首页尚未加载完成则停止WebView加载，恢复时重新加载
@Keep
public class WebPlusUIHelper {
    static final String TAG = "WebPlusUIHelper";

    private HashMap<String, WvParams> mWvParams = new HashMap<>();

    private static class WvParams {
        boolean firstPageHasLoaded = false;     //第一次网页加载成功
        boolean hasStopLoading = false;     //当前WebView是否stopLoading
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

    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();

    private WebPlusUIHelper() {

    }

    public static WebPlusUIHelper getInstance() {
        return INSTANCE;
    }

    /**
     * An existing entry for the key is reused, but both flags are reset and the WebView is
     * replaced, so each creation starts fresh.
     */
    public void handleActivityCreated(@NonNull Activity activity, @NonNull AdWebView adWebView) {
        String hashKey = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(hashKey);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams + ", key:" + hashKey);
        if (wvParams == null) {
            wvParams = new WvParams();
            mWvParams.put(hashKey, wvParams);
        }

        wvParams.firstPageHasLoaded = false;
        wvParams.hasStopLoading = false;
        wvParams.adWebView = adWebView;
    }

    public void handleActivityDestroyed(@NonNull Activity activity) {
        String hashKey = Integer.toHexString(activity.hashCode());
        // Removes the entry and clears its WebView reference, so the map no longer holds the view
        // for a destroyed activity.
        WvParams wvParams = mWvParams.remove(hashKey);
        if (wvParams != null) {
            wvParams.adWebView = null;
        }
    }

    public void handleActivityPaused(Activity activity) {
        String hashKey = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(hashKey);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams + ", key:" + hashKey);
        if (wvParams != null) {
            // Acts only once per pause cycle. hasStopLoading stops a second pause from blanking
            // again, and a finished first page is never interrupted.
            if (!wvParams.firstPageHasLoaded && !wvParams.hasStopLoading && wvParams.adWebView != null) {
                wvParams.adWebView.clearHistory();
                // Loading about:blank is how loading is halted; clearing history first leaves the
                // blank page as the only entry.
                wvParams.adWebView.loadUrl("about:blank");
                DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
                wvParams.hasStopLoading = true;
            }
        }
    }

    public void handleActivityResumed(Activity activity, String url) {
        String hashKey = Integer.toHexString(activity.hashCode());

        WvParams wvParams = mWvParams.get(hashKey);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams + ", key:" + hashKey);

        if (wvParams != null) {
            // Reloads only if a pause blanked the view; otherwise a resume leaves the current page
            // alone. The url argument is loaded whatever it is.
            if (wvParams.hasStopLoading && wvParams.adWebView != null) {
                // 继续加载
                DebugLogUtil.d(TAG, "handleActivityResumed reload:");
                wvParams.adWebView.clearHistory();
                wvParams.adWebView.loadUrl(url);
                wvParams.hasStopLoading = false;
            }
        }
    }

    /**
     * Once set, later pauses no longer blank the view; for an unregistered activity this is a
     * no-op.
     */
    public void setFirstPageHasLoaded(@NonNull Activity activity) {
        String hashKey = Integer.toHexString(activity.hashCode());

        WvParams wvParams = mWvParams.get(hashKey);
        if (wvParams != null) {
            wvParams.firstPageHasLoaded = true;
        }
    }
}
