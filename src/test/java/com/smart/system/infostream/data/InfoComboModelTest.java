package com.smart.system.infostream.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.adless.bean.ComboBean;
import com.smart.system.infostream.adless.bean.ComboInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad-free plans offered (/api/nav/2/income/combo/list.do), fetched once the device is logged in. */
@RunWith(RobolectricTestRunner.class)
public class InfoComboModelTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
        // The proxy settings send the library's requests to StandInServer.
        StandInServer.applyProxySettings();
        CommonParams.navBaseUrl = StandInServer.getBaseUrl();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        // Proxy properties are process-wide; clearing them keeps later test classes from being
        // routed to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test(timeout = 60000)
    public void theServersPlansAreTheOnesOffered() throws Exception {
        // The stream is set up before the model is built and used.
        PrireRaStream.getInstance().init(RuntimeEnvironment.getApplication(), PrireRaConfig.obtain());
        InfoComboModel model = new InfoComboModel();
        final Object[] answer = new Object[1];
        model.fetchIfNeed("test", true, new ArgRunnable<ComboInfoBean>() {
            @Override
            public void call(ComboInfoBean bean) {
                // A null bean becomes "failed" so the wait loop ends on failure too, and the cast
                // below then fails at once instead of the test hanging.
                answer[0] = bean == null ? "failed" : bean;
            }
        });
        // At most 3000 × 10 ms = 30 s, inside the 60 s timeout; idling the main looper delivers
        // callbacks posted to it.
        for (int i = 0; i < 3000 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> plans = new ArrayList<>();
        for (ComboBean c : ((ComboInfoBean) answer[0]).getComboList()) {
            plans.add(c.getName() + " " + c.getPrice());
        }
        // Each name is paired with its own price, in the server's order.
        assertEquals(List.of("免广告7天 300", "免广告30天 990"), plans);
        assertFalse(model.isEmptyCombo());
    }
}
