/*
 * Shows an ad with three thumbnails side by side, kept in a fixed array so binding and recycling
 * walk left, middle and right in the same order. The constructor applies optional padding and a
 * corner radius split between the container and the left image. Binding loads image URLs 0 to 2
 * into the three slots, and recycling clears all three.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNews3ImgAdBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

public class ThreeImgAdHolder extends BaseNewsViewHolder {
    private PrireRaNews3ImgAdBinding mBinding;

    /**
     * Order matters: slot i receives the image URL at index i.
     */
    private final ImageView[] mIvThumbs;

    public ThreeImgAdHolder(Context context, @NonNull PrireRaNews3ImgAdBinding binding,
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
                // Each of the four corner arguments is nonzero in exactly one of these two calls,
                // so the radius is split between the container and the left image, not repeated on
                // both.
                mBinding.thumbCntr.setCornerRadius(0, imageCornerRadius,0 ,imageCornerRadius);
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
            ImageLoadUtil.with(getContext()).clear(iv);
        }
    }

    @Override
    public void onBindViewHolder(IBaseNews entry, int position) {
        super.onBindViewHolder(entry, position);

        // There is no emptiness check here: each of the three slots gets a load call even when the
        // item has fewer image URLs.
        for (int i = 0; i < mIvThumbs.length; i++) {
            ImageView iv = mIvThumbs[i];
            String imgUrl = CommonUtils.getListIndex(entry.getImageUrls(), i);
            ImageLoadUtil.with(getContext()).load(imgUrl).into(iv);
        }
    }
}
