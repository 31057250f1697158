package com.smart.system.infostream.widget;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pulling a video page down to leave it, as the draw feed does. */
@RunWith(RobolectricTestRunner.class)
public class InfoViewDragHelperTest {

    @Test
    public void aPullTakenOverByTheSystemStillSettles() {
        final boolean[] ended = {false};
        InfoViewDragHelper helper = InfoViewDragHelper.create(new FrameLayout(RuntimeEnvironment.getApplication()),
                InfoViewDragHelper.EDGE_BOTTOM, new InfoViewDragHelper.Callback() {
                    @Override
                    public boolean canDrag() {
                        return true;
                    }

                    @Override
                    public void onDragEnd(float distanceY, float vely, Runnable action) {
                        ended[0] = true;
                        // Runs the action handed over by the helper, so the helper can finish
                        // settling as a real callback would.
                        action.run();
                    }
                });

        // A down at y=100 followed by a move to y=300 is 200 px downward, enough for the helper to
        // take over the touch.
        helper.shouldInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertTrue(helper.shouldInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0)));
        // The pull continues to y=400, which is 300 px below the start.
        helper.processTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
        // a parent takes over the touch stream mid-pull
        helper.processTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_CANCEL, 100, 400, 0));

        // A CANCEL must end the drag just as an UP does. Otherwise onDragEnd never runs and the
        // page stays half pulled.
        assertTrue(ended[0]);
    }
}
