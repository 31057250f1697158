/*
 * Binds a SearchDetailBean header, setting its title, author, publish time and read count on the
 * header layout.
 */
package com.smart.system.infostream.search.detail.viewholder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.baiducpu.FeedParseHelper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailHeaderBinding;
import com.smart.system.infostream.search.detail.SearchDetailBean;

public class HeaderViewHolder extends BaseViewHolder<RequestHolder<SearchDetailBean>> {
    private PrireRaImgtxtDetailHeaderBinding mBinding;

    public HeaderViewHolder(Context context, @NonNull PrireRaImgtxtDetailHeaderBinding binding) {
        super(context, binding.getRoot());
        mBinding = binding;
    }

    @Override
    public void onBindViewHolder(RequestHolder<SearchDetailBean> holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchDetailBean bean = holder.getData();
        DebugLogUtil.d(TAG, "onBindViewHolder: %s", bean);
        mBinding.tvTitle.setText(bean.getTitle());
        mBinding.tvAuthor.setText(bean.getAuthor());
        // A null publish time clears the field, so a reused view never keeps the time of an item
        // it showed before.
        if (bean.getPublishTime() != null) {
            mBinding.tvUpdateTime.setText(FeedParseHelper.getTransformedDateString(bean.getPublishTime()));
        } else {
            mBinding.tvUpdateTime.setText(null);
        }
        // The click count is formatted by FeedParseHelper with "阅读" as its label.
        mBinding.tvReadCount.setText(FeedParseHelper.getFormatPlayCounts(bean.getClickCount(), "阅读"));
    }
}
