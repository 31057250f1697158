/*
 * Holds the error-page row of the video detail list, keeps its binding and exposes the error view
 * so callers can set it up; binding adds nothing beyond the base class.
 */
package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.R;
import com.smart.system.infostream.databinding.PrireRaVideoDetailVhErrorPageBinding;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

/**
 * 错误页面的ViewHolder
 */
public class ErrorPageViewHolder extends BaseViewHolder<RequestHolder<Void>> {
    private PrireRaVideoDetailVhErrorPageBinding mBinding;

    public ErrorPageViewHolder(Context context, @NonNull PrireRaVideoDetailVhErrorPageBinding binding) {
        super(context, binding.getRoot());
        this.mBinding = binding;

        // Sets the divider tag on the root to false when the holder is created, for code that
        // reads that tag.
        mBinding.getRoot().setTag(R.id.smart_info_tag_rv_divider,false);
    }

    /**
     * Returns the error view from the binding so the owner can configure it.
     */
    public NewsCardPagerErrorView getErrorView() {
        return mBinding.errorPage;
    }

    @Override
    public void onBindViewHolder(RequestHolder<Void> data, int position) {
        super.onBindViewHolder(data, position);
    }
}
