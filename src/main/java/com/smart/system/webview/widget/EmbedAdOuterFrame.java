/*
 * A root FrameLayout that takes over a touch gesture once it travels farther than the paging touch
 * slop. Touches that start in the top padding are refused. Every event the frame or its children
 * consume is also replayed to an optional delegate view. onInterceptTouchEvent sets the shared
 * mIsIntercept flag, and onTouchEvent reads it, so interception decides whether the frame keeps
 * consuming the rest of the gesture.
 */
package com.smart.system.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * 根view, 用于做滑屏逻辑 dispatchTouchEvent 处理
 */
public class EmbedAdOuterFrame extends FrameLayout {

    /**
     * Screen coordinates of the last ACTION_DOWN; raw values stay valid even if this view moves
     * during the drag.
     */
    private float mStartRawX;
    private float mStartRawY;
    private boolean mIsIntercept = false;
    //Determined according to the density
    private int mPagingTouchSlop;
    private View mTouchDelegateView;

    public EmbedAdOuterFrame(@NonNull Context context) {
        this(context, null);
    }

    public EmbedAdOuterFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmbedAdOuterFrame(@NonNull Context context, @Nullable AttributeSet attrs,
                             @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EmbedAdOuterFrame(@NonNull Context context, @Nullable AttributeSet attrs,
                             @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The slop is read once, in pixels already scaled for the screen density.
        mPagingTouchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Returning false for the DOWN means this view reports it did not take the gesture, so the
        // parent does not route the following MOVE and UP events here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() < getPaddingTop()) {
            //没有消耗事件，滑动时自动取消
            return false;
        }

        boolean result = super.dispatchTouchEvent(ev);
        // The delegate gets the same event only after the normal dispatch consumed it, and its own
        // return value is ignored.
        if (result && mTouchDelegateView != null) {
            //如果消费了，让touchDelegateView也得到滑动事件
            mTouchDelegateView.dispatchTouchEvent(ev);
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mStartRawX = ev.getRawX();
                mStartRawY = ev.getRawY();
                // Resetting here ensures a previous gesture's interception does not carry into the
                // new one.
                mIsIntercept = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //拖动距离
                int x = (int) (Math.abs(ev.getRawX() - mStartRawX) + 0.5f);
                int y = (int) (Math.abs(ev.getRawY() - mStartRawY) + 0.5f);
                if (x > mPagingTouchSlop || y > mPagingTouchSlop) {
                    //走自己手势
                    mIsIntercept = true;
                    return mIsIntercept;
                }
                break;
            }
            default: {
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Before interception this returns false, so a DOWN that no child consumes is not consumed
        // here either; after interception the frame consumes the remaining events.
        return mIsIntercept;
    }

    public void setTouchDelegateView(View view) {
        mTouchDelegateView = view;
    }
}
