/*
 * Shows an ad made of one image with an ad badge. The constructor applies an optional corner
 * radius, binding loads the first image URL through ImageLoadUtil, and recycling clears the image.
 * Unlike the image-and-text holders, it sets no padding or image size.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNewsPureImgAdBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

public class PureImgAdHolder extends BaseNewsViewHolder {
    private PrireRaNewsPureImgAdBinding mBinding;

    public PureImgAdHolder(Context context, @NonNull PrireRaNewsPureImgAdBinding binding,
                           MultiChannel channel, NewsCardParams params) {
        super(context, binding.getRoot(), channel, params);
        mBinding = binding;
        // params is read here with no null check, so callers must pass one.
        Integer imageCornerRadius = params.getImageCornerRadius();
        if(imageCornerRadius != null){
            mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        mBinding.ivThumb.setImageDrawable(null);
        // Dropping both the drawable and the loader's request keeps the previous ad's image out of
        // the reused row.
        ImageLoadUtil.with(getContext()).clear(mBinding.ivThumb);

    }

    @Override
    public void onBindViewHolder(IBaseNews entry, int position) {
        super.onBindViewHolder(entry, position);

        mBinding.adLogo.setVisibility(View.VISIBLE);
        String thumbImage = CommonUtils.getListIndex(entry.getImageUrls(), 0);
        // A null or empty URL skips the load.
        if (!TextUtils.isEmpty(thumbImage)) {
            ImageLoadUtil.with(getContext()).load(thumbImage).into(mBinding.ivThumb);
        }
    }
}
