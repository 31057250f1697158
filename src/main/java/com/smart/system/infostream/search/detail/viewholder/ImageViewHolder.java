/*
 * Loads the image URL of one NewsTextBean into the item's ImageView through ImageLoadUtil, and
 * clears it when the view is recycled.
 */
package com.smart.system.infostream.search.detail.viewholder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaSearchDetailRvImageBinding;
import com.smart.system.infostream.search.detail.NewsTextBean;

public class ImageViewHolder extends BaseViewHolder<RequestHolder<NewsTextBean>> {
    private PrireRaSearchDetailRvImageBinding mBinding;

    public ImageViewHolder(Context context, @NonNull PrireRaSearchDetailRvImageBinding binding) {
        super(context, binding.getRoot());
        mBinding = binding;
    }

    /**
     * On recycle, the drawable is dropped and the view's load is cleared through ImageLoadUtil, so
     * the next bind starts from an empty view.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        mBinding.imageView.setImageDrawable(null);
        ImageLoadUtil.with(getContext()).clear(mBinding.imageView);
    }

    @Override
    public void onBindViewHolder(RequestHolder<NewsTextBean> vhData, int position) {
        super.onBindViewHolder(vhData, position);
        NewsTextBean bean = vhData.getData();
        String imageUrl = bean.getImage();
        // The URL is passed as it stands; a new load replaces the one bound to the same view.
        ImageLoadUtil.with(mContext)
                .load(imageUrl)
                .into(mBinding.imageView)
        ;
    }
}
