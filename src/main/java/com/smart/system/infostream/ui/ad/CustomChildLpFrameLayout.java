/*
 * A frame layout that, once given a forced size, makes its children take that width and height
 * whatever layout params they arrive with. The forced size is written when a child is added, and
 * again to the first child whenever a layout is requested. A child that later changes its own
 * params is therefore pushed back to the forced size on the next requestLayout. With no forced
 * params set, both overrides leave the params as they are.
 */
package com.smart.system.infostream.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.widget.CustomFrameLayout;

public class CustomChildLpFrameLayout extends CustomFrameLayout {
    private static final boolean DEBUG = DebugLogUtil.DEBUG;
    private String TAG = "CustomChildLpFrameLayout@" + Integer.toHexString(hashCode());
    /**
     * Only width and height are read from this object; margins and other fields are not copied.
     * Null turns forcing off.
     */
    private ViewGroup.LayoutParams mChildViewForceLayoutParams;
    public CustomChildLpFrameLayout(@NonNull Context context) {
        super(context);
    }
    public CustomChildLpFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomChildLpFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomChildLpFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (DEBUG) DebugLogUtil.d(TAG, "addView childView:%s, params:%s, mChildViewForceLayoutParams:%s", child
                , ViewUtils3.layoutParamsToString(params)
                , ViewUtils3.layoutParamsToString(mChildViewForceLayoutParams));
        ViewGroup.LayoutParams forceV = mChildViewForceLayoutParams;
        // The caller's params object is changed in place before super gets it. For example, a
        // child added as WRAP_CONTENT by WRAP_CONTENT with forced MATCH_PARENT by 300 is stored as
        // MATCH_PARENT by 300.
        if (forceV != null && params != null) {
            if (forceV.height != params.height || forceV.width != params.width) {
                params.height = forceV.height;
                params.width = forceV.width;
            }
        }
        super.addView(child, index, params);
    }

    @Override
    public void requestLayout() {
        // Only the child at index 0 is corrected; other children keep their own params. On an
        // empty layout getChildAt returns null and the step is skipped.
        View childView = getChildAt(0);
        if (childView != null) {
            ViewGroup.LayoutParams childParams = childView.getLayoutParams();
            if (DEBUG) DebugLogUtil.d(TAG, "requestLayout childView:%s, params:%s, mChildViewForceLayoutParams:%s", childView
                    , ViewUtils3.layoutParamsToString(childParams)
                    , ViewUtils3.layoutParamsToString(mChildViewForceLayoutParams));
            ViewGroup.LayoutParams forceV = mChildViewForceLayoutParams;
            if (forceV != null && childParams != null) {
                if (forceV.height != childParams.height || forceV.width != childParams.width) {
                    childParams.height = forceV.height;
                    childParams.width = forceV.width;
                }
            }
        }
        // The size is written before super runs, so the layout pass it schedules already sees the
        // forced values.
        super.requestLayout();
    }

    public void setChildViewForceLayoutParams(ViewGroup.LayoutParams layoutParams) {
        mChildViewForceLayoutParams = layoutParams;
    }
    /**
     * Writes the same field as setChildViewForceLayoutParams, so either setter has the same
     * effect.
     */
    public void setForceLayoutParams(ViewGroup.LayoutParams layoutParams) {
        mChildViewForceLayoutParams = layoutParams;
    }
}
