package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.tracking.UploadActiveUtils;

import com.smart.standin.server.StandInServer;
import com.smart.system.infostream.search.data.SearchConfigBean;
import com.smart.system.infostream.search.data.SearchSdkManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * After consent the app uploads the events it stored (the feed's exposures) to the stand-in at the
 * server config's upload interval (StatsFacade, set up by MyApplication.initAfterConsent); a new user's
 * detail pages, each open for the config's duration and counted once, send the custom activation
 * once.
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
        // The scheduler is reached only by its class name, so its static INSTANCE field is cleared
        // by reflection to leave no scheduler from an earlier test's app.
        Field instance = Class.forName("com.smart.system.analysis.UploadScheduler").getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void reset() { // the singleton outlives the test
        // The search config goes back to an empty bean and the hot infos are cleared, so the next
        // test does not start with this test's server config.
        SearchSdkManager.getInstance().setSearchConfigBean(new SearchConfigBean());
        SearchSdkManager.getInstance().getHotInfos().clear();
    }

    @Test
    public void storedEventsAreUploadedAtTheConfigsInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only records made from here on are read below.
        StandInServer.clearRecords();

        Activity main = AppStart.launch();
        assertTrue("consent", AppStart.agreeToConsent());
        // the feed shows (and records its events); the upload alarm, set at the server config's
        // interval (1 min), fires at its time as Android's AlarmManager would
        View root = main.getWindow().getDecorView();
        List<String> titles = AppStartTest.feedTitles();
        assertTrue("feed", AppStart.idleUntil(() -> AppStart.texts(root).stream().anyMatch(titles::contains), Duration.ofSeconds(60)));
        // the upload alarm (other parts, such as push, set alarms of their own) is sent once its
        // time has come
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // A lambda can capture only effectively final locals, so this one-element array holds the
        // alarm already sent. Without it, every poll would send the same alarm again.
        ShadowAlarmManager.ScheduledAlarm[] sent = new ShadowAlarmManager.ScheduledAlarm[1];
        assertTrue("events uploaded", AppStart.idleUntil(() -> {
            // Alarms are matched by their intent's action, because other parts set alarms too.
            // Only the first match is taken.
            ShadowAlarmManager.ScheduledAlarm next = alarms.getScheduledAlarms().stream().filter(a -> a.operation != null
                    && "com.smart.system.analysis.ACTION_UPLOAD_EVENTS".equals(shadowOf(a.operation).getSavedIntent().getAction()))
                    .findFirst().orElse(null);
            // The alarm is compared by identity, so a rescheduled alarm (a new object) is sent at
            // its own time. One that is not yet due is left alone.
            if (next != null && next != sent[0] && next.triggerAtTime <= System.currentTimeMillis()) {
                try {
                    next.operation.send();
                } catch (PendingIntent.CanceledException e) {
                    // The condition lambda cannot throw the checked exception, so a cancelled
                    // alarm fails the test here.
                    throw new AssertionError(e);
                }
                sent[0] = next;
            }
            // (an earlier test's app may have left events in the store, which go first)
            return StandInServer.getUploadedLogs().stream().anyMatch(l -> l.get("body").contains("smart_info_exposure"));
        }, Duration.ofSeconds(120)));
    }

    @Test
    public void newUsersDetailPagesSendTheCustomActivationOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a new process: nothing read, counted or uploaded yet; a device whose IMEI the app may read
        ReflectionHelpers.setField(UploadActiveUtils.getInstance(), "newUserVersionCode", null);
        ReflectionHelpers.setField(UploadActiveUtils.getInstance(), "customActiveTimestamps", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getField(UploadActiveUtils.getInstance(), "records").clear();
        // The permission and the IMEI let the activation body carry the IMEI that the last
        // assertion looks for.
        shadowOf(app).grantPermissions("android.permission.READ_PRIVILEGED_PHONE_STATE");
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei(0, "861234567890123");
        StandInServer.clearRecords();

        Activity main = AppStart.launch();
        assertTrue("consent", AppStart.agreeToConsent());
        View root = main.getWindow().getDecorView();
        List<String> titles = AppStartTest.feedTitles();
        // reads two articles (the config's frequency, 2), each for the config's duration (30 s),
        // the feed paused under each as on Android; the first alone sends nothing
        // (back on the feed, it may have refreshed: the second is any article shown then)
        List<String> read = new ArrayList<>();
        // There are two passes, matching the config's frequency of 2.
        for (int n = 0; n < 2; n++) {
            // Each pass waits for a title not read yet, because the feed may have refreshed while
            // the detail page was open.
            assertTrue("feed", AppStart.idleUntil(() -> AppStart.texts(root).stream().anyMatch(t -> titles.contains(t) && !read.contains(t)), Duration.ofSeconds(60)));
            String title = AppStart.texts(root).stream().filter(t -> titles.contains(t) && !read.contains(t)).findFirst().get();
            read.add(title);
            AppStart.findText(root, title).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            String page = app.getPackageManager().resolveActivity(opened, 0).activityInfo.name;
            // Building the detail page by hand does not pause the feed, so it is paused here as
            // Android would.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            ActivityController<?> detail = Robolectric.buildActivity(Class.forName(page).asSubclass(Activity.class), opened).setup();
            // The page stays open 31 s, one second past the config's 30 s duration.
            AppStart.idle(Duration.ofSeconds(31));
            // The detail page pauses before the feed resumes, the same order Android uses when
            // going back.
            detail.pause(); // back to the feed
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
            detail.stop().destroy();
            if (n == 0) {
                // After the first page, waiting 3 s must show no activation, because one page
                // alone is below the frequency.
                assertFalse("one page counts once", AppStart.idleUntil(() -> !StandInServer.getUploadedActive().isEmpty(), Duration.ofSeconds(3)));
            }
        }

        assertTrue("activation uploaded", AppStart.idleUntil(() -> !StandInServer.getUploadedActive().isEmpty(), Duration.ofSeconds(20)));
        // A further 3 s must bring no second upload.
        assertFalse("sent once", AppStart.idleUntil(() -> StandInServer.getUploadedActive().size() > 1, Duration.ofSeconds(3)));
        String body = StandInServer.getUploadedActive().get(0).get("body");
        // The body is passed as the message, so a failure shows what was sent.
        assertTrue(body, body.contains("\"funcType\":101") && body.contains("861234567890123"));
    }
}
