/*
 * A list holder for the "read more" row. The row's root view is clickable, with this holder as its
 * listener, and its background is a vertical gradient that fades from transparent into white.
 */
package com.smart.system.infostream.ui.webNativeDetail.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaWebnativeDetailReadMoreBinding;

public class ReadMoreViewHolder extends BaseViewHolder<Object> {

    private PrireRaWebnativeDetailReadMoreBinding mBinding;

    public ReadMoreViewHolder(Context context, @NonNull PrireRaWebnativeDetailReadMoreBinding binding) {
        super(context, binding.getRoot());
        mBinding = binding;
        // The holder itself is the click listener, so taps on the root go to the holder's onClick.
        this.mBinding.getRoot().setOnClickListener(this);

        // Transparent-to-white vertical gradient as the background of the root view
        DrawableCreater creater = DrawableCreater.from(context);
        creater.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // The first stop is 0, which is fully transparent. The four stops are spread evenly, so
        // the fade to white fills the top third and the lower two thirds are solid white.
        creater.setColors(new int[]{0, 0xffffffff, 0xffffffff, 0xffffffff});
        creater.applyTo(this.mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(Object item, int position) {
        super.onBindViewHolder(item, position);
    }
}
