/*
 * FrameLayout whose touch handling can be switched to swallow events. The base class always
 * processes the touch, so clicks still work. When blockInput is set, the event is reported as
 * consumed even if the base ignored it, which keeps it from the parent.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomFrameLayout extends FrameLayout {
    /**
     * Package-private, so same-package code can set it without the setter; it is false by default.
     */
    boolean blockInput;

    public CustomFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBlockInput(boolean blockInput) {
        this.blockInput = blockInput;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        return blockInput ? true : handled;
    }
}
