/*
 * Shrinks one flagged child when the children of this LinearLayout overflow its width. After the
 * normal measure pass, onMeasure adds up padding, horizontal margins and measured widths of the
 * non-gone children. If that total exceeds the layout's measured width, the first child whose
 * LayoutParams has widthVariable set is measured again with an exact width reduced by the
 * overflow. The layout-params overrides give children the custom LayoutParams, which read the
 * flags from XML attributes, so the casts in onMeasure hold.
 */
package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.R;

import java.util.ArrayList;
import java.util.List;

public class AutoChildWidthLinearLayout extends LinearLayout {
    /**
     * Scratch list used only inside one onMeasure call; it is cleared before and after use.
     */
    private List<View> mChildViews = new ArrayList<>();

    public AutoChildWidthLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured normally first, so their measured widths below are the
        // unconstrained results.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        // Example: measured width 300, padding 10 and 10, visible children 150 and 160 wide with
        // no margins, giving a total of 330.
        int contentWidth = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            LinearLayout.LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            contentWidth += layoutParams.leftMargin
                    + layoutParams.rightMargin
                    + childView.getMeasuredWidth();
        }

        // With the 330-in-300 example the overflow is 30; when the total fits, nothing is
        // remeasured.
        if (contentWidth > getMeasuredWidth()) {
            mChildViews.clear();
            int confilctWidth = contentWidth - getMeasuredWidth();
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                if (childView.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams layoutParams = (AutoChildWidthLinearLayout.LayoutParams) childView.getLayoutParams();
                if (layoutParams.widthVariable) {
                    mChildViews.add(childView);
                    // Only the first flagged child is collected, so it alone absorbs the whole
                    // overflow.
                    break;
                }
            }
            View targetView = CommonUtils2.getListItem(mChildViews, 0);
            if (targetView != null) {
                // In the example, a flagged child 160 wide becomes 160 minus 30, which is 130.
                int targetWidth = targetView.getMeasuredWidth() - confilctWidth;
                // If the overflow is larger than the child's whole width, the child is left as
                // measured and the row still overflows.
                if (targetWidth >= 0) {
                    // The new width is exact; the height keeps an unspecified spec as it is,
                    // otherwise it is capped at the parent's height size.
                    targetView.measure(MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? heightMeasureSpec
                                    : MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST));
                }
            }
            mChildViews.clear();
        }
    }

    /**
     * Children added without explicit params get the custom LayoutParams: wrap-content in a
     * horizontal row, full width in a vertical one.
     */
    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams()  {
        if (getOrientation() == HORIZONTAL) {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else if (getOrientation() == VERTICAL) {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            return null;
        }
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get the custom LayoutParams, which is how the XML flags reach
        // onMeasure.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Converted params copy size and margins but leave both flags false.
        return new LayoutParams(p);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        /*
         * 右侧的子视图是否正常显示，即全部折行显示。true:正常显示;false:部分不显示
         */
        boolean fullDisplay = false;
        /*
         * 子视图宽度用来适应，以便于整个宽度限制到最大屏宽度之内，默认:false.
         */
        boolean widthVariable = false;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }

        /**
         * Both flags come from the PrireRaLinearLayout styleable and default to false; the
         * TypedArray is recycled once read.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray typedArray = c.obtainStyledAttributes(attrs, R.styleable.PrireRaLinearLayout);
            fullDisplay = typedArray.getBoolean(R.styleable.PrireRaLinearLayout_smart_info_full_display, false);
            widthVariable = typedArray.getBoolean(R.styleable.PrireRaLinearLayout_smart_info_width_variable, false);
            typedArray.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams params) {
            super(params);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LinearLayout.LayoutParams source) {
            super(source);
        }
    }
}
