package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.smart.system.commonlib.ActivityLifecycleManager;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.launchWidget.NewsWidget4x3Provider;
import com.smart.system.infostream.ui.launchWidget.NewsWidget4x4Provider;
import com.smart.system.infostream.ui.launchWidget.NewsWidgetProvider;
import com.smart.system.infostream.search.data.SearchConfigBean;
import com.smart.system.infostream.search.data.SearchSdkManager;

import com.umeng.analytics.MobclickAgent;

import java.time.Duration;
import java.time.LocalDate;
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
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The three desktop news widgets, added after the app's start, show the stand-in's news (the home
 * feed's channels, InfoGlobalSettings' widget posId), and a tap on a news item opens a page of the
 * app through its "internal" link. Leaving the home screen offers to pin the 4x4 widget to a user
 * of some days who has read from the feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class NewsWidgetTest {

    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    @After
    public void reset() { // the singleton outlives the test
        // Turns search off again and drops the hot words, so the next test starts from the state
        // of a new process.
        SearchSdkManager.getInstance().setSearchConfigBean(new SearchConfigBean());
        SearchSdkManager.getInstance().getHotInfos().clear();
    }

    @Test
    public void widgetsShowTheServersNewsAndOpenIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch();
        assertTrue("consent", AppStart.agreeToConsent());
        List<String> titles = AppStartTest.feedTitles();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Each row pairs a provider with the layout its widget is created with.
        Object[][] kinds = {{NewsWidgetProvider.class, R.layout.smart_info_widget_news_4x2},
                {NewsWidget4x3Provider.class, R.layout.smart_info_widget_news_4x3},
                {NewsWidget4x4Provider.class, R.layout.smart_info_widget_news_4x4}};
        for (Object[] kind : kinds) {
            @SuppressWarnings("unchecked")
            int id = widgets.createWidget((Class<? extends AppWidgetProvider>) kind[0], (Integer) kind[1]);
            View widget = widgets.getViewFor(id);
            String[] shown = new String[1];
            // The view is fetched again on each poll because the provider can replace it. shown[0]
            // keeps the title found, for the click below.
            assertTrue(kind[0] + " shows " + AppStart.texts(widget), AppStart.idleUntil(() -> {
                View w = widgets.getViewFor(id);
                shown[0] = AppStart.texts(w).stream().filter(titles::contains).findFirst().orElse(null);
                return shown[0] != null;
            }, Duration.ofSeconds(60)));

            View item = AppStart.findText(widgets.getViewFor(id), shown[0]);
            // Climbs from the title to the first ancestor with a click listener, which is the view
            // that opens the news.
            while (!item.hasOnClickListeners()) {
                item = (View) item.getParent();
            }
            item.performClick();
            // The click starts the page from the application, so the page is read from the
            // application's shadow.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertNotNull(kind[0] + ": nothing opened", opened);
            assertEquals("todayinfobigger", opened.getData().getScheme());
            assertEquals("internal", opened.getData().getHost());
            // The link must resolve to an activity declared in the manifest.
            ResolveInfo page = app.getPackageManager().resolveActivity(opened, 0);
            assertNotNull(kind[0] + ": no page for " + opened, page);
            assertTrue(page.activityInfo.name, page.activityInfo.name.endsWith("DetailActivity"));
        }
    }

    @Test
    public void openingTheSmallWidgetsNewsReplacesItThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch();
        assertTrue("consent", AppStart.agreeToConsent());
        List<String> titles = AppStartTest.feedTitles();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(NewsWidgetProvider.class, R.layout.smart_info_widget_news_4x2);
        String[] shown = new String[1];
        assertTrue("news shown", AppStart.idleUntil(() -> (shown[0] = AppStart.texts(widgets.getViewFor(id)).stream()
                .filter(titles::contains).findFirst().orElse(null)) != null, Duration.ofSeconds(60)));
        View item = AppStart.findText(widgets.getViewFor(id), shown[0]);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        String page = app.getPackageManager().resolveActivity(opened, 0).activityInfo.name;
        // Only starting the opened page updates the widget. The wait then wants the read title
        // gone and another feed title in its place.
        Robolectric.buildActivity(Class.forName(page).asSubclass(Activity.class), opened).setup(); // tells the widget
        assertTrue(AppStart.texts(widgets.getViewFor(id)).toString(), AppStart.idleUntil(() -> {
            List<String> now = AppStart.texts(widgets.getViewFor(id));
            return !now.contains(shown[0]) && now.stream().anyMatch(titles::contains);
        }, Duration.ofSeconds(60)));
    }

    /**
     * A device that stored two days of use up to yesterday, whose launcher pins widgets: the app
     * starts, two feed items are read, a while in the background counts today on return, then back
     * on the home screen (after the feed's own back handling) shows the widget prompt.
     */
    private static Dialog widgetPromptOnBack(ActivityController<?>[] main) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a new process: no Activity, day count or feed click of earlier tests
        ReflectionHelpers.<List<?>>getField(ActivityLifecycleManager.getInstance(), "resumedActivities").clear();
        ReflectionHelpers.setField(DataManager.getAliveDaysModel(), "aliveDaysData", null);
        ReflectionHelpers.setField(InfoStreamManager.getInstance(), "mListPageContentClickCount", 0);
        // Two alive days up to yesterday. The return below counts today as one more.
        app.getSharedPreferences("smart_common_lib_prefs", Context.MODE_PRIVATE).edit().putString("alive_days",
                "{\"aliveDays\":2,\"lastDate\":\"" + LocalDate.now().minusDays(1) + "\"}").commit();
        // Without this, the launcher reports no pin support.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Started through the launch intent, as the launcher would start it. The controller is
        // kept so the test can stop, restart and resume it.
        main[0] = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        assertTrue("consent", AppStart.agreeToConsent());
        View root = main[0].get().getWindow().getDecorView();
        List<String> titles = AppStartTest.feedTitles();
        // At least two feed titles must show, since two are clicked.
        assertTrue("feed", AppStart.idleUntil(() -> AppStart.texts(root).stream().filter(titles::contains).count() >= 2, Duration.ofSeconds(60)));
        for (String title : AppStart.texts(root).stream().filter(titles::contains).limit(2).toArray(String[]::new)) {
            AppStart.findText(root, title).performClick();
        }
        // Stopped, 31 s of looper time go by in the background, and the return then counts today.
        main[0].pause().stop();
        AppStart.idle(Duration.ofSeconds(31));
        main[0].restart().resume();
        AppStart.idle(Duration.ofSeconds(1));

        Dialog before = ShadowDialog.getLatestDialog();
        // At most three back presses, 500 ms apart, until a new dialog shows. The earlier presses
        // go to the feed's own back handling.
        for (int i = 0; i < 3 && ShadowDialog.getLatestDialog() == before; i++) {
            main[0].get().onBackPressed();
            AppStart.idle(Duration.ofMillis(500));
        }
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue("widget prompt", prompt != before && prompt.isShowing());
        // The app must not finish while the prompt is open.
        assertFalse("the app stays until it is answered", main[0].get().isFinishing());
        return prompt;
    }

    @Test
    public void backOnTheHomeScreenOffersTheWidgetWhoseOkPinsIt() throws Exception {
        ActivityController<?>[] main = new ActivityController<?>[1];
        Dialog prompt = widgetPromptOnBack(main);
        // Clears the recorded events, so that only those from the OK click are checked.
        MobclickAgent.clearEvents();
        prompt.findViewById(R.id.btnOk).performClick();
        assertTrue(MobclickAgent.getEvents().toString(), MobclickAgent.getEvents().stream().anyMatch(e ->
                "info_set_widget_result".equals(e.eventId) && "DirectlySetWidget".equals(e.params.get("result"))));
        assertFalse(main[0].get().isFinishing());
    }

    @Test
    public void backOnTheHomeScreenOffersTheWidgetWhoseCancelLeaves() throws Exception {
        ActivityController<?>[] main = new ActivityController<?>[1];
        widgetPromptOnBack(main).findViewById(R.id.btnCancel).performClick();
        // Cancelling the prompt lets the app finish.
        assertTrue(main[0].get().isFinishing());
    }
}
