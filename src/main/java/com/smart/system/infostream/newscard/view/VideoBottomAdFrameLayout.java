/*
 * Draws a one-pixel light-grey line along the bottom edge of a plain FrameLayout, on top of its
 * children. All four constructors funnel into init, which sets up the paint.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * 分割线分割广告
 */
public class VideoBottomAdFrameLayout extends FrameLayout {
    private Paint mPaint;

    public VideoBottomAdFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public VideoBottomAdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBottomAdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoBottomAdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // Opaque ARGB light grey; the paint is built once and reused on every draw.
        mPaint.setColor(0xFFF0F0F0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawing after super.dispatchDraw places the line over the children. The rect spans from
        // height-1 to height, exactly the bottom pixel row, so a view 100 px tall fills rows 99 to
        // 100.
        canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), mPaint);
    }
}
