package ad.ecpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ad.config.AdConfigManager;
import adapter.BaseAdManager;

/** A feed request that finds a cached ad of its position is answered with it. */
@RunWith(RobolectricTestRunner.class)
public class GroNativeDataAdCacheTest {

    /** A self-rendered feed ad as the SDK would have filled it. */
    private static class FilledFeedAd extends TTFeedAd {
        /**
         * Only the getters below return filled data. Everything else keeps TTFeedAd's own
         * behaviour.
         */
        @Override public MediationBaseManager getMediationManager() { return new MediationBaseManager(); }
        @Override public String getTitle() { return "cached ad"; }
        @Override public int getImageMode() { return 3; }
        @Override public TTImage getIcon() { return image(); }
        @Override public List<TTImage> getImageList() { return Collections.singletonList(image()); }

        /**
         * Every call returns a new image with a URL and isValid true.
         */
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
        // Partner type 20, the same "t" the TTGM source gets in the parsed config of the last
        // test.
        config.setPartnerType(20);
        config.setCacheSwitch(true);
        // With the cache on, this position keeps up to two ads.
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

        // The answer is there before loadListAd returns, with no looper idle, so the cached path
        // is synchronous.
        assertEquals("0/0", answer.get(1)); // served from the cache (type 0), not the network
        List<?> data = (List<?>) answer.get(0);
        assertEquals(1, data.size());
        // The delivered data itself is flagged as coming from the cache.
        assertTrue(((AdBaseData) data.get(0)).useCache);
    }

    @Test
    public void aLoaderTornDownAndAskedAgainAnswersTheRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A position id apart from the first test's "gm-pos", so an ad cached there cannot be what
        // answers.
        AdConfigData config = new AdConfigData("app", "gm-pos-again", "feed_spot", 2);
        config.setPartnerType(20);
        TTAdManagerHolder.init(activity, "app", "app");
        GroNativeDataAd loader = new GroNativeDataAd(activity, new BaseAdManager.AdKey("gm-pos-again", activity));
        // After this, a new load must still reach its listener instead of being dropped.
        loader.onHostDestroy(); // torn down, as when its page goes away

        final List<String> answers = new ArrayList<>();
        loader.loadListAd(activity, "scene", 1, config, false, new JJAdManager.AdViewEventListener() {
            @Override public void onAdsLoaded(List<AdBaseView> views, List<AdBaseData> data, AdConfigData c, String code, String msg, int type) {
                answers.add("loaded " + type);
            }
            @Override public void removeView(AdBaseView adBaseView) { }
            @Override public void preLoadedAd(boolean b, AdConfigData c, String s, String s1) { }
        }, new AdPosition.Builder().build());
        // The SDK's answer is posted to the main looper, and idling delivers it.
        shadowOf(Looper.getMainLooper()).idle();

        // the SDK's no-fill reaches the caller as a failed load (type 5)
        assertEquals(Collections.singletonList("loaded 5"), answers);
    }

    @Test
    public void priceFirstFeedGroupRefillsTheCacheItServedFrom() throws Exception {
        final List<String> requestReasons = new ArrayList<>();
        // Records ad_req_reason for each "req_ad_adapter" event, that is, each request sent to an
        // adapter.
        JJAdManager.setAppStatAgent(new JJAdManager.AppStatAgent() {
            @Override public void onEvent(Context c, String id) { }
            @Override public void onEvent(Context c, String id, String v) { }
            @Override public void onEvent(Context c, String id, Map<String, String> p) {
                if ("req_ad_adapter".equals(id)) {
                    requestReasons.add(p.get("ad_req_reason"));
                }
            }
        });
        Context app = RuntimeEnvironment.getApplication();
        // With no server config request, the spot config comes only from parseConfig below.
        JJAdManager.getInstance().init(app, new AdSdkConfig.Builder()
                .setSmartLibsAppID("test").setSmartLibsChannel("test").setNeedReqServerConfig(false).build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // price-first ("pr" 2) GroMore feed spot whose position caches up to two ads
        AdConfigManager.parseConfig("{\"data\":[{\"i\":\"feed_pf\",\"t\":3,\"pr\":2,\"sourceArr\":[{\"i\":\"TTGM\","
                + "\"t\":20,\"ai\":\"gm-app\",\"si\":\"gm-pos\",\"cs\":1,\"mcc\":2,\"cv\":600000}]}]}");
        AdConfigData config = AdConfigManager.getAdConfigMap().get("feed_pf").get(0);
        // The ad is stored under "gm-pos", the source's "si", and stamped now so it counts as
        // fresh.
        AdCacheManager.putCache(new AdCacheManager.CachedAd<TTFeedAd>(new FilledFeedAd(), "gm-pos", System.currentTimeMillis()), config);

        final List<AdBaseData> delivered = new ArrayList<>();
        JJAdManager.getInstance().getFeedAdView(activity, "scene", "feed_pf", 0, false, new JJAdManager.ADNativeUnifiedListener() {
            @Override public void loadAdSuccess(List<AdBaseData> data, List<AdBaseView> views) { delivered.addAll(data); }
            @Override public void loadAdSuccess(List<AdBaseView> views) { }
            @Override public void removeView(AdBaseView adBaseView) { }
        }, new AdPosition.Builder().build());
        // Runs the posted delivery and the refill request.
        shadowOf(Looper.getMainLooper()).idle();

        // the cached ad answered, and one preload request (reason 1) went out to fill the cache again
        assertEquals(1, delivered.size());
        // Exactly one request, and it is a preload. A normal request or a second refill would
        // change this list.
        assertEquals(Collections.singletonList("1"), requestReasons);
        // The static agent is cleared so later tests record nothing here.
        JJAdManager.setAppStatAgent(null);
    }
}
