/*
 * Tracks, for each activity, whether its web view finished loading the first page, and stops a
 * page that is still loading when the activity goes to the background. One shared instance keeps a
 * map from the activity's hash code in hex to that activity's state. The host is expected to call
 * handleActivityCreated first, then setFirstPageHasLoaded once the page is done, the pause and
 * resume handlers on those lifecycle events, and handleActivityDestroyed to drop the entry.
 */
package tibl.d.d.d.d.infostream;

import android.app.Activity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.webview.view.AdWebView;

import java.util.HashMap;

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;

@Keep
public class WebPlusUIHelper {
    static final String TAG = "WebPlusUIHelper";

    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static WebPlusUIHelper INSTANCE = new WebPlusUIHelper();
    /**
     * Keyed by Integer.toHexString(activity.hashCode()), so two live activities with the same hash
     * code share one entry.
     */
    private HashMap<String, WvParams> mWvParams = new HashMap<>();

    private WebPlusUIHelper(){}

    public static WebPlusUIHelper getInstance(){
        return INSTANCE;
    }

    public void handleActivityCreated(@NonNull Activity activity, @NonNull AdWebView wv) {
        // Reusing an existing entry resets both flags, so a re-created activity starts as not
        // loaded and not stopped.
        String id = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(id);
        DebugLogUtil.d(TAG, "handleActivityCreated wvParams:" + wvParams+", key:"+id);
        if(wvParams == null){
            wvParams = new WvParams();
            mWvParams.put(id, wvParams);
        }
        wvParams.firstPageHasLoaded = false;
        wvParams.hasStopLoading = false;
        wvParams.adWebView = wv;
    }

    public void handleActivityDestroyed(@NonNull Activity activity) {
        String id = Integer.toHexString(activity.hashCode());
        // Clears the view reference so the removed entry no longer holds the view.
        WvParams remove = mWvParams.remove(id);
        if(remove != null){
            remove.adWebView = null;
        }
    }

    public void handleActivityPaused(Activity activity) {
        String id = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(id);
        DebugLogUtil.d(TAG, "handleActivityPaused wvParams:" + wvParams+", key:"+id);
        // Does nothing once the first page is loaded or after loading was already stopped, so
        // repeated pauses act only once.
        if(wvParams == null || wvParams.firstPageHasLoaded || wvParams.hasStopLoading){
            return;
        }
        AdWebView adWebView = wvParams.adWebView;
        if(adWebView == null){
            return;
        }

        // 首页未加载完成时切到后台，停止加载
        adWebView.clearHistory();
        // Loading a blank page replaces the load in progress, and hasStopLoading then tells the
        // resume handler to reload.
        adWebView.loadUrl("about:blank");
        DebugLogUtil.d(TAG, "stopLoadingIfNeed wv stopLoading!!");
        wvParams.hasStopLoading = true;
    }

    public void handleActivityResumed(Activity activity, String url) {
        String id = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(id);
        DebugLogUtil.d(TAG, "handleActivityResumed wvParams:" + wvParams+", key:"+id);
        // Only a resume that follows a stop reloads. The caller's url is loaded and the flag is
        // cleared, so the next pause can stop loading again.
        if(wvParams == null || !wvParams.hasStopLoading || wvParams.adWebView == null){
            return;
        }
        DebugLogUtil.d(TAG, "handleActivityResumed reload:");

        wvParams.adWebView.clearHistory();
        wvParams.adWebView.loadUrl(url);
        wvParams.hasStopLoading = false;
    }

    /**
     * After this call, pausing no longer stops loading for that activity; activities with no entry
     * are ignored.
     */
    public void setFirstPageHasLoaded(@NonNull Activity activity) {
        String id = Integer.toHexString(activity.hashCode());
        WvParams wvParams = mWvParams.get(id);
        if(wvParams != null) {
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
