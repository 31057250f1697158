package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.SettingActivity;
import com.smart.system.infostream.search.data.SearchConfigBean;
import com.smart.system.infostream.search.data.SearchSdkManager;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings row "检查更新" finds the stand-in's newer version; its dialog's button downloads the
 * APK and ends in the installer intent, the file handed out by the upgrade SDK's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class UpgradeInstallTest {

    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    private static void click(View root, String text) {
        View v = AppStart.findText(root, text);
        assertNotNull(text + " in " + AppStart.texts(root), v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @After
    public void reset() { // the singleton outlives the test
        SearchSdkManager.getInstance().setSearchConfigBean(new SearchConfigBean());
        SearchSdkManager.getInstance().getHotInfos().clear();
    }

    @Test
    public void foundUpgradeEndsInTheInstallIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppStart.launch();
        assertTrue("consent", AppStart.agreeToConsent());
        View root = main.getWindow().getDecorView();
        // the home screen's settings button (info_fragment_home.xml)
        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.topFrame)).getChildAt(0)).getChildAt(0).performClick();
        Activity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        click(settings.getWindow().getDecorView(), "检查更新");
        assertTrue("upgrade dialog", AppStart.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppStart.findText(d.getWindow().getDecorView(), "立即升级") != null;
        }, Duration.ofSeconds(30)));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即升级");

        Intent[] install = new Intent[1];
        assertTrue("install intent", AppStart.idleUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        }, Duration.ofSeconds(60)));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(app.getPackageName() + ".com.myappupgrade.sdk.provider", install[0].getData().getAuthority());
        // started for a result, so not in a new task, which would cancel the result at once
        assertEquals(0, install[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
