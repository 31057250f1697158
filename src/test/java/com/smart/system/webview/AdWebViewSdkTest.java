package com.smart.system.webview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.smart.standin.server.StandInServer;
import com.smart.system.webview.handler.UrlHandler;
import com.smart.system.webview.view.AdWebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web config fetched from the stand-in at SDK start keeps the apps it black-lists closed to web pages. */
@RunWith(RobolectricTestRunner.class)
public class AdWebViewSdkTest {

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void appBlackListedByTheServerIsNotOpenedFromPages() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String blocked = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/standin-data/webplus.json")), StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject("conf").get("app_active_black_list").getAsString().split(",")[0];
        String link = "intent://open#Intent;scheme=shop;package=" + blocked + ";end";
        Intent resolved = Intent.parseUri(link, Intent.URI_INTENT_SCHEME);
        // The app is registered for the browsable form of the link, which is how the handler
        // starts it.
        resolved.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = blocked;
        info.activityInfo.name = blocked + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(resolved, info);
        AdWebViewSdk.setApplicationContext(app); // as a page shown before the SDK start
        // Without this pref, the link shows a prompt instead of starting the app.
        WebPlusPrefs.setBooleanPrefs("sp_launch_uri_intentopen", true);
        UrlHandler handler = new UrlHandler(app);

        // before the config: the page may open the app
        assertTrue(handler.handleShouldOverrideUrlLoading(link, link));
        // This shows that the link opens the app at all, so the null at the end comes only from
        // the black list.
        assertNotNull(shadowOf(app).getNextStartedActivity());

        AdWebViewSdk.init(app, new WebPlusConfig.Builder().setSmartLibsAppID("test").setSmartLibsChannel("test").build());
        AdWebView.getAdConfigFromServerIfNeeded(app); // the start's fetch, when an earlier test started the SDK
        // Waits up to 500 × 10 ms = 5 s for the fetched black list to be stored, idling the main
        // looper each time so that posted work runs.
        for (int i = 0; i < 500 && TextUtils.isEmpty(WebPlusPrefs.getStringPrefs("launchBlackList", "")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Still returns true, so the page does not load the link, yet no activity starts.
        assertTrue(handler.handleShouldOverrideUrlLoading(link, link));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
