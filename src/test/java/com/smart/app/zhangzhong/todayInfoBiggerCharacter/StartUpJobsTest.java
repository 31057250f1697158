package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.AboutActivity;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.MainActivity;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.PrireRaDetailActivity;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.SettingActivity;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.minors.MinorsModeManager;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.minors.ReadMeActivity;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.HotSearchActivity;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.MainFragment;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget.BallsViewContainer;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget.FloatBallsUiHelper;
import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.ActivityLifecycleManager;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.infostream.adless.bean.ComboInfoBean;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.uikit.setting.SettingItem;
import com.umeng.analytics.MobclickAgent;

import java.io.FileReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start-up and home-screen jobs from the app's start against the stand-in (whose app config,
 * stubs/standin-data/config.json, turns the minors prompt on and holds two float balls): consent
 * declined then agreed, the simple mode, the hot-start splash, minors mode, the home search box,
 * the float balls, settings and the about page, the feed SDK's start, a start served from the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class StartUpJobsTest {

    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    @After
    public void leaveMinorsMode() { // the manager outlives the test
        MinorsModeManager.getInstance().quitMinorsMode(Robolectric.buildActivity(Activity.class).get(), "1234");
    }

    private static View mainScreen(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> titles = AppStartTest.feedTitles();
        assertTrue("feed on the main screen; screen shows " + AppStart.texts(root), AppStart.idleUntil(
                () -> AppStart.texts(root).stream().anyMatch(titles::contains), Duration.ofSeconds(60)));
        return root;
    }

    /** Clicks the button of the showing consent dialog that reads text. */
    private static void clickConsent(String text) {
        AppStart.idle(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        AppStart.findText(dialog.getWindow().getDecorView(), text).performClick();
        AppStart.idle(Duration.ofMillis(100));
    }

    private static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("an Activity was started", intent);
        return intent;
    }

    private static <T extends View> T ancestor(View view, Class<T> cls) {
        View v = view;
        while (!cls.isInstance(v)) {
            v = (View) v.getParent();
        }
        return cls.cast(v);
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void declineShowsTheClosingTextAndItsAgreeOpensTheFullApp() throws Exception {
        Activity activity = AppStart.launch();
        clickConsent("不同意");
        List<String> closing = AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(closing.toString(), closing.stream().anyMatch(t -> t.startsWith("关闭简单体验模式")));

        assertTrue(AppStart.agreeToConsent());
        mainScreen(activity);
        assertTrue(SharedPrefs.getBoolean("user_auth", false));
    }

    @Test
    public void declineTwiceOpensTheSimpleModeWhoseItemOpensTheBrowser() throws Exception {
        Activity activity = AppStart.launch();
        clickConsent("不同意");
        clickConsent("不同意");

        View root = mainScreen(activity);
        View row = AppStartTest.feedTitles().stream().map(t -> AppStart.findText(root, t))
                .filter(v -> v != null).findFirst().get();
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        Robolectric.buildActivity(BrowserActivity.class, browser).setup();
        assertFalse(SharedPrefs.getBoolean("user_auth", false));
    }

    /** How many times the splash was shown for scene (the splash reports each show to analytics). */
    private static long splashShows(String scene) {
        return MobclickAgent.getEvents().stream().filter(e -> "splash_ad".equals(e.eventId)
                && scene.equals(e.params.get("scene")) && "showSplashAd".equals(e.params.get("event"))).count();
    }

    @Test
    public void returnAfterTheTimeoutShowsTheSplashAgain() throws Exception {
        // A new process on a device: no Activity of earlier tests (never stopped) counts as visible.
        ReflectionHelpers.<List<?>>getField(ActivityLifecycleManager.getInstance(), "resumedActivities").clear();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        assertTrue(AppStart.agreeToConsent());
        mainScreen(controller.get());
        MobclickAgent.clearEvents();

        controller.pause().stop();
        AppStart.idle(Duration.ofSeconds(1));
        controller.restart().resume();
        assertEquals("no splash after 1 s", 0, splashShows("hotStart"));
        AppStart.idle(Duration.ofSeconds(2)); // back in the foreground

        controller.pause().stop();
        Thread.sleep(MainActivity.HOT_START_TIMEOUT); // SplashAdState counts wall-clock time
        controller.restart().resume();
        assertEquals("splash after the timeout", 1, splashShows("hotStart"));
    }

    @Test
    public void aFirstStartOnAnotherPageTellsTheListenersOfAColdStart() throws Exception {
        // A new process opened straight on a page that is not the main one (settings here).
        ActivityLifecycleManager lifecycle = ActivityLifecycleManager.getInstance();
        ReflectionHelpers.<List<?>>getField(lifecycle, "resumedActivities").clear();
        ReflectionHelpers.setField(lifecycle, "isForeground", false);
        ReflectionHelpers.setField(lifecycle, "isColdStarted", false);
        Boolean[] hotStart = new Boolean[1];
        lifecycle.addListener(new ActivityLifecycleManager.EmptyStartAppListener() {
            @Override
            public void onStartApp(boolean initialized, boolean isHotStart) {
                hotStart[0] = isHotStart;
            }
        });

        Robolectric.buildActivity(SettingActivity.class).setup();
        AppStart.idle(Duration.ofSeconds(2));
        assertEquals("cold start told", Boolean.FALSE, hotStart[0]);
    }

    /** Types pwd into ReadMeActivity's password dialog and confirms. */
    private static void enterPassword(Activity readMe, String pwd) {
        AppStart.findText(readMe.getWindow().getDecorView(), "开启青少年模式").performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(pwd);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(Duration.ofMillis(100));
    }

    @Test
    public void minorsPromptLeadsToReadMeWhichTurnsMinorsModeOn() throws Exception {
        Activity activity = AppStart.launch();
        assertTrue(AppStart.agreeToConsent());
        View root = mainScreen(activity);
        assertTrue("minors prompt shows", AppStart.idleUntil(() -> {
            View row = root.findViewById(R.id.secondContainer);
            return row != null && row.isShown();
        }, Duration.ofSeconds(10)));
        for (String text : List.of("青少年模式", "开启青少年模式")) { // the prompt reads line by line
            TextView line = AppStart.findText(root.findViewById(R.id.firstContainer), text);
            assertTrue(text, line.getLineCount() == 1 && line.getWidth() - line.getTotalPaddingLeft()
                    - line.getTotalPaddingRight() >= line.getPaint().measureText(text));
        }
        root.findViewById(R.id.secondContainer).performClick();

        Intent readMeIntent = nextStarted();
        assertEquals(ReadMeActivity.class.getName(), readMeIntent.getComponent().getClassName());
        Activity readMe = Robolectric.buildActivity(ReadMeActivity.class, readMeIntent).setup().get();
        enterPassword(readMe, "12");
        assertEquals("请输入4位数字密码", ShadowToast.getTextOfLatestToast());
        assertFalse(MinorsModeManager.getInstance().isMinorsMode());

        enterPassword(readMe, "1234");
        assertTrue(MinorsModeManager.getInstance().isMinorsMode());
        Intent restart = nextStarted();
        assertFalse(restart.getBooleanExtra("showSplashAd", true));
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof MainFragment);
    }

    @Test
    public void homeSearchBoxOpensTheSearchPageWhereATypedWordsResultPageStaysAndLoadsItsSearch() throws Exception {
        Activity activity = AppStart.launch();
        assertTrue(AppStart.agreeToConsent());
        mainScreen(activity).findViewById(R.id.searchBox).performClick();

        Intent search = nextStarted();
        assertEquals(HotSearchActivity.class.getName(), search.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(HotSearchActivity.class, search).setup().get();
        View pageRoot = page.getWindow().getDecorView();
        find(pageRoot, EditText.class).setText("健身步道");
        AppStart.findText(pageRoot, "搜索").performClick();

        Intent result = nextStarted();
        assertEquals(PrireRaDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(result, 0).activityInfo.name);
        Activity resultPage = Robolectric.buildActivity(PrireRaDetailActivity.class, result).setup().get();
        assertFalse("the result page stays", resultPage.isFinishing());
        WebView web = AppStart.pageOf(resultPage.findViewById(com.smart.system.webview.R.id.ad_web_view));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://so.toutiao.com/search?keyword=%E5%81%A5%E8%BA%AB%E6%AD%A5%E9%81%93&"));
    }

    @Test
    public void theConfigsTwoBallsShowTheMainOneOpensTheWeatherAndTheNewsOneItsArticle() throws Exception {
        // the helper outlives the test, its balls' carousel where an earlier test left it: a new process's container
        ReflectionHelpers.setField(FloatBallsUiHelper.getInstance(), "container", null);
        Activity activity = AppStart.launch();
        assertTrue(AppStart.agreeToConsent());
        View root = mainScreen(activity);
        BallsViewContainer balls = find(root, BallsViewContainer.class);
        assertNotNull("float balls on the main screen", balls);
        assertEquals(2, balls.getChildCount());
        View shown = null;
        for (int i = 0; i < balls.getChildCount(); i++) {
            if (balls.getChildAt(i).getVisibility() == View.VISIBLE) shown = balls.getChildAt(i);
        }
        assertNotNull("the main ball shows", shown);
        shown.performClick();

        assertEquals(com.smart.sdk.weather.activity.HomeWeatherActivity.class.getName(),
                nextStarted().getComponent().getClassName());

        shown.performLongClick(); // spreads the balls out
        AppStart.idle(Duration.ofSeconds(1));
        View news = balls.getChildAt(1 - balls.indexOfChild(shown));
        assertEquals("the news ball shows", View.VISIBLE, news.getVisibility());
        news.performClick();
        Activity article = Robolectric.buildActivity(PrireRaDetailActivity.class, nextStarted()).setup().get();
        assertFalse("the article page stays", article.isFinishing());
        WebView page = AppStart.pageOf(article.findViewById(com.smart.system.webview.R.id.ad_web_view));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/article/n1001.html"));
    }

    @Test
    public void theMainBallDraggedUpAndLetGoStaysAloneWithNoLongPressAfter() throws Exception {
        ReflectionHelpers.setField(FloatBallsUiHelper.getInstance(), "container", null);
        Activity activity = AppStart.launch();
        assertTrue(AppStart.agreeToConsent());
        View root = mainScreen(activity);
        BallsViewContainer balls = find(root, BallsViewContainer.class);
        View shown = null;
        for (int i = 0; i < balls.getChildCount(); i++) {
            if (balls.getChildAt(i).getVisibility() == View.VISIBLE) shown = balls.getChildAt(i);
        }
        assertNotNull("the main ball shows", shown);
        // a finger on the ball (beside its close button) moves it 200 px up and lets go at once
        float x = shown.getWidth() - 2, y = shown.getHeight() - 2;
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dy = 10; dy <= 200; dy += 10) {
            shown.dispatchTouchEvent(MotionEvent.obtain(0, dy, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 210, MotionEvent.ACTION_UP, x, y - 200, 0));
        assertTrue("the ball moved up: " + shown.getTranslationY(), shown.getTranslationY() < -100);
        AppStart.idle(Duration.ofSeconds(2));
        assertFalse("a drag is no long press: the balls stay together", balls.isExpanded());
    }

    @Test
    public void aDetailPageReadAloudShowsTheControlWhoseTapStopsIt() throws Exception {
        TextToSpeechManager speech = AppStart.newSpeechEngine(); // outlives the test: a new process's engine
        Activity activity = AppStart.launch();
        assertTrue(AppStart.agreeToConsent());
        View root = mainScreen(activity);
        List<String> articles = new java.util.ArrayList<>(); // web articles: no video, no page of their own
        for (JsonElement e : JsonParser.parseReader(new FileReader("stubs/standin-data/articles.json", StandardCharsets.UTF_8)).getAsJsonArray()) {
            if (!e.getAsJsonObject().has("video") && !e.getAsJsonObject().has("intent")) articles.add(e.getAsJsonObject().get("title").getAsString());
        }
        assertTrue(AppStart.idleUntil(() -> AppStart.texts(root).stream().anyMatch(articles::contains), Duration.ofSeconds(60)));
        AppStart.findText(root, AppStart.texts(root).stream().filter(articles::contains).findFirst().get()).performClick();
        Activity detail = Robolectric.buildActivity(PrireRaDetailActivity.class, nextStarted()).setup().get();

        WebView page = AppStart.pageOf(detail.findViewById(com.smart.system.webview.R.id.ad_web_view));
        String text = AppStart.answerParseScript(page);

        View voice = detail.findViewById(com.smart.system.infostream.R.id.btnVoice);
        assertTrue("the voice button shows", voice.isShown());
        voice.performClick();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        String read = engine.getSpokenTextList().get(0); // the page's text is read from its start (the app drops blanks)
        assertTrue(read, read.length() > 0 && text.replaceAll("\\s*", "").startsWith(read));
        int last = ReflectionHelpers.getField(speech, "utteranceCounter");
        int first = last - engine.getSpokenTextList().size() + 1;
        View screen = detail.getWindow().getDecorView();
        assertNull(AppStart.findText(screen, "停止播报"));
        int[] web = new int[2], webWhileRead = new int[2], at = new int[2];
        page.getLocationOnScreen(web);
        engine.getUtteranceProgressListener().onStart(String.valueOf(first));
        View control = AppStart.findText(screen, "停止播报");
        assertNotNull("the stop control shows while the page is read", control);
        for (int i = 0; i < 20 && control.isLayoutRequested(); i++) shadowOf(Looper.getMainLooper()).runOneTask(); // a frame lays it out
        page.getLocationOnScreen(webWhileRead);
        control.getLocationOnScreen(at); // the page stays put, the control floats near its bottom
        assertTrue(web[1] + " -> " + webWhileRead[1] + ", control at " + at[1], webWhileRead[1] == web[1] && at[1] > screen.getHeight() * 3 / 4);
        assertNull("and no second one", detail.findViewById(R.id.draggableLayout));

        control.performClick();
        assertTrue(engine.isStopped());
        for (int id = first; id <= last; id++) { // the engine reports the stop of each queued piece
            engine.getUtteranceProgressListener().onStop(String.valueOf(id), id == first);
        }
        assertNull(AppStart.findText(screen, "停止播报"));
        assertNull(speech.getCurrentSceneName());
    }

    @Test
    public void settingsShowCacheAndVersionAndOpenTheAboutPage() throws Exception {
        Activity activity = AppStart.launch();
        assertTrue(AppStart.agreeToConsent());
        View topBar = (View) mainScreen(activity).findViewById(R.id.marqueeTextView).getParent();
        ((ViewGroup) topBar).getChildAt(0).performClick(); // the settings icon

        Activity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup().get();
        List<String> texts = AppStart.texts(settings.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1.1.1.c"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("[0-9.]+ ?[kKMG]?B")));
        ancestor(AppStart.findText(settings.getWindow().getDecorView(), "关于我们"), SettingItem.class).performClick();

        Intent aboutIntent = nextStarted();
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        View aboutRoot = about.getWindow().getDecorView();
        assertNotNull(AppStart.texts(aboutRoot).toString(),
                AppStart.findText(aboutRoot, about.getString(R.string.app_name) + " 1.1.1.c"));
        ancestor(AppStart.findText(aboutRoot, "意见反馈"), SettingItem.class).performClick();
        Intent feedback = nextStarted(); // the config's feedback page, which the stand-in serves
        assertEquals(BrowserActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(StandInServer.getBaseUrl() + "files/feedback.html", feedback.getDataString());
        assertTrue(new String(new URL(feedback.getDataString()).openStream().readAllBytes(), "UTF-8").contains("<form"));
        ancestor(AppStart.findText(aboutRoot, "用户协议"), SettingItem.class).performClick();
        assertNotNull(nextStarted());
    }

    @Test
    public void theFeedSdkStartsItsModels() throws Exception {
        AppStart.launch();
        assertTrue(AppStart.agreeToConsent());
        assertTrue("ad-free plans from the stand-in", AppStart.idleUntil(() -> {
            ComboInfoBean combos = InfoDataModel.getComboModel().getComboInfoBean();
            return combos != null && combos.getComboList() != null && combos.getComboList().size() == 2;
        }, Duration.ofSeconds(60)));
    }

    @Test
    public void aStartServedFromTheCacheHidesTheRefreshCountHint() throws Exception {
        Activity first = AppStart.launch();
        assertTrue(AppStart.agreeToConsent());
        mainScreen(first);
        Activity second = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showSplashAd", false)).setup().get();
        View root = mainScreen(second);
        assertFalse(AppStart.texts(root).toString(),
                AppStart.texts(root).stream().anyMatch(t -> t.contains("%1$d")));
        assertNull(AppStart.findText(root, "为您推荐了%1$d条新内容"));
    }
}
