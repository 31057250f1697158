/*
 * Three-image feed row: binds the title, the author row and up to three pictures, and releases
 * them all when recycled.
 */
package com.smart.system.pureinfo.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.pureinfo.bean.InfoNewsBean;
import com.smart.system.pureinfo.databinding.Img3Binding;

/**
 * 三图资讯
 */
public class Img3ViewHolder extends BaseNewsViewHolder{
    private Img3Binding binding;
    private final ImageView[] imageViews;

    public Img3ViewHolder(Context context, @NonNull Img3Binding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        // The holder itself receives clicks on the whole row.
        binding.getRoot().setOnClickListener(this);
        this.imageViews = new ImageView[]{binding.ivImage1, binding.ivImage2, binding.ivImage3};
    }

    @Override
    public void onBindViewHolder(InfoNewsBean item, int position) {
        super.onBindViewHolder(item, position);

        binding.tvTitle.setText(item.getTitle());
        binding.comBoxView.handleBindViewHolder(item);

        for(int i = 0; i < imageViews.length; i++) {
            ImageView imageView = imageViews[i];
            // Slot i takes URL i of the list, so with only two URLs the third view gets whatever
            // getOrNull returns for index 2.
            String imageUrl = CommonUtils.getOrNull(item.getImageUrls(), i);
            Glide.with(getContext()).load(imageUrl).into(imageView);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        binding.comBoxView.handleViewRecycled();

        for(int i = 0; i < imageViews.length; i++) {
            ImageView imageView = imageViews[i];
            // Clearing both the drawable and the Glide request keeps a stale picture, or a late
            // load, from showing once the holder is rebound.
            imageView.setImageDrawable(null);
            Glide.with(getContext()).clear(imageView);
        }
    }
}
