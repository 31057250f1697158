/*
 * Renders an ad card with two side-by-side images. The constructor collects the left and right
 * image views in a fixed order and applies optional padding and corner radius. Binding shows the
 * ad mark and loads image URL i into view i, and recycling clears both views. The array order ties
 * the first URL to the left image and the second URL to the right one.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNews2ImgAdBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

public class DoubleImgAdHolder extends BaseNewsViewHolder {
    private PrireRaNews2ImgAdBinding mBinding;
    /**
     * Order is left, then right. A position in this array is also the position in the item's image
     * URL list.
     */
    private final ImageView[] mIvThumbs;

    public DoubleImgAdHolder(Context context, @NonNull PrireRaNews2ImgAdBinding binding, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), multiChannel, newsCardParams);
        mBinding = binding;
        mIvThumbs = new ImageView[]{mBinding.imageLeft, mBinding.imageRight};

        // Padding and radius are set only when present, otherwise the layout's values stay.
        if(newsCardParams != null){
            Rect newsLayoutPadding = mNewsCardParams.getNewsLayoutPadding();
            if(newsLayoutPadding != null){
                mBinding.getRoot().setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
            }
            Integer cornerRadius = newsCardParams.getImageCornerRadius();
            if(cornerRadius != null){
                // The radius is split between the container (second and fourth arguments) and the
                // left image (first and third arguments). The right image gets no radius of its
                // own here.
                mBinding.thumbCntr.setCornerRadius(0, cornerRadius, 0, cornerRadius);
                mBinding.imageLeft.setCornerRadius(cornerRadius, 0, cornerRadius, 0);
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Each view is emptied and cleared in the image loader, so neither side keeps a picture
        // from the previous item.
        for (int i = 0; i < mIvThumbs.length; i++) {
            ImageView imageView = mIvThumbs[i];
            imageView.setImageDrawable(null);
            ImageLoadUtil.with(getContext()).clear(imageView);
        }
    }

    @Override
    public void onBindViewHolder(IBaseNews newsBean, int position) {
        super.onBindViewHolder(newsBean, position);
        mBinding.adLogo.setVisibility(View.VISIBLE);
        for (int i = 0; i < mIvThumbs.length; i++) {
            ImageView imageView = mIvThumbs[i];
            // Unlike the single-image holders there is no empty check. With one URL, i = 1 still
            // asks getListIndex for index 1 and passes its result to the loader.
            String url = CommonUtils.getListIndex(newsBean.getImageUrls(), i);
            ImageLoadUtil.with(getContext()).load(url).into(imageView);
        }
    }
}
