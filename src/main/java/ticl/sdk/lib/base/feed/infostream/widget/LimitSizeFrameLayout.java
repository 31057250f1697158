/*
 * Frame layout that clamps its measured size between the view's minimum size and an optional
 * maximum height and width. onMeasure rewrites both incoming specs through the clamping helpers
 * before normal FrameLayout measuring. The setters store a new maximum and request a relayout only
 * when the value changes.
 */
package ticl.sdk.lib.base.feed.infostream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LimitSizeFrameLayout extends FrameLayout {
    /**
     * Marks "no maximum". Calling setMaxHeight(-1) or setMaxWidth(-1) removes the limit.
     */
    public final static float DEF_VALUE = -1f;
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
     * Clamps a size between getMinimumHeight() and mMaxHeight, checking the maximum first. Example
     * with min 100 and max 300: 500 gives 300, 50 gives 100 and 200 stays 200. Without a maximum,
     * only the minimum is enforced.
     */
    private int getHeight(int rawHeight) {
        int minHeight = getMinimumHeight();
        if (mMaxHeight == DEF_VALUE) {
            if (minHeight >= rawHeight) {
                return minHeight;
            } else {
                return rawHeight;
            }
        } else {
            if (rawHeight >= mMaxHeight) {
                return (int) mMaxHeight;
            } else if (minHeight >= rawHeight) {
                return minHeight;
            } else {
                return rawHeight;
            }
        }
    }

    /**
     * Same clamping as getHeight, using getMinimumWidth() and mMaxWidth.
     */
    private int getWidth(int rawWidth) {
        int minWidth = getMinimumWidth();
        if (mMaxWidth == DEF_VALUE) {
            if (minWidth >= rawWidth) {
                return minWidth;
            } else {
                return rawWidth;
            }
        } else {
            if (rawWidth >= mMaxWidth) {
                return (int) mMaxWidth;
            } else if (minWidth >= rawWidth) {
                return minWidth;
            } else {
                return rawWidth;
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int rawHeight = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED height would let the children grow without bound, so when a maximum is
        // set it becomes AT_MOST that maximum. Width gets no such change.
        if (heightMode == MeasureSpec.UNSPECIFIED && mMaxHeight != DEF_VALUE) {
            heightMode = MeasureSpec.AT_MOST;
            rawHeight = (int) mMaxHeight;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Only the size part of each spec changes and the mode is passed through, except that an
        // UNSPECIFIED height becomes AT_MOST the maximum height when one is set. An EXACTLY spec
        // therefore becomes an exact clamped size, and an AT_MOST spec caps the children at the
        // clamped value.
        int widthSize = getWidth(MeasureSpec.getSize(widthMeasureSpec));
        int finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getHeight(rawHeight), heightMode);
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), finalHeightMeasureSpec);
    }

    /**
     * The int is widened to float for comparison. requestLayout runs only when the value changes,
     * so repeated equal calls do not trigger a relayout.
     */
    public void setMaxHeight(int maxHeight) {
        float rawMaxHeight = maxHeight;
        if (rawMaxHeight != mMaxHeight) {
            mMaxHeight = rawMaxHeight;
            requestLayout();
        }
    }

    public void setMaxWidth(int maxWidth) {
        float rawMaxWidth = maxWidth;
        if (rawMaxWidth != mMaxWidth) {
            mMaxWidth = rawMaxWidth;
            requestLayout();
        }
    }
}
