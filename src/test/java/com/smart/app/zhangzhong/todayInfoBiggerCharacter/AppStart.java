package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.webview.view.AdWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.sax.SAXSource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The app's start as Android does it, against the stand-in server (stubs/com/smart/standin):
 * Robolectric has created MyApplication from the manifest; this launches the launcher Activity,
 * agrees to the first-start consent dialog through its button and lets the main looper run until
 * the screen shows what a test waits for. Used by Launch (the README's start command) and AppStartTest.
 */
final class AppStart {

    /** A common phone screen (Robolectric's default, 320x470dp, has room for one feed item). */
    static final String PHONE = "w360dp-h760dp-xhdpi";

    private AppStart() {
    }

    /** Starts the stand-in and points the app's host settings at it (see StandInServer's header). */
    static void pointAppAtStandIn() throws Exception {
        StandInServer.start();
        StandInServer.applyProxySettings(); // hosts fixed in the code, over plain http
        String base = StandInServer.getBaseUrl();
        // The feed and push hosts point at the local server too.
        CommonParams.navBaseUrl = base;
        CommonParams.pushBaseUrl = base;
        try { // the upgrade SDK, when it is in the build
            // Looked up by name, so this class still runs in builds without the upgrade SDK. Both
            // the normal and the test host are pointed.
            Class<?> upgrade = Class.forName("com.evbeto.appupgrade.impl.MyUpgrade");
            Object instance = upgrade.getMethod("getInstance").invoke(null);
            upgrade.getMethod("setHostDomain", String.class).invoke(instance, base);
            upgrade.getMethod("setHostDomainTest", String.class).invoke(instance, base);
        } catch (ClassNotFoundException notBuilt) {
            // nothing to point
        }
    }

    /** Starts the activity the manifest names as launcher, as the home screen does. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Failing here names the cause, where a null intent would only fail later on getComponent.
        if (intent == null) {
            throw new IllegalStateException("the manifest declares no launcher Activity");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, as a
        // real launch does.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks the consent dialog's button that reads "同意" (agree); false when no such dialog shows. */
    static boolean agreeToConsent() {
        // Lets a dialog posted during the start be shown before it is looked for.
        idle(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts. A latest dialog that has been dismissed means no consent
        // is pending.
        View agree = dialog == null || !dialog.isShowing() ? null : findText(dialog.getWindow().getDecorView(), "同意");
        if (agree == null) {
            return false;
        }
        agree.performClick();
        // Runs what the click posted, such as the dialog's dismissal.
        idle(Duration.ofMillis(100));
        return true;
    }

    /** Runs the main looper (and lets background work run) until done says so, or timeout. */
    static boolean idleUntil(BooleanSupplier done, Duration timeout) throws InterruptedException {
        // The wall clock bounds the wait. Each turn advances the looper's fake clock 100 ms and
        // sleeps 100 ms of real time so background threads can finish. A 20 s timeout gives about
        // 100 turns.
        long end = System.currentTimeMillis() + timeout.toMillis();
        while (System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(100));
            // Checked only after idling, so a condition already true still costs one turn.
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The visible TextView under root whose whole text is text, or null. */
    static TextView findText(View root, String text) {
        // A hidden view hides its whole subtree, so nothing under it is returned.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The whole text must match; a part of it is not enough.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the feed under root until the item titled title shows, taps it and builds the page it starts. */
    static Activity tapFeedItem(View root, String title) throws Exception {
        RecyclerView list = root.findViewById(android.R.id.list);
        // At most 30 scrolls of 300 px. If the title never shows, item below is null and the climb
        // throws.
        for (int i = 0; i < 30 && findText(list, title) == null; i++) {
            list.smoothScrollBy(0, 300); // it settles as a finger's scroll does, so the feed loads more near its end
            idle(Duration.ofMillis(300));
        }
        idle(Duration.ofSeconds(1)); // past the feed's double-click guard
        View item = findText(list, title);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        // Under Robolectric the click only records the intent, so the started page is built here
        // from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Resolves the intent through the package manager, so implicit intents work as well as
        // explicit ones.
        String page = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(page).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Advances the main looper's fake clock by fakeTime and runs what falls due. No real time
     * passes.
     */
    static void idle(Duration fakeTime) {
        shadowOf(Looper.getMainLooper()).idleFor(fakeTime);
    }

    /** The texts of the visible TextViews under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out of the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /**
     * Draws the laid-out view at its current size. A width or height of 0 makes createBitmap
     * throw.
     */
    static File savePng(View root, File out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) throw new AssertionError("compress failed");
        }
        return out;
    }

    /** The web view inside a page's ad web view: the page the user reads. */
    static WebView pageOf(AdWebView adWebView) {
        return (WebView) adWebView.getWebView().getWebView().getView();
    }

    /**
     * Tells the web page it has loaded; its parse script then answers (no JS engine here) what it
     * computes on the page: on open.toutiao.com the text of the first article's P children, on a
     * host it doesn't name null. Returns that text.
     */
    static String answerParseScript(WebView page) throws Exception {
        String url = shadowOf(page).getLastLoadedUrl();
        // The page-finished callback is what runs the parse script. Its answer is given below
        // through the callback that script left.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        DOMResult dom = new DOMResult();
        // Fetches the page itself and parses it with TagSoup, which turns loose HTML into a DOM.
        TransformerFactory.newInstance().newTransformer().transform(new SAXSource(new org.ccil.cowan.tagsoup.Parser(),
                new InputSource(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8))), dom);
        // Throws if the page has no article element.
        NodeList nodes = ((Document) dom.getNode()).getElementsByTagName("article").item(0).getChildNodes();
        StringBuilder text = new StringBuilder();
        // Only the direct P children of the first article count, their texts joined with nothing
        // between.
        for (int i = 0; i < nodes.getLength(); i++) if (nodes.item(i).getNodeName().equalsIgnoreCase("P")) text.append(nodes.item(i).getTextContent());
        JsonObject parsed = new JsonObject();
        // Hosts other than open.toutiao.com get a null content, but the method still returns the
        // text.
        parsed.addProperty("content", url.contains("://open.toutiao.com") ? text.toString() : null);
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(parsed.toString());
        return text.toString();
    }

    /** TextToSpeechManager outlives a test: set back as a new process has it, its engine able to read Chinese. */
    static TextToSpeechManager newSpeechEngine() {
        TextToSpeechManager speech = TextToSpeechManager.getInstance();
        // These fields are set by name, so renaming them in TextToSpeechManager breaks this only
        // when it runs.
        ReflectionHelpers.setField(speech, "initStatus", 0);
        ReflectionHelpers.setField(speech, "application", RuntimeEnvironment.getApplication());
        // Lets the shadow engine report Chinese as available.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        return speech;
    }
}
