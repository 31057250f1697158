/*
 * A FrameLayout subclass that adds no behaviour of its own; it exists as a distinct view type for
 * the inner ad container and only forwards each constructor to FrameLayout.
 */
package com.smart.system.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * 说明：广告内层容器
 */
public class EmbedAdInnerFrame extends FrameLayout {

    public EmbedAdInnerFrame(@NonNull Context context) {
        super(context);
    }

    /**
     * The XML-inflation constructor chains through the three- and four-argument forms with zero
     * style defaults, so attributes from the layout are applied with no extra default style.
     */
    public EmbedAdInnerFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmbedAdInnerFrame(@NonNull Context context, @Nullable AttributeSet attrs,
                             @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EmbedAdInnerFrame(@NonNull Context context, @Nullable AttributeSet attrs,
                             @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
