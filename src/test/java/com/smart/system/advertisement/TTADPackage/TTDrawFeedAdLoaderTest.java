package com.smart.system.advertisement.TTADPackage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A draw ad load reaches the listener the caller gave to loadDrawAd.
 */
@RunWith(RobolectricTestRunner.class)
public class TTDrawFeedAdLoaderTest {

    private int loaded;
    private int loadedData;

    private final JJAdManager.FeedAdEventListener listener = new JJAdManager.FeedAdEventListener() {
        @Override public void onAdLoaded(AdConfigData c, List<AdBaseView> views, List<AdBaseData> data, int result) {
            loaded++;
            loadedData += data.size();
        }
        @Override public void onAdFailed(AdConfigData c, String code, String message, int result) { }
        @Override public void preLoadedAd(boolean success, AdConfigData c, String code, String message) { }
        @Override public void onADExposure() { }
        @Override public void onAdClick() { }
    };

    @Test
    public void cachedDrawAdReachesTheCallersListener() {
        Context app = RuntimeEnvironment.getApplication();
        TTAdManagerHolder.init(app, "tt-app", "test");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigData config = new AdConfigData("tt-app", "tt-draw-pos", "tt-draw-ad", 4);
        config.setPartnerType(20);
        config.cacheSwitch = true;
        config.setMaxCahceCount(1);
        // an ad as the SDK hands it out, with its (here empty) image list
        TTDrawFeedAd ad = new TTDrawFeedAd() {
            @Override public List<TTImage> getImageList() { return new ArrayList<>(); }
        };
        AdCacheManager.putCache(new AdCacheManager.CachedAd<TTDrawFeedAd>(ad, config.partnerPosId, System.currentTimeMillis()), config);

        new TTDrawFeedAdLoader(activity).loadDrawAd(activity, "scene", 1, config, listener, new AdPosition.Builder().build());

        assertEquals(1, loaded);
        assertEquals(1, loadedData);
    }
}
