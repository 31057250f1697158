package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app as Android does (MyApplication, then the launcher Activity) against the stand-in
 * server, agrees to the first-start consent through its button, and finds the first items of the
 * stand-in's feed on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class AppStartTest {

    /**
     * Runs once per class. The server and the host settings are static and stay in place for every
     * test.
     */
    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    /** Titles of the stand-in's articles, in the order of its data file. */
    static List<String> feedTitles() throws Exception {
        List<String> titles = new ArrayList<>();
        // The titles come from the file the server serves, so the test follows edits to the data.
        try (Reader r = new FileReader("stubs/standin-data/articles.json", java.nio.charset.StandardCharsets.UTF_8)) {
            for (JsonElement a : JsonParser.parseReader(r).getAsJsonArray()) {
                titles.add(a.getAsJsonObject().get("title").getAsString());
            }
        }
        return titles;
    }

    @Test
    public void firstStartShowsConsentThenTheFeed() throws Exception {
        Activity activity = AppStart.launch();
        assertTrue("consent dialog with its agree button", AppStart.agreeToConsent());
        View root = activity.getWindow().getDecorView();
        List<String> titles = feedTitles();
        boolean shown = AppStart.idleUntil(
                () -> AppStart.texts(root).stream().filter(titles::contains).count() >= 2, Duration.ofSeconds(60));
        // The message lists what the screen shows, to tell a wrong screen from a slow one.
        assertTrue("feed items from the stand-in on the main screen; screen shows " + AppStart.texts(root), shown);
    }
}
