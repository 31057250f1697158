package com.smart.system.infostream.ui.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Layer over an ad with a "slide to learn more" area; a slide on that area is turned into a click
 * on the ad (see SimulatedClickFrameLayout.setSlideActionView).
 */
public class SlideActionLayerView extends FrameLayout {
    private final TextView mGestureControlView;

    public SlideActionLayerView(@NonNull Context context) {
        super(context);
        mGestureControlView = new TextView(context);
        mGestureControlView.setText("滑动了解更多");
        mGestureControlView.setTextColor(Color.WHITE);
        mGestureControlView.setGravity(Gravity.CENTER);
        mGestureControlView.setBackgroundColor(0x33000000);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(mGestureControlView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public View getGestureControlView() {
        return mGestureControlView;
    }
}
