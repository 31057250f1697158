/*
 * A CardView subclass with no added behaviour; each constructor passes its arguments straight to
 * CardView, so it behaves and styles exactly like a plain CardView.
 */
package com.smart.system.webview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public class WebplusCardView extends CardView {

    public WebplusCardView(@NonNull Context context) {
        super(context);
    }

    public WebplusCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebplusCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
