package com.smart.system.infostream.newscard.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.R;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** The ad shown over a paused or finished video. */
@RunWith(RobolectricTestRunner.class)
public class SmartVideoViewAdPlaceTest {

    @Test
    public void aSecondPauseAdReplacesTheFirst() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SmartVideoView video = new SmartVideoView(page);
        SmartVideoViewAdPlace adPlace = new SmartVideoViewAdPlace(page, video, null);
        // The state is set directly, so the ad place sees a paused video without any playback.
        video.state = SmartAbsVideoView.STATE_PAUSE;
        AdBaseView first = new AdBaseView(page);
        AdBaseView second = new AdBaseView(page);

        adPlace.addAdPlace(first, SmartVideoViewAdPlace.AD_SCENE_VIDEO_PAUSED);
        adPlace.addAdPlace(second, SmartVideoViewAdPlace.AD_SCENE_VIDEO_PAUSED);

        // Both ads went into the same container.
        ViewGroup container = (ViewGroup) second.getParent();
        // The first ad is detached, not left stacked under the second.
        assertEquals(1, container.getChildCount());
        assertNull(first.getParent());
    }

    @Test
    public void theClosedAdsCountdownDoesNotRunOnTheNextAd() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SmartVideoView video = new SmartVideoView(page);
        // The video is placed in the activity's layout, so its ad view is attached while the
        // looper runs.
        page.setContentView(video);
        SmartVideoViewAdPlace adPlace = new SmartVideoViewAdPlace(page, video, null);
        video.state = SmartAbsVideoView.STATE_AUTO_COMPLETE;
        adPlace.addAdPlace(new AdBaseView(page), SmartVideoViewAdPlace.AD_SCENE_VIDEO_COMPLETE);
        // The completion ad is removed while its countdown may still be pending.
        adPlace.removeAdPlace();

        video.state = SmartAbsVideoView.STATE_PAUSE;
        adPlace.addAdPlace(new AdBaseView(page), SmartVideoViewAdPlace.AD_SCENE_VIDEO_PAUSED);
        // This runs a second of queued main-thread work, where a countdown left over from the
        // removed ad would fire.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        TextView close = video.getAdPlaceView().findViewById(R.id.tvClose);
        // The new pause ad's close label keeps its fixed text, not one rewritten by the old
        // countdown.
        assertEquals("关闭", close.getText().toString());
    }
}
