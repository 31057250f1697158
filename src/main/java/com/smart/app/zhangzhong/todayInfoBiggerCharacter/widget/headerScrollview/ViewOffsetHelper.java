package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.headerScrollview;

import androidx.core.view.ViewCompat;
import android.view.View;

public class ViewOffsetHelper {

    private final View view;

    private int layoutTop;
    private int layoutLeft;
    private int topOffset;
    private int leftOffset;

    private boolean offsetEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Offsets are measured from the captured layout position. Subtracting the current shift makes
     * repeated calls idempotent: with layoutTop 50, top now 60 and topOffset 20, the view moves by
     * 10 to 70.
     */
    public void applyOffsets() {
        ViewCompat.offsetTopAndBottom(view, topOffset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, leftOffset - (view.getLeft() - layoutLeft));
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    /**
     * Call this after each layout and before setting offsets. Otherwise offsets are applied
     * against a stale origin.
     */
    public void captureLayout() {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
    }

    /**
     * Set the top and bottom offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setTopOffset(int offset) {
        // Nothing happens when offsets are disabled or the value is unchanged.
        if (offsetEnabled && topOffset != offset) {
            topOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }


}
