package com.smart.system.commonlib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.network.CommonParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device login (/api/user/login.do): the user id it gives is kept and sent with later requests. */
@RunWith(RobolectricTestRunner.class)
public class LoginInfoModelTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
        StandInServer.applyProxySettings();
        // Points the login request at the server.
        CommonParams.navBaseUrl = StandInServer.getBaseUrl();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        // The proxy properties are JVM-wide, so they are cleared for later test classes.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static LoginInfoBean login() throws InterruptedException {
        // Holds the bean or "failed". A null bean then ends the wait at once, and the cast below
        // fails.
        final Object[] answer = new Object[1];
        DataManager.getLoginInfoModel().fetchLoginInfo("test", true, new ArgRunnable<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean bean) {
                answer[0] = bean == null ? "failed" : bean;
            }
        });
        // Up to 3000 × 10 ms (30 s), idling the main looper where the callback is delivered;
        // inside the 60 s timeout.
        for (int i = 0; i < 3000 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", answer[0]);
        return (LoginInfoBean) answer[0];
    }

    @Test(timeout = 60000)
    public void loginGivesTheSameUserIdForTheDeviceAndLaterRequestsCarryIt() throws Exception {
        LoginInfoBean first = login();
        assertFalse(first.getUserId().isEmpty());
        // A second login for the same device gets the same user id.
        assertEquals(first.getUserId(), login().getUserId());
        assertEquals(first.getUserId(), DataManager.getInstance().getLoginInfo().getUserId());
        // The id is kept and added to every request's common params as "uid".
        assertEquals(first.getUserId(), CommonParams.createCommonParams().get("uid"));
    }
}
