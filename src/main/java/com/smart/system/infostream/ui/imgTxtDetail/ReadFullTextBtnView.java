/*
 * A read-full-text button whose arrow bounces in an endless loop while the view is attached and
 * set VISIBLE. Attach, detach, window-visibility and setVisibility changes all call updateRunning,
 * which starts or cancels the animator only when that state actually changes.
 */
package com.smart.system.infostream.ui.imgTxtDetail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaReadFullTextBtnViewBinding;

public class ReadFullTextBtnView extends LinearLayout {

    private static final String TAG = "ReadMoreView";
    private final ValueAnimator mAnimator;
    private final PrireRaReadFullTextBtnViewBinding mBinding;
    /**
     * Last state applied to the animator; guards against starting or cancelling it twice.
     */
    private boolean mIsRunning = false;

    public ReadFullTextBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = PrireRaReadFullTextBtnViewBinding.inflate(LayoutInflater.from(context), this);
        // d is 4dp. The arrow starts 4dp up, moves down to rest, then back up. 260 * 1.5 * 2 gives
        // 780 ms per cycle, and each cycle restarts from the raised position.
        int d = ViewUtils3.dp2px(context, 4);
        mAnimator = ObjectAnimator.ofFloat(mBinding.arrow, "translationY", -d, 0, -d);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimator.setDuration((int) (260 * 1.5 * 2));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateRunning();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateRunning();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateRunning();
    }

    public void updateRunning() {
        // Only attachment and this view's own visibility count; neither the value passed to
        // onWindowVisibilityChanged nor the visibility of ancestor views is checked.
        boolean running = isAttachedToWindow() && getVisibility() == VISIBLE;

        DebugLogUtil.d(TAG, "updateRunning running:%s", running);

        // An unchanged state returns early, so repeated calls do not restart the bounce from its
        // first frame.
        if(mIsRunning == running)
            return;

        mIsRunning = running;

        if(running){
            mAnimator.start();
        }else{
            mAnimator.cancel();
        }
    }
}
