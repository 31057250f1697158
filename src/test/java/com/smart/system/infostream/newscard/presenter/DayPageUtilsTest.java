package com.smart.system.infostream.newscard.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The day page a channel's next list request asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.system.infostream") // its clock follows ShadowSystemClock
public class DayPageUtilsTest {

    @Test
    public void dayPageCountsUpPerChannelAndRestartsOnANewDay() {
        Context ctx = RuntimeEnvironment.getApplication();
        PrireRaStream.getInstance().init(ctx, PrireRaConfig.obtain());

        // Each call returns the current page and advances it. d1 goes 0, 1, 2 while d2 counts
        // separately from 0.
        assertEquals(0, DayPageUtils.getCurrentDayPage(ctx, "d1"));
        assertEquals(1, DayPageUtils.getCurrentDayPage(ctx, "d1"));
        assertEquals(0, DayPageUtils.getCurrentDayPage(ctx, "d2"));
        assertEquals(2, DayPageUtils.getCurrentDayPage(ctx, "d1"));

        // Moving the shadowed clock one day forward restarts d1 at 0.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        assertEquals(0, DayPageUtils.getCurrentDayPage(ctx, "d1"));
    }
}
