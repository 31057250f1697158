/*
 * A FrameLayout that caps its measured height and width at optional maxima and raises them to the
 * view's minimum size before FrameLayout measures. onMeasure derives the new sizes through
 * getHeight and getWidth and keeps the parent's measure modes. Each setter changes a maximum and
 * requests a new layout.
 */
package com.smart.system.infostream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LimitSizeFrameLayout extends FrameLayout {
    /**
     * Marks a maximum as unset; passing -1 to a setter removes the limit.
     */
    public static final float DEF_VALUE = -1;

    private float mMaxHeight = DEF_VALUE;

    private float mMaxWidth = DEF_VALUE;

    public LimitSizeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public LimitSizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitSizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LimitSizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Without a maximum, the result is the larger of the minimum height and the spec size. With a
     * maximum, a spec size at or above it becomes the maximum; otherwise the larger of minimum and
     * spec size is used, so a minimum above the spec size wins. Example with maximum 400 and
     * minimum 100: spec 600 gives 400 and spec 300 gives 300. Minimum 350 with spec 300 gives 350.
     */
    private int getHeight(int mns) {
        int minHeight = getMinimumHeight();
        if (mMaxHeight == DEF_VALUE) {
            if (minHeight >= mns) {
                return minHeight;
            }
            return mns;
        }
        
        if (mns >= mMaxHeight) {
            return (int) mMaxHeight;
        }
        if (minHeight >= mns) {
            return minHeight;
        }
        return mns;
    }

    /**
     * Same rules as getHeight, applied to the minimum width and the maximum width.
     */
    private int getWidth(int mns) {
        int minWidth = getMinimumWidth();
        if (mMaxWidth == DEF_VALUE) {
            if (minWidth >= mns) {
                return minWidth;
            }
            return mns;
        }
        if (mns >= mMaxWidth) {
            return (int) mMaxWidth;
        }
        
        if (minWidth >= mns) {
            return minWidth;
        }
        return mns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mmh = View.MeasureSpec.getMode(heightMeasureSpec);
        int mnsh = View.MeasureSpec.getSize(heightMeasureSpec);
        // Turning an unspecified height into AT_MOST the maximum keeps the cap in effect when the
        // parent sets no limit. Width gets no such conversion.
        if (mmh == View.MeasureSpec.UNSPECIFIED && mMaxHeight != DEF_VALUE) {
            mmh = View.MeasureSpec.AT_MOST;
            mnsh = (int) mMaxHeight;
        }
        int mmw = View.MeasureSpec.getMode(widthMeasureSpec);
        int mnsw = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = getHeight(mnsh);
        int width = getWidth(mnsw);
        // Only the size changes and the parent's mode is kept, except that an UNSPECIFIED height
        // becomes AT_MOST the maximum height when one is set.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, mmh);
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, mmw);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        // The int is compared with the stored float, so setting the same value again does not
        // request a layout.
        if (maxHeight != mMaxHeight) {
            mMaxHeight = maxHeight;
            requestLayout();
        }
    }

    public void setMaxWidth(int maxWidth) {
        if (maxWidth != mMaxWidth) {
            mMaxWidth = maxWidth;
            requestLayout();
        }
    }
}
