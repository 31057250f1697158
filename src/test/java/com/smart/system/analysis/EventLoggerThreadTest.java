package com.smart.system.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smart.standin.server.StandInServer;
import com.smart.system.analysis.dao.EventBeanDao;
import com.smart.system.commonlib.CommonLibManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The analysis event store: StatsAgent2 events are written to the greenDAO EVENTS table on the
 * logger thread; an upload sends them to the stats server and deletes them only when it succeeded.
 */
@RunWith(RobolectricTestRunner.class)
public class EventLoggerThreadTest {

    /**
     * One server for the whole class; its records are cleared before each test.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
        StandInServer.applyProxySettings();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        // The proxy properties are JVM-wide; cleared so later test classes do not go through a
        // stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Before
    public void setUp() {
        // The database of an earlier test was closed with its sandbox: open this test's one.
        ReflectionHelpers.setStaticField(AnalysisDbHelper.class, "INSTANCE", null);
        // Upload counts below are per test.
        StandInServer.clearRecords();
    }

    private static long storedCount(String eventId) {
        return AnalysisDbHelper.getDaoSession().getEventBeanDao().queryBuilder()
                .where(EventBeanDao.Properties.EventId.eq(eventId)).count();
    }

    /** Logs two events, asks for an upload and waits until the logger thread has finished it. */
    private static void logTwoAndUpload(String eventId) throws InterruptedException {
        Map<String, String> data = Collections.singletonMap("k", "v");
        // The same id is logged twice, so the store should hold 2 rows until an upload succeeds.
        StatsAgent2.onEvent(eventId, data);
        StatsAgent2.onEvent(eventId, data);
        EventLoggerThread.getInstance().requestUpload();
        // The wait ends when upload_events_time is set or after 30 s, which stays inside the 60 s
        // test timeout.
        long deadline = System.currentTimeMillis() + 30000;
        while (AnalysisPrefs.getPrefs().getLong(CommonLibManager.getContext(), "upload_events_time", 0) == 0
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
    }

    @Test(timeout = 60000)
    public void uploadedEventsReachTheServerAndLeaveTheStore() throws Exception {
        logTwoAndUpload("tcore_sent");

        List<Map<String, String>> uploads = StandInServer.getUploadedLogs();
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0).get("body").contains("tcore_sent"));
        // Rows are deleted only after the successful upload.
        assertEquals(0, storedCount("tcore_sent"));
    }

    @Test(timeout = 60000)
    public void eventsStayStoredWhenTheUploadFails() throws Exception {
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        try {
            logTwoAndUpload("tcore_kept");
        } finally {
            // Restored in finally so the class teardown and the next test use the real proxy port.
            StandInServer.applyProxySettings();
        }

        assertTrue(StandInServer.getUploadedLogs().isEmpty());
        // Both rows remain because the upload never reached the server.
        assertEquals(2, storedCount("tcore_kept"));
    }
}
