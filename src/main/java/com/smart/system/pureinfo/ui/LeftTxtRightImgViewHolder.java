/*
 * Feed row with title text and a single image taken from the item's first URL; the author row and
 * the image load are released on recycle.
 */
package com.smart.system.pureinfo.ui;

import android.content.Context;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.pureinfo.bean.InfoNewsBean;
import com.smart.system.pureinfo.databinding.LeftTxtRightImgBinding;

public class LeftTxtRightImgViewHolder extends BaseNewsViewHolder{
    private LeftTxtRightImgBinding binding;


    public LeftTxtRightImgViewHolder(Context context, @NonNull LeftTxtRightImgBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        // Clicks anywhere on the row go to the holder itself.
        binding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(InfoNewsBean item, int position) {
        super.onBindViewHolder(item, position);

        binding.tvTitle.setText(item.getTitle());
        binding.comBoxView.handleBindViewHolder(item);
        String imageUrl = CommonUtils.getOrNull(item.getImageUrls(),0);
        Glide.with(getContext()).load(imageUrl).into(binding.ivImage);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        binding.comBoxView.handleViewRecycled();
        // Cancels the pending image load so a recycled row cannot receive this item's picture
        // later.
        Glide.with(getContext()).clear(binding.ivImage);
    }
}
