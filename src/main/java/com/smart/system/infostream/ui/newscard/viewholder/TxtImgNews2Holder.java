/*
 * Fills a card with video controls and one thumbnail, with no ad logo, loading and clearing the
 * image through GlideAgent. The constructor applies optional padding, thumbnail size and corner
 * radius from NewsCardParams, each only when non-null. Each bind runs the base bind, passes the
 * play button and duration label to setVideoOptions, then loads the first image URL into the
 * thumbnail.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNewsTxtImg2Binding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;
import com.smart.system.infostream.ui.newscard.ImageSize;

public class TxtImgNews2Holder extends BaseNewsViewHolder {

    private PrireRaNewsTxtImg2Binding mBinding;

    public TxtImgNews2Holder(Context context, @NonNull PrireRaNewsTxtImg2Binding binding, MultiChannel multiChannel
            , NewsCardParams params)
    {
        super(context, binding.getRoot(), multiChannel, params);
        mBinding = binding;

        // With null params the layout keeps its own padding, size and radius.
        if(params != null) {
            // 设置新闻布局内边距
            Rect newsLayoutPadding = params.getNewsLayoutPadding();
            if(newsLayoutPadding != null) {
                mBinding.getRoot().setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
            }

            // 设置图片尺寸
            ImageSize imageSize = params.getImageSize();
            if(imageSize != null) {
                ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
                // The LayoutParams are changed in place; an ImageSize of 280 by 160 makes the
                // container 280 px wide and 160 px high.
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
        // Both calls reset the thumbnail so a reused holder shows no earlier picture when the next
        // item has no URL.
        GlideAgent.clear(getContext(), mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(IBaseNews news, int position) {
        super.onBindViewHolder(news, position);
        // The play button and duration label go to the inherited setVideoOptions before the image
        // load.
        setVideoOptions(news,mBinding.btnVideoStart,mBinding.tvPlayDur);

        // 第一张图片
        String imageUrl = CommonUtils.getListIndex(news.getImageUrls(), 0);
        // A null or empty first URL skips loading, so the thumbnail stays empty after recycling.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideAgent.load(getContext(), imageUrl, mBinding.ivThumb, 1);
        }
    }
}
