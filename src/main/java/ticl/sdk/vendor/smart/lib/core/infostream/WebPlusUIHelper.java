/*
 * Keeps one record per activity, keyed by the hex form of its hashCode, holding its AdWebView and
 * two load flags. The calls follow the activity lifecycle. Created registers or resets the record,
 * paused replaces an unfinished first load with about:blank, resumed reloads the given url after
 * such a stop, and destroyed drops the record. setFirstPageHasLoaded marks the record so that
 * later pauses leave the page alone.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;

/**
 * 该类为给sdk使用的工具类，用于控制自身管理的AdWebView
 */
@Keep
public class WebPlusUIHelper {
    static final String TAG = "WebPlusUIHelper";
    /**
     * Created when the class loads, so getInstance always returns this one object.
     */
    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();

    private HashMap<String, WvParams> mWvParams = new HashMap<>();

    private WebPlusUIHelper(){

    }

    public static WebPlusUIHelper getInstance(){
        return INSTANCE;
    }

    public void handleActivityCreated(@NonNull Activity activity, @NonNull AdWebView adWebView){
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams + ", key:" + key);
        // An existing record is reused, but its flags are reset below, so a new activity with the
        // same key starts fresh.
        if(wvParams == null) {
            wvParams = new WvParams();
            mWvParams.put(key, wvParams);
        }
        wvParams.firstPageHasLoaded = false;
        wvParams.hasStopLoading = false;
        wvParams.adWebView = adWebView;
    }

    public void handleActivityDestroyed(@NonNull Activity activity){
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.remove(key);
        if(wvParams != null) {
            wvParams.adWebView = null;
        }
    }

    public void handleActivityPaused(Activity activity){
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams + ", key:" + key);
        // Only a first load that has not finished is interrupted, and only once until resume
        // clears hasStopLoading.
        if(wvParams != null && !wvParams.firstPageHasLoaded && !wvParams.hasStopLoading && wvParams.adWebView != null) {
            wvParams.adWebView.clearHistory();
            wvParams.adWebView.loadUrl("about:blank");
            DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
            wvParams.hasStopLoading = true;
        }
    }

    /**
     * sdk 恢复重新加载页面
     */
    public void handleActivityResumed(Activity activity, String url){
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams + ", key:" + key);
        // Reloads only after the pause branch stopped loading, so a normal resume does not reload.
        if(wvParams != null && wvParams.hasStopLoading && wvParams.adWebView != null){
            DebugLogUtil.d(TAG, "handleActivityResumed reload:");
            wvParams.adWebView.clearHistory();
            wvParams.adWebView.loadUrl(url);
            wvParams.hasStopLoading = false;
        }
    }

    public void setFirstPageHasLoaded(@NonNull Activity activity){
        String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        // A call made before handleActivityCreated finds no record, and the mark is lost.
        if(wvParams != null){
            wvParams.firstPageHasLoaded = true;
        }
    }

    private static class WvParams {
        AdWebView adWebView;
        boolean firstPageHasLoaded = false;
        boolean hasStopLoading = false;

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
