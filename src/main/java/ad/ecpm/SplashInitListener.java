/*
 * Keeps one splash request alive across SDK init, together with the manager that started it. On
 * success it hands itself to a SplashRunnable on the main thread. On failure the manager reports
 * to the splash listener and adHolders is left untouched.
 */
package ad.ecpm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import adapter.BaseAdManager;

/**
 * Holds the showSplashAd arguments until SDK init ends. loader is the one read from adKey before
 * init and may be null. A failed init reports e105 to the splash listener.
 */
class SplashInitListener implements TTAdManagerHolder.TTInitSDkListener {
    final GroMoreAdManager manager;
    final BaseAdLoader loader;

    final Activity activity;
    /**
     * Comes from getOrCreateAdHolder, so it may be a new key that the manager's adHolders does not
     * yet hold.
     */
    final BaseAdManager.AdKey adKey;
    final String adId;
    final AdConfigData data;
    final ViewGroup container;
    final JJAdManager.LoadSplashListener loadListener;
    /**
     * Carries the isShowLoadActivity argument of showSplashAd.
     */
    final boolean flag;
    final AdPosition position;


    SplashInitListener(GroMoreAdManager manager, BaseAdLoader loader, Activity activity, BaseAdManager.AdKey adKey, String adId, AdConfigData data, ViewGroup container, JJAdManager.LoadSplashListener loadListener, boolean flag, AdPosition position) {
        this.manager = manager;
        this.loader = loader;
        this.activity = activity;
        this.adKey = adKey;
        this.adId = adId;
        this.data = data;
        this.container = container;
        this.loadListener = loadListener;
        this.flag = flag;
        this.position = position;
    }

    @Override
    public void initComplete(boolean isSuccess, int errCode) {
        if (isSuccess) {
            new Handler(Looper.getMainLooper()).post(new SplashRunnable(this));
        } else {
            // errCode is not passed on, so every init failure reports the same code. Splash
            // failures take the activity rather than the config.
            manager.notifySplashFail(activity, loadListener, "e105");
        }
    }
}
