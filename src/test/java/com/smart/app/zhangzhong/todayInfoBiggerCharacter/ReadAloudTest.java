package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.infostream.ui.imgTxtDetail.AppImgTextDetailActivity;
import com.smart.system.infostream.ui.launchWidget.NewsWidget4x4Provider;

import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * Read-aloud from the app's start: a detail page's stop control follows its reading, and the
 * weather header reads the weather once on the day auto-broadcast is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class ReadAloudTest {

    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    @Before
    public void newEngine() { // the manager outlives the test: a new process's engine, not yet ready
        AppStart.newSpeechEngine();
    }

    /** Opens the page that intent names, as Android resolves it. */
    private static Activity open(Intent intent) throws Exception {
        // The page class comes from the package manager's resolution, so implicit intents work
        // too; if nothing resolves, this throws NullPointerException.
        String page = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(page).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void aDetailPagesStopControlShowsWhileItReadsAndHidesWhenReadingEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch();
        assertTrue("consent", AppStart.agreeToConsent());
        List<String> titles = new ArrayList<>(); // articles that open the image-text page: no video, no page of their own
        // The path is relative to the working directory, so the test must run from the project
        // root.
        for (JsonElement e : JsonParser.parseReader(new FileReader("stubs/standin-data/articles.json", StandardCharsets.UTF_8)).getAsJsonArray()) {
            if (!e.getAsJsonObject().has("video") && !e.getAsJsonObject().has("intent")) titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(NewsWidget4x4Provider.class, com.smart.system.infostream.R.layout.smart_info_widget_news_4x4);
        String[] shown = new String[1];
        // The one-element array lets the lambda record which image-text title the widget showed
        // first; a captured local would have to be effectively final.
        assertTrue("news widget", AppStart.idleUntil(() -> (shown[0] = AppStart.texts(widgets.getViewFor(id)).stream()
                .filter(titles::contains).findFirst().orElse(null)) != null, Duration.ofSeconds(60)));
        View item = AppStart.findText(widgets.getViewFor(id), shown[0]);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Activity detail = open(shadowOf(app).getNextStartedActivity());
        assertTrue(detail instanceof AppImgTextDetailActivity);
        View voice = detail.findViewById(com.smart.system.infostream.R.id.btnVoice);
        assertTrue("voice button", AppStart.idleUntil(voice::isShown, Duration.ofSeconds(30)));
        View root = detail.getWindow().getDecorView();
        TextToSpeechManager speech = TextToSpeechManager.getInstance();
        View icon = voice.findViewById(com.smart.system.infostream.R.id.voiceImg), anim = voice.findViewById(com.smart.system.infostream.R.id.voiceAnim);
        // The icon's size is taken before reading starts, because the animation replaces the icon
        // at that size while the page is read.
        int iconWidth = icon.getWidth(), iconHeight = icon.getHeight();
        // Saved so that round 0 can set the frame delay to zero and restore it afterwards.
        Duration frameDelay = ShadowChoreographer.getFrameDelay();
        int[] title = new int[2], titleWhileRead = new int[2], pill = new int[2];
        // The title's position before reading; round 0 checks that reading does not move the page.
        AppStart.findText(root, shown[0]).getLocationOnScreen(title);

        ShadowTextToSpeech engine = null;
        for (int round = 0; round < 2; round++) { // read to its end; read again, and the engine fails
            if (round == 0) ShadowChoreographer.setFrameDelay(Duration.ZERO); // the stand-in engine reads at once: a frame comes while it reads
            voice.performClick();
            if (engine == null) { // the first request builds the engine
                engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
                // The shadow engine never initialises on its own, so the test reports success
                // once, for the engine that the first click builds.
                engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
            }
            // The control must not appear on the click itself; it waits for the engine's start,
            // which is posted to the main looper.
            assertNull(AppStart.findText(root, "停止播报"));
            // Bounded at 20 tasks, so a control that never appears fails the next assert instead
            // of hanging.
            for (int i = 0; i < 20 && AppStart.findText(root, "停止播报") == null; i++) {
                shadowOf(Looper.getMainLooper()).runOneTask(); // the engine starts speaking
            }
            assertNotNull("stop control while the page is read", AppStart.findText(root, "停止播报"));
            if (round == 0) { // the animation shows in the icon's place, at the icon's size
                for (int i = 0; i < 20 && anim.isLayoutRequested(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
                // The normal frame delay is restored before the checks, so later idles run with
                // ordinary frames.
                ShadowChoreographer.setFrameDelay(frameDelay);
                assertTrue(anim.getWidth() + "x" + anim.getHeight() + " for " + iconWidth + "x" + iconHeight, AppStart.findText(root, "停止播报") != null
                        && anim.isShown() && iconWidth > 0 && anim.getWidth() == iconWidth && anim.getHeight() == iconHeight);
                AppStart.findText(root, shown[0]).getLocationOnScreen(titleWhileRead);
                AppStart.findText(root, "停止播报").getLocationOnScreen(pill); // the page stays put, the control floats near its bottom
                // With a root 1920 px high, the control's top must be below 1440.
                assertTrue(title[1] + " -> " + titleWhileRead[1] + ", control at " + pill[1], titleWhileRead[1] == title[1] && pill[1] > root.getHeight() * 3 / 4);
            }
            if (round == 1) {
                // utteranceCounter holds the id of the last queued piece; failing that piece must
                // end the reading just as a normal end does.
                int last = ReflectionHelpers.getField(speech, "utteranceCounter");
                engine.getUtteranceProgressListener().onError(String.valueOf(last), TextToSpeech.ERROR_SYNTHESIS);
            }
            AppStart.idle(Duration.ofSeconds(1)); // the engine reports the rest of its pieces
            assertNull("no stop control after the reading", AppStart.findText(root, "停止播报"));
            // A null scene means no page holds the speech manager any more.
            assertNull(speech.getCurrentSceneName());
        }
    }

    @Test
    public void theWeatherIsReadOnceOnTheDayAutoBroadcastIsTurnedOn() throws Exception {
        Activity first = AppStart.launch();
        assertTrue("consent", AppStart.agreeToConsent());
        List<String> titles = AppStartTest.feedTitles();
        View root = first.getWindow().getDecorView();
        assertTrue(AppStart.idleUntil(() -> AppStart.texts(root).stream().anyMatch(titles::contains), Duration.ofSeconds(60)));
        ((ViewGroup) root.findViewById(R.id.marqueeTextView).getParent()).getChildAt(0).performClick(); // the settings icon
        View settings = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getWindow().getDecorView();
        View auto = AppStart.findText(settings, "自动播报");
        while (!auto.hasOnClickListeners()) auto = (View) auto.getParent();
        auto.performClick(); // turns auto-broadcast on

        // A new engine instance after the next start proves that this start asked for speech.
        TextToSpeech before = ShadowTextToSpeech.getLastTextToSpeechInstance();
        AppStart.launch(); // the next start that day, with the weather already loaded
        AppStart.idle(Duration.ofSeconds(2));
        assertNotSame("the weather is read", before, ShadowTextToSpeech.getLastTextToSpeechInstance());
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine never initialises on its own.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppStart.idle(Duration.ofSeconds(2));
        // Exactly one piece is spoken: the weather text, with nothing before it.
        assertEquals(engine.getSpokenTextList().toString(), 1, engine.getSpokenTextList().size());
        String weather = engine.getLastSpokenText();
        assertTrue(weather, weather.contains("天气"));

        AppStart.launch(); // a third start reads no weather (the feed may read a news title)
        AppStart.idle(Duration.ofSeconds(2));
        // Other texts may be added, but the weather text must still appear only once.
        assertEquals(1, engine.getSpokenTextList().stream().filter(weather::equals).count());
    }
}
