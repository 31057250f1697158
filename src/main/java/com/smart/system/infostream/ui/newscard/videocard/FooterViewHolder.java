/*
 * Holds the footer cell at the end of the video strip and exposes the footer's pull indicator
 * progress and one call that sets the indicator's visibility, the content's visibility and the
 * message text.
 */
package com.smart.system.infostream.ui.newscard.videocard;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaVideoCardItemFooterBinding;

public class FooterViewHolder extends BaseViewHolder<Object> {

    private PrireRaVideoCardItemFooterBinding mBinding;

    public FooterViewHolder(Context context, @NonNull PrireRaVideoCardItemFooterBinding binding) {
        super(context, binding.getRoot());
        mBinding = binding;
    }

    public void setIndicatorProgress(float progress) {
        mBinding.indicator.setProgress(progress);
    }

    /**
     * Hidden parts are set to GONE, so they give up their layout space. The message is set on
     * every call, even when the content is hidden.
     */
    public void updateUi(boolean isContentVisible, boolean indicatorVisible, String message) {
        mBinding.indicator.setVisibility(indicatorVisible ? View.VISIBLE : View.GONE);
        mBinding.content.setVisibility(isContentVisible ? View.VISIBLE : View.GONE);
        mBinding.tvMessage.setText(message);
    }
}
