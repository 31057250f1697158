/*
 * Makes the uikit rounded image view available under this package without adding any behavior.
 * Each of the four constructors passes its arguments unchanged to the matching superclass
 * constructor.
 */
package com.smart.system.advertisement.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 圆角ImageView
 */
public class RoundImageView extends com.smart.system.uikit.round.RoundImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this form when the view is declared in XML.
     */
    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
