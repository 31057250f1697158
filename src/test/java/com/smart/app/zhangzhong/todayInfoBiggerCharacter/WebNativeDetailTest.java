package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.standin.server.StandInServer;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.webNativeDetail.WebNativeDetailActivity;
import com.smart.system.infostream.ui.widget.VoiceBtnView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * From the app's start, a feed item whose custom intent names the web-native page (stand-in article
 * n1019) opens that page: once loaded it shows no loading row, its voice button shows its icon and reads the
 * page's text, "read more" expands the text, a related item opens its own page, an image
 * tapped in the page (the page's "imageClick" bridge) opens the image viewer, a page that fails
 * to load shows the error view, whose tap loads it again, and related news that fail to load show
 * the error row, whose tap asks again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class WebNativeDetailTest {

    private static final String TITLE = "老街改造完工，青石板路和老字号重新亮相";

    @BeforeClass
    public static void standIn() throws Exception {
        StandInServer.stop(); // a fresh stand-in: the feed's paging starts at its first page
        AppStart.pointAppAtStandIn();
    }

    @Test
    public void webNativePageFromTheFeed() throws Exception {
        AppStart.newSpeechEngine(); // outlives the test: a new process's engine
        Activity main = AppStart.launch();
        AppStart.agreeToConsent();
        View home = main.getWindow().getDecorView();
        List<String> titles = AppStartTest.feedTitles();
        assertTrue("the feed", AppStart.idleUntil(
                () -> AppStart.texts(home).stream().anyMatch(titles::contains), Duration.ofSeconds(60)));
        assertTrue("the web-native item in the feed; screen shows " + AppStart.texts(home),
                AppStart.idleUntil(() -> scrollTo(home, TITLE), Duration.ofSeconds(30)));
        // The row, not the text, receives the tap.
        itemOf(AppStart.findText(home, TITLE)).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebNativeDetailActivity.class.getName(), intent.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(WebNativeDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The first RecyclerView in depth-first order is the page's list.
        RecyclerView list = find(root, RecyclerView.class::isInstance);
        // related news from the stand-in's relation.do, below the text
        List<String> related = new ArrayList<>(titles);
        related.remove(TITLE);
        assertTrue("related news; screen shows " + AppStart.texts(root),
                AppStart.idleUntil(() -> scrollTo(root, related.toArray(new String[0])), Duration.ofSeconds(30)));
        // Scrolling back to the top brings the web view and the voice button into view again.
        list.scrollToPosition(0);
        AppStart.idle(Duration.ofMillis(200));

        WebView web = find(root, WebView.class::isInstance);
        // The text comes from AppStart.answerParseScript and is compared below with what the
        // engine speaks.
        String pageUrl = shadowOf(web).getLastLoadedUrl(), text = AppStart.answerParseScript(web);
        assertTrue("no loading row once loaded; screen shows " + AppStart.texts(root), !AppStart.texts(root).contains("正在加载…"));
        VoiceBtnView voice = page.findViewById(com.smart.system.infostream.R.id.btnVoice);
        assertTrue("the voice button shows its icon", voice.isShown() && voice.voiceImg.isShown() && voice.voiceImg.getDrawable() != null);
        voice.performClick();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine does not call onInit itself, so it is called here with SUCCESS.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        String read = engine.getSpokenTextList().get(0); // the page's text is read from its start (the app drops blanks)
        // "\\s*" removes all whitespace. The spoken text must be a non-empty prefix of the page
        // text without it.
        assertTrue(read, read.length() > 0 && text.replaceAll("\\s*", "").startsWith(read));
        // At most 20 main-looper tasks run, so a missing animation fails instead of looping
        // forever.
        for (int i = 0; i < 20 && !voice.voiceAnim.isShown(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue("its icon while it reads", voice.voiceAnim.isShown() && voice.voiceAnim.getDrawable() != null);

        // "read more" opens the whole text
        View webItem = itemOf(web);
        int collapsed = webItem.getLayoutParams().height;
        View readMore = itemOf(find(root, v -> v.getClass().getSimpleName().equals("ReadFullTextBtnView")));
        readMore.performClick();
        AppStart.idle(Duration.ofMillis(200));
        // WRAP_CONTENT is -2, below any real height, so it is checked apart from the larger-height
        // case.
        assertTrue("collapsed " + collapsed + " -> " + webItem.getLayoutParams().height,
                webItem.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                        || webItem.getLayoutParams().height > collapsed);
        assertEquals(View.GONE, readMore.getVisibility());

        // an image tapped in the page: the page's script hands the tapped image and all its images
        List<String> images = imagesOf(pageUrl);
        assertEquals(2, images.size());
        Object bridge = shadowOf(web).getJavascriptInterface("prireRaBridge");
        Method imageClick = bridge.getClass().getMethod("imageClick", String.class, String.class);
        // The bridge's class may not be public, so the method is made accessible before invoking
        // it.
        imageClick.setAccessible(true);
        // The arguments are the tapped image's source and a JSON array of all sources, in the
        // shape the page's script sends.
        imageClick.invoke(bridge, images.get(1), new JSONArray(images).toString());
        AppStart.idle(Duration.ofMillis(200));
        assertNotNull("the image viewer with its index; screen shows " + AppStart.texts(root),
                AppStart.findText(root, "2/2"));
        assertTrue("the page pauses under the viewer", shadowOf(web).wasOnPauseCalled());
        // Back closes the viewer, and the page itself stays open.
        page.onBackPressed();
        AppStart.idle(Duration.ofSeconds(1));
        assertTrue(AppStart.findText(root, "2/2") == null && !page.isFinishing());
        assertTrue("and resumes when it closes", shadowOf(web).wasOnResumeCalled());

        // a related item opens its own page
        assertTrue(AppStart.idleUntil(() -> scrollTo(root, related.toArray(new String[0])), Duration.ofSeconds(10)));
        String relatedTitle = AppStart.texts(root).stream().filter(related::contains).findFirst().get();
        itemOf(AppStart.findText(root, relatedTitle)).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a page for " + relatedTitle, opened);
        // The opened page carries the tapped item as its "baseNews" extra.
        assertEquals(relatedTitle, ((InfoStreamNewsBean) opened.getSerializableExtra("baseNews")).getTitle());

        // the page itself fails to load: the error view shows; its tap loads the page again
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(pageUrl), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        View error = itemOf(web).findViewById(com.smart.system.infostream.R.id.errorView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNotNull(AppStart.findText(error, "加载失败，请检查网络后重试"));
        error.performClick();
        // The tap hides the error view and loads the same URL again.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(pageUrl, shadowOf(web).getLastLoadedUrl());

        // no network for the related news: the error row, whose tap asks again
        StandInServer.stop();
        Activity offline = Robolectric.buildActivity(WebNativeDetailActivity.class, intent).setup().get();
        View offlineRoot = offline.getWindow().getDecorView();
        String failed = "加载失败，请检查网络后重试";
        assertTrue("error row; screen shows " + AppStart.texts(offlineRoot),
                AppStart.idleUntil(() -> scrollTo(offlineRoot, failed), Duration.ofSeconds(30)));
        AppStart.pointAppAtStandIn();
        itemOf(AppStart.findText(offlineRoot, failed)).performClick();
        assertTrue("related news after the retry; screen shows " + AppStart.texts(offlineRoot),
                AppStart.idleUntil(() -> scrollTo(offlineRoot, related.toArray(new String[0])), Duration.ofSeconds(30)));
    }

    /**
     * This is a minimal GET main-frame request for the given URL, enough for onReceivedError.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /** Scrolls the feed lists under root until one of titles shows; false if none does yet. */
    private static boolean scrollTo(View root, String... titles) {
        // If a title already shows, nothing scrolls.
        for (String t : titles) {
            if (AppStart.findText(root, t) != null) return true;
        }
        List<RecyclerView> lists = new ArrayList<>();
        collect(root, RecyclerView.class::isInstance, lists);
        for (RecyclerView rv : lists) {
            // Shown lists scroll 400 px per call. The caller's polling repeats the call.
            if (rv.isShown()) rv.scrollBy(0, 400);
        }
        return false;
    }

    /** The row of a RecyclerView that holds v. */
    private static View itemOf(View v) {
        View item = v;
        // v must sit inside a RecyclerView row. The loop climbs until the parent is the list.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Predicate<View> p) {
        List<View> out = new ArrayList<>();
        collect(root, p, out);
        // Order is depth-first, with a parent before its children, and the first match is
        // returned.
        assertTrue("no such view", !out.isEmpty());
        return (T) out.get(0);
    }

    private static <T> void collect(View v, Predicate<View> p, List<T> out) {
        if (p.test(v)) {
            out.add((T) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), p, out);
            }
        }
    }

    /** The img sources of the page as the stand-in serves it. */
    private static List<String> imagesOf(String url) throws Exception {
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> out = new ArrayList<>();
        // Only `<img src="...">` with src first and in double quotes matches, in page order.
        Matcher m = Pattern.compile("<img src=\"([^\"]+)\"").matcher(html);
        while (m.find()) out.add(m.group(1));
        return out;
    }
}
