/*
 * A FrameLayout subclass with no behavior of its own: all four constructors pass their arguments
 * straight to the matching FrameLayout constructor, and the addView and onSizeChanged overrides
 * only call the superclass, so layout, measuring and child handling are exactly those of
 * FrameLayout.
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdContainer extends FrameLayout {

    public AdContainer(@NonNull Context context) {
        super(context);
    }

    public AdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Pure pass-through; child views are added with the given index and layout params as
     * FrameLayout would add them.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /**
     * Only delegates, so a size change triggers nothing beyond FrameLayout's own handling.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
