/*
 * Wraps a horizontal video card view in a list item. The constructor installs a click callback
 * once. Binding gives the card the item and channel and reports item exposure, and recycling
 * unbinds the card. Visibility changes that reach onUserVisibleChanged are forwarded to the card,
 * and a click becomes a notifyClick custom event that names the draw_video page.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.infostream.databinding.PrireRaNewsVideoCardBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.videocard.HorizontalVideoCardView;

public class HorizontalVideoCardHolder extends BaseViewHolder<InfoStreamNewsBean> {
    private final PrireRaNewsVideoCardBinding mBinding;

    public HorizontalVideoCardHolder(Context context, @NonNull PrireRaNewsVideoCardBinding binding, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), multiChannel, newsCardParams);
        mBinding = binding;
        // The callback is set once at creation and stays in place across binds and recycles.
        binding.cardView.setCallback(mVideoCardViewCallback);
    }

    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        // The card receives every visibility change, both true and false.
        mBinding.cardView.setUserVisibleChanged(isVisibleToUser);
        // A custom exposure event fires each time visibility turns true, in addition to the single
        // item exposure per bind, so the card can become visible several times within one bind and
        // report each time.
        if (isVisibleToUser) {
            notifyCustomEvent("exposure", null);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Unbinding on recycle detaches the card from the old item before the holder is reused.
        mBinding.cardView.unbind();
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsBean, int position) {
        super.onBindViewHolder(newsBean, position);
        mBinding.cardView.bindData(newsBean, mMultiChannel);
        // Item exposure is reported on every bind, whether or not the card is visible yet.
        notifyItemExposure(null);
    }

    private HorizontalVideoCardView.Callback mVideoCardViewCallback = new HorizontalVideoCardView.Callback() {
        @Override
        public void onClick(InfoStreamNewsBean newsBean, String logId) {
            CustomMap eventMap = new CustomMap();
            // clickMode carries the log id supplied by the card view, and jumpPage is fixed to
            // draw_video.
            eventMap.putValue("clickMode", logId);
            eventMap.putValue("jumpPage", "draw_video");
            notifyCustomEvent("notifyClick", eventMap);
        }
    };
}
