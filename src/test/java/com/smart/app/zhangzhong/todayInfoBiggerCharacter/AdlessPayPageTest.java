package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.smart.standin.server.StandInServer;
import com.smart.system.infostream.R;
import com.smart.system.infostream.adless.AdlessHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The remove-ads button of a feed ad (no ad fills under the stand-ins, so the test makes the call
 * that button makes): the pay page lists the plans of income/combo/list.do, and applying places an
 * order for the chosen plan that stays unpaid, as no payment service answers here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class AdlessPayPageTest {

    @Test(timeout = 60000)
    public void payPageListsThePlansAndAnOrderStaysUnpaid() throws Exception {
        AppStart.pointAppAtStandIn();
        Activity activity = AppStart.launch();
        assertTrue(AppStart.agreeToConsent());
        AdlessHelper.showDialogWhenClickBtnAdless(activity, "adCorner");
        View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppStart.idleUntil(() -> AppStart.texts(page).contains("免广告7天"), Duration.ofSeconds(20)));

        StandInServer.clearRecords();
        page.findViewById(R.id.btnApply).performClick();
        assertTrue(AppStart.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(20)));
        assertEquals("{\"amount\":200,\"comboId\":1,\"mode\":1}", StandInServer.getRecords("income/reward").get(0).get("body"));
    }
}
