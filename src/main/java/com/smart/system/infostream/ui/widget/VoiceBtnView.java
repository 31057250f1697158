/*
 * A FrameLayout that inflates a binding and exposes its animation view and image view as public
 * fields.
 */
package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.infostream.databinding.PrireRaVoiceBtnViewBinding;

public class VoiceBtnView extends FrameLayout {
    private PrireRaVoiceBtnViewBinding mBinding;

    /**
     * Assigned once from the binding in the constructor, so callers control the animation and the
     * image directly through these fields.
     */
    public final LottieAnimationView voiceAnim;

    public final ImageView voiceImg;

    public VoiceBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = PrireRaVoiceBtnViewBinding.inflate(LayoutInflater.from(context), this);
        voiceAnim = mBinding.voiceAnim;
        voiceImg = mBinding.voiceImg;
    }
}
