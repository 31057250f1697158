/*
 * Shows the text of one NewsTextBean in a single TextView.
 */
package com.smart.system.infostream.search.detail.viewholder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaSearchDetailRvTextBinding;
import com.smart.system.infostream.search.detail.NewsTextBean;

public class TxtViewHolder extends BaseViewHolder<RequestHolder<NewsTextBean>> {
    private PrireRaSearchDetailRvTextBinding mBinding;

    public TxtViewHolder(Context context, @NonNull PrireRaSearchDetailRvTextBinding binding) {
        super(context, binding.getRoot());
        this.mBinding = binding;
    }

    /**
     * Each bind sets the text outright, so a reused view never keeps text from an earlier item.
     */
    @Override
    public void onBindViewHolder(RequestHolder<NewsTextBean> vhData, int position) {
        super.onBindViewHolder(vhData, position);
        NewsTextBean newsTextBean = vhData.getData();
        mBinding.textView.setText(newsTextBean.getText());
    }

}
