/*
 * Extends the RecyclerView with a scale factor on fling velocity and a flag that makes touch
 * events report as consumed.
 */
package com.smart.system.infostream.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.ui.newscard.StrictVisibleToUserRecyclerView;

/**
 * 自定义RecylerView
 */
public class CustomRecyclerView extends StrictVisibleToUserRecyclerView {
     /**
      * A ratio of 1 leaves flings unchanged; values below 1 slow them.
      */
     private float flingRatio = 1f;
     private boolean mBlockInput;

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
        // Both axes are scaled and truncated toward zero; for example, a ratio of 0.5 turns a
        // velocityY of 4001 into 2000.
        int resultX = (int)(velocityX * flingRatio);
        int resultY = (int)(velocityY * flingRatio);
        return super.fling(resultX, resultY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The event is still passed to super first, so the list handles it as usual; the block
        // only forces the return value to true.
        boolean result = super.onTouchEvent(e);
        if (mBlockInput) {
            result = true;
        }
        return result;
    }

    /**
     *
     * @param blockInput true表示拦截输入, false表示放通输入
     */
    public void setBlockInput(boolean blockInput) {
        this.mBlockInput = blockInput;
    }

    /**
     * 设置Fling比例. 调小ratio可减小速度
     */
    public void setFlingRatio(float ratio) {
        this.flingRatio = ratio;
    }
}
