/*
 * Binds a card with the title on top and the thumbnail on the left beside a summary. Each bind
 * sets the summary text, then either shows and loads the thumbnail when the first image URL is
 * present or hides its container. Recycling nulls and clears the thumbnail so a reused row starts
 * empty.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.databinding.PrireRaNewsTopTitleLeftImgRightSummaryBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * 标题置顶，图左文右
 */
public class TopTitleLeftImgRightSummaryViewHolder extends BaseNewsViewHolder {
    private PrireRaNewsTopTitleLeftImgRightSummaryBinding mBinding;

    public TopTitleLeftImgRightSummaryViewHolder(Context context,
                                                 @NonNull PrireRaNewsTopTitleLeftImgRightSummaryBinding binding,
                                                 MultiChannel channel, NewsCardParams params) {
        super(context, binding.getRoot(), channel, params);
        mBinding = binding;
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        mBinding.ivThumb.setImageDrawable(null);
        ImageLoadUtil.with(getContext()).clear(mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(IBaseNews entry, int position) {
        super.onBindViewHolder(entry, position);

        mBinding.tvBrief.setText(entry.getSummaryCharSequence());

        String thumbImage = CommonUtils2.getListItem(entry.getImageUrls(),0);
        if(TextUtils.isEmpty(thumbImage)){
            // GONE takes the container out of layout, not just out of sight. The VISIBLE branch is
            // needed because a reused row may still have it hidden from an earlier item with no
            // image.
            mBinding.thumbCntr.setVisibility(View.GONE);
        }else{
            mBinding.thumbCntr.setVisibility(View.VISIBLE);
            // RGB_565 uses 2 bytes per pixel against ARGB_8888's 4, so a 300x200 thumbnail needs
            // about 120,000 bytes instead of 240,000, at the cost of alpha; Glide treats it as a
            // preference only.
            ImageLoadUtil.with(mContext).load(thumbImage)
                    .apply(new RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565))
                    .into(mBinding.ivThumb);
        }
    }
}
