/*
 * Binds a card with one thumbnail whose ad logo is made visible on every bind, and which has no
 * video handling. NewsCardParams are applied once in the constructor, each of padding, thumbnail
 * size and corner radius only when non-null. Each bind runs the base bind, shows the logo and
 * loads the first image URL; onViewRecycled empties the thumbnail before reuse.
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
import com.smart.system.infostream.databinding.PrireRaNewsTxtImgDownloadBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.ImageSize;

public class TxtImgDownHolder extends BaseNewsViewHolder {

    private PrireRaNewsTxtImgDownloadBinding mBinding;

    public TxtImgDownHolder(Context context, @NonNull PrireRaNewsTxtImgDownloadBinding binding, MultiChannel multiChannel
            , NewsCardParams params)
    {
        super(context, binding.getRoot(), multiChannel, params);
        mBinding = binding;

        // When params is null, padding, thumbnail size and corner radius all stay as the layout
        // defines them.
        if(params != null) {
            // 设置新闻布局内边距
            Rect newsLayoutPadding = params.getNewsLayoutPadding();
            if(newsLayoutPadding != null) {
                // Every side is overwritten, so a Rect of (12, 6, 12, 6) yields 12 px horizontal
                // and 6 px vertical padding.
                mBinding.getRoot().setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
            }

            // 设置图片尺寸
            ImageSize imageSize = params.getImageSize();
            if(imageSize != null) {
                ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
                // Changing fields on the returned LayoutParams sets the container to the
                // configured pixel size, for example 320 by 180.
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
        mBinding.ivThumb.setImageDrawable(null);
        // Without this reset, a later item with no image URL would keep showing this item's
        // picture.
        ImageLoadUtil.with(getContext()).clear(mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(IBaseNews news, int position) {
        super.onBindViewHolder(news, position);

        // Unlike holders that check news.isAd(), this one makes the logo visible for any item
        // bound to it.
        mBinding.adLogo.setVisibility(View.VISIBLE);

        // 第一张图片
        String imageUrl = CommonUtils.getListIndex(news.getImageUrls(), 0);
        // Loading is skipped for a null or empty first URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoadUtil.with(getContext()).load(imageUrl).into(mBinding.ivThumb);
        }
    }
}
