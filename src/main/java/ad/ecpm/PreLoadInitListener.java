/*
 * Callback for the SDK init started by preLoadNativeFeedAd; it keeps the manager, context and
 * request for the main-thread preload that follows success.
 */
package ad.ecpm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;

class PreLoadInitListener implements TTAdManagerHolder.TTInitSDkListener {
    final GroMoreAdManager manager;
    final Context context;
    final AdRequest request;

    PreLoadInitListener(GroMoreAdManager manager, Context context, AdRequest request) {
        this.manager = manager;
        this.context = context;
        this.request = request;
    }

    @Override
    public void initComplete(boolean isSuccess, int errCode) {
        if (isSuccess) {
            // Posting to the main looper makes loader creation and preLoad run on the main thread,
            // whichever thread reports init.
            new Handler(Looper.getMainLooper()).post(new PreLoadRunnable(this));
        } else {
            // A failure reaches only a load listener that is set, with code "0".
            if (request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false, request.getConfig(), "0", "init failed");
            }
        }
    }
}
