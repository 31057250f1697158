package com.smart.system.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.entity.InfoStreamConfigBean;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed's video player: the engine the config names, and what an engine error does to the view. */
@RunWith(RobolectricTestRunner.class)
public class SmartMediaEngineTest {

    /** The config answer from the server names the engine ("videoPlayerImpl"). */
    private static void useEngine(String impl) throws Exception {
        // The engine is written by reflection onto the shared config object that the player reads.
        Field f = InfoStreamConfigBean.class.getDeclaredField("videoPlayerImpl");
        f.setAccessible(true);
        f.set(InfoStreamManager.getConfig(), impl);
    }

    @After
    public void tearDown() throws Exception {
        SmartAbsVideoView.releaseAllVideos();
        // The config is shared across tests, so it goes back to the platform player after each
        // one, and any players still open are released first.
        useEngine(InfoStreamConfigBean.MEDIA_PLAYER);
    }

    private static SmartVideoView startedView() {
        SmartVideoView view = new SmartVideoView(RuntimeEnvironment.getApplication());
        view.setUp(new SmartDataSource("https://example.com/v.mp4"));
        view.startVideo();
        return view;
    }

    @Test
    public void platformPlayerUnlessConfigNamesIjk() throws Exception {
        SmartVideoView view = startedView();
        // Under the default config the platform engine is used, and the view stays preparing until
        // a surface arrives.
        assertTrue(view.mediaInterface instanceof SmartMediaSystem);
        assertEquals(SmartAbsVideoView.STATE_PREPARING, view.getState());
    }

    @Test
    public void platformPlayerThatCannotOpenTheSourceLeavesTheViewInError() throws Exception {
        SmartVideoView view = startedView();
        // A surface makes the engine open the source, which cannot be opened in this test.
        view.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // The platform engine prepares on its own handler thread. That looper is drained first,
        // then the main looper delivers the error.
        shadowOf(view.mediaInterface.mMediaHandlerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SmartAbsVideoView.STATE_ERROR, view.getState());
    }

    @Test
    public void ijkPlayerThatCannotOpenTheSourceLeavesTheViewInError() throws Exception {
        useEngine(InfoStreamConfigBean.IJK_PLAYER);
        SmartVideoView view = startedView();
        assertTrue(view.mediaInterface instanceof SmartIjkPlayer);

        view.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // For the ijk engine, idling the main looper alone is enough for the error to arrive.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SmartAbsVideoView.STATE_ERROR, view.getState());
        // the engine's own "not now" codes (-38) are not errors of the video
        view.onStatePlaying();
        // The view is moved to playing just before this, so the check is that -38 leaves it as it
        // was.
        view.onError(-38, 0);
        assertEquals(SmartAbsVideoView.STATE_PLAYING, view.getState());
    }
}
