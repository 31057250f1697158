/*
 * LinearLayout that reports every touch reaching its own onTouchEvent as consumed, without calling
 * the base handler. Touches that no child takes end here instead of reaching the parent, and the
 * layout's own click listeners never fire from touch.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BlockInputLinearLayout extends LinearLayout {

    public BlockInputLinearLayout(Context context) {
        super(context);
    }

    public BlockInputLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockInputLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
