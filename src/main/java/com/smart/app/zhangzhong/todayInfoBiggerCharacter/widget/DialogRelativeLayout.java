/*
 * RelativeLayout whose onTouchEvent skips the base handler and just returns blockInput. Touches
 * that no child takes are swallowed when it is true and passed to the parent when it is false.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogRelativeLayout extends RelativeLayout {
    private boolean blockInput;

    public DialogRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public DialogRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBlockInput(boolean blockInput) {
        this.blockInput = blockInput;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because super is never called, click and long-click listeners on this layout are not
        // triggered by touch.
        return blockInput;
    }

}
