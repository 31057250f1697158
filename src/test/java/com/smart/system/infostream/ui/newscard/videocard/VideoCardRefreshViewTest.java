package com.smart.system.infostream.ui.newscard.videocard;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The footer's refresh indicator draws its band itself. */
@RunWith(RobolectricTestRunner.class)
public class VideoCardRefreshViewTest {

    @Test
    public void parentDrawReachesOnDraw() {
        Context context = RuntimeEnvironment.getApplication();
        final boolean[] drawn = {false};
        VideoCardRefreshView view = new VideoCardRefreshView(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawn[0] = true;
                super.onDraw(canvas);
            }
        };
        FrameLayout parent = new FrameLayout(context);
        parent.addView(view, new FrameLayout.LayoutParams(100, 100));
        int spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        parent.measure(spec, spec);
        parent.layout(0, 0, 100, 100);
        parent.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertTrue(drawn[0]);
    }
}
