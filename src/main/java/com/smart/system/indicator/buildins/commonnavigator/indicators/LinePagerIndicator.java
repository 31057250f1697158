package com.smart.system.indicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.smart.system.indicator.PositionDataUtil;
import com.smart.system.indicator.buildins.UIUtil;
import com.smart.system.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.smart.system.indicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A line under the selected title that slides to the next title as the page scrolls.
 * MODE_MATCH_EDGE: as wide as the title; MODE_WRAP_CONTENT: as wide as its text; MODE_EXACTLY:
 * lineWidth, centred.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * setMode rejects any value other than these three constants.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mMode = MODE_MATCH_EDGE;
    private float mYOffset;
    private float mLineHeight;
    private float mXOffset;
    private float mLineWidth;
    private float mRoundRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> mPositionDataList;
    private List<Integer> mColors;
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // The default line is 3 dp tall and 10 dp wide. The width is used only by MODE_EXACTLY.
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // mLineRect stays empty until the first onPageScrolled, so nothing shows before that.
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float leftOf(PositionData d) {
        if (mMode == MODE_WRAP_CONTENT) {
            // Insets the line by mXOffset from both sides of the text bounds, and likewise from
            // the title edges in MODE_MATCH_EDGE.
            return d.contentLeft + mXOffset;
        } else if (mMode == MODE_EXACTLY) {
            // mXOffset is ignored here. For a title with left 100 and width 80 and a 10 px line,
            // the line spans 135 to 145.
            return d.left + (d.width() - mLineWidth) / 2;
        }
        return d.left + mXOffset;
    }

    private float rightOf(PositionData d) {
        if (mMode == MODE_WRAP_CONTENT) {
            return d.contentRight - mXOffset;
        } else if (mMode == MODE_EXACTLY) {
            return d.left + (d.width() + mLineWidth) / 2;
        }
        return d.right - mXOffset;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            // Colours cycle by page and blend toward the next page's colour. With 3 colours, page
            // 4 blends from colour 1 to colour 2. abs keeps negative positions in range.
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(positionOffset, currentColor, nextColor));
        }
        PositionData current = PositionDataUtil.extrapolatePositionData(mPositionDataList, position);
        PositionData next = PositionDataUtil.extrapolatePositionData(mPositionDataList, position + 1);
        // Both ends move linearly with the offset. Lefts of 0 and 100 at offset 0.5 give 50.
        float left = leftOf(current) + (leftOf(next) - leftOf(current)) * positionOffset;
        float right = rightOf(current) + (rightOf(next) - rightOf(current)) * positionOffset;
        mLineRect.left = left;
        mLineRect.right = right;
        // The line is mLineHeight tall and its bottom sits mYOffset above the view's bottom edge.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Keeps the reference rather than a copy. CommonNavigator refills this same list on every
        // layout.
        mPositionDataList = dataList;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            mMode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    /**
     * Setters do not invalidate; the new values apply at the next onPageScrolled.
     */
    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        // Calling with no colours leaves the paint colour unchanged and turns off blending in
        // onPageScrolled.
        mColors = Arrays.asList(colors);
        if (!mColors.isEmpty()) {
            mPaint.setColor(mColors.get(0));
        }
    }

    public Paint getPaint() {
        return mPaint;
    }
}
