package ad.ecpm;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTSplashAd;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * The GroMore splash loader: the Pangle/GroMore splash (TTSplashAd) under the name the GroMore
 * manager uses, with loadSplash for loadSplashAd.
 */
public class SplashAd2 extends TTSplashAd {

    public SplashAd2(Context context) {
        super(context);
    }

    /**
     * Renames only: every argument goes to loadSplashAd in the same order, finishOnJump included,
     * and the result comes through the listener.
     */
    public void loadSplash(Activity activity, String sceneId, AdConfigData adConfig, ViewGroup container,
                           JJAdManager.LoadSplashListener listener, boolean finishOnJump, AdPosition adPosition) {
        loadSplashAd(activity, sceneId, adConfig, container, listener, finishOnJump, adPosition);
    }
}
