/*
 * Fills a single-image card with video controls and no ad logo, loading and clearing the picture
 * through GlideAgent. NewsCardParams are applied only in the constructor, so every item later
 * bound here shares the same padding, thumbnail size and corner radius; each is skipped when null.
 * Each bind runs the base bind, then sets the video options and loads the first image URL.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNewsTxtImgBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;
import com.smart.system.infostream.ui.newscard.ImageSize;

/**
 * 文章图片1张
 */
public class TxtImgNewsHolder extends BaseNewsViewHolder {

    private PrireRaNewsTxtImgBinding mBinding;

    public TxtImgNewsHolder(Context context, @NonNull PrireRaNewsTxtImgBinding binding, MultiChannel multiChannel
            , NewsCardParams params) {
        super(context, binding.getRoot(), multiChannel, params);
        mBinding = binding;

        // Null params skip every customization, leaving the inflated layout's values.
        if(params != null) {
            // 设置新闻布局内边距
            Rect newsLayoutPadding = params.getNewsLayoutPadding();
            if(newsLayoutPadding != null) {
                // All four sides are replaced; Rect(20, 10, 20, 10) gives 20 px left and right and
                // 10 px top and bottom.
                mBinding.getRoot().setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
            }

            // 设置图片尺寸
            ImageSize imageSize = params.getImageSize();
            if(imageSize != null) {
                ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
                // Width and height are written into the existing LayoutParams, e.g. 300 by 200 px.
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
        // The drawable is nulled before reuse because an item with an empty URL never replaces it.
        GlideAgent.clear(getContext(), mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(IBaseNews news, int position) {
        super.onBindViewHolder(news, position);

        // 设置视频播放选项
        setVideoOptions(news,mBinding.btnVideoStart,mBinding.tvPlayDur);

        // 第一张图片
        String imageUrl = CommonUtils.getListIndex(news.getImageUrls(), 0);
        // Loading happens only when the first URL is non-empty.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideAgent.load(getContext(), imageUrl, mBinding.ivThumb, 1);
        }
    }
}
