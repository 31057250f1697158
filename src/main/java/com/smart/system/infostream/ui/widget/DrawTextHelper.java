/*
 * Draws a wrapped text message onto a host view's canvas. The host forwards its onLayout and
 * onDraw calls here, and setDrawText builds a StaticLayout in 15dp red text wrapped to the view's
 * width. onLayout rebuilds that layout only when the width changes, then invalidates the host.
 */
package com.smart.system.infostream.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

public class DrawTextHelper {
    @Nullable
    private StaticLayout mStaticLayout;
    private TextPaint mPaint;
    /**
     * Starts at 0, so the first layout with a nonzero width triggers a rebuild.
     */
    private int mLayoutWidth = 0;
    private Context context;
    private View view;
    @Nullable
    private String mMessage;
    public DrawTextHelper(Context context, View view) {
        this.context = context;
        this.view = view;
        mPaint = new TextPaint();
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, context.getResources().getDisplayMetrics()));
    }

    public void onDraw(Canvas canvas) {
        if (mStaticLayout != null) {
            // The text is drawn at the canvas origin, in the host's top-left corner.
            mStaticLayout.draw(canvas);
        }
    }

    @SuppressLint("DrawAllocation")
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        // Rebuilding only on a width change avoids allocating a StaticLayout on every layout pass.
        if (mLayoutWidth != width) {
            mLayoutWidth = width;
            if (mMessage != null) {
                mStaticLayout = new StaticLayout(mMessage, mPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                view.invalidate();
            }
        }
    }

    public void setDrawText(String mMessage) {
        this.mMessage = mMessage;
        if (this.mMessage != null) {
            // Before the host is measured this width is 0; the next onLayout then rebuilds the
            // text at the real width because it differs from mLayoutWidth.
            mStaticLayout = new StaticLayout(mMessage, mPaint, view.getMeasuredWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        } else {
            // A null message clears the layout, so onDraw draws nothing.
            mStaticLayout = null;
        }
        view.invalidate();
    }
}
