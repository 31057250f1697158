/*
 * Fills a card that shows the ad logo on every bind and one thumbnail, with no video controls. The
 * constructor applies the optional padding, thumbnail size and corner radius from NewsCardParams,
 * skipping any that are null. Binding loads the first image URL into the thumbnail, and recycling
 * empties it before the holder is reused.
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
import com.smart.system.infostream.databinding.PrireRaNewsTxtImgAdBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.ImageSize;

public class TxtImgAdHolder extends BaseNewsViewHolder {

    private PrireRaNewsTxtImgAdBinding mBinding;

    public TxtImgAdHolder(Context context, @NonNull PrireRaNewsTxtImgAdBinding binding, MultiChannel multiChannel
            , NewsCardParams params)
    {
        super(context, binding.getRoot(), multiChannel, params);
        mBinding = binding;

        // Null params leave every value from the inflated layout unchanged.
        if(params != null) {
            // 设置新闻布局内边距
            Rect newsLayoutPadding = params.getNewsLayoutPadding();
            if(newsLayoutPadding != null) {
                mBinding.getRoot().setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
            }

            // 设置图片尺寸
            ImageSize imageSize = params.getImageSize();
            if(imageSize != null) {
                // The existing LayoutParams object is mutated rather than replaced; ImageSize 200
                // by 120 gives a 200 px wide, 120 px high container.
                ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
                layoutParams.height = imageSize.getHeight();
                layoutParams.width = imageSize.getWidth();
            }

            // 设置圆角半径
            Integer imageCornerRadius = params.getImageCornerRadius();
            if(imageCornerRadius != null) {
                mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // The thumbnail is cleared here because a bind whose URL is empty does not touch it.
        mBinding.ivThumb.setImageDrawable(null);
        ImageLoadUtil.with(getContext()).clear(mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(IBaseNews news, int position) {
        super.onBindViewHolder(news, position);

        // Shown whatever news.isAd() returns; nothing in this holder ever hides the logo.
        mBinding.adLogo.setVisibility(View.VISIBLE);

        // 第一张图片
        String imageUrl = CommonUtils.getListIndex(news.getImageUrls(), 0);
        // Only a non-empty first URL triggers a load; a missing image leaves the thumbnail as
        // recycling left it.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoadUtil.with(getContext()).load(imageUrl).into(mBinding.ivThumb);
        }
    }
}
