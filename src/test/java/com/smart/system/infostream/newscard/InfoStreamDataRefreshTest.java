package com.smart.system.infostream.newscard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** When a channel refreshes by itself on entering. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.system.infostream") // its clock follows ShadowSystemClock
public class InfoStreamDataRefreshTest {

    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        PrireRaStream.getInstance().init(ctx, PrireRaConfig.obtain());
        // the test clock starts at the epoch; move to the middle of a later day
        ShadowSystemClock.advanceBy(Duration.ofDays(10).plusHours(12));
    }

    @Test
    public void autoRefreshIsDueOnceTheIntervalHasPassedSinceTheLastOne() {
        // With no stored time, a refresh is due.
        assertTrue(InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(ctx, "r1")); // never refreshed

        InfoStreamDataRefresh.setInfoCardRefreshTime(ctx, "r1");
        // 239 s is one second short of the interval, so no refresh yet.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(239)); // default interval: 240 s
        assertFalse(InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(ctx, "r1"));
        // Refresh times are kept per channel key; r2 has none.
        assertTrue(InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(ctx, "r2")); // per channel

        // At exactly 240 s it is due, so the interval check includes the boundary.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(ctx, "r1"));
    }
}
