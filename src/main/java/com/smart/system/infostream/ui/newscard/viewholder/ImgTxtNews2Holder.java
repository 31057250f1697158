/*
 * Binds a news row made of text and one thumbnail, with video controls passed to the base class.
 * Layout changes from the card parameters are applied once in the constructor, each only when its
 * value is set. Each bind hands the play button and duration label to setVideoOptions, then loads
 * the first image URL through GlideAgent. Recycling empties the thumbnail before the holder is
 * reused.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxt2Binding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;
import com.smart.system.infostream.ui.newscard.ImageSize;

public class ImgTxtNews2Holder extends BaseNewsViewHolder {
    private PrireRaNewsImgTxt2Binding mBinding;

    public ImgTxtNews2Holder(Context context, @NonNull PrireRaNewsImgTxt2Binding binding,
                             MultiChannel channel, NewsCardParams params) {
        super(context, binding.getRoot(), channel, params);
        mBinding = binding;
        if(params != null){
            Rect padding = params.getNewsLayoutPadding();
            if(padding != null){
                // Padding comes from the Rect's four fields, in pixels.
                mBinding.getRoot().setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }
            ImageSize imageSize = params.getImageSize();
            if(imageSize != null){
                // Width and height are written into the container's current LayoutParams rather
                // than a new object.
                ViewGroup.LayoutParams lp = mBinding.thumbCntr.getLayoutParams();
                lp.height = imageSize.getHeight();
                lp.width = imageSize.getWidth();
            }
            Integer imageCornerRadius = params.getImageCornerRadius();
            if(imageCornerRadius != null){
                mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
            }
        }
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        mBinding.ivThumb.setImageDrawable(null);
        // Nulling the drawable first removes the stale picture at once; GlideAgent.clear is then
        // asked to drop what it holds for this view.
        GlideAgent.clear(getContext(), mBinding.ivThumb);

    }

    @Override
    public void onBindViewHolder(IBaseNews entry, int position) {
        super.onBindViewHolder(entry, position);

        setVideoOptions(entry, mBinding.btnVideoStart, mBinding.tvPlayDur);
        String thumbImage = CommonUtils.getListIndex(entry.getImageUrls(), 0);
        // A null or empty URL skips the load, leaving the thumbnail as recycling left it.
        if (!TextUtils.isEmpty(thumbImage)) {
            GlideAgent.load(getContext(), thumbImage, mBinding.ivThumb, 1);
        }
    }
}
