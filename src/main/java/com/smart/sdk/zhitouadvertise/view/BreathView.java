/*
 * A TextView that pulses by shrinking to 80% of its size and growing back, without end, for as
 * long as it is attached to a window. The animation is built and started on attach, then cancelled
 * and dropped on detach, so the two callbacks must stay paired.
 */
package com.smart.sdk.zhitouadvertise.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

//呼吸灯效果
public class BreathView extends TextView {

    private AnimatorSet animatorSet;

    public BreathView(Context context) {
        super(context);

    }
    public BreathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BreathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each axis runs from 1 to 0.8. With 800 ms per pass and REVERSE repeat below, one
        // shrink-and-grow breath takes 1600 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.8f);
        ObjectAnimator scaleY =
                ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.8f);
        // A set still held from an earlier attach is cancelled first, so two sets never drive the
        // same scale properties.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(800);
        // AnimatorSet has no repeat of its own, so the endless pulse comes from these child
        // settings.
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);//重复模式
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);//重复次数 -1:一直重复
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animators once the view leaves the window. Nulling the field lets the
        // next attach start fresh.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }





}
