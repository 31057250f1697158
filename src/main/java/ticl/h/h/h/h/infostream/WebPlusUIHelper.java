/*
 * Pauses and resumes loading of an ad web page in step with its Activity's lifecycle. A single
 * shared instance keeps one WvParams per Activity, keyed by the hex string of the Activity's
 * hashCode. handleActivityCreated must run first, because the other methods do nothing for an
 * unknown key. If the Activity pauses before setFirstPageHasLoaded, the page is swapped for
 * about:blank, and the next resume reloads the first URL. handleActivityDestroyed drops the entry.
 */
package ticl.h.h.h.h.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;

/**
 * 根据 Activity 生命周期控制广告网页的加载
 */
@Keep
public class WebPlusUIHelper {

    static final String TAG = "WebPlusUIHelper";

    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();

    public static WebPlusUIHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Per-Activity state: whether the first page finished, whether loading was stopped on pause,
     * and the web view to act on.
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

    private WebPlusUIHelper(){

    }

    /**
     * Reuses an entry under the same key but resets both flags and swaps in the new web view, so a
     * re-created Activity starts from a fresh state.
     */
    public void handleActivityCreated(@NonNull Activity activity, @NonNull AdWebView adWebView){
        String hashCode = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(hashCode);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams + ", key:" + hashCode);
        if(wvParams == null){
            wvParams = new WvParams();
            mWvParams.put(hashCode, wvParams);
        }
        wvParams.firstPageHasLoaded = false;
        wvParams.hasStopLoading = false;
        wvParams.adWebView = adWebView;

    }

    /**
     * Removing the entry and nulling its web view reference means later calls for this Activity do
     * nothing.
     */
    public void handleActivityDestroyed(@NonNull Activity activity){
        // 当所在Activity onDestroy 时，清空数据
        String hashCode = Integer.toHexString(activity.hashCode());
        WvParams remove = mWvParams.remove(hashCode);
        if(remove != null){
            remove.adWebView = null;
        }
    }

    public void setFirstPageHasLoaded(@NonNull Activity activity){
        String hashCode = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(hashCode);
        if(wvParams != null){
            wvParams.firstPageHasLoaded = true;
        }
    }

    public void handleActivityPaused(Activity activity) {
        String hashCode = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(hashCode);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams + ", key:" + hashCode);
        // Acts only once per pause cycle: hasStopLoading blocks a second stop until resume clears
        // it, and a finished first page is never stopped.
        if(wvParams != null && !wvParams.firstPageHasLoaded && !wvParams.hasStopLoading){

            if(wvParams.adWebView != null){
                // 首页未加载完成时，清除历史并加载空白页以停止加载
                wvParams.adWebView.clearHistory();
                wvParams.adWebView.loadUrl("about:blank");
                DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
                wvParams.hasStopLoading = true;
            }
        }
    }

    /**
     * @param firstUrl 首页url
     */
    public void handleActivityResumed(Activity activity, String firstUrl) {
        String hashCode = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(hashCode);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams + ", key:" + hashCode);
        // After reloading, firstPageHasLoaded is still false, so another pause stops the page
        // again unless setFirstPageHasLoaded is called first.
        if(wvParams != null && wvParams.hasStopLoading){
            if(wvParams.adWebView != null){
                DebugLogUtil.d(TAG, "handleActivityResumed reload:");
                wvParams.adWebView.clearHistory();
                wvParams.adWebView.loadUrl(firstUrl);
                wvParams.hasStopLoading = false;
            }
        }
    }
}
