package com.smart.system.infostream.ui.videoDetail.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.videoDetail.DetailPageVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video detail page's control bar. */
@RunWith(RobolectricTestRunner.class)
public class ComponentVodControlViewTest {

    @Test
    public void theFullscreenButtonTurnsTheVideoToLandscape() {
        // A real activity is needed, since the fullscreen click changes the requested orientation
        // of the activity that holds the video view.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        DetailPageVideoView video = new DetailPageVideoView(page);
        // Attached as the content view before the click, so the click can reach that activity.
        page.setContentView(video);

        video.getVodControlView().findViewById(R.id.btnFullscreen).performClick();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
    }
}
