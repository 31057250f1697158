package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.standin.server.StandInServer;
import com.smart.system.download.SDTaskStatus;
import com.smart.system.download.SmartDownload;
import com.smart.system.download.internal.SDService;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.DetailActivity;
import com.smart.system.webview.WebPlusBrowserActivity;
import com.smart.system.webview.WebPlusPrefs;
import com.smart.system.webview.utils.NameUtil;
import com.smart.system.webview.view.AdWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Web pages from the app's start: a web article of the feed in its detail page, the SDK's browser
 * with an ad position (its web ad config from the stand-in), a page's download through
 * SmartDownload to the installer, and the app's own DetailActivity with its buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class WebPagesTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandInServer.stop(); // a fresh stand-in: the feed's paging starts at its first page
        AppStart.pointAppAtStandIn();
    }

    /**
     * Android runs each start in a new process; Robolectric keeps the download SDK's singleton and
     * FileProvider's roots (another test's storage folder) of an earlier test's app.
     */
    @Before
    public void newProcess() {
        // The context is set before the instance is cleared, so the next getInstance works with
        // this test's app.
        SmartDownload.setApplicationContext(app());
        ReflectionHelpers.setStaticField(SmartDownload.class, "sInstance", null);
        // Emptying FileProvider's cache makes its roots be read again for this app's storage
        // folders.
        ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        // as on a device, the public folders (Download) stand in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** A new process reads the app's and the feed SDK's font levels anew (both keep them once read). */
    @Before
    @After
    public void forgetFontLevels() {
        // The app's cached level and the feed SDK's level are both set to null, so each is read
        // again from storage.
        ReflectionHelpers.setStaticField(FontScaleSetting.class, "cachedScaleLevel", null);
        ReflectionHelpers.setField(com.smart.system.infostream.FontScaleSetting.getInstance(), "mFontScaleLevel", null);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Activity startApp() throws Exception {
        Activity main = AppStart.launch();
        AppStart.agreeToConsent();
        return main;
    }

    /** Builds the Activity the intent resolves to, as Android starts it. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The intent is resolved through the package manager, as Android would pick the activity.
        String name = app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
    }

    /** The placements the page set up from the web ad config. */
    private static List<com.smart.system.webview.AdPlacement> placements(AdWebView adWebView) {
        return ReflectionHelpers.getField(adWebView, "mAdPlacements");
    }

    @Test
    public void webArticleOfTheFeedOpensItsPageWithAWorkingFontButton() throws Exception {
        Activity main = startApp();
        View root = main.getWindow().getDecorView();
        List<String> titles = AppStartTest.feedTitles();
        // web articles: the stand-in's items without a video or a page of their own
        String data = new String(Files.readAllBytes(new File("stubs/standin-data/articles.json").toPath()), "UTF-8");
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(data).getAsJsonArray()) {
            // Items with a video or an intent open other pages, so their titles are dropped from
            // the web articles.
            if (e.getAsJsonObject().has("video") || e.getAsJsonObject().has("intent")) {
                titles.remove(e.getAsJsonObject().get("title").getAsString());
            }
        }
        assertTrue(AppStart.idleUntil(() -> AppStart.texts(root).stream().anyMatch(titles::contains), Duration.ofSeconds(60)));
        String title = AppStart.texts(root).stream().filter(titles::contains).findFirst().get();
        // Sizes are taken at the standard level, to compare with after the restart.
        float rowTitle = AppStart.findText(root, title).getTextSize();
        float settingsRow = settingsRowSize(root);

        AppStart.findText(root, title).performClick();
        Activity detail = open(shadowOf(app()).getNextStartedActivity());

        AdWebView adWebView = detail.findViewById(com.smart.system.webview.R.id.ad_web_view);
        String url = shadowOf(AppStart.pageOf(adWebView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://open.toutiao.com/article/")); // the stand-in, through the proxy
        String html = new String(new URL(url).openStream().readAllBytes(), "UTF-8");
        assertTrue(html.contains("<h1>" + title + "</h1>"));

        View font = detail.findViewById(com.smart.system.infostream.R.id.btnFontScale);
        assertEquals(View.VISIBLE, font.getVisibility());
        font.performClick();
        AppStart.idle(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The zoom before a size is picked is the baseline.
        int zoom = AppStart.pageOf(adWebView).getSettings().getTextZoom();
        com.smart.system.infostream.ui.widget.DraggableRadioGroup sizes = dialog.findViewById(com.smart.system.infostream.R.id.radioGroup);
        sizes.setSelectIndex(3); // the largest size: the page is previewed in it
        AppStart.idle(Duration.ofMillis(100));
        assertTrue(zoom + " -> " + AppStart.pageOf(adWebView).getSettings().getTextZoom(), AppStart.pageOf(adWebView).getSettings().getTextZoom() > zoom);

        // 确定, then the restart prompt's 确定: the size is kept and the app restarts
        dialog.findViewById(com.smart.system.uikit.R.id.negativeTextView).performClick();
        AppStart.idle(Duration.ofMillis(100));
        ShadowDialog.getLatestDialog().findViewById(com.smart.system.uikit.R.id.positiveTextView).performClick();
        // The restart shows as a started RestartService.
        assertTrue("restart", AppStart.idleUntil(() -> shadowOf(app()).getAllStartedServices().stream().anyMatch(i ->
                com.smart.system.infostream.RestartService.class.getName().equals(i.getComponent().getClassName())), Duration.ofSeconds(10)));
        // after the restart (a new process) the article's body shows in that size, and so do the
        // image-text page's body and the video page's title, larger than at the app's standard size
        forgetFontLevels();
        AppStart.idle(Duration.ofSeconds(1)); // past the feed's double-click guard
        AppStart.findText(root, title).performClick();
        // At the largest size the article's page shows at 140 percent text zoom.
        assertEquals(140, AppStart.pageOf(open(shadowOf(app()).getNextStartedActivity()).findViewById(com.smart.system.webview.R.id.ad_web_view)).getSettings().getTextZoom());
        RecyclerView rows = AppStart.tapFeedItem(root, "手机字体太小看不清？三步把字调大").findViewById(com.smart.system.infostream.R.id.rvCollapsible);
        assertTrue(AppStart.idleUntil(() -> rows.getChildCount() > 0, Duration.ofSeconds(20)));
        // The first child of the first row is the body text.
        TextView body = (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        assertTrue("image-text body " + body.getTextSize(), body.getTextSize()
                > app().getResources().getDimensionPixelSize(com.smart.system.infostream.R.dimen.smart_info_imgtxt_detail_body_textSize));
        String video = "三分钟学会八段锦第一式";
        TextView videoTitle = AppStart.findText(AppStart.tapFeedItem(root, video).findViewById(com.smart.system.infostream.R.id.recyclerView), video);
        // 16sp is converted to pixels with this device's display metrics before the compare.
        assertTrue("video title " + videoTitle.getTextSize(), videoTitle.getTextSize() // its layout's 16sp
                > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, app().getResources().getDisplayMetrics()));
        // the app's own pages, started anew: the home feed's row titles and the settings rows
        View home = AppStart.launch().getWindow().getDecorView();
        assertTrue(AppStart.idleUntil(() -> AppStart.findText(home, title) != null, Duration.ofSeconds(60)));
        assertTrue("feed row title " + rowTitle, AppStart.findText(home, title).getTextSize() > rowTitle);
        assertTrue("settings row " + settingsRow, settingsRowSize(home) > settingsRow);
    }

    /** The text size of a settings row, on the page the home screen's settings button opens. */
    private static float settingsRowSize(View home) throws Exception {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.topFrame)).getChildAt(0)).getChildAt(0).performClick();
        // The "检查更新" row serves as the sample settings row.
        return AppStart.findText(open(shadowOf(app()).getNextStartedActivity()).getWindow().getDecorView(), "检查更新").getTextSize();
    }

    private static AdWebView findAdWebView(View v) {
        if (v instanceof AdWebView) return (AdWebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                AdWebView found = findAdWebView(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The SDK's browser on a stand-in page, for a position; after the app's start. */
    private static AdWebView browser(String positionId) throws Exception {
        // The app is started first, so its post-consent setup has run before the browser opens.
        startApp();
        Intent intent = new Intent(app(), WebPlusBrowserActivity.class)
                .setData(Uri.parse(StandInServer.getBaseUrl() + "article/n1001.html"))
                .putExtra("positionId", positionId);
        Activity browser = Robolectric.buildActivity(WebPlusBrowserActivity.class, intent).setup().get();
        return findAdWebView(browser.getWindow().getDecorView());
    }

    @Test
    public void browserWithAPositionSetsUpThatPositionsWebAdsFromTheServer() throws Exception {
        StandInServer.clearRecords();
        AdWebView adWebView = browser("browser_page");

        assertTrue(AppStart.idleUntil(() -> !placements(adWebView).isEmpty(), Duration.ofSeconds(20)));
        assertFalse(StandInServer.getRecords("webp/adlist").isEmpty());
        assertEquals("browser_top", placements(adWebView).get(0).getAdDataBean().getAdID());
        assertEquals(StandInServer.getBaseUrl() + "article/n1001.html", shadowOf(AppStart.pageOf(adWebView)).getLastLoadedUrl());
        assertNotNull(shadowOf(AppStart.pageOf(adWebView)).getJavascriptInterface("webplusJsBridge"));

        // the next page loads (Robolectric's web view plays start and progress): the position's js ad goes into it
        shadowOf(AppStart.pageOf(adWebView)).performSuccessfulPageLoadClientCallbacks();
        adWebView.loadUrl(StandInServer.getBaseUrl() + "article/n1002.html");
        AppStart.idle(Duration.ofMillis(100));
        String js = shadowOf(AppStart.pageOf(adWebView)).getLastEvaluatedJavascript();
        String script = StandInServer.getBaseUrl() + "files/browser-ad.js";
        assertTrue(js, js.contains("webplus-inject-script-j1") && js.contains("adPositionId = 'browser_page'")
                && js.contains("script.src = '" + script + "'"));
        // the script was downloaded at the start, for the page to be served from the cache
        File cached = new File(app().getCacheDir(), "smart_webplus_js_files/" + NameUtil.constructValidFileNameByUrl(script));
        assertTrue(AppStart.idleUntil(cached::isFile, Duration.ofSeconds(20)));
        assertArrayEquals(Files.readAllBytes(new File("stubs/standin-data/files/browser-ad.js").toPath()), Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void pageDownloadGoesThroughSmartDownloadToTheInstallerAndABadLinkIsRefused() throws Exception {
        AdWebView adWebView = browser("default");
        // The test waits for the server's white list to be saved, so the refusal below is judged
        // against it.
        assertTrue(AppStart.idleUntil(() -> !WebPlusPrefs.getStringPrefs(WebPlusPrefs.SP_CONFIG_DOWNLOAD_WHITE_LIST, "").isEmpty(),
                Duration.ofSeconds(20)));
        android.webkit.DownloadListener page = shadowOf(AppStart.pageOf(adWebView)).getDownloadListener();
        String apkType = "application/vnd.android.package-archive";

        // a link off the server's download white list: refused, nothing asked or started
        Dialog before = ShadowDialog.getLatestDialog();
        page.onDownloadStart("http://files.other.example/app.apk", "", "", apkType, 100);
        assertEquals("不支持下载该文件", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(SmartDownload.getInstance().queryTask("http://files.other.example/app.apk"));

        String apk = StandInServer.getBaseUrl() + "files/app-upgrade.apk";
        page.onDownloadStart(apk, "", "", apkType, 1000);
        Dialog ask = ShadowDialog.getLatestDialog();
        View now = ask.findViewById(com.smart.system.webview.R.id.download_smart_negative); // off Wi-Fi: "download now"
        // The "download now" view exists only off Wi-Fi. Otherwise the AlertDialog's positive
        // button stands in for it.
        if (now != null) {
            now.performClick();
        } else {
            ((android.app.AlertDialog) ask).getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        SDTaskStatus task = SmartDownload.getInstance().queryTask(apk);
        assertNotNull("task row in SDProvider", task);

        // Android: the download service SmartDownload started, and the system download itself
        Intent service;
        // Other services may have started first. They are skipped until SDService.
        do {
            service = shadowOf(app()).getNextStartedService();
        } while (service != null && !SDService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull("SDService started", service);
        // startCommand is called with flags 0 and start id 1.
        Robolectric.buildService(SDService.class, service).create().startCommand(0, 1);
        // The request is looked up by the request id that SmartDownload stored for the task.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(app().getSystemService(DownloadManager.class)).getRequest(task.getRequestId()));
        File file = new File(request.getDestination().getPath());
        // The destination lies in the public Download folder that the @Before step placed under
        // external storage.
        assertEquals(Environment.getExternalStoragePublicDirectory("Download"), file.getParentFile());
        // The APK is written where DownloadManager would have saved it.
        try (InputStream in = new URL(apk).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        request.setTotalSize(file.length());
        request.setBytesSoFar(file.length());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Size, progress and status are set first. Then the download's row URI is notified, as
        // DownloadManager does on completion.
        app().getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + task.getRequestId()), null);

        Intent[] install = new Intent[1];
        // The assignment inside the lambda keeps the started intent for the assertions below.
        assertTrue(AppStart.idleUntil(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null, Duration.ofSeconds(10)));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(apkType, install[0].getType());
        assertTrue(file.length() > 0);
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, SmartDownload.getInstance().queryTask(apk).getDownloadStatus());
    }

    @Test
    public void appDetailPageLoadsItsUrlAndItsButtonsWork() throws Exception {
        startApp();
        String url = StandInServer.getBaseUrl() + "article/n1002.html";
        Intent intent = new Intent(app(), DetailActivity.class)
                .setData(Uri.parse("smartapp://detail?posId=p1&channel=c1&url=" + Uri.encode(url)));
        Activity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        AdWebView adWebView = detail.findViewById(com.smart.system.webview.R.id.ad_web_view);
        assertEquals(url, shadowOf(AppStart.pageOf(adWebView)).getLastLoadedUrl());

        detail.findViewById(com.smart.system.webview.R.id.detail_font_scale).performClick();
        AppStart.idle(Duration.ofMillis(100));
        // The font-scale dialog is found by an id from the app's own R.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rb_font_scale));
        ShadowDialog.getLatestDialog().dismiss();

        detail.findViewById(com.smart.system.webview.R.id.detail_back).performClick();
        // The back button finishes the page.
        assertTrue(detail.isFinishing());
    }
}
