package com.smart.system.commonlib.module.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.annotation.NonNull;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * A speech request through TextToSpeechManager: its text is cut into paragraphs of at most 200
 * characters, spoken as one session whose callbacks follow the engine's progress.
 */
@RunWith(RobolectricTestRunner.class)
public class TextToSpeechManagerTest {

    /**
     * A process singleton shared by every test, hence the field resets in setUp.
     */
    private final TextToSpeechManager manager = TextToSpeechManager.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowTextToSpeech engine;

    /** Records every callback as a short line. */
    private static class Recorder implements TtsListener {
        final List<String> events = new ArrayList<>();

        @Override public void onStart(@NonNull TtsSession s) { events.add("start"); }
        @Override public void onStartParagraph(@NonNull TtsSession s, String text, int index) { events.add("p" + index); }
        @Override public void onDoneParagraph(@NonNull TtsSession s, String text, int index, boolean interrupted) {
            events.add("/p" + index + (interrupted ? "!" : ""));
        }
        @Override public void onDone(@NonNull TtsSession s, boolean interrupted) { events.add("done" + (interrupted ? "!" : "")); }
        @Override public void onError(@NonNull TtsSession s, int errorCode) { events.add("error" + errorCode); }
    }

    @Before
    public void setUp() {
        // The manager is a process singleton: start each test with an engine that is not ready,
        // so the first request builds a new one, and no session left from another test.
        ReflectionHelpers.setField(manager, "initStatus", 0);
        ReflectionHelpers.setField(manager, "sessions", new ArrayList<TtsSession>());
        // Each test has its own Application; the singleton would otherwise keep an earlier test's
        // one.
        ReflectionHelpers.setField(manager, "application", app);
        // An engine with Chinese (China) voices answers "language available" for Locale.CHINESE.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
    }

    /** Sends a request while the engine is not ready, then lets the engine finish its init. */
    private void speakFirst(TtsRequest request, TtsListener listener) {
        // While the engine is not ready, the request is held, no session is returned, and the text
        // is spoken after onInit.
        assertNull(manager.speakWithContext(app, request, listener));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        engine = shadowOf(tts);
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private static String repeat(char c, int n) {
        char[] a = new char[n];
        Arrays.fill(a, c);
        return new String(a);
    }

    /**
     * The id given to the newest utterance. A request's paragraphs get consecutive ids, so three
     * paragraphs are last - 2 to last.
     */
    private int lastUtteranceId() {
        return ReflectionHelpers.getField(manager, "utteranceCounter");
    }

    @Test
    public void longTextIsSpokenAsParagraphsOfAtMost200CharsAndEndsAfterTheLast() {
        String a = repeat('a', 200), b = repeat('b', 200), c = repeat('c', 50);
        Recorder recorder = new Recorder();
        // The surrounding blanks are trimmed: 450 characters split into 200 + 200 + 50.
        speakFirst(TtsRequest.create().setText("  " + a + b + c + "  ").setScene("read"), recorder);

        assertEquals(Arrays.asList(a, b, c), engine.getSpokenTextList());
        // QUEUE_ADD keeps the paragraphs of one session in order behind each other.
        assertEquals(TextToSpeech.QUEUE_ADD, engine.getQueueMode());

        int last = lastUtteranceId();
        UtteranceProgressListener progress = engine.getUtteranceProgressListener();
        for (int id = last - 2; id <= last; id++) {
            progress.onStart(String.valueOf(id));
            progress.onDone(String.valueOf(id));
        }
        assertEquals(Arrays.asList("start", "p0", "/p0", "p1", "/p1", "p2", "/p2", "done"), recorder.events);
        // The scene is cleared once the session is done.
        assertEquals(null, manager.getCurrentSceneName());
    }

    @Test
    public void stoppingEndsTheSessionInterruptedOnceEveryParagraphStopped() {
        Recorder recorder = new Recorder();
        // 300 characters give two paragraphs, ids last - 1 and last.
        speakFirst(TtsRequest.create().setText(repeat('x', 300)).setScene("read"), recorder);
        int last = lastUtteranceId();
        UtteranceProgressListener progress = engine.getUtteranceProgressListener();
        progress.onStart(String.valueOf(last - 1));

        progress.onStop(String.valueOf(last - 1), true);
        // The second paragraph is stopped without having started. It still gets its interrupted
        // end, and only then does the session end.
        progress.onStop(String.valueOf(last), false);

        assertEquals(Arrays.asList("start", "p0", "/p0!", "/p1!", "done!"), recorder.events);
    }

    @Test
    public void lowerPriorityRequestIsRefusedWhileAnotherPlaysUnlessForced() {
        speakFirst(TtsRequest.create().setText("first").setScene("read").setPriority(5), new Recorder());
        Recorder low = new Recorder();

        // Priority 1 is lower than the playing 5, so the request is refused with error 4 and the
        // scene stays.
        assertNull(manager.speakWithContext(app, TtsRequest.create().setText("second").setScene("other").setPriority(1), low));
        assertEquals(Arrays.asList("error4"), low.events);
        assertEquals("read", manager.getCurrentSceneName());

        // setForce(true) overrides the priority. QUEUE_FLUSH drops what was playing and the new
        // scene takes over.
        assertNotNull(manager.speakWithContext(app, TtsRequest.create().setText("third").setScene("other").setPriority(1).setForce(true), new Recorder()));
        assertEquals("third", engine.getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());
        assertEquals("other", manager.getCurrentSceneName());
    }

    @Test
    public void blankTextIsRefusedWithNoTextError() {
        Recorder recorder = new Recorder();
        speakFirst(TtsRequest.create().setText("   ").setScene("read"), recorder);

        // Blank text gives error 3 with nothing sent to the engine.
        assertEquals(Arrays.asList("error3"), recorder.events);
        assertEquals(0, engine.getSpokenTextList().size());
    }

    @Test
    public void sessionThatNeverStartsFailsWithTimeoutAndLaterProgressIsIgnored() {
        Recorder recorder = new Recorder();
        speakFirst(TtsRequest.create().setText("hello").setScene("read"), recorder);
        UtteranceProgressListener progress = engine.getUtteranceProgressListener();
        // The engine says nothing until the start timeout has passed.
        ShadowTextToSpeech.getLastTextToSpeechInstance().setOnUtteranceProgressListener(null);

        // Five seconds are past the start timeout, so the session fails before the late onStart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        progress.onStart(String.valueOf(lastUtteranceId()));

        // The late onStart adds no "start": the failed session is gone.
        assertEquals(Arrays.asList("error2"), recorder.events);
        assertNull(manager.getCurrentSceneName());
    }

    @Test
    public void failedEngineInitShowsTheEngineChooserOnTheCallersScreen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        // An Activity is passed as the context so the chooser dialog can be shown on that screen.
        assertNull(manager.speakWithContext(screen,
                TtsRequest.create().setText("hello").setScene("read").setShowEngineChooserOnError(true), recorder));
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        shadowOf(Looper.getMainLooper()).idle();

        // A failed engine init gives error 1.
        assertEquals(Arrays.asList("error1"), recorder.events);
        assertNotNull("engine chooser shown", ShadowDialog.getLatestDialog());
    }
}
