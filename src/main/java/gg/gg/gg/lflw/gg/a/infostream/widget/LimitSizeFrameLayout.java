/*
 * A FrameLayout whose measured size is clamped between the view's minimum width and height and an
 * optional maximum set at runtime. onMeasure rewrites both incoming measure specs through getWidth
 * and getHeight before FrameLayout measures its children, so the children see the clamped sizes.
 * The setters start a new layout pass only when a limit actually changes.
 */
package gg.gg.gg.lflw.gg.a.infostream.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LimitSizeFrameLayout extends FrameLayout {
    /**
     * Marks a limit as unset; passing -1 to a setter removes that limit.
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The sizes are clamped. The modes pass through, except that an UNSPECIFIED height
        // becomes AT_MOST the maximum height when one is set.
        widthSize = getWidth(widthSize);

        // Without this, an UNSPECIFIED height would let the content grow freely. The width mode is
        // not converted: an UNSPECIFIED width spec keeps its mode, and only its size is clamped.
        if (heightMode == MeasureSpec.UNSPECIFIED && mMaxHeight != DEF_VALUE) {
            heightMode = MeasureSpec.AT_MOST;
            heightSize = (int) mMaxHeight;
        }
        heightSize = getHeight(heightSize);

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * The int is compared with the stored float, so setting the same value again skips
     * requestLayout.
     */
    public void setMaxWidth(int value) {
        if (value != mMaxWidth) {
            this.mMaxWidth = value;
            requestLayout();
        }
    }

    public void setMaxHeight(int value) {
        if (value != mMaxHeight) {
            this.mMaxHeight = value;
            requestLayout();
        }
    }


    /**
     * The maximum is tested first, so it wins over the minimum. With max 300 and minimum 100, 500
     * becomes 300 and 50 becomes 100. With max 300 and minimum 400, 500 becomes 300 but 200
     * becomes 400.
     */
    private int getWidth(int widthSize) {
        int minimumWidth = getMinimumWidth();
        if (mMaxWidth == DEF_VALUE) {
            if (minimumWidth >= widthSize) widthSize = minimumWidth;
        } else {
            if (widthSize >= mMaxWidth) {
                widthSize = (int) mMaxWidth;
            } else if (minimumWidth >= widthSize) {
                widthSize = minimumWidth;
            }
        }
        return widthSize;
    }

    /**
     * Applies the same rule as getWidth to the height and getMinimumHeight.
     */
    private int getHeight(int heightSize) {
        int minimumHeight = getMinimumHeight();
        if (mMaxHeight == DEF_VALUE) {
            if (minimumHeight >= heightSize) heightSize = minimumHeight;
        } else {
            if (heightSize >= mMaxHeight) {
                heightSize = (int) mMaxHeight;
            } else if (minimumHeight >= heightSize) {
                heightSize = minimumHeight;
            }
        }
        return heightSize;
    }
}
