/*
 * Draws a grey band through three points stacked down the left edge, and a progress value bends it
 * from a straight vertical stroke into a chevron pointing left. setProgress stores the value and
 * invalidates only when it changes. onDraw then recomputes the points, outlines them together with
 * copies shifted 8px right, clips to that outline and fills it.
 */
package com.smart.system.infostream.ui.newscard.videocard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.smart.system.commonlib.ViewUtils3;

public class VideoCardRefreshView extends FrameLayout {
    public static final int DOT_RADIUS = ViewUtils3.dpToPx(3.0F);
    public static final int DOT_SPACING = ViewUtils3.dpToPx(5.0F);
    public static final int DOT_TOP_Y = ViewUtils3.dpToPx(0.0F);
    public static final int DOT_MIDDLE_Y = ViewUtils3.dpToPx(17.0F);
    public static final int DOT_BOTTOM_Y = ViewUtils3.dpToPx(34.0F);
    /**
     * These points are reused on every onDraw instead of being allocated per frame, and their
     * starting values match progress 0.
     */
    private Point topDotPoint = new Point(DOT_SPACING, DOT_TOP_Y);
    private Point middleDotPoint = new Point(DOT_SPACING, DOT_MIDDLE_Y);
    private Point bottomDotPoint = new Point(DOT_SPACING, DOT_BOTTOM_Y);

    private Path drawPath;
    private Paint drawPaint;
    /**
     * In units of DOT_RADIUS, this is how far the outer points move right and the middle point
     * moves left; 0 gives a straight vertical band.
     */
    private float animationProgress;

    public VideoCardRefreshView(Context context) {
        super(context);
        init();
    }

    public VideoCardRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoCardRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A FrameLayout, like any ViewGroup, skips onDraw by default, so without this the band
        // would never be drawn.
        setWillNotDraw(false);
        drawPath = new Path();
        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawPaint.setStrokeWidth(8);
        drawPaint.setStyle(Paint.Style.FILL);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setColor(0xFFCACACA);
    }

    public float getProgress() {
        return animationProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The casts truncate toward zero. Example at density 3 (radius 9px, spacing 15px, middle
        // 51px, bottom 102px) with progress 1: top and bottom x become 24 and middle x becomes 6,
        // so the outline is (24,0),(6,51),(24,102),(32,102),(14,51),(32,0).
        topDotPoint.set(DOT_SPACING + (int) (DOT_RADIUS * animationProgress), DOT_TOP_Y);

        middleDotPoint.set(DOT_SPACING - (int) (DOT_RADIUS * animationProgress), DOT_MIDDLE_Y);

        bottomDotPoint.set(DOT_SPACING + (int) (DOT_RADIUS * animationProgress), DOT_BOTTOM_Y);

        drawPath.reset();
        drawPath.moveTo(topDotPoint.x, topDotPoint.y);
        drawPath.lineTo(middleDotPoint.x, middleDotPoint.y);
        drawPath.lineTo(bottomDotPoint.x, bottomDotPoint.y);
        // Go back up along the points shifted by 8px
        drawPath.lineTo(bottomDotPoint.x + 8, bottomDotPoint.y);
        drawPath.lineTo(middleDotPoint.x + 8, middleDotPoint.y);
        drawPath.lineTo(topDotPoint.x + 8, topDotPoint.y);
        // Clip canvas to the path shape
        canvas.clipPath(drawPath);
        canvas.drawPath(drawPath, drawPaint);
    }

    @Keep
    public void setProgress(float progress) {
        // Redraws only when the value actually changes; @Keep stops code shrinking from removing
        // or renaming this setter.
        if (progress != animationProgress) {
            animationProgress = progress;
            invalidate();
        }
    }
}
