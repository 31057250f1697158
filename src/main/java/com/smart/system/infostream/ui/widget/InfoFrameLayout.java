/*
 * A FrameLayout that owns a DrawTextHelper and forwards three things to it: setDrawText, the
 * layout bounds, and a draw call that runs after the children are drawn. Because of that order,
 * the helper's text is painted above every child view. The layout-params, addView and onDraw
 * overrides only call super and change no behavior.
 */
package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InfoFrameLayout extends FrameLayout implements IDebugMsgLayout {
    /**
     * getClass() returns the runtime class, so a subclass such as MyAdViewContainer shows its own
     * name here. The hex identity hash tells instances apart.
     */
    protected final String TAG = this.getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());

    private DrawTextHelper mDrawTextHelper;

    public InfoFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public InfoFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor chains here, so every instance has a helper before its
        // first layout or draw.
        mDrawTextHelper = new DrawTextHelper(context, this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return super.checkLayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return super.generateLayoutParams(p);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This runs after super.dispatchDraw, so the helper paints over the children; calling it
        // earlier would let the children cover its text.
        mDrawTextHelper.onDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The helper gets the same changed flag and bounds in parent coordinates, after the
        // children have been positioned.
        mDrawTextHelper.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setDrawText(String text) {
        mDrawTextHelper.setDrawText(text);
    }
}
