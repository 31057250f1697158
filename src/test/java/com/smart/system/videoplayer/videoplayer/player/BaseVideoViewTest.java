package com.smart.system.videoplayer.videoplayer.player;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A video watched full screen and then left. */
@RunWith(RobolectricTestRunner.class)
public class BaseVideoViewTest {

    @Test
    public void leavingFullScreenBringsTheNavigationBarBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        BaseVideoView video = new BaseVideoView(activity);
        page.addView(video);

        video.startFullScreen();
        // Focus returns while in full screen, between start and stop, so leaving full screen has
        // to undo whatever was set up to that point.
        video.onWindowFocusChanged(true);
        video.stopFullScreen();

        // Only the hide-navigation and immersive-sticky bits are checked; other system UI bits may
        // stay set.
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility()
                & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }
}
