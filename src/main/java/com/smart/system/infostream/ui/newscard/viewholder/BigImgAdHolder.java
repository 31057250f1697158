/*
 * Renders an ad card with one large image. The constructor applies optional padding and corner
 * radius from the card parameters once. Binding shows the ad mark and loads the first image URL
 * into the thumbnail, and recycling empties it again. Binding and recycling each run the base
 * holder's work first, then touch only the thumbnail and ad mark.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNewsBigImgAdBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

public class BigImgAdHolder extends BaseNewsViewHolder {
    private PrireRaNewsBigImgAdBinding mBinding;

    public BigImgAdHolder(Context context, @NonNull PrireRaNewsBigImgAdBinding binding, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), multiChannel, newsCardParams);
        mBinding = binding;

        // Each setting is applied only when present. A null parameters object, a null padding or a
        // null radius leaves the values the layout already has.
        if(newsCardParams != null){
            Rect newsLayoutPadding = mNewsCardParams.getNewsLayoutPadding();
            if(newsLayoutPadding != null){
                mBinding.getRoot().setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
            }
            Integer cornerRadius = newsCardParams.getImageCornerRadius();
            if(cornerRadius != null){
                mBinding.thumbCntr.setCornerRadius(cornerRadius);
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Removes the shown drawable and asks the image loader to clear this view, so a reused
        // holder does not show the previous item's picture.
        mBinding.ivThumb.setImageDrawable(null);
        ImageLoadUtil.with(getContext()).clear(mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(IBaseNews newsBean, int position) {
        super.onBindViewHolder(newsBean, position);
        mBinding.adLogo.setVisibility(View.VISIBLE);
        // Only index 0 of the image list is used, even when the item carries more URLs.
        String url = CommonUtils.getListIndex(newsBean.getImageUrls(), 0);
        // When the first URL is null or empty, no load starts and the thumbnail stays as recycling
        // left it.
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtil.with(getContext()).load(url).into(mBinding.ivThumb);
        }
    }
}
