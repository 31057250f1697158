package com.smart.system.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scrolling text of the weather views; the uikit MarqueeTextView.
 */
public class MarqueeTextView extends com.smart.system.uikit.widget.MarqueeTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
