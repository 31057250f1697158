/*
 * Renders a news card with one large image and optional video controls. The constructor applies
 * optional padding and corner radius once. Binding hands the video start button and duration label
 * to the base helper, then loads the first image URL through GlideAgent into both a sharp and a
 * blurred image view. Recycling empties both views.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNewsBigImgBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;

public class BigImgNewsHolder extends BaseNewsViewHolder {
    private PrireRaNewsBigImgBinding mBinding;

    public BigImgNewsHolder(Context context, @NonNull PrireRaNewsBigImgBinding binding, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), multiChannel, newsCardParams);
        mBinding = binding;

        // Padding and radius are applied only when present; a null parameters object or a null
        // field keeps the layout's own values.
        if (newsCardParams != null) {
            Rect newsLayoutPadding = mNewsCardParams.getNewsLayoutPadding();
            if (newsLayoutPadding != null) {
                mBinding.getRoot().setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
            }
            Integer cornerRadius = newsCardParams.getImageCornerRadius();
            if (cornerRadius != null) {
                mBinding.thumbCntr.setCornerRadius(cornerRadius);
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Both image views lose their drawables, but only ivThumb is passed to GlideAgent.clear.
        mBinding.ivThumb.setImageDrawable(null);
        mBinding.ivThumbBlur.setImageDrawable(null);
        GlideAgent.clear(getContext(), mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(IBaseNews newsBean, int position) {
        super.onBindViewHolder(newsBean, position);
        // The video start button and duration label go to the base helper together with this item.
        setVideoOptions(newsBean, mBinding.btnVideoStart, mBinding.tvPlayDur);
        // Only the first image URL is used. A null or empty one skips loading, so both views stay
        // empty from recycling.
        String url = CommonUtils.getListIndex(newsBean.getImageUrls(), 0);
        if (!TextUtils.isEmpty(url)) {
            // One URL fills both ivThumb and ivThumbBlur. The float pair and the trailing 1 are
            // passed to GlideAgent as given.
            GlideAgent.load(getContext(), url, mBinding.ivThumb, mBinding.ivThumbBlur, new float[]{0F, 0.99F}, 1);
        }
    }
}
