/*
 * A LinearLayout whose own touch handling can be switched off: while setBlockInput(true) is in
 * effect, onTouchEvent reports every event as consumed without running the base class, so this
 * layout shows no press state and fires no click.
 */
package com.smart.system.commonlib.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class BaseLinearLayout extends LinearLayout {

    private boolean blockInput;

    public BaseLinearLayout(Context context) {
        super(context);
    }

    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Children still receive events first, because only onTouchEvent is overridden and
        // dispatch and interception are untouched.
        if (blockInput) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setBlockInput(boolean blockInput) {
        this.blockInput = blockInput;
    }
}
