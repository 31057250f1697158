/*
 * Shows the "read more" row: the root reports clicks to the base holder and gets a top-to-bottom
 * gradient background.
 */
package com.smart.system.infostream.ui.imgTxtDetail.vh;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailReadMoreBinding;

/**
 * 展开阅读更多
 */
public class ReadMoreViewHolder extends BaseViewHolder<Object> {
    private PrireRaImgtxtDetailReadMoreBinding mBinding;

    public ReadMoreViewHolder(Context context, @NonNull PrireRaImgtxtDetailReadMoreBinding binding) {
        super(context, binding.getRoot());
        mBinding = binding;
        // The base holder is the click listener, so tapping the row goes through its click
        // handling.
        mBinding.getRoot().setOnClickListener(this);

        // 渐变遮罩
        DrawableCreater creater = DrawableCreater.create(context);
        creater.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // Four evenly spaced stops: color 0 is fully transparent, the rest opaque white, so the
        // fade covers the top third and the lower two thirds stay white.
        creater.setColors(new int[]{0, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF});
        creater.applyTo(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(Object o, int position) {
        super.onBindViewHolder(o, position);
    }
}
