/*
 * Measures a FrameLayout with its width and height clamped between the view's minimum size and
 * optional maximums before FrameLayout does its own measuring. The maximums start as the -1
 * sentinel, meaning no limit, and each setter requests a new layout only when the value changes.
 * The parent's measure modes are kept, except that an unbounded height becomes bounded when a
 * maximum height is set.
 */
package gg.gg.gg.lflw.gg.infostream.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 重新测量宽高
 */
public class LimitSizeFrameLayout extends FrameLayout {
    /**
     * Sentinel compared with exact float equality, so passing -1 to a setter removes that limit
     * again.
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
     * Clamps both sizes before measuring, keeping the parent's modes, except that an UNSPECIFIED
     * height becomes AT_MOST the maximum height when one is set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example: inside a scrolling parent the height arrives UNSPECIFIED; with a max of 300 it
        // becomes AT_MOST 300, so children can wrap up to 300 px.
        if (heightMode == MeasureSpec.UNSPECIFIED && mMaxHeight != DEF_VALUE) {
            heightMode = MeasureSpec.AT_MOST;
            heightSize = (int) mMaxHeight;
        }
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only the size changes, not the mode, so an EXACTLY 500 width with a max of 300 is
        // measured as EXACTLY 300.
        widthSize = getWidth(widthSize);
        heightSize = getHeight(heightSize);

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxWidth(int value) {
        // The int is compared with the stored float; an unchanged value skips requestLayout.
        if (value != mMaxWidth){
            mMaxWidth = value;
            requestLayout();
        }
    }

    public void setMaxHeight(int value) {
        if (value != mMaxHeight){
            mMaxHeight = value;
            requestLayout();
        }
    }

    /**
     * Example with max 200 and minimum 50: size 300 gives 200, size 30 gives 50, size 120 stays
     * 120. The max is checked first, so it wins when the minimum is larger than the max.
     */
    private int getWidth(int widthSize) {
        //计算minwidth
        int minimumWidth = getMinimumWidth();
        if (DEF_VALUE == mMaxWidth) {
            return minimumWidth >= widthSize? minimumWidth: widthSize;
        } else {
            if (widthSize >= mMaxWidth) {
                return (int) mMaxWidth;
            }
            return minimumWidth >= widthSize? minimumWidth: widthSize;
        }
    }

    /**
     * Same clamping as getWidth, using the minimum height and the max height.
     */
    private int getHeight(int heightSize) {
        //计算minheight
        int minimumHeight = getMinimumHeight();
        if (DEF_VALUE == mMaxHeight) {
            return minimumHeight >= heightSize? minimumHeight: heightSize;
        } else {
            if (heightSize >= mMaxHeight) {
                return (int) mMaxHeight;
            }
            return minimumHeight >= heightSize? minimumHeight: heightSize;
        }
    }
}
