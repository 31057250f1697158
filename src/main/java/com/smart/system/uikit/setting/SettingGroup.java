/*
 * A container for setting rows that paints divider bars between its visible children. Divider
 * height, side inset and color come from XML attributes or from setDivider. Each child can opt out
 * of the bar below it through the bottomDividerEnabled field of SGLayoutParams, which the
 * generateLayoutParams overrides build from XML or from other params types. dispatchDraw walks the
 * children after they are drawn and uses getNextVisibleChild to decide whether a bar belongs under
 * each one.
 */
package com.smart.system.uikit.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.smart.system.uikit.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.headerScrollview.StickyLinearLayout;

/**
 * 每个item组的父布局
 */
public class SettingGroup extends LinearLayout {
    /**
     * Filled and anti-aliased. Color is the only divider property held in the paint; height and
     * padding live in the int fields.
     */
    private Paint dividerPaint;
    private int dividerHeight;
    private int dividerPadding;

    public SettingGroup(Context context) {
        this(context, null);
    }

    public SettingGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UikitSettingGroup);
        // Sizes are in pixels. A missing attribute gives 0, and a 0 color is fully transparent, so
        // an unstyled group draws no visible dividers.
        dividerHeight = a.getDimensionPixelSize(R.styleable.UikitSettingGroup_uikit_set_divider_height, 0);
        dividerPadding = a.getDimensionPixelSize(R.styleable.UikitSettingGroup_uikit_set_divider_padding, 0);
        int dividerColor = a.getColor(R.styleable.UikitSettingGroup_uikit_set_divider_color, 0);
        try {
            a.recycle();
        } catch (Exception e) {
            // ignore
        }

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof StickyLinearLayout.LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new SGLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new SGLayoutParams(this.getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Picks the most specific copy constructor so nothing is lost. SGLayoutParams keeps its
        // bottomDividerEnabled flag, LinearLayout params keep weight and gravity, margin params
        // keep their margins, and anything else keeps only width and height. Every branch except
        // the first starts with bottomDividerEnabled set to true.
        return p instanceof SGLayoutParams ? new SGLayoutParams((SGLayoutParams) p) : (p instanceof LinearLayout.LayoutParams ? new SGLayoutParams((LinearLayout.LayoutParams) p) : (p instanceof MarginLayoutParams ? new SGLayoutParams((MarginLayoutParams) p) : new SGLayoutParams(p)));
    }

    @Nullable
    private View getNextVisibleChild(int current) {
        int count = getChildCount();
        View nextChild;
        if (count >= 1 && current + 1 <= count - 1) {
            for (int next = current + 1; next < count; ++next) {
                nextChild = getChildAt(next);
                if (nextChild.getVisibility() == View.VISIBLE) {
                    return nextChild;
                }
            }
        }
        return null;
    }

    /**
     * All three values are in pixels and go straight into canvas coordinates; invalidate makes the
     * next draw pick them up.
     */
    public void setDivider(int dividerHeight, int dividerPadding, int dividerColor) {
        this.dividerHeight = dividerHeight;
        this.dividerPadding = dividerPadding;
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    /**
     * Children are drawn first so the dividers land on top of them. offsetY is the bottom edge of
     * each visible child, so a divider is drawn there only if another visible child follows.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        int offsetY = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                // no divider after the last visible child
                View nextChild = getNextVisibleChild(i);
                if (nextChild == null) {
                    return;
                }
                // Children whose params are not SGLayoutParams always get a divider.
                boolean bottomDividerEnabled = true;
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                if (layoutParams instanceof SGLayoutParams) {
                    bottomDividerEnabled = ((SGLayoutParams) layoutParams).bottomDividerEnabled;
                }
                offsetY = child.getBottom();
                if (bottomDividerEnabled) {
                    // The bar is centred on the child's bottom edge and inset by dividerPadding on
                    // both sides. Example: with bottom 100, height 3, width 400 and padding 16,
                    // the rectangle runs from (16, 98.5) to (384, 101.5).
                    canvas.drawRect(dividerPadding, offsetY - dividerHeight / 2.0F, getWidth() - dividerPadding, offsetY + dividerHeight / 2.0F, dividerPaint);
                }
            }
        }
    }

    public static class SGLayoutParams extends LinearLayout.LayoutParams {
        /**
         * Defaults to true, so a child loses its divider only when the XML attribute, or a copy
         * from another SGLayoutParams, turns it off.
         */
        boolean bottomDividerEnabled = true;

        public SGLayoutParams(int width, int height) {
            super(width, height);
        }

        public SGLayoutParams(SGLayoutParams source) {
            super(source);
            this.bottomDividerEnabled = source.bottomDividerEnabled;
        }

        public SGLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.UikitSettingItemLayoutParams);
            // When the attribute is missing, the divider stays on.
            this.bottomDividerEnabled = a.getBoolean(R.styleable.UikitSettingItemLayoutParams_uikit_bottom_divider_enabled, true);
            try {
                a.recycle();
            } catch (Exception e) {
                // ignore
            }
        }

        public SGLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public SGLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public SGLayoutParams(LinearLayout.LayoutParams source) {
            super(source);
        }
    }
}
