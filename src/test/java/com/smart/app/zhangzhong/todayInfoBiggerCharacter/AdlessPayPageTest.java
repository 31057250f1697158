package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.standin.server.StandInServer;
import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.ad.view.BigImgAdView2;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The remove-ads button of a feed ad shows as the server config says (adlessEnable; the stand-in's
 * data says off, so the test serves a copy that says on). No ad fills under the stand-ins, so the
 * test lays out the ad view as fillAdData does. The button's pay page lists the plans of
 * income/combo/list.do, and applying places an order for the chosen plan that stays unpaid, as no
 * payment service answers here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class AdlessPayPageTest {

    /** A new process: the next start reads the server config anew (SerCfgManager keeps it once read). */
    private static void newProcess() {
        // Puts a new instance in the static field, so whatever config the old one read is gone.
        ReflectionHelpers.setStaticField(SerCfgManager.class, "sInstance", ReflectionHelpers.callConstructor(SerCfgManager.class));
    }

    @After
    public void standInsOwnData() {
        StandInServer.stop();
        // Stops the server that runs on the edited copy and drops the config read from it, so the
        // next test starts on the original data.
        newProcess();
    }

    private static View adlessButton(Activity activity) {
        BigImgAdView2 ad = new BigImgAdView2(activity);
        ReflectionHelpers.callInstanceMethod(ad, "inflate", ReflectionHelpers.ClassParameter.from(ViewGroup.class, ad));
        return ad.findViewById(R.id.btnAdless);
    }

    @Test(timeout = 60000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured by their glyphs
    public void removeAdsButtonFollowsTheConfigAndItsOrderStaysUnpaid() throws Exception {
        Path from = Paths.get("stubs/standin-data"), data = Files.createTempDirectory("standin-data");
        try (Stream<Path> files = Files.walk(from)) {
            // skip(1) leaves out the root, which already exists as the temp directory. walk lists
            // a directory before its files, so each directory is created before anything is copied
            // into it.
            for (Path f : (Iterable<Path>) files.skip(1)::iterator) {
                Files.copy(f, data.resolve(from.relativize(f).toString()));
            }
        }
        Path config = data.resolve("config.json");
        // The match is exact text. If the spacing around adlessEnable in config.json changes,
        // nothing is replaced and the button stays hidden.
        Files.writeString(config, Files.readString(config).replace("\"adlessEnable\": false", "\"adlessEnable\": true"));
        StandInServer.stop();
        // Restarts on the copy. The port comes from the standin.port system property, or else the
        // default.
        StandInServer.start(Integer.getInteger("standin.port", StandInServer.DEFAULT_PORT), data.toFile());
        AppStart.pointAppAtStandIn();
        // Done after the restart, so the next config read gets the edited copy.
        newProcess();

        Activity activity = AppStart.launch();
        // No config has been read before consent, so the button starts hidden.
        assertEquals("before the config", View.GONE, adlessButton(activity).getVisibility());
        assertTrue(AppStart.agreeToConsent());
        assertTrue("config on", AppStart.idleUntil(() -> adlessButton(activity).getVisibility() == View.VISIBLE, Duration.ofSeconds(20)));
        adlessButton(activity).performClick();
        View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppStart.idleUntil(() -> AppStart.texts(page).contains("免广告7天"), Duration.ofSeconds(20)));
        // the page spans the screen's width, as the SDK's other dialogs do, and each plan's texts read whole
        assertEquals(activity.getWindow().getDecorView().getWidth(), page.getWidth());
        RecyclerView plans = page.findViewById(R.id.rvCombo);
        for (String text : AppStart.texts(plans)) {
            TextView t = AppStart.findText(plans, text);
            Rect shown = new Rect();
            // Each plan's text must be fully on screen: its visible width must be at least its
            // measured glyph width. That measure needs NATIVE graphics.
            assertTrue(text + " shows " + shown, t.getGlobalVisibleRect(shown) && shown.width() >= t.getPaint().measureText(text));
        }

        // Drops earlier requests, so the first income/reward record is the order placed by this
        // click.
        StandInServer.clearRecords();
        page.findViewById(R.id.btnApply).performClick();
        assertTrue(AppStart.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(20)));
        // The order body is compared as exact text, so key order and spacing count.
        assertEquals("{\"amount\":200,\"comboId\":1,\"mode\":1}", StandInServer.getRecords("income/reward").get(0).get("body"));
    }
}
