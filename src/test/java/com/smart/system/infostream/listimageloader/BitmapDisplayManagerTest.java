package com.smart.system.infostream.listimageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image loader that a feed list makes when it opens and releases when it closes. */
@RunWith(RobolectricTestRunner.class)
public class BitmapDisplayManagerTest {

    @Test
    public void closedFeedLeavesNoImageLoaderThreadRunning() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Threads alive before the manager is built are excluded, so only its own new thread is
        // counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        BitmapDisplayManager manager = new BitmapDisplayManager(context,
                context.getCacheDir().getAbsolutePath() + "/imageCache", 1 / 16f, true);
        List<Thread> started = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && "handler".equals(thread.getName())) {
                started.add(thread);
            }
        }
        // Exactly one new thread named "handler" per manager.
        assertEquals(1, started.size());

        manager.release(); // as the feed card does in destroy()

        // The join is bounded at 5 s so a thread that never quits fails the assert instead of
        // hanging the test.
        started.get(0).join(5000);
        assertFalse(started.get(0).isAlive());
    }
}
