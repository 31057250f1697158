/*
 * Provides the control overlay for an image viewer: an ad container, a close button, an index
 * label and a bottom area, all inflated from one binding. Callers fill the label through
 * setIndexText and reach the ad container and close button through getters. startCloseAnimation
 * plays the exit: the bottom area slides down, the close button slides up, and then a view chosen
 * by the caller fades out. The end action runs only after that whole set finishes.
 */
package com.smart.system.infostream.ui.webNativeDetail.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.databinding.PrireRaImageviewerControlViewBinding;

public class ImageViewerControlView extends FrameLayout {

    private PrireRaImageviewerControlViewBinding mBinding;

    public ImageViewerControlView(@NonNull Context context) {
        super(context);
        // Passing this view as the parent puts the inflated controls inside this FrameLayout, so
        // the overlay needs no separate addView call.
        mBinding = PrireRaImageviewerControlViewBinding.inflate(LayoutInflater.from(context), this);
    }

    public FrameLayout getAdViewContainer() {
        return mBinding.adViewContainer;
    }

    public View getBtnClose() {
        return mBinding.btnClose;
    }

    public void setIndexText(String text) {
        mBinding.tvIndex.setText(text);
    }

    /**
     * The animation lasts about 600 ms in all: the two slides take 0 to 300 ms and the fade takes
     * 300 to 600 ms. endAction runs when the set ends.
     */
    public void startCloseAnimation(View view, ArgRunnable<Void> endAction) {
        long duration = 300;

        ObjectAnimator animator1;
        {
            LinearLayout tmp = mBinding.bottomArea;
            // The bottom area moves down by its own measured height, taking it off its resting
            // place. If it has not been measured yet, that height is 0 and it does not move.
            animator1 = ObjectAnimator.ofFloat(tmp,
                    "translationY",
                    0, tmp.getMeasuredHeight()
            ).setDuration(duration);
        }

        ObjectAnimator animator2;
        {
            View tmp = mBinding.btnClose;
            // The distance includes the top margin so the button clears the edge completely, for
            // example a height of 48 plus a margin of 16 gives a shift of 64 px. The cast requires
            // the button's layout params to be MarginLayoutParams.
            float actualHeight = tmp.getMeasuredHeight() + ((MarginLayoutParams) tmp.getLayoutParams()).topMargin;
            animator2 = ObjectAnimator.ofFloat(tmp,
                    "translationY",
                    0, -actualHeight
            ).setDuration(duration);
        }

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view,
                "alpha",
                1, 0
        ).setDuration(duration);
        // The delay holds the fade back until both slides have finished, even though all three
        // animators are started together.
        animator3.setStartDelay(duration);
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // AnimatorSet also calls onAnimationEnd when it is cancelled, so the end action
                // runs in that case too.
                ArgRunnable.call(endAction, null);
            }
        });
        animatorSet.start();
    }
}
