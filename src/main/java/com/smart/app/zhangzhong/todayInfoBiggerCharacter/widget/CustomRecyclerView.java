/*
 * RecyclerView that scales fling speed by an adjustable ratio and can report every touch as
 * consumed after the base class has handled it.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    /**
     * 1.0 leaves flings unchanged; a negative ratio reverses their direction.
     */
    private float flingRatio = 1.0f;
    private boolean blockInput;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // For example, ratio 0.5 turns a 4000 px/s fling into 2000. The cast truncates toward
        // zero, and a result below RecyclerView's minimum fling velocity starts no fling.
        return super.fling((int) (velocityX * flingRatio), (int) (velocityY * flingRatio));
    }

    public void setFlingRatio(float ratio) {
        this.flingRatio = ratio;
    }

    public void setBlockInput(boolean blockInput) {
        this.blockInput = blockInput;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        return blockInput ? true : handled;
    }
}
