package ad.ecpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.BaseAdManager;

/** A feed request that finds a cached ad of its position is answered with it. */
@RunWith(RobolectricTestRunner.class)
public class GroNativeDataAdCacheTest {

    /** A self-rendered feed ad as the SDK would have filled it. */
    private static class FilledFeedAd extends TTFeedAd {
        @Override public MediationBaseManager getMediationManager() { return new MediationBaseManager(); }
        @Override public String getTitle() { return "cached ad"; }
        @Override public int getImageMode() { return 3; }
        @Override public TTImage getIcon() { return image(); }
        @Override public List<TTImage> getImageList() { return Collections.singletonList(image()); }

        private static TTImage image() {
            return new TTImage() {
                @Override public String getImageUrl() { return "http://img.example/ad.jpg"; }
                @Override public boolean isValid() { return true; }
            };
        }
    }

    @Test
    public void cachedAdAnswersTheRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigData config = new AdConfigData("app", "gm-pos", "feed_spot", 2);
        config.setPartnerType(20);
        config.setCacheSwitch(true);
        config.setMaxCahceCount(2);
        TTAdManagerHolder.init(activity, "app", "app"); // as GroMoreAdManager does first
        GroNativeDataAd loader = new GroNativeDataAd(activity, new BaseAdManager.AdKey("gm-pos", activity));
        // what a preload does with a loaded ad
        loader.markRequestStart();
        loader.putCached(config, new FilledFeedAd());

        final List<Object> answer = new ArrayList<>();
        loader.loadListAd(activity, "scene", 1, config, false, new JJAdManager.AdViewEventListener() {
            @Override public void onAdsLoaded(List<AdBaseView> views, List<AdBaseData> data, AdConfigData c, String code, String msg, int type) {
                answer.add(data);
                answer.add(code + "/" + type);
            }
            @Override public void removeView(AdBaseView adBaseView) { }
            @Override public void preLoadedAd(boolean b, AdConfigData c, String s, String s1) { }
        }, new AdPosition.Builder().build());

        assertEquals("0/0", answer.get(1)); // served from the cache (type 0), not the network
        List<?> data = (List<?>) answer.get(0);
        assertEquals(1, data.size());
        assertTrue(((AdBaseData) data.get(0)).useCache);
    }
}
