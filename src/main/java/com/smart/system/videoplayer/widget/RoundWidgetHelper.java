/*
 * Holds the shape, corner radii and border settings for a host view and applies them while that
 * view draws. The constructor reads them from XML attributes and builds two eight-entry radius
 * arrays; the host calls clipCanvas before its own drawing and drawBorder after it. Setters change
 * the fields, rebuild the arrays when corners change and invalidate the view. Shape 0 clips to a
 * circle and 1 to a rounded rectangle with a border; any other value, including the default -1,
 * leaves drawing untouched.
 */
package com.smart.system.videoplayer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.smart.system.videoplayer.R;

import java.util.Arrays;

public class RoundWidgetHelper {



    //-----------------------------------------成员变量---------------------------------------------

    private Path mPathClip;
    private Path mPathBorder;
    private RectF mTempRectF;
    private Paint mBorderPaint;

    private View mView;
    private int mShape = -1;
    /**
     * Eight values in the order Path.addRoundRect expects: x and y radius pairs for top-left,
     * top-right, bottom-right and bottom-left.
     */
    private float[] mClipRadius;
    private float[] mBorderRadius;
    private int mBorderColor;
    private int mBorderWidth;
    private int mCornerRadius;
    private int mTopLeftRadius;
    private int mTopRightRadius;
    private int mBottomLeftRadius;
    private int mBottomRightRadius;

    //-----------------------------------------构造方法---------------------------------------------

    public RoundWidgetHelper(Context cxt, View view, AttributeSet attrs) {

        mTempRectF = new RectF();
        mView = view;

        TypedArray a = null;
        try {
            // If reading fails partway, the catch keeps what was read so far, and the rest stay at
            // their field defaults, such as shape -1 and zero radii and border width.
            a = cxt.obtainStyledAttributes(attrs, R.styleable.PrireRaRoundWidget);
            mShape = a.getInt(R.styleable.PrireRaRoundWidget_prirera_shape, mShape);
            mBorderColor = a.getColor(R.styleable.PrireRaRoundWidget_prirera_border_color,
                    cxt.getResources().getColor(R.color.video_player_news_item_divider_color));
            // getDimensionPixelOffset truncates, while the per-corner radii below use
            // getDimensionPixelSize, which rounds and keeps any non-zero size at least one pixel.
            mBorderWidth = a.getDimensionPixelOffset(R.styleable.PrireRaRoundWidget_prirera_border_width,
                    dp2px(0.5f));
            mCornerRadius = a.getDimensionPixelOffset(R.styleable.PrireRaRoundWidget_prirera_corner_radius, 0);
            mTopLeftRadius = a.getDimensionPixelSize(R.styleable.PrireRaRoundWidget_prirera_corner_top_left_radius, 0);
            mTopRightRadius = a.getDimensionPixelSize(R.styleable.PrireRaRoundWidget_prirera_corner_top_right_radius, 0);
            mBottomLeftRadius = a.getDimensionPixelSize(R.styleable.PrireRaRoundWidget_prirera_corner_bottom_left_radius, 0);
            mBottomRightRadius = a.getDimensionPixelSize(R.styleable.PrireRaRoundWidget_prirera_corner_bottom_right_radius, 0);
        } catch (Throwable ignored) {
            // 读取属性失败时沿用已有的默认值
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        // These arrays must exist before setupRadius runs at the end of the constructor, because
        // it writes into them.
        mClipRadius = new float[8];
        mBorderRadius = new float[8];

        mBorderPaint = new Paint();

        mPathClip = new Path();
        mPathBorder = new Path();

        // 设置左上/右上/左下/右下圆角度数
        setupRadius();
    }


    void clipCanvas(Canvas canvas){
        switch (mShape) {
            case 0:
                // 裁切圆形形状
                clipCircle(canvas);
                break;
            case 1:
                // 裁切圆角矩形形状
                clipRoundRect(canvas);
                break;
        }
    }

    void drawBorder(Canvas canvas){
        if (mShape == 1) {
            // 仅当形状为圆角矩形时才支持边框
            drawRoundBorder(canvas);
        }
    }

    /**
     * Unlike the corner setters, the border color and width are stored as given, with no dp
     * conversion.
     */
    void setBorderColor(int borderColor){
        mBorderColor = borderColor;
        mView.invalidate();
    }

    void setBorderWidth(int borderWidth){
        mBorderWidth = borderWidth;
        mView.invalidate();
    }

    void setCornerRadius(int cornerRadius){
        // 左上/右上/左下/右下圆角度数相等
        mCornerRadius = dp2px(cornerRadius);
        // Passing false keeps the per-corner radii, so a uniform value of 0 makes setupRadius fall
        // back to them; 8 dp at density 3.0 becomes 24 px.
        refreshRadius(false);
    }

    void setShape(int shape){
        mShape = shape;
        mView.invalidate();
    }

    void setCornerRadius(int topLeft, int topRight, int bottomLeft, int bottomRight){
        // 可以指定左上/右上/左下/右下圆角度数
        mTopLeftRadius = dp2px(topLeft);
        mTopRightRadius = dp2px(topRight);
        mBottomLeftRadius = dp2px(bottomLeft);
        mBottomRightRadius = dp2px(bottomRight);
        // Passing true clears the uniform radius, because a uniform value above zero would
        // otherwise override these per-corner radii.
        refreshRadius(true);
    }

    //-----------------------------------------非公开------------------------------------------

    private void refreshRadius(boolean byEachSide) {
        if (byEachSide) {
            // 四边不相等则指定四边的角度
            mCornerRadius = 0;
        }
        // 重新设置圆角度数
        setupRadius();
        mView.invalidate();
    }

    /**
     * Centers the circle at integer halves of the view size and sizes it by the shorter side: a
     * 100 x 60 view gets radius 30 at (50, 30), so the longer side is cut.
     */
    private void clipCircle(Canvas canvas) {
        // 裁切圆形
        int radius = Math.min(mView.getWidth(), mView.getHeight()) / 2;
        mPathClip.reset();
        mPathClip.addCircle(mView.getWidth() / 2, mView.getHeight() / 2, radius, Path.Direction.CW);
        canvas.clipPath(mPathClip);
    }

    private void clipRoundRect(Canvas canvas) {
        // 裁切圆角矩形
        mTempRectF.set(0, 0, mView.getWidth(), mView.getHeight());
        mPathClip.reset();
        mPathClip.addRoundRect(mTempRectF, mClipRadius, Path.Direction.CW);
        canvas.clipPath(mPathClip);
    }

    /**
     * Multiplies by the system display density and adds 0.5 before truncating to round: 0.5 dp at
     * density 2.0 gives 1.5, so 1 px.
     */
    private static int dp2px(float dipValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * The border follows the same rectangle and radii as the clip, and the canvas is still clipped
     * from clipCanvas, so the part of the centered stroke outside the path is cut off.
     */
    private void drawRoundBorder(Canvas canvas) {
        // 绘制边框
        mTempRectF.set(0, 0, mView.getWidth(), mView.getHeight());
        setupBorderPaint(mBorderWidth, mBorderColor);
        mPathBorder.reset();
        mPathBorder.addRoundRect(mTempRectF, mBorderRadius, Path.Direction.CCW);
        canvas.drawPath(mPathBorder, mBorderPaint);
    }

    private void setupBorderPaint(int borderWidth, int borderColor) {
        // Reset on every draw so the latest width and color from the setters apply and no earlier
        // paint state carries over.
        mBorderPaint.reset();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStrokeWidth(borderWidth);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    private void setupRadius() {
        if (mCornerRadius > 0) {
            // 四个角度数相等
            Arrays.fill(mClipRadius, mCornerRadius);
            Arrays.fill(mBorderRadius, mCornerRadius);
        } else {
            // 指定角度
            mBorderRadius[0] = mBorderRadius[1] = mTopLeftRadius;
            mBorderRadius[2] = mBorderRadius[3] = mTopRightRadius;
            mBorderRadius[4] = mBorderRadius[5] = mBottomRightRadius;
            mBorderRadius[6] = mBorderRadius[7] = mBottomLeftRadius;

            // clip画布的半径准确
            mClipRadius[0] = mClipRadius[1] = mTopLeftRadius;
            mClipRadius[2] = mClipRadius[3] = mTopRightRadius;
            mClipRadius[4] = mClipRadius[5] = mBottomRightRadius;
            mClipRadius[6] = mClipRadius[7] = mBottomLeftRadius;
        }
    }
}
