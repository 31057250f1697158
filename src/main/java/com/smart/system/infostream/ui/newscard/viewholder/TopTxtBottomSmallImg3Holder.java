/*
 * Drives a news card with one thumbnail, an ad logo and video controls. Layout tweaks from
 * NewsCardParams are applied only in the constructor, so every item later bound to this holder
 * shares them. Binding shows the logo only for ads, hands the play button and duration label to
 * setVideoOptions, and loads the first image URL; recycling clears the thumbnail so reused holders
 * start blank.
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
import com.smart.system.infostream.databinding.PrireRaNewsTopTxtBottomSmallImg3Binding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.ImageSize;

public class TopTxtBottomSmallImg3Holder extends BaseNewsViewHolder {

    /**
     * Binding whose root takes the padding and whose thumbCntr, ivThumb, adLogo, btnVideoStart and
     * tvPlayDur views are set below.
     */
    private PrireRaNewsTopTxtBottomSmallImg3Binding mBinding;

    public TopTxtBottomSmallImg3Holder(Context context, @NonNull PrireRaNewsTopTxtBottomSmallImg3Binding binding, MultiChannel multiChannel
            , NewsCardParams params) {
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
                // Width and height are in pixels; an ImageSize of 240 by 160 makes the container
                // 240 px wide and 160 px high when it is next measured.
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
        // The drawable is nulled and the loader's clear is called for the same view, because binds
        // with an empty URL never overwrite the thumbnail.
        mBinding.ivThumb.setImageDrawable(null);
        ImageLoadUtil.with(getContext()).clear(mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(IBaseNews news, int position) {
        super.onBindViewHolder(news, position);

        // Set on every bind in both directions, since a reused holder may still show the logo from
        // an earlier ad item.
        if (news.isAd()) {
            mBinding.adLogo.setVisibility(View.VISIBLE);
        } else {
            mBinding.adLogo.setVisibility(View.GONE);
        }

        // 设置视频播放选项
        setVideoOptions(news,mBinding.btnVideoStart,mBinding.tvPlayDur);

        // 第一张图片
        String imageUrl = CommonUtils.getListIndex(news.getImageUrls(), 0);
        // A null or empty first URL starts no load, leaving the cleared thumbnail blank.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoadUtil.with(getContext()).load(imageUrl).into(mBinding.ivThumb);
        }
    }
}
