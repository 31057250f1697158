/*
 * Keeps per-Activity web view state in a single shared instance, keyed by the hex string of the
 * activity's hashCode. handleActivityCreated registers or resets an entry. setFirstPageHasLoaded
 * marks the first page as done. handleActivityPaused replaces a still-loading first page with
 * about:blank and records that it stopped. handleActivityResumed then reloads the caller's URL.
 * handleActivityDestroyed removes the entry, so calls must follow the activity lifecycle for the
 * flags to be meaningful.
 */
package tibl.e.e.e.e.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;

/**
 * 控件h5页保持不卡顿的体验
 */
@Keep
public class WebPlusUIHelper {
    static final String TAG = "WebPlusUIHelper";
    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();
    /**
     * Keys are hashCode strings rather than activities, so the map keeps no Activity reference but
     * does hold each web view until destroy.
     */
    private HashMap<String, WvParams> mWvParams;

    private WebPlusUIHelper() {
        mWvParams = new HashMap<>();
    }

    public static WebPlusUIHelper getInstance() {
        return INSTANCE;
    }

    public void handleActivityCreated(@NonNull Activity activity, @NonNull AdWebView wv){
        final String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams + ", key:" + key);
        // An existing entry for the same key is reused, and its flags are reset below.
        if(wvParams == null){
            wvParams = new WvParams();
            mWvParams.put(key, wvParams);
        }

        wvParams.hasStopLoading = false;
        wvParams.firstPageHasLoaded = false;
        wvParams.adWebView = wv;
    }

    public void handleActivityDestroyed(@NonNull Activity activity){
        final String key = Integer.toHexString(activity.hashCode());
        // Removing the entry and nulling its web view releases the reference even if the entry
        // object is still held elsewhere.
        WvParams wvParams = mWvParams.remove(key);
        if(wvParams != null){
            wvParams.adWebView = null;
        }
    }

    public void handleActivityPaused(Activity activity){
        final String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams + ", key:" + key);
        // Acts only while the first page is still loading, has not been stopped yet and a web view
        // is present.
        if(wvParams == null || wvParams.firstPageHasLoaded || wvParams.hasStopLoading
                || wvParams.adWebView == null){
            return;
        }

        //首页未加载完成时暂停，加载空白页以停止加载
        wvParams.adWebView.clearHistory();
        wvParams.adWebView.loadUrl("about:blank");
        DebugLogUtil.d(TAG,"stopLoadingIfNeed wv stopLoading!!");
        wvParams.hasStopLoading = true;
    }

    public void handleActivityResumed(Activity activity, String url){
        final String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams + ", key:" + key);
        // Reloads only after a pause actually stopped loading; the URL to load comes from the
        // caller.
        if(wvParams == null || !wvParams.hasStopLoading
                || wvParams.adWebView == null){
            return;
        }

        //暂停时停止过加载，恢复时重新加载url
        DebugLogUtil.d(TAG,"handleActivityResumed reload:");
        wvParams.adWebView.clearHistory();
        wvParams.adWebView.loadUrl(url);
        wvParams.hasStopLoading = false;
    }

    /**
     * Has no effect when handleActivityCreated was not called for this activity.
     */
    public void setFirstPageHasLoaded(@NonNull Activity activity){
        final String key = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(key);
        if(wvParams != null){
            wvParams.firstPageHasLoaded = true;
        }
    }

    private static class WvParams{
        boolean firstPageHasLoaded;
        boolean hasStopLoading;
        AdWebView adWebView;

        WvParams(){
            firstPageHasLoaded = false;
            hasStopLoading = false;
        }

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
