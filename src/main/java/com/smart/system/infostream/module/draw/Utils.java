package com.smart.system.infostream.module.draw;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Small helpers of the draw widget.
 */
public final class Utils {

    private Utils() {
    }

    public static String pageScrollStateToString(int state) {
        switch (state) {
            case ViewPager2.SCROLL_STATE_IDLE:
                return "SCROLL_STATE_IDLE";
            case ViewPager2.SCROLL_STATE_DRAGGING:
                return "SCROLL_STATE_DRAGGING";
            case ViewPager2.SCROLL_STATE_SETTLING:
                return "SCROLL_STATE_SETTLING";
            default:
                return "SCROLL_STATE_UNKNOWN(" + state + ")";
        }
    }

    /** Sets the view's height (px), keeping its width. */
    public static void setViewLayoutParams(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }
}
