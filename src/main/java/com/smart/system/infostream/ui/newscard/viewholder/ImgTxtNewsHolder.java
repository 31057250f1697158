/*
 * Binds a news row of text plus one thumbnail, with a play button and duration label handed to the
 * base class on each bind. The constructor sets padding, thumbnail size and corner radius from the
 * card parameters, skipping any that are null. Binding then loads image URL index 0 through
 * GlideAgent, and recycling nulls and clears the thumbnail so no earlier picture carries over.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxtBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;
import com.smart.system.infostream.ui.newscard.ImageSize;

public class ImgTxtNewsHolder extends BaseNewsViewHolder {
    private PrireRaNewsImgTxtBinding mBinding;

    public ImgTxtNewsHolder(Context context, @NonNull PrireRaNewsImgTxtBinding binding,
                            MultiChannel channel, NewsCardParams params) {
        super(context, binding.getRoot(), channel, params);
        mBinding = binding;
        if(params != null){
            Rect padding = params.getNewsLayoutPadding();
            if(padding != null){
                // Rect values are taken as pixel padding, left, top, right, bottom.
                mBinding.getRoot().setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }
            ImageSize imageSize = params.getImageSize();
            if(imageSize != null){
                // Editing the existing LayoutParams in place is enough; the size is read when the
                // row is next laid out.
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
        // Both steps together keep a reused row from showing the previous item's image or
        // receiving its late load.
        GlideAgent.clear(getContext(), mBinding.ivThumb);

    }

    @Override
    public void onBindViewHolder(IBaseNews entry, int position) {
        super.onBindViewHolder(entry, position);

        setVideoOptions(entry, mBinding.btnVideoStart, mBinding.tvPlayDur);
        String thumbImage = CommonUtils.getListIndex(entry.getImageUrls(), 0);
        // TextUtils.isEmpty catches both null and empty, so an item with no image URL triggers no
        // load.
        if (!TextUtils.isEmpty(thumbImage)) {
            GlideAgent.load(getContext(), thumbImage, mBinding.ivThumb, 1);
        }
    }
}
