/*
 * Holds one deferred feed request until SDK init reports back, together with the manager that
 * started it. On success it hands itself to a FeedRunnable, which rechecks the partner type and
 * calls the Activity-based loadFeedAd. On failure the listener is told at once, and no loader is
 * created or held.
 */
package ad.ecpm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * Carries the arguments of GroMoreAdManager.loadFeedAd across SDK init.
 */
class FeedInitListener implements TTAdManagerHolder.TTInitSDkListener {
    final GroMoreAdManager manager;
    final AdConfigData data;

    final Activity activity;
    /**
     * The caller's ad id. When loading resumes, data.adId is passed separately as the app ad id.
     */
    final String adId;
    final int width;
    final boolean isShowLoadActivity;
    final JJAdManager.AdViewEventListener feedListener;
    final AdPosition position;

    FeedInitListener(GroMoreAdManager manager, AdConfigData data, Activity activity, String adId, int width, boolean isShowLoadActivity, JJAdManager.AdViewEventListener feedListener, AdPosition position) {
        this.manager = manager;
        this.data = data;
        this.activity = activity;
        this.adId = adId;
        this.width = width;
        this.isShowLoadActivity = isShowLoadActivity;
        this.feedListener = feedListener;
        this.position = position;
    }

    @Override
    public void initComplete(boolean isSuccess, int errCode) {
        if (isSuccess) {
            // Posting to the main looper runs the resumed load on the main thread, whichever
            // thread reports init.
            new Handler(Looper.getMainLooper()).post(new FeedRunnable(this));
        } else {
            // An init failure is reported as e102, the same code as a wrong ad kind.
            manager.notifyFeedFail(feedListener, "e102", data);
        }
    }
}
