/*
 * Tracks an AdWebView and two flags for each host Activity, so a first page that is still loading
 * when the Activity pauses is replaced with a blank page and then reloaded on resume. One shared
 * instance holds a map keyed by the hex form of the Activity's hashCode. handleActivityCreated
 * must register the Activity first, because paused, resumed and setFirstPageHasLoaded return early
 * when no entry exists. handleActivityDestroyed drops the entry. The map is a plain HashMap with
 * no locking.
 */
package ticl.c.c.c.c.a.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;

/**
 * activity生命周期内，对WebView进行相应UI方面的帮助类
 * <p>
 *      需要在宿主Activity生命周期函数中调用对应的函数
 *
 */
@Keep
public class WebPlusUIHelper {
    static final String TAG = "WebPlusUIHelper";
    /**
     * Created eagerly when the class loads, and returned by getInstance.
     */
    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();
    /**
     * Keys are the hex of hashCode; a hashCode of 255, for example, gives the key "ff".
     */
    private HashMap<String, WvParams> mWvParams = new HashMap<>();

    private WebPlusUIHelper()
    {
    }

    public static WebPlusUIHelper getInstance() {
        return INSTANCE;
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

    /**
     * 在onCreate中调用本函数，登记需要管理的WebView并重置状态
     *
     * @param activity 对应的Activity
     * @param wv 需要管理的WebView
     */
    public void handleActivityCreated(@NonNull  Activity activity, @NonNull AdWebView wv) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams + ", key:" + key);

        // An existing entry is reused, but both flags are reset and the WebView is replaced, so
        // each create call starts fresh.
        if (wvParams == null) {
            wvParams = new WvParams();
            mWvParams.put(key, wvParams);
        }
        wvParams.firstPageHasLoaded = false;
        wvParams.hasStopLoading = false;
        wvParams.adWebView = wv;
    }

    /**
     * Activity销毁时调用本函数，移除对应的记录并释放WebView引用
     * @param activity 对应的Activity
     */
    public void handleActivityDestroyed(@NonNull Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        // Removing the entry means later calls for this Activity find nothing and do nothing.
        WvParams wvParams = mWvParams.remove(key);
        if (wvParams != null) {
            wvParams.adWebView = null;
        }
    }

    /**
     * 在onPause中调用本函数，如果处于第一页且没有加载成功
     * 就停止加载
     *
     * @param activity
     */
    public void handleActivityPaused(Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams + ", key:" + key);

        if (wvParams == null)
            return;

        // Acts only while the first page has not finished and has not already been stopped. The
        // flag is set only when a WebView is present.
        if (!wvParams.firstPageHasLoaded && !wvParams.hasStopLoading) {
            if (wvParams.adWebView != null) {
                wvParams.adWebView.clearHistory();
                // Loading about:blank replaces the pending page instead of calling stopLoading.
                wvParams.adWebView.loadUrl("about:blank");
                DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
                wvParams.hasStopLoading = true;
            }
        }
    }

    /**
     * 在onResume中调用本函数，如果之前停止了加载，则重新加载第一页
     * @param activity
     */
    public void handleActivityResumed(Activity activity, String firstPageUrl) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams + ", key:" + key);
        if (wvParams == null)
            return;

        // Reloads only if the pause step replaced the page. The caller must pass the first page's
        // URL.
        if (wvParams.hasStopLoading){
            if (wvParams.adWebView != null) {
                DebugLogUtil.d(TAG, "handleActivityResumed reload:");
                wvParams.adWebView.clearHistory();
                wvParams.adWebView.loadUrl(firstPageUrl);
                // Cleared so that a second resume without a pause in between does not reload
                // again.
                wvParams.hasStopLoading = false;
            }
        }
    }

    /**
     * 告诉该类，第一页已经加载完毕了
     * 设置firstPageHasLoaded变量
     * @param activity 对应的Activity
     */
    public void setFirstPageHasLoaded(@NonNull Activity activity) {
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        // Ignored when the Activity is not registered. Once this is set, pauses leave the page
        // alone until handleActivityCreated resets the flag.
        if (wvParams != null)
            wvParams.firstPageHasLoaded = true;
    }
}
