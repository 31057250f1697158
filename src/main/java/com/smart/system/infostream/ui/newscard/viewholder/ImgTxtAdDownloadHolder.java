/*
 * Renders an image-and-text download ad card. The constructor applies optional padding, a fixed
 * thumbnail size and a corner radius from the card parameters. Binding shows the ad mark and loads
 * the first image URL, and recycling clears the thumbnail. Each setting is applied only when its
 * value is present; otherwise the layout's own value stays.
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
import com.smart.system.infostream.databinding.PrireRaNewsImgTxtDownloadBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.ImageSize;

public class ImgTxtAdDownloadHolder extends BaseNewsViewHolder {
    private PrireRaNewsImgTxtDownloadBinding mBinding;

    public ImgTxtAdDownloadHolder(Context context, @NonNull PrireRaNewsImgTxtDownloadBinding binding, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), multiChannel, newsCardParams);
        mBinding = binding;

        if(newsCardParams != null){
            Rect newsLayoutPadding = newsCardParams.getNewsLayoutPadding();
            if(newsLayoutPadding != null){
                mBinding.getRoot().setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
            }
            ImageSize imageSize = newsCardParams.getImageSize();
            if(imageSize != null){
                // The container's existing layout params are changed in place. An ImageSize of 300
                // by 200 makes the thumbnail frame 300 wide and 200 high, replacing the sizes from
                // the layout file.
                ViewGroup.LayoutParams imgParams = mBinding.thumbCntr.getLayoutParams();
                imgParams.height = imageSize.getHeight();
                imgParams.width= imageSize.getWidth();
            }
            Integer cornerRadius = newsCardParams.getImageCornerRadius();
            // The radius goes to the container as a whole, after the size is set.
            if(cornerRadius != null){
                mBinding.thumbCntr.setCornerRadius(cornerRadius);
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Removes the drawable and clears the view in the image loader, so a reused holder does
        // not show the previous ad image.
        mBinding.ivThumb.setImageDrawable(null);
        ImageLoadUtil.with(getContext()).clear(mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(IBaseNews newsBean, int position) {
        super.onBindViewHolder(newsBean, position);
        mBinding.adLogo.setVisibility(View.VISIBLE);
        // Only the first image URL is used.
        String url = CommonUtils.getListIndex(newsBean.getImageUrls(), 0);
        // A null or empty first URL skips loading and leaves the thumbnail empty from recycling.
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtil.with(getContext()).load(url).into(mBinding.ivThumb);
        }
    }
}
