/*
 * A TextView whose setTextWithoutLayout changes the text while blocking the requestLayout that
 * setText would trigger, so the parent does not redo layout. The text is always remembered in
 * mCurText. It is applied at once only when the view is attached; otherwise it is applied on
 * attach or when the window becomes visible. Plain setText calls made elsewhere still request
 * layout normally.
 */
package com.smart.system.infostream.module.draw.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.UiUtils;

/**
 * @Description 只进行局部requestLayout，达到局部刷新的效果
 */
@SuppressLint("AppCompatCustomView")
public class LocalRefreshTextView extends TextView {

    public LocalRefreshTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private String TAG = "LocalRefreshTextView@" + Integer.toHexString(hashCode());


    /**
     * setText期间屏蔽requestLayout
     */
    private boolean mBlockRequestLayout = false;
    /**
     * The text last passed to setTextWithoutLayout. It is reapplied on attach and when the window
     * becomes visible.
     */
    private CharSequence mCurText;


    /**
     * 附加到窗口时重新设置当前文本
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies text that was stored while detached. The equality check makes this a no-op if
        // the shown text already matches.
        setTextWithoutLayout(mCurText);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        DebugLogUtil.d(TAG, "onWindowVisibilityChanged visibility:%s", UiUtils.toVisibilityString(visibility));
        if (visibility == VISIBLE) {
            setTextWithoutLayout(mCurText);
        }
    }

    /**
     * 布局改变
     */
    @Override
    public void requestLayout() {
        // Only setText calls inside setTextWithoutLayout raise the flag; every other request
        // passes through.
        if (!mBlockRequestLayout) {
            super.requestLayout();
        }
    }

    public void setTextWithoutLayout(CharSequence text) {
        // Reapplies even when text equals mCurText if getText differs, for example after a plain
        // setText elsewhere. TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(text, mCurText) || !TextUtils.equals(text, getText())) {
            mCurText = text;

            boolean isAttachedToWindow = isAttachedToWindow();
            boolean isShown = isShown();
            DebugLogUtil.d(TAG, "setTextWithoutLayout isAttachedToWindow[%s], isShown[%s] %s", isAttachedToWindow, isShown, text);
            // While detached, only mCurText is updated and the text is applied later by the attach
            // or visibility hook.
            if (isAttachedToWindow) {
                mBlockRequestLayout = true;
                setText(text);
                mBlockRequestLayout = false;
            }
        }
    }
}
