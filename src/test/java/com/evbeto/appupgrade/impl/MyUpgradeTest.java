package com.evbeto.appupgrade.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.SettingActivity;
import com.smart.standin.server.StandInServer;
import com.smart.system.uikit.setting.SettingItem;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's "检查更新" row finds the stand-in's newer version and offers it in the upgrade dialog. */
@RunWith(RobolectricTestRunner.class)
public class MyUpgradeTest {

    @After
    public void tearDown() {
        // Stops the server the test started, even when an assertion has failed.
        StandInServer.stop();
    }

    /**
     * Collects every TextView's text depth first, hidden ones included.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The view of the settings row titled {@code title}: its title text's SettingItem. */
    private static View settingRow(View v, String title) {
        if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) {
            // Climbs from the matched title to the row holding it. This throws if no SettingItem
            // is above the title.
            while (!(v instanceof SettingItem)) {
                v = (View) v.getParent();
            }
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View row = settingRow(((ViewGroup) v).getChildAt(i), title);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        StandInServer.start();
        // Sends the upgrade check to the local server instead of the configured host.
        MyUpgrade.getInstance().setHostDomain(StandInServer.getBaseUrl());
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Stays null until the listener fires, and the loop below waits on that.
        final Boolean[] found = new Boolean[1];
        MyUpgrade.getInstance().setOnCheckListener(newVersion -> found[0] = newVersion);

        settingRow(settings.getWindow().getDecorView(), "检查更新").performClick();
        // Waits at most 500 × 10 ms = 5 s, running the main looper so posted results are
        // delivered.
        for (int i = 0; i < 500 && found[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Boolean.TRUE, found[0]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        List<String> shown = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), shown);
        // The expected texts are read from the same upgrade.json the server answers with, so
        // editing that file keeps the test in step. The version shows with a "v" in front.
        JsonObject latest = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/standin-data/upgrade.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        assertTrue(shown.toString(), shown.contains("v" + latest.get("versionName").getAsString()));
        assertTrue(shown.toString(), shown.contains(latest.get("note").getAsString()));
    }
}
