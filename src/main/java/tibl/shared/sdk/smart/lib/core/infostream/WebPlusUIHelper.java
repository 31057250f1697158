/*
 * Tracks one ad WebView per Activity through a shared singleton. Loading stops when the Activity
 * pauses before the first page has finished and restarts on resume. Entries are keyed by the
 * Activity's hash code in hex. handleActivityCreated adds or resets an entry, and
 * handleActivityDestroyed removes it. The paused, resumed and first-page calls look up that entry
 * and do nothing when none exists. Two flags in each entry decide what the paused and resumed
 * handlers do.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

import tibl.sdk.news.feed.widget.core.infostream.common.debug.DebugLogUtil;

/**
 * 按Activity管理广告webview的加载状态
 *
 *
 */
@Keep
public class WebPlusUIHelper {
    static final String TAG = "WebPlusUIHelper";
    /**
     * Created eagerly when the class loads. Every caller shares this single instance and its map.
     */
    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();

    /**
     * Holds one entry per Activity from handleActivityCreated until handleActivityDestroyed.
     * Entries for Activities that never report destruction stay in the map.
     */
    private HashMap<String, WvParams> mWvParams = new HashMap<>();

    private WebPlusUIHelper() {
    }

    public static WebPlusUIHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 处理Activity onCreated时web的显示
     *
     * @param activity webview所在的Activity
     * @param wv       广告webview
     */
    public void handleActivityCreated(@NonNull Activity activity, @NonNull AdWebView wv) {
        // The key comes from hashCode in hex, so all handlers must derive it the same way to reach
        // the same entry.
        String key = Integer.toHexString(activity.hashCode());
        WvParams params = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + params + ", key:" + key);
        if (null == params) {
            params = new WvParams();
            mWvParams.put(key, params);
        }
        // A reused entry is reset, so flags from an earlier WebView do not carry over to the new
        // one.
        params.firstPageHasLoaded = false;
        params.hasStopLoading = false;
        params.adWebView = wv;
    }

    /**
     * 处理Activity onDestroyed时web的显示
     *
     * @param activity webview所在的Activity
     */
    public void handleActivityDestroyed(@NonNull Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        // Removing the entry and clearing its WebView reference drops this helper's hold on the
        // view. Later calls for this Activity do nothing.
        WvParams params = mWvParams.remove(key);
        if (null != params) {
            params.adWebView = null;
        }
    }

    /**
     * 处理Activity onPaused时web的显示
     *
     * @param activity
     */
    public void handleActivityPaused(Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams params = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + params + ", key:" + key);
        // Loading stops only once per pause, and only while the first page is still loading. After
        // setFirstPageHasLoaded, pausing leaves the page alone.
        if (null == params || params.firstPageHasLoaded || params.hasStopLoading) {
            return;
        }
        AdWebView wv = params.adWebView;
        if (null != wv) {
            wv.clearHistory();
            // Loads a blank page in place of the unfinished one. hasStopLoading below is set only
            // when a WebView exists, so with no view nothing is marked for reload.
            wv.loadUrl("about:blank");
            DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
            params.hasStopLoading = true;
        }
    }

    /***
     * 处理Activity onResumed时web的显示
     *
     * @param activity
     * @param url
     */
    public void handleActivityResumed(Activity activity, String url) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams params = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + params + ", key:" + key);
        if (null == params) {
            return;
        }

        // Reloads only when the pause handler stopped loading. The caller supplies the url,
        // because it is not stored here.
        if (params.hasStopLoading && null != params.adWebView) {
            DebugLogUtil.d(TAG, "handleActivityResumed reload:");
            params.adWebView.clearHistory();
            params.adWebView.loadUrl(url);
            // Clearing the flag lets a later pause stop loading again if the first page has still
            // not finished.
            params.hasStopLoading = false;
        }
    }

    /**
     * 标记Web第一页已经加载完毕
     * @param activity
     */
    public void setFirstPageHasLoaded(@NonNull  Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams params = mWvParams.get(key);
        if (null != params) {
            // Once set, this flag stays true until handleActivityCreated resets it. It blocks
            // every later stop in handleActivityPaused.
            params.firstPageHasLoaded = true;
        }
    }

    private static class WvParams {
        AdWebView adWebView;
        boolean firstPageHasLoaded = false;
        boolean hasStopLoading = false;

        @Override
        public String toString() {
            return "WvParams{"
                    + "firstPageHasLoaded=" + firstPageHasLoaded
                    + ", hasStopLoading=" + hasStopLoading
                    + ", adWebView=" + adWebView
                    + '}';
        }
    }
}
