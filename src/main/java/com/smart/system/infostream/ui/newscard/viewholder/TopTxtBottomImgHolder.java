/*
 * Fills one news card with an ad logo, video controls and a single thumbnail. The constructor
 * applies the optional NewsCardParams once per holder: root padding, thumbnail container size and
 * corner radius, each skipped when null. Each bind runs the base bind first, then sets the ad
 * logo, video options and first image, and onViewRecycled empties the thumbnail before the holder
 * is reused.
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
import com.smart.system.infostream.databinding.PrireRaNewsTopTxtBottomImgBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.ImageSize;

public class TopTxtBottomImgHolder extends BaseNewsViewHolder {

    private PrireRaNewsTopTxtBottomImgBinding mBinding;

    public TopTxtBottomImgHolder(Context context, @NonNull PrireRaNewsTopTxtBottomImgBinding binding, MultiChannel multiChannel
            , NewsCardParams params) {
        super(context, binding.getRoot(), multiChannel, params);
        mBinding = binding;

        if(params != null) {
            // 设置新闻布局内边距
            Rect newsLayoutPadding = params.getNewsLayoutPadding();
            if(newsLayoutPadding != null) {
                // All four padding sides are replaced; Rect(16, 8, 16, 8) gives 16 px left and
                // right and 8 px top and bottom.
                mBinding.getRoot().setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
            }

            // 设置图片尺寸
            ImageSize imageSize = params.getImageSize();
            if(imageSize != null) {
                ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
                // The container's existing LayoutParams are edited in place, so an ImageSize of
                // 300 by 200 lays it out 300 px wide and 200 px high.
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
        // Emptying the thumbnail matters because a later bind with no image URL starts no load and
        // would otherwise keep this card's picture.
        mBinding.ivThumb.setImageDrawable(null);
        ImageLoadUtil.with(getContext()).clear(mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(IBaseNews news, int position) {
        super.onBindViewHolder(news, position);

        // Both branches are needed because holders are reused: without GONE, a non-ad card would
        // keep the logo left by an earlier ad.
        if (news.isAd()) {
            mBinding.adLogo.setVisibility(View.VISIBLE);
        } else {
            mBinding.adLogo.setVisibility(View.GONE);
        }

        // 设置视频播放选项
        setVideoOptions(news,mBinding.btnVideoStart,mBinding.tvPlayDur);

        // 第一张图片
        String imageUrl = CommonUtils.getListIndex(news.getImageUrls(), 0);

        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoadUtil.with(getContext()).load(imageUrl).into(mBinding.ivThumb);
        }
    }
}
