package com.smart.system.fontscale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One choice on the system font-size page; its children are given by the layout.
 */
public class FontScaleOptionView extends FrameLayout {

    public FontScaleOptionView(Context context) {
        super(context);
    }

    public FontScaleOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These three constructors let the view be built in code and also inflated from a layout with
     * attributes or a style.
     */
    public FontScaleOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
