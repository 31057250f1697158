/*
 * Error view that adds no behaviour to NewsCardPagerErrorView. Its two constructors let it be
 * built in code or inflated from XML under this class name.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.widget.NewsCardPagerErrorView;

/**
 * 通用异常界面
 */
public class CommonErrorView extends NewsCardPagerErrorView {
    public CommonErrorView(@NonNull Context context) {
        super(context);
    }

    public CommonErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
