/*
 * Fills the detail header with title, author, publish time and read count from the bean held by
 * the request holder.
 */
package com.smart.system.infostream.ui.imgTxtDetail.vh;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.baiducpu.FeedParseHelper;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailHeaderBinding;
import com.smart.system.infostream.network.bean.ImgTxtDetailBean;

public class HeaderViewHolder extends BaseViewHolder<RequestHolder<ImgTxtDetailBean>> {
    private PrireRaImgtxtDetailHeaderBinding mBinding;

    public HeaderViewHolder(Context context, @NonNull PrireRaImgtxtDetailHeaderBinding binding) {
        super(context, binding.getRoot());
        this.mBinding = binding;
    }

    @Override
    public void onBindViewHolder(RequestHolder<ImgTxtDetailBean> requestHolder, int position) {
        super.onBindViewHolder(requestHolder, position);

        // Assumes getData is non-null; the bean is used without a check.
        ImgTxtDetailBean detailBean = requestHolder.getData();
        mBinding.tvTitle.setText(detailBean.getTitle());
        mBinding.tvAuthor.setText(detailBean.getAuthor());

        if (detailBean.getPublishTime() != null) {
            mBinding.tvUpdateTime.setText(FeedParseHelper.getTransformedDateString(detailBean.getPublishTime()));
        } else {
            // The time is cleared when absent, so a reused view does not show the previous
            // article's time.
            mBinding.tvUpdateTime.setText(null);
        }

        // The click count is formatted by FeedParseHelper with "阅读" passed as the label.
        mBinding.tvReadCount.setText(FeedParseHelper.getFormatPlayCounts(detailBean.getClickCount(), "阅读"));
    }
}
