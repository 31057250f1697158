package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.view.View;

import com.smart.standin.server.StandInServer;

import java.time.Duration;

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

    private static final String TITLE = "防范电信诈骗：接到这几类电话要警惕";

    @BeforeClass
    public static void standIn() throws Exception {
        StandInServer.stop(); // a fresh stand-in: the feed starts at the first page
        AppStart.pointAppAtStandIn();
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
        assertTrue("feed", AppStart.idleUntil(() -> AppStart.findText(root, TITLE) != null, Duration.ofSeconds(60)));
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
