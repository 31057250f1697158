/*
 * Hosts the video player view inside this holder's container, moving the view there from wherever
 * it currently sits, and exposes that container to callers. Binding and clicks add nothing beyond
 * the base class.
 */
package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaVideoDetailVhPlayerBinding;
import com.smart.system.infostream.widget.CustomFrameLayout;

public class VideoPlayerViewHolder extends BaseViewHolder<RequestHolder<Void>> {

    private PrireRaVideoDetailVhPlayerBinding mBinding;

    public VideoPlayerViewHolder(Context context, @NonNull PrireRaVideoDetailVhPlayerBinding binding) {
        super(context, binding.getRoot());
        this.mBinding = binding;
    }

    public void addVideoPlayerView(View view) {
        // Skips null and a view already hosted here. Otherwise the view is first detached from its
        // old parent, since Android's addView throws when a child still has a parent, then added
        // to fill the container.
        if (view != null && mBinding.videoPlayerContainer2.indexOfChild(view) == -1) {
            ViewUtils3.removeFromParent(view);
            mBinding.videoPlayerContainer2.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Returns the container itself, so callers can reach the player's parent directly.
     */
    public CustomFrameLayout getVideoPlayerContainer() {
        return mBinding.videoPlayerContainer2;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onBindViewHolder(RequestHolder<Void> requestHolder, int position) {
        super.onBindViewHolder(requestHolder, position);
    }
}
