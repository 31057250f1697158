/*
 * When enabled through setResetInterceptTouchEvent, decides after each touch has gone to the
 * children whether the parent may intercept the gesture. On ACTION_DOWN it records the touch point
 * and searches its own view tree for a horizontal recycler view, matched by class name. On
 * ACTION_MOVE, only if one was found, it compares vertical to horizontal travel since the down
 * point and asks the parent to keep or release interception. Any other action clears the found
 * flag, so each gesture starts with a new search.
 */
package com.smart.system.infostream.ui.newscard.entryWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;

import java.util.ArrayList;

/**
 * 包含 DPHorizontalRecyclerView 时，根据滑动方向决定是否禁止父布局拦截触摸事件。
 */
public class VerticalTouchFrameLayout extends InfoFrameLayout {
    final static String TAG = "VerticalTouchFrameLayout";
    private boolean mResetInterceptTouchEvent=false;
    private boolean mHasDPHorizontalRecyclerView;
    private float mDownX;
    private float mDownY;
    public VerticalTouchFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * Depth-first search that adds a view whose exact runtime class name matches, so subclasses
     * are not matched. The list is checked before each child is visited, so after the first match
     * the remaining siblings at every level are skipped and the list holds at most one entry.
     */
    private void findDPHorizontalRecyclerView(View view, ArrayList<View> outList) {
        if("com.bytedance.sdk.dp.core.business.view.rv.DPHorizontalRecyclerView".equals(view.getClass().getName())) {
            outList.add(view);
        } else if(view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for(int i=0; i<viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if(!CommonUtils2.isEmpty(outList)) {
                    break;
                }
                findDPHorizontalRecyclerView(child, outList);
            }
        }
    }

    private boolean hasDPHorizontalRecyclerView(View view) {
        ArrayList<View> outList = new ArrayList<>();
        findDPHorizontalRecyclerView(view, outList);
        return !outList.isEmpty();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children receive the event first and the return value is always theirs; the code below
        // only changes the parent's interception state.
        boolean handled = super.dispatchTouchEvent(ev);
        if(mResetInterceptTouchEvent) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Searched again on every ACTION_DOWN, so the result follows the children
                    // present when the gesture starts.
                    mHasDPHorizontalRecyclerView = hasDPHorizontalRecyclerView(this);
                    DebugLogUtil.d(TAG, "dispatchTouchEvent mHasDPHorizontalRecyclerView:%s", mHasDPHorizontalRecyclerView);
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if(mHasDPHorizontalRecyclerView) {
                        float dx = ev.getX()-mDownX;
                        float dy = ev.getY()-mDownY;
                        float thr = 0.7f;
                        // A touch counts as horizontal when vertical travel is under 0.7 of
                        // horizontal travel. With dx 100 and dy 50 the ratio is 0.5, so the parent
                        // is told not to intercept; with dx 100 and dy 80 it is 0.8, so
                        // interception is allowed again. With dx 0 the float division gives
                        // infinity or NaN, both of which compare false, so the touch counts as
                        // vertical.
                        boolean isHoriTouch = Math.abs(dy)/Math.abs(dx) < thr;
                        DebugLogUtil.d(TAG, "dispatchTouchEvent isHoriTouch:%s", isHoriTouch);
                        if(isHoriTouch) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
                }

                // Covers ACTION_UP, ACTION_CANCEL and any other action value, and ends the
                // horizontal handling until the next ACTION_DOWN.
                default: {
                    mHasDPHorizontalRecyclerView = false;
                    break;
                }
            }

        }

        return handled;
    }

    /**
     * @param resetInterceptTouchEvent 启用左右滑动处理逻辑
     */
    public void setResetInterceptTouchEvent(boolean resetInterceptTouchEvent) {
        this.mResetInterceptTouchEvent = resetInterceptTouchEvent;
    }
}
