package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp.CfgGetResponse;
import com.smart.standin.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's server config (/api/app/cfg.do) replaces the built-in defaults in SerCfgManager. */
@RunWith(RobolectricTestRunner.class)
public class SerCfgManagerTest {

    @BeforeClass
    public static void startServer() {
        // The server runs for the whole class and is stopped after it.
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test(timeout = 60000)
    public void theFetchedConfigIsTheOneInUse() throws Exception {
        final CfgGetResponse[] answer = new CfgGetResponse[1];
        SerCfgManager.getInstance().fetchCfg(new SerCfgManager.CfgRequestCallback() {
            @Override
            public void onResult(CfgGetResponse res, int status) {
                answer[0] = res;
            }
        });
        // Polls for up to 3000 × 10 ms = 30 s, idling the main looper on each pass so that a
        // result posted there gets delivered. The 60 s test timeout is a backstop.
        for (int i = 0; i < 3000 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer[0]);
        // A result that is not the default came from the server.
        assertFalse(answer[0].isDefault());
        CfgGetResponse.Cfg cfg = SerCfgManager.getInstance().getCfgDTO();
        assertTrue(cfg.isWeatherEnable()); // built-in default: false
        assertEquals(60000L, cfg.getUploadLogInterval()); // built-in default: 2 hours
        // The fetched config holds two push request time ranges.
        assertEquals(2, cfg.getPushReqTimeRange().size());
    }
}
