package com.smart.system.infostream.ui.favorite;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

/** Favourites and history are grouped under "today" / "yesterday" by the user's own calendar. */
public class FavUtilsTest {

    @Test
    public void favouriteSavedJustAfterLocalMidnightIsToday() {
        // The default zone is process-wide, so it is restored in finally for the tests that
        // follow.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            long savedAt = 1714494600000L; // 2024-05-01 00:30 in Shanghai (2024-04-30 16:30 UTC)
            long now = 1714528800000L;     // 2024-05-01 10:00 in Shanghai
            // In UTC the two instants fall on different days, but by the Shanghai calendar they
            // are the same day, so the difference is 0.
            assertEquals(0, FavUtils.getDiffDays(now, savedAt));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
