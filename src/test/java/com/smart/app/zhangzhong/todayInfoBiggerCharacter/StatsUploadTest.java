package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.view.View;

import com.smart.standin.server.StandInServer;
import com.smart.system.infostream.search.data.SearchConfigBean;
import com.smart.system.infostream.search.data.SearchSdkManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * After consent the app uploads the events it stored (the feed's exposures) to the stand-in at the
 * server config's upload interval (StatsFacade, set up by MyApplication.init2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class StatsUploadTest {

    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    @Before
    public void freshScheduler() throws Exception { // one per process: an earlier test's app started it
        Field instance = Class.forName("com.smart.system.analysis.UploadScheduler").getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void reset() { // the singleton outlives the test
        SearchSdkManager.getInstance().setSearchConfigBean(new SearchConfigBean());
        SearchSdkManager.getInstance().getHotInfos().clear();
    }

    @Test
    public void storedEventsAreUploadedAtTheConfigsInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.clearRecords();

        Activity main = AppStart.launch();
        assertTrue("consent", AppStart.agreeToConsent());
        // the feed shows (and records its events); the upload alarm, set at the server config's
        // interval (1 min), fires at its time as Android's AlarmManager would
        View root = main.getWindow().getDecorView();
        List<String> titles = AppStartTest.feedTitles();
        assertTrue("feed", AppStart.idleUntil(() -> AppStart.texts(root).stream().anyMatch(titles::contains), Duration.ofSeconds(60)));
        // Robolectric drops an alarm once its looper time passes, so the latest one set is kept here
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm[] set = new ShadowAlarmManager.ScheduledAlarm[1];
        assertTrue("events uploaded", AppStart.idleUntil(() -> {
            ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
            if (next != null) {
                set[0] = next;
            } else if (set[0] != null && set[0].triggerAtTime <= System.currentTimeMillis()) {
                try {
                    set[0].operation.send();
                } catch (PendingIntent.CanceledException e) {
                    throw new AssertionError(e);
                }
                set[0] = null;
            }
            return !StandInServer.getUploadedLogs().isEmpty();
        }, Duration.ofSeconds(120)));
        String body = StandInServer.getUploadedLogs().get(0).get("body");
        assertTrue(body, body.contains("smart_info_exposure"));
    }
}
