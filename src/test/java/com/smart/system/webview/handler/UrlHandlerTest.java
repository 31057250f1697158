package com.smart.system.webview.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.smart.system.webview.AdWebViewSdk;
import com.smart.system.webview.WebPlusPrefs;
import com.smart.system.webview.utils.AdConfigParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Which links UrlHandler keeps in the web view and which it hands to the dialer, to an app or to a
 * prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlHandlerTest {

    /**
     * The link names an explicit component. The launched intent must drop it, so a page can reach
     * only activities that accept browsable intents.
     */
    private static final String APP_LINK = "intent://open#Intent;scheme=shop;package=com.shop.app;component=com.shop.app/.Secret;end";

    private Application app;
    private UrlHandler handler;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AdWebViewSdk.setApplicationContext(app);
        handler = new UrlHandler(app);
        // an app that answers the page's intent once it is made browsable
        Intent resolved = Intent.parseUri(APP_LINK, Intent.URI_INTENT_SCHEME);
        resolved.addCategory(Intent.CATEGORY_BROWSABLE);
        // The app is registered for the intent as the handler starts it: browsable and with no
        // component.
        resolved.setComponent(null);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.shop.app";
        info.activityInfo.name = "com.shop.app.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(resolved, info);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void webSchemesStayInTheWebView() {
        // The scheme check ignores case, so HTTPS stays in the web view.
        assertFalse(handler.handleShouldOverrideUrlLoading("HTTPS://news.example/a", "HTTPS://news.example/a"));
        // javascript: links and empty urls also return false and are left to the web view.
        assertFalse(handler.handleShouldOverrideUrlLoading("javascript:void(0)", "javascript:void(0)"));
        assertFalse(handler.handleShouldOverrideUrlLoading("", ""));
        assertNull(nextStarted());
    }

    @Test
    public void phoneLinksGoToTheDialer() {
        assertTrue(handler.handleShouldOverrideUrlLoading("tel:10086", "tel:10086"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity.
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        assertTrue(handler.handleShouldOverrideUrlLoading("wtai://wp/mc;10010", "wtai://wp/mc;10010"));
        assertEquals("tel:10010", nextStarted().getDataString());
    }

    @Test
    public void rememberedAppLinkOpensOnlyBrowsableTargets() {
        // With this pref set the app opens at once; without it a prompt is shown, as in the next
        // test.
        WebPlusPrefs.setBooleanPrefs("sp_launch_uri_intentopen", true);
        assertTrue(handler.handleShouldOverrideUrlLoading(APP_LINK, APP_LINK));
        Intent launched = nextStarted();
        // The component is stripped, BROWSABLE is added and the package is kept, so only the named
        // app's web-facing activities can answer.
        assertNull(launched.getComponent());
        assertTrue(launched.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("com.shop.app", launched.getPackage());
    }

    @Test
    public void appPromptIsNotClosedByBack() {
        assertTrue(handler.handleShouldOverrideUrlLoading(APP_LINK, APP_LINK));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Idling runs anything that Back posted to the main looper, so a delayed dismiss or launch
        // would show up here.
        prompt.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void launchBlackListFromServerConfigKeepsAppsClosed() {
        WebPlusPrefs.setBooleanPrefs("sp_launch_uri_intentopen", true);
        // Parsing the config stores the black list; without it, the pref set above would open the
        // app.
        AdConfigParser.parseConfigJson("{\"conf\":{\"app_active_black_list\":\"com.shop.app\"}}", app);
        // refused, but still kept out of the web view
        assertTrue(handler.handleShouldOverrideUrlLoading(APP_LINK, APP_LINK));
        assertNull(nextStarted());
        // an unknown scheme with no app is swallowed too
        assertTrue(handler.handleShouldOverrideUrlLoading("weixin://dl/business", "weixin://dl/business"));
        assertNull(nextStarted());
    }
}
