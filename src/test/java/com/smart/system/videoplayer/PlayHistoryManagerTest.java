package com.smart.system.videoplayer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where a video was left off is kept per address. */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryManagerTest {

    @Test
    public void watchingOneLongVideoKeepsWhereAnotherWasLeftOff() {
        Context context = RuntimeEnvironment.getApplication();
        PlayHistoryManager history = PlayHistoryManager.getInstance();
        // b.mp4 is saved once, before the run of a.mp4 saves, and must not be pushed out by them.
        history.setProgress(context, "http://video.example/b.mp4", 5000);
        // Sixty saves from 2000 to 61000 ms. The last one, 2000 + 59 * 1000 = 61000, is what
        // getProgress must return.
        for (int i = 0; i < 60; i++) { // the player saves its position every few seconds
            history.setProgress(context, "http://video.example/a.mp4", 2000 + i * 1000);
        }
        assertEquals(5000, history.getProgress(context, "http://video.example/b.mp4"));
        assertEquals(61000, history.getProgress(context, "http://video.example/a.mp4"));
    }
}
