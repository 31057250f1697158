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
import com.smart.standin.server.StandInServer;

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

/** The version check finds the stand-in's newer version and offers it in the upgrade dialog. */
@RunWith(RobolectricTestRunner.class)
public class MyUpgradeTest {

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyUpgrade upgrade = MyUpgrade.getInstance();
        upgrade.init(activity);
        upgrade.setHostDomain(StandInServer.getBaseUrl());
        final Boolean[] found = new Boolean[1];
        upgrade.setOnCheckListener(newVersion -> found[0] = newVersion);

        upgrade.checVersion();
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
        JsonObject latest = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/standin-data/upgrade.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        assertTrue(shown.toString(), shown.contains("v" + latest.get("versionName").getAsString()));
        assertTrue(shown.toString(), shown.contains(latest.get("note").getAsString()));
    }
}
