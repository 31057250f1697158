/*
 * A FrameLayout that, while pull-down is enabled, gives touch interception and handling to an
 * InfoViewDragHelper, and otherwise behaves as a plain FrameLayout. The helper is created without
 * a callback, so setViewDragCallback must supply one before drags can be reported.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.widget.InfoViewDragHelper;

/**
 * 视频详页下拉进入全屏
 */

public class PullDownEnterFullscreenView extends FrameLayout {

    /**
     * Off by default, so touches follow normal FrameLayout handling until setPullDownEnabled(true)
     * is called.
     */
    private boolean mPullDownEnabled = false;
    private final InfoViewDragHelper mViewDragHelper;

    public PullDownEnterFullscreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mViewDragHelper = InfoViewDragHelper.create(this, 8, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While enabled, the drag helper alone decides whether a gesture is taken from the
        // children.
        if (mPullDownEnabled) {
            return mViewDragHelper.shouldInterceptTouchEvent(event);
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPullDownEnabled) {
            return mViewDragHelper.processTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setPullDownEnabled(boolean pullDownEnabled) {
        mPullDownEnabled = pullDownEnabled;
    }

    public void setViewDragCallback(InfoViewDragHelper.Callback callback) {
        mViewDragHelper.setCallback(callback);
    }
}
