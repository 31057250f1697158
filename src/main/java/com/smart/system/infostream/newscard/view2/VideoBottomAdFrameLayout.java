/*
 * A FrameLayout that paints a 1-pixel, opaque light-gray line along its bottom edge, on top of its
 * children.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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

    /**
     * Every shorter constructor ends here, so the paint is always set up; the four-argument super
     * constructor needs API 21 or later.
     */
    public VideoBottomAdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xfff0f0f0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the line covers them. The rows from getHeight()-1 to
        // getHeight() are exactly the last pixel row, and dispatchDraw runs even when the view
        // skips its own drawing.
        canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), mPaint);
    }
}
