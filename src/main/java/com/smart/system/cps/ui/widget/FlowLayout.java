/*
 * Places children left to right and wraps to a new row when the next child would pass the inner
 * width. It supports an optional gap between rows, a row limit, and left, centre or right
 * alignment per row. onMeasure measures each visible child and sums row widths and heights to size
 * the container. onLayout splits the rows again from the measured sizes, records each row's views,
 * height and width in the lists, and then places rows up to maxLines. Children must carry
 * MarginLayoutParams, which the generate methods supply.
 */
package com.smart.system.cps.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.cps.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * These lists are rebuilt on every layout pass and read only within it.
     */
    public List<List<View>> lines = new ArrayList<>();//存储所有的 View 的二维数组
    public List<Integer> lineHeights = new ArrayList<>();//存储每一行的高度
    public List<Integer> lineWidths = new ArrayList<>();//存储每一行的宽度
    /**
     * -1 aligns rows to the left, 0 centres them and 1 aligns them to the right.
     */
    public int gravity;//控件显示方式
    public int lineSpace; //每一行的间距
    public int maxLines = Integer.MAX_VALUE;
    public List<View> currentLine = new ArrayList<>();//临时数据：当前行存储的 view 数组

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartCpsTagFlowLayout);
        // Defaults when attributes are absent: gravity -1, no row limit and no row gap.
        gravity = a.getInt(R.styleable.SmartCpsTagFlowLayout_gravity, -1);
        maxLines = a.getInt(R.styleable.SmartCpsTagFlowLayout_max_lines, Integer.MAX_VALUE);
        lineSpace = a.getDimensionPixelSize(R.styleable.SmartCpsTagFlowLayout_line_space, 0);
        a.recycle();
    }

    /**
     * 子 View 使用 MarginLayoutParams
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get their margins read from attributes, so the
        // MarginLayoutParams casts below succeed.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Clearing all four lists first stops rows from an earlier pass from piling up.
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        int width = getWidth();
        int lineLeft = 0;//当前行左边坐标
        int lineHeight = 0;//当前行高度

        //遍历子标签（Tag），定位 Tag 行列 (lines 存储的是每行对应的子标签列表)
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            // A row breaks when its width so far plus this child and its margins passes the inner
            // width. For example, inner width 300, row 250 and child 60 gives 310, which wraps. A
            // child wider than the inner width on an empty row still breaks, which records an
            // empty row of height 0 ahead of it.
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            //超出当前控件宽度，需要换一行
            if (childWidth + lineLeft + params.leftMargin + params.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                //处理上一行
                lineHeights.add(lineHeight);  //存储上一行的行高
                lines.add(currentLine);  //存储上一行的所有 view
                lineWidths.add(lineLeft);  //存储上一行的宽度

                //初始化下一行状态
                lineHeight = params.topMargin + childHeight + params.bottomMargin;
                //重置当前行，用于下一行的存储使用
                currentLine = new ArrayList<>();
                // A fresh list is needed because the old one is now held in lines.
                lineLeft = 0;
            }

            //统计当前行的状态和子 View
            lineLeft += childWidth + params.leftMargin + params.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + params.topMargin + params.bottomMargin);
            currentLine.add(child);
        }
        //添加最后一行数据
        lineHeights.add(lineHeight);
        // The final row is always added, even with no visible children, in which case it has zero
        // width and zero height.
        lineWidths.add(lineLeft);
        lines.add(currentLine);

        //开始摆放子标签
        int lineStartTop = getPaddingTop(); //行起始坐标
        int lineStartLeft = getPaddingLeft();
        // Rows beyond maxLines are not positioned in this pass.
        int len = Math.min(lines.size(), maxLines);
        for (int i = 0; i < len; i++) {
            //获取行数据
            currentLine = lines.get(i);
            int llHeight = lineHeights.get(i);
            int llWidth = lineWidths.get(i);

            //根据 gravity 摆放子标签
            if (gravity == -1) {
                //默认一行内的布局从左开始
                lineStartLeft = getPaddingLeft();
            } else {
                // For example, width 300, padding 10 on each side and row width 200 give a centred
                // start of (300-20-200)/2 + 10 = 50, or a right-aligned start of 80 + 10 = 90.
                switch (gravity) {
                    case 0:
                        //居中
                        int space = (width - getPaddingLeft() - getPaddingRight() - llWidth) / 2;
                        lineStartLeft = space + getPaddingLeft();
                        break;
                    case 1:
                        //靠右
                        int marginRight = width - getPaddingLeft() - getPaddingRight() - llWidth;
                        lineStartLeft = marginRight + getPaddingLeft();
                        break;
                }
            }


            //行间距
            if (i >= 1) {
                // The gap goes before every row except the first.
                lineStartTop += lineSpace;
            }

            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = lineStartLeft + lp.leftMargin;
                int tc = lineStartTop + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                // Advancing by the child width plus its margins matches the sum used when the rows
                // were split, so children land exactly as the rows were measured.
                lineStartLeft += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // The next row starts below this row's tallest child, margins included.
            lineStartTop += llHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0; //实际宽度
        int lineWidth = 0;  //当前行宽度

        int height = 0; //实际高度
        int lineHeight = 0;  //当前行高度

        // Counting starts at 1 because the first child opens the first row.
        int lineCount = 1; //行数

        //获取测量修饰 mode
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //遍历子标签，获取标签和 FlowLayout 的宽高
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                // A GONE last child still closes the final row, since the end-of-loop check below
                // runs only for visible children.
                if (i == childCount - 1) {
                    width = Math.max(lineWidth, width);
                    height = height + lineHeight;
                }
                continue;
            }

            //子标签不存在测量的尺寸，只能自己设置
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            //childWidth 子标签测量实际宽度 + 左右 margin
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            //childHeight 子标签测量实际高度 + 上下 margin
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            //当前行宽度 + 上面计算得出的子标签宽度 > FlowLayout 可用宽度时换行
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                // Once the count passes maxLines, the new row is not added to width or height, and
                // the check below ends the loop.
                lineCount++;
                if (lineCount <= maxLines) {
                    //FlowLayout 当前实际宽度取 max
                    width = Math.max(width, lineWidth);

                    //FlowLayout 当前实际高度累加 + 子标签高度
                    height = height + lineHeight;
                    //重置当前行高度，用于下一行
                    lineHeight = childHeight;
                    //宽度回置
                    lineWidth = childWidth;
                }
            } else {
                //总高度放在下面处理
                //高度累加（取最大值）
                lineHeight = Math.max(lineHeight, childHeight);
                //一行排得下，递增一行宽度
                lineWidth += childWidth;
            }

            //最后一个子标签或超过最大行数时，累加当前行尺寸并结束
            if (lineCount > maxLines || i == childCount - 1) {
                //FlowLayout 总宽度
                width = Math.max(lineWidth, width);
                //FlowLayout 总高度
                height = height + lineHeight;
                break;
            }
        }

        // For example, 3 rows with a lineSpace of 8 add 16.
        if (lineCount >= 2 && lineSpace > 0) {
            height = height + ((lineCount - 1) * lineSpace);
        }

        //如果非精确模式情况下，根据 FlowLayout 实际尺寸和 padding 计算得出 measureWidth 和 measureHeight
        if (widthMode != MeasureSpec.EXACTLY) {
            width = width + getPaddingLeft();
            width = width + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            //FlowLayout 总高度（累计高度 + 上下 padding）
            height = height + getPaddingTop();
            height = height + getPaddingBottom();
        }
        // An EXACTLY mode keeps the given size. Any other mode uses the content size plus padding.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width, heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }

    public void setMaxLines(int maxLines) {
        // Takes effect on the next measure and layout pass, which this setter does not request.
        this.maxLines = maxLines;
    }
}
