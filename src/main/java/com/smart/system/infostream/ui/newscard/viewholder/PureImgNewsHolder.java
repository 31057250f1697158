/*
 * Binds a news item shown as one image, loaded through GlideAgent from the item's first image URL.
 * Its only layout change is the optional corner radius on the image container. Recycling nulls the
 * drawable and asks GlideAgent to clear the view so the next item starts empty.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNewsPureImgBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;

public class PureImgNewsHolder extends BaseNewsViewHolder {
    private PrireRaNewsPureImgBinding mBinding;

    public PureImgNewsHolder(Context context, @NonNull PrireRaNewsPureImgBinding binding,
                             MultiChannel channel, NewsCardParams params) {
        super(context, binding.getRoot(), channel, params);
        mBinding = binding;
        // Needs a non-null params: the radius is fetched without the null guard that the
        // text-and-image holders use.
        Integer imageCornerRadius = params.getImageCornerRadius();
        if(imageCornerRadius != null){
            mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        mBinding.ivThumb.setImageDrawable(null);
        GlideAgent.clear(getContext(), mBinding.ivThumb);

    }

    @Override
    public void onBindViewHolder(IBaseNews entry, int position) {
        super.onBindViewHolder(entry, position);

        String thumbImage = CommonUtils.getListIndex(entry.getImageUrls(), 0);
        // Skipped for a null or empty URL, leaving the image as recycling left it.
        if (!TextUtils.isEmpty(thumbImage)) {
            GlideAgent.load(getContext(), thumbImage, mBinding.ivThumb, 1);
        }
    }
}
