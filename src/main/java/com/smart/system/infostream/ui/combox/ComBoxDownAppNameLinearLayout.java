/*
 * A LinearLayout that keeps its second child whole when the first is too long. After the normal
 * measure pass it sums the children's natural widths plus margins. If that total overflows, it
 * re-measures the first child to exactly the space left. Only children 0 and 1 take part in the
 * squeeze, and the layout's own measured size stays as the first pass set it.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ComBoxDownAppNameLinearLayout extends LinearLayout {
    public ComBoxDownAppNameLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();

        // With fewer than two children the default LinearLayout measurement stands.
        if (childCount >= 2) {
            int totalWith = 0;
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                // Each child is re-measured as UNSPECIFIED so it reports its natural width, not
                // the width the first pass gave it.
                childAt.measure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.UNSPECIFIED));
                // The cast needs every child's layout params to carry margins, which
                // LinearLayout's own params do.
                MarginLayoutParams childAtLayoutParams = (MarginLayoutParams) childAt.getLayoutParams();
                totalWith += childAt.getMeasuredWidth() + childAtLayoutParams.leftMargin + childAtLayoutParams.rightMargin;
            }

            // When the children overflow, shrink the first one so the second still fits.
            if (totalWith > getMeasuredWidth()) {
                View childAt = getChildAt(0);
                MarginLayoutParams childAtLayoutParams = (MarginLayoutParams) childAt.getLayoutParams();
                View childAtR1 = getChildAt(1);
                MarginLayoutParams childAtLayoutParamsR1 = (MarginLayoutParams) childAtR1.getLayoutParams();

                int allR = 0;
                allR += childAtR1.getMeasuredWidth() + childAtLayoutParamsR1.rightMargin + childAtLayoutParamsR1.leftMargin;
                allR += childAtLayoutParams.leftMargin + childAtLayoutParams.rightMargin;
                // For example, a row measured at 200 with a second child 80 wide (margins 4 and 4)
                // and first-child margins 2 and 2 gives allR = 92, so the first child is forced to
                // exactly 108.
                childAt.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - allR, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }
}
