package ad.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.MainActivity;
import com.smart.standin.server.StandInServer;
import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.JJAdManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad spot config comes from the stand-in (api/ad/spot/list.do on smart_ads_host_domain): the
 * splash then asks the providers it lists, each of which has no ad, and the app moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestConfigTest {

    /**
     * The errmsg of each "resp_group_ad" event, one entry per provider that answered.
     */
    private final List<String> groupResponses = new ArrayList<>();

    @After
    public void tearDown() {
        // The stat agent is static on JJAdManager. Clearing it keeps this test's listener out of
        // later tests in the same run.
        JJAdManager.setAppStatAgent(null);
        StandInServer.stop();
    }

    @Test
    public void splashAsksTheProvidersOfTheServerConfig() throws Exception {
        StandInServer.start();
        StandInServer.applyProxySettings(); // the login before the config request
        Context app = RuntimeEnvironment.getApplication();
        JJAdManager.setAppStatAgent(new JJAdManager.AppStatAgent() {
            @Override public void onEvent(Context c, String id) { }
            @Override public void onEvent(Context c, String id, String v) { }
            @Override public void onEvent(Context c, String id, Map<String, String> p) {
                if ("resp_group_ad".equals(id)) {
                    groupResponses.add(p.get("errmsg"));
                }
            }
        });
        // The manager is a singleton, and an earlier test in the same run may already have
        // initialised it.
        JJAdManager.getInstance().deinit(app);
        JJAdManager.getInstance().init(app, new AdSdkConfig.Builder()
                .setSmartLibsAppID("test").setSmartLibsChannel("test").build());
        // Polls for up to 500 × 10 ms = 5 s for the splash spot's config. Idling the main looper
        // lets callbacks posted there run.
        for (int i = 0; i < 500 && !AdConfigManager.getAdConfigMap().containsKey(MainActivity.SPLASH_AD_ID); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] error = new String[1];
        final Intent next = new Intent(activity, MainActivity.class);
        JJAdManager.getInstance().showSplashAd(activity, "coldStart", new FrameLayout(activity), MainActivity.SPLASH_AD_ID,
                new JJAdManager.LoadSplashListener() {
                    @Override public void onError(String code, String msg) { error[0] = code; }
                    @Override public Intent getSplashCloseIntent() { return next; }
                    @Override public void onADExposure() { }
                    @Override public void onGlobalTimeout() { }
                    @Override public void onTimeout() { }
                    @Override public void onTTAdClick() { }
                    @Override public void onAdClick() { }
                    @Override public void onAdLoaded() { }
                    @Override public void onAdSkip() { }
                    @Override public void onAdClose() { }
                    @Override public void onADDismissed() { }
                });
        // Runs the provider answers and the error callback that were posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected count is read from the config file itself, so it follows edits to that
        // file. The relative path needs the module directory as the working directory.
        int sources = 0;
        JsonObject ads = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/standin-data/ads.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement spot : ads.getAsJsonArray("data")) {
            // "i" is the spot id and "sourceArr" its providers. If the splash spot is missing,
            // sources stays 0 and no group response is expected.
            if (MainActivity.SPLASH_AD_ID.equals(spot.getAsJsonObject().get("i").getAsString())) {
                sources = spot.getAsJsonObject().getAsJsonArray("sourceArr").size();
            }
        }
        // every listed provider was asked and had no ad; the user goes on to the main screen
        assertEquals(groupResponses.toString(), sources, groupResponses.size());
        // One error for the whole group once every provider has failed.
        assertEquals("group", error[0]);
        // The splash close intent is what the user is sent on to.
        assertEquals(next, shadowOf(activity).getNextStartedActivity());
    }
}
