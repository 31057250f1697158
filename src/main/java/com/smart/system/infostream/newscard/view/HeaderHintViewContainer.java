package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Strip over the top of the pull-to-refresh list that holds the "N new items" hint. Showing it plays
 * the hint's entrance animation.
 */
public class HeaderHintViewContainer extends FrameLayout {

    private final HeaderHintView mHintView;

    public HeaderHintViewContainer(Context context) {
        this(context, null);
    }

    public HeaderHintViewContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHintViewContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHintView = new HeaderHintView(context);
        // The hint wraps its text width and takes the strip's full height, centered in the strip.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // This centers the text inside the hint view, on top of the view being centered in the
        // strip.
        mHintView.setGravity(Gravity.CENTER);
        addView(mHintView, lp);
    }

    public HeaderHintView getHintView() {
        return mHintView;
    }

    public void setText(CharSequence text) {
        mHintView.setText(text);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The hint view gets the same visibility, so its own setVisibility runs each time the
        // strip is shown or hidden.
        mHintView.setVisibility(visibility);
    }
}
