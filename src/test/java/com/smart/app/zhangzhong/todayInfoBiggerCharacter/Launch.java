package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.app.Activity;
import android.view.View;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, as Android starts it: MyApplication from the manifest, then
 * the launcher Activity, with the stand-in server running. On a first start it agrees to the
 * consent dialog through its button, waits (at most 60 s) until the feed from the stand-in shows,
 * prints the texts on screen and saves a PNG (target/launch.png, or -Dlaunch.png=...).
 * Not in surefire's default includes; run with: mvn -Dtest=Launch test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppStart.PHONE)
public class Launch {

    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    @Test
    public void launch() throws Exception {
        Activity activity = AppStart.launch();
        // Printed, not asserted: a later start shows no consent dialog, and then this is false.
        System.out.println("consent dialog agreed: " + AppStart.agreeToConsent());
        View root = activity.getWindow().getDecorView();
        List<String> titles = AppStartTest.feedTitles();
        // The result only tags the printout. The texts and the PNG are written either way.
        boolean feed = AppStart.idleUntil(() -> AppStart.texts(root).stream().anyMatch(titles::contains),
                Duration.ofSeconds(60));
        System.out.println("screen of " + activity.getClass().getName() + (feed ? "" : " (no feed item shown)") + ":");
        AppStart.texts(root).forEach(t -> System.out.println("  " + t));
        // A relative path is resolved against the working directory.
        File out = AppStart.savePng(root, new File(System.getProperty("launch.png", "target/launch.png")).getAbsoluteFile());
        System.out.println("wrote " + out + " (" + out.length() + " bytes)");
    }
}
