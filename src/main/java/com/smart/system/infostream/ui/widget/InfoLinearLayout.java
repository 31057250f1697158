/*
 * The LinearLayout counterpart of InfoFrameLayout. It builds a DrawTextHelper, passes setDrawText
 * text to it, forwards its layout bounds, and lets it draw after the children so the text sits on
 * top.
 */
package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class InfoLinearLayout extends LinearLayout implements IDebugMsgLayout {

    private DrawTextHelper mDrawTextHelper;

    public InfoLinearLayout(Context context) {
        this(context, null);
    }

    public InfoLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here with 0 for the missing style arguments, so the helper
     * is always created.
     */
    public InfoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mDrawTextHelper = new DrawTextHelper(context, this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The helper draws after the children, so its text overlays them.
        mDrawTextHelper.onDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The helper receives the bounds only after super has laid out the children.
        mDrawTextHelper.onLayout(changed, l, t, r, b);
    }

    @Override
    public void setDrawText(String text) {
        mDrawTextHelper.setDrawText(text);
    }
}
