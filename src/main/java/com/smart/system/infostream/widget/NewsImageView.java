/*
 * A rounded image view that draws a white, outlined AD text label on top of its image. The text
 * bounds are measured once in the constructor at a 12 dp text size and reused on each draw to
 * center the label.
 */
package com.smart.system.infostream.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.videoplayer.widget.RoundImageView;

public class NewsImageView extends RoundImageView {
    static final String AD = "广告";
    private Rect mRect = new Rect();
    private Drawable mAdDrawable;
    private Paint mPaint;

    public NewsImageView(Context context) {
        this(context, null);
    }

    public NewsImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NewsImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mAdDrawable = context.getDrawable(R.drawable.smart_info_ic_adlogo_fe);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextSize(DeviceUtils.dp2px(context, 12));
        // Fills mRect with the text's bounds relative to its drawing origin, with top negative
        // above the baseline.
        mPaint.getTextBounds(AD, 0, AD.length(), mRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centers the text on the pixel point (50, 50) by subtracting the midpoint of the bounds
        // from it. Example: bounds with left 1, right 47, top -18 and bottom 2 give x 26 and y 58
        // with integer division.
        canvas.drawText(AD, 50 - ((mRect.left + mRect.right) / 2), 50 - ((mRect.top + mRect.bottom) / 2), mPaint);
    }
}
