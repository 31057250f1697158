/*
 * Builds one ad row with a single thumbnail and text, shaping it from the card parameters and
 * loading the first image URL of each bound item. The constructor applies padding, thumbnail size
 * and corner radius once, skipping each one whose value is null and all of them when params is
 * null. Binding shows the ad badge and starts the image load, and recycling drops that image so a
 * reused row starts blank.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxtAdBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.ImageSize;

public class ImgTxtAdHolder extends BaseNewsViewHolder {
    private PrireRaNewsImgTxtAdBinding mBinding;

    public ImgTxtAdHolder(Context context, @NonNull PrireRaNewsImgTxtAdBinding binding,
                          MultiChannel channel, NewsCardParams params) {
        super(context, binding.getRoot(), channel, params);
        mBinding = binding;
        if(params != null){
            Rect padding = params.getNewsLayoutPadding();
            if(padding != null){
                // The Rect's four fields are used as padding in pixels, the unit setPadding takes.
                mBinding.getRoot().setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }
            ImageSize imageSize = params.getImageSize();
            if(imageSize != null){
               // The container's existing LayoutParams object is edited in place, so the new width
               // and height apply at the row's next layout.
               ViewGroup.LayoutParams lp = mBinding.thumbCntr.getLayoutParams();
               lp.height = imageSize.getHeight();
               lp.width = imageSize.getWidth();
            }
            Integer imageCornerRadius = params.getImageCornerRadius();
            if(imageCornerRadius != null){
                mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
            }
        }
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        mBinding.ivThumb.setImageDrawable(null);
        // Clearing the loader's request as well as the drawable keeps a slow load for the old item
        // from landing in the reused row.
        ImageLoadUtil.with(getContext()).clear(mBinding.ivThumb);

    }

    @Override
    public void onBindViewHolder(IBaseNews entry, int position) {
        super.onBindViewHolder(entry, position);

        // Set on every bind so the badge shows whatever state the reused view was left in.
        mBinding.adLogo.setVisibility(View.VISIBLE);
        String thumbImage = CommonUtils.getListIndex(entry.getImageUrls(), 0);
        if (!TextUtils.isEmpty(thumbImage)) {
            ImageLoadUtil.with(getContext()).load(thumbImage).into(mBinding.ivThumb);
        }
    }
}
