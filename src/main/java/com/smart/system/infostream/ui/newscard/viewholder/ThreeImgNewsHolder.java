/*
 * Binds a three-image news row with video controls. Thumbnails are held in a left, middle, right
 * array, so URL index i always goes to slot i during binding, and the same three views are emptied
 * on recycle. The constructor sets optional padding and splits the corner radius between the right
 * and left images. Binding first hands the play button and duration label to setVideoOptions.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNews3ImgBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;

public class ThreeImgNewsHolder extends BaseNewsViewHolder {
    private PrireRaNews3ImgBinding mBinding;

    private final ImageView[] mIvThumbs;

    public ThreeImgNewsHolder(Context context, @NonNull PrireRaNews3ImgBinding binding,
                              MultiChannel channel, NewsCardParams params) {
        super(context, binding.getRoot(), channel, params);
        mBinding = binding;
        mIvThumbs = new ImageView[]{binding.imageLeft, binding.imageMid, binding.imageRight};
        if(params != null){
            Rect padding = params.getNewsLayoutPadding();
            if(padding != null){
                mBinding.getRoot().setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }
            Integer imageCornerRadius = params.getImageCornerRadius();
            if(imageCornerRadius != null){
                // The right and left images get mirror-image argument patterns, each taking the
                // radius where the other has zero; the middle image gets no rounding here.
                mBinding.imageRight.setCornerRadius(0, imageCornerRadius,0 ,imageCornerRadius);
                mBinding.imageLeft.setCornerRadius(imageCornerRadius ,0 ,imageCornerRadius, 0);
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        for (int i = 0; i < mIvThumbs.length; i++) {
            ImageView iv = mIvThumbs[i];
            iv.setImageDrawable(null);
            // Each slot is cleared on its own, so none of the three keeps a picture from the
            // previous item.
            GlideAgent.clear(getContext(), iv);
        }
    }

    @Override
    public void onBindViewHolder(IBaseNews entry, int position) {
        super.onBindViewHolder(entry, position);

        setVideoOptions(entry, mBinding.btnVideoStart, mBinding.tvPlayDur);

        for (int i = 0; i < mIvThumbs.length; i++) {
            ImageView iv = mIvThumbs[i];
            String thumbImage = CommonUtils.getListIndex(entry.getImageUrls(), i);
            // Called for all three slots without an empty check, unlike the single-image news
            // holders.
            GlideAgent.load(getContext(), thumbImage, iv, 1);
        }
    }
}
