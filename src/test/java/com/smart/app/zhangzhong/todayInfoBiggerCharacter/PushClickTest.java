package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.PrireRaDetailActivity;
import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.push.PushHelper;
import com.smart.system.commonlib.push.jpush.ReqTimeRangeBean;
import com.smart.system.infostream.search.data.SearchSdkManager;
import com.smart.system.infostream.search.data.SearchConfigBean;

import java.time.Duration;
import java.time.LocalTime;
import java.util.Collections;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * A push of the stand-in (push.json) shown after the app's start, with the server config's
 * foreground-service flag off, is clicked: the click page opens the article the message names,
 * whose voice button shows and reads its body, and reports the click (action 2) for its push id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class PushClickTest {

    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    @After
    public void reset() { // the singletons outlive the test
        // Clears the request range and turns search off, so the next test starts as a new process
        // would.
        PushHelper.getInstance().updateReqTimeRange(Collections.emptyList());
        SearchSdkManager.getInstance().setSearchConfigBean(new SearchConfigBean());
        SearchSdkManager.getInstance().getHotInfos().clear();
    }

    @Test
    public void clickedPushOpensItsArticleToReadAloudAndReportsTheClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The speech shadow outlives the test, so each test takes a new engine.
        AppStart.newSpeechEngine(); // outlives the test: a new process's engine
        // Clears the recorded requests, so that only this test's push/action reports are checked.
        StandInServer.clearRecords();
        AppStart.launch();
        assertTrue("consent", AppStart.agreeToConsent());
        assertTrue("server config handed on",
                AppStart.idleUntil(() -> SearchSdkManager.getInstance().isSearchEnabled(), Duration.ofSeconds(60)));

        // a request range open all day, as a config update hands it over (the day's last minute lies outside it)
        if (LocalTime.now().isAfter(LocalTime.of(23, 58, 50))) {
            // From 23:58:50 on, the 60 s wait below could reach the excluded last minute. So the
            // test sleeps until about 1 s past midnight: for example, from 23:59:30 it sleeps
            // about 31 s.
            Thread.sleep(Duration.between(LocalTime.now(), LocalTime.MAX).toMillis() + 1000);
        }
        // The range is built from JSON, the form in which a config update hands it over.
        ReqTimeRangeBean range = new Gson().fromJson("{\"id\":\"morning\",\"timeRange\":[\"00:00\",\"23:59\"]}", ReqTimeRangeBean.class);
        PushHelper.getInstance().updateReqTimeRange(Collections.singletonList(range));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // push waits its first minute before fetching: looper time runs a second a step
        assertTrue("notification posted", AppStart.idleUntil(() -> {
            // Each poll moves looper time on by a second, so the push's first-minute wait passes
            // within the 60 s bound.
            AppStart.idle(Duration.ofSeconds(1));
            return !shadowOf(nm).getAllNotifications().isEmpty();
        }, Duration.ofSeconds(60)));
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("今冬首场大范围降雪将至", shadowOf(shown).getContentTitle().toString());

        // The saved intent of the content PendingIntent is what a tap on the notification sends.
        Intent click = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(SmartPushNotifyClickActivity.class, click).setup();
        // The click page starts the article page only after its own posted work has run.
        AppStart.idle(Duration.ofMillis(100));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PrireRaDetailActivity.class.getName(),
                app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        Activity detail = Robolectric.buildActivity(PrireRaDetailActivity.class, opened).setup().get();
        WebView page = AppStart.pageOf(detail.findViewById(com.smart.system.webview.R.id.ad_web_view));
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/article/n1004.html"));

        // The page's body text, kept to check what is read aloud.
        String text = AppStart.answerParseScript(page);

        View voice = detail.findViewById(com.smart.system.infostream.R.id.btnVoice);
        assertTrue("the voice button shows", voice.isShown());
        voice.performClick();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Reporting init by hand as SUCCESS lets the queued speech go out.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        String read = engine.getSpokenTextList().get(0); // the article is read from its body's start
        // Whitespace is removed from the body before the comparison, since the read text starts
        // with the body without it.
        assertTrue(read, read.length() > 0 && text.replaceAll("\\s*", "").startsWith(read));

        // The click is reported asynchronously, so the test waits up to 30 s for the request with
        // this push id and action 2.
        assertTrue("click reported " + StandInServer.getRecords("push/action"), AppStart.idleUntil(
                () -> StandInServer.getRecords("push/action").stream().anyMatch(r -> r.get("query").contains("pushId=p20261212")
                        && r.get("query").contains("action=2")), Duration.ofSeconds(30)));
    }
}
