package com.smart.system.infostream.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad layer that keeps an ad within a maximum size. */
@RunWith(RobolectricTestRunner.class)
public class LimitSizeFrameLayoutTest {

    @Test
    public void aScrollingParentDoesNotLetItGrowPastItsMaximumHeight() {
        Context context = RuntimeEnvironment.getApplication();
        LimitSizeFrameLayout layer = new LimitSizeFrameLayout(context);
        // The cap is 100 px, while the child asks for at least 300.
        layer.setMaxHeight(100);
        View ad = new View(context);
        ad.setMinimumHeight(300);
        layer.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // a scrolling parent measures its child with an unspecified height
        layer.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Under UNSPECIFIED the layer would otherwise take the child's 300. The cap must hold in
        // that mode too, not only under AT_MOST or EXACTLY.
        assertEquals(100, layer.getMeasuredHeight());
    }
}
