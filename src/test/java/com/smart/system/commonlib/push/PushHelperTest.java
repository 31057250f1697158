package com.smart.system.commonlib.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.UmengInit;
import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.commonlib.push.jpush.JPushNotificationService;
import com.smart.system.commonlib.push.jpush.ReqTimeRangeBean;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalTime;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Push as the app starts it: a message fetched from the stand-in for the current request range becomes the notification shown. */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {

    /**
     * Runs even when the test fails, so no server is left running.
     */
    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void messageOfTheOpenRangeIsShownAsNotification() throws Exception {
        StandInServer.start();
        StandInServer.applyProxySettings();
        CommonParams.navBaseUrl = StandInServer.getBaseUrl();
        // Both the config and the push requests go to the server.
        CommonParams.pushBaseUrl = StandInServer.getBaseUrl();
        Application app = RuntimeEnvironment.getApplication();
        UmengInit.init(app); // the app's push start, as MyApplication.initAfterConsent runs it after consent
        PushHelper.getInstance().setPushEnabled(true); // a config with jPushUseForegroundService on

        // a request range open all day, as a server config update hands it over; the day's last
        // minute lies outside it, so that minute is waited out
        if (LocalTime.now().isAfter(LocalTime.of(23, 58, 50))) {
            Thread.sleep(Duration.between(LocalTime.now(), LocalTime.MAX).toMillis() + 1000);
        }
        ReqTimeRangeBean range = new Gson().fromJson("{\"id\":\"morning\",\"timeRange\":[\"00:00\",\"23:59\"]}", ReqTimeRangeBean.class);
        PushHelper.getInstance().updateReqTimeRange(Collections.singletonList(range));

        // the message goes to the foreground service, which Android then starts
        Intent started = null;
        // Up to 300 rounds. Each advances the main looper by one second so delayed push work
        // fires, then checks for a started service.
        for (int i = 0; i < 300 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            started = shadowOf(app).getNextStartedService();
            Thread.sleep(20);
        }
        assertNotNull("no notification sent", started);
        // The service is built from the started intent and run through startCommand so it posts
        // its foreground notification.
        ServiceController<JPushNotificationService> service =
                Robolectric.buildService(JPushNotificationService.class, started).create().startCommand(0, 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();

        // The expected title and text are those of the first message in the server's data file.
        JsonObject first = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/standin-data/push.json")), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("messages").get(0).getAsJsonObject();
        // Makes sure the data file's first message belongs to the range opened above.
        assertEquals("morning", first.get("timeRangeId").getAsString());
        assertEquals(first.get("title").getAsString(), shadowOf(shown).getContentTitle().toString());
        assertEquals(first.get("content").getAsString(), shadowOf(shown).getContentText().toString());
    }
}
