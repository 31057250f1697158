/*
 * LinearLayout whose suggested minimum height ignores the background. The framework takes the
 * larger of minHeight and the background drawable's minimum height, while this returns minHeight
 * alone, so a tall background cannot force extra height.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return getMinimumHeight();
    }
}
