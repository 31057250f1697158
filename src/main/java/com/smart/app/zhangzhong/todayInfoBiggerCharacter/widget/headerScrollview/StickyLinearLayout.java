package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.headerScrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The header block of the home page's HeaderScrollView (weather area and sticky bar). It lays out
 * like a LinearLayout; HeaderScrollView collapses it down to its minimum height.
 */
public class StickyLinearLayout extends LinearLayout {

    public StickyLinearLayout(@NonNull Context context) {
        super(context);
    }

    public StickyLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
