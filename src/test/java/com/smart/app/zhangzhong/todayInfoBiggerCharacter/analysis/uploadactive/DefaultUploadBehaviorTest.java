package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.DeviceUniqueId;
import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.network.CommonParams;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The activation upload (/api/log/upload/active) reaches the stats server with its type and device ids. */
@RunWith(RobolectricTestRunner.class)
public class DefaultUploadBehaviorTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
        CommonParams.navBaseUrl = StandInServer.getBaseUrl();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test(timeout = 60000)
    public void dayThreeActiveIsUploadedAsType4() {
        // The server keeps every upload while it runs, so they are cleared first and the size
        // check counts this upload alone.
        StandInServer.clearRecords();
        DeviceUniqueId ids = new DeviceUniqueId();
        ids.oaid = "oaid-1";

        UploadResult result = new DefaultUploadBehavior().uploadDayActive(3, ids);

        assertTrue(result.toString(), result.success);
        List<Map<String, String>> uploads = StandInServer.getUploadedActive();
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0).get("body"), uploads.get(0).get("body").contains("\"funcType\":4"));
        assertTrue(uploads.get(0).get("body").contains("oaid-1"));
    }
}
