/*
 * Video feed row: binds the title, the author row and a still image from the item's first image
 * URL, and frees both on recycle.
 */
package com.smart.system.pureinfo.ui;

import android.content.Context;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.pureinfo.bean.InfoNewsBean;
import com.smart.system.pureinfo.databinding.VideoBinding;

public class VideoViewHolder extends BaseNewsViewHolder {
    private VideoBinding binding;

    public VideoViewHolder(Context context, @NonNull VideoBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        // Whole-row clicks are handled by the holder itself.
        binding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(InfoNewsBean item, int position) {
        super.onBindViewHolder(item, position);

        binding.tvTitle.setText(item.getTitle());
        binding.comBoxView.handleBindViewHolder(item);
        // Index 0 of getImageUrls, as in the other single-image row.
        String imageUrl = CommonUtils.getOrNull(item.getImageUrls(), 0);
        Glide.with(getContext()).load(imageUrl).into(binding.ivImage);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        binding.comBoxView.handleViewRecycled();
        // Cleared after the author row so neither image request outlives this binding.
        Glide.with(getContext()).clear(binding.ivImage);
    }
}
