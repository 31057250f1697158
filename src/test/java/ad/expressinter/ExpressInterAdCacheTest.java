package ad.expressinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** An interstitial load that finds a cached ad of its position shows that ad. */
@RunWith(RobolectricTestRunner.class)
public class ExpressInterAdCacheTest {

    @Test
    public void cachedInterstitialIsShownOnLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Activity> shownOn = new ArrayList<>();
        // Only showing is overridden. It records which activity the ad was shown on.
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd() {
            @Override
            public void showFullScreenVideoAd(Activity a, TTAdConstant.RitScenes scenes, Object o) {
                shownOn.add(a);
            }
        };
        AdConfigData config = new AdConfigData("app", "inter-pos", "inter_spot", 2);
        TTAdManagerHolder.init(activity, "app", "app");
        ExpressInterAd loader = new ExpressInterAd(activity);
        // The cache holds exactly this one ad.
        loader.putToCache(config, ad); // what a preload does with a loaded ad

        // No listener: load must cope with null on both the cached path and the network path.
        JJAdManager.InterstitialAdEventListener listener = null;
        loader.load(activity, "scene", config, listener, new AdPosition.Builder().build());
        // Showing happens inside load, with no looper idle.
        assertEquals(1, shownOn.size());
        // The ad is shown on the activity passed to load.
        assertSame(activity, shownOn.get(0));
        // taken out of the cache: a second load asks the network instead
        loader.load(activity, "scene", config, listener, new AdPosition.Builder().build());
        // The count stays 1, so the ad left the cache when it was shown.
        assertEquals(1, shownOn.size());
    }
}
