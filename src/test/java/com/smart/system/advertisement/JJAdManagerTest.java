package com.smart.system.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.config.AdConfigManager;

/**
 * The interstitial load of JJAdManager: the new-user protection, the serial task's provider order
 * and its no-ad ending, with every provider answering through its SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class JJAdManagerTest {

    /**
     * The errmsg of each resp_group_ad event in order, one per provider asked.
     */
    private final List<String> groupResponses = new ArrayList<>();
    private Activity activity;

    /**
     * Counts the outcomes so a test can check that a load ends in exactly one of them.
     */
    private static class Listener implements JJAdManager.AdEventListener {
        int errors, loaded;

        @Override public void onAdLoaded(AdBaseView view) { loaded++; }
        @Override public void onADDismissed() { }
        @Override public void onAdClose() { }
        @Override public void onError() { errors++; }
        @Override public void onADExposure(String adId) { }
        @Override public void onAdClick() { }
    }

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // Installed before init so every group response event of the test is captured.
        JJAdManager.setAppStatAgent(new JJAdManager.AppStatAgent() {
            @Override public void onEvent(Context c, String id) { }
            @Override public void onEvent(Context c, String id, String v) { }
            @Override public void onEvent(Context c, String id, Map<String, String> p) {
                if ("resp_group_ad".equals(id)) {
                    groupResponses.add(p.get("errmsg"));
                }
            }
        });
        // A fresh init counts the first day of use, as on a first start.
        JJAdManager.getInstance().deinit(app);
        JJAdManager.getInstance().init(app, new AdSdkConfig.Builder()
                .setSmartLibsAppID("test").setSmartLibsChannel("test")
                .setNeedReqServerConfig(false).build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Cleared so a later test does not report into this test's list.
        JJAdManager.setAppStatAgent(null);
    }

    /**
     * extra is spliced into the ad spot object right after its "t" field, which is how the "vd"
     * setting is added.
     */
    private static String spot(String adId, String extra) {
        // Sigmob (SM, loads through its SDK stand-in) is listed first with the better priority,
        // GDT (TC) second with the higher weight.
        return "{\"data\":[{\"i\":\"" + adId + "\",\"t\":2" + extra + ",\"sourceArr\":["
                + "{\"i\":\"SM\",\"t\":7,\"ai\":\"sm-app\",\"si\":\"sm-pos\",\"priority\":1,\"weight\":10},"
                + "{\"i\":\"TC\",\"t\":2,\"ai\":\"tc-app\",\"si\":\"tc-pos\",\"priority\":2,\"weight\":50}]}]}";
    }

    @Test
    public void serialInterstitialAsksProvidersByWeightAndEndsInOneError() throws Exception {
        AdConfigManager.parseConfig(spot("inter_order", ""));
        Listener listener = new Listener();

        JJAdManager.getInstance().getInterstitialAd(activity, "scene", "inter_order", listener);
        // Idling the main looper lets the serial task run through every provider to its end.
        shadowOf(Looper.getMainLooper()).idle();

        // Both providers were asked and failed: TC (weight 50) before SM (weight 10).
        assertEquals(2, groupResponses.size());
        assertEquals("e103", groupResponses.get(0));
        assertTrue(groupResponses.get(1).startsWith("no ad fill")); // the Sigmob SDK's own answer
        // The two provider failures end in a single onError, not one per provider.
        assertEquals(1, listener.errors);
        assertEquals(0, listener.loaded);
    }

    @Test
    public void eachRequestLowersAProvidersTurnByItsMod() throws Exception {
        // GDT (weight 50) loses 70% of its score per request made, Sigmob (weight 10, mod 100) none.
        AdConfigManager.parseConfig(spot("inter_rotation", "").replace("\"weight\":10", "\"weight\":10,\"mod\":100")
                .replace("\"weight\":50", "\"weight\":20"));
        for (int i = 0; i < 2; i++) {
            JJAdManager.getInstance().getInterstitialAd(activity, "scene", "inter_rotation", new Listener());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // first GDT (20 > 10), then, after one request each, Sigmob (10 > 20 * 0.3)
        assertEquals("e103", groupResponses.get(0));
        // Indexes 2 and 3 are the second request: Sigmob now first, GDT after it.
        assertTrue(groupResponses.get(2).startsWith("no ad fill"));
        assertEquals("e103", groupResponses.get(3));
    }

    @Test
    public void userInsideProtectionDaysGetsErrorWithoutAnyProviderAsked() throws Exception {
        // "vd": ads start after 3 days of use; this is the first.
        AdConfigManager.parseConfig(spot("inter_protected", ",\"vd\":3"));
        Listener listener = new Listener();

        JJAdManager.getInstance().getInterstitialAd(activity, "scene", "inter_protected", listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.errors);
        // No resp_group_ad at all means no provider was asked.
        assertTrue(groupResponses.isEmpty());
    }
}
