/*
 * Backs one video page of a ViewPager2 feed by forwarding lifecycle, page-selection and recycling
 * events to a DrawVideoItemControllerView, which is also the holder's item view and does the
 * binding and playback work. The player view is injected after construction through setVideoView
 * and handed to the controller on page selection and inside related-click events. A click on a
 * related item becomes a "clickRelated" custom event that carries the news item and the player
 * view.
 */
package com.smart.system.infostream.module.draw.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.module.draw.DrawItemCallback;
import com.smart.system.infostream.module.draw.view.DrawVideoItemControllerView;
import com.smart.system.infostream.module.draw.view.VideoPlayerView;
import com.smart.system.infostream.ui.NewsCardParams;

public class DrawVideoViewHolder extends BaseViewPager2ViewHolder<IBaseNews> {

    /**
     * The item view itself, kept with its concrete type so every lifecycle call below can be
     * delegated to it.
     */
    private final DrawVideoItemControllerView mDrawVideoItemControllerView;
    /**
     * Null until setVideoView is called; the adapter's entry holder sets it to null explicitly, so
     * the values passed on from here may be null.
     */
    private VideoPlayerView mVideoView;

    public DrawVideoViewHolder(Context context, @NonNull DrawVideoItemControllerView itemView, NewsCardParams params) {
        super(context, itemView, params);
        this.mDrawVideoItemControllerView = itemView;
        // mVideoView is read when the click happens, not when the callback is built, so a later
        // setVideoView is still picked up.
        itemView.setDrawItemCallback(new DrawItemCallback() {
            @Override
            public void onClickRelated(IBaseNews baseNews) {
                CustomMap data = new CustomMap();
                data.putValue("baseNews", baseNews);
                data.putValue("videoPlayerView", mVideoView);
                notifyCustomEvent("clickRelated", data);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns whatever the controller reports, so the back press counts as consumed only if
        // the controller handled it.
        return mDrawVideoItemControllerView.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDrawVideoItemControllerView.destroy();
    }

    @Override
    protected void onPageSelected(boolean selected, int itemCurrentItem, int viewPagerCurrentItem) {
        super.onPageSelected(selected, itemCurrentItem, viewPagerCurrentItem);
        // The controller gets the shared player view, the bound item, this holder's own position
        // and both current-item indices.
        mDrawVideoItemControllerView.onPageSelected(selected, mVideoView, this.getItem(), getViewHolderPosition(), itemCurrentItem, viewPagerCurrentItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDrawVideoItemControllerView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDrawVideoItemControllerView.onResume();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        IBaseNews baseNews = getItem();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // The controller drops its news item on recycle, before onBindViewHolder binds the next
        // one.
        mDrawVideoItemControllerView.unbindBaseNews();
    }

    /**
     * Returns this so it can be chained directly onto the constructor, as the adapter does.
     */
    public DrawVideoViewHolder setVideoView(VideoPlayerView view) {
        mVideoView = view;
        return this;
    }

    @Override
    public void onBindViewHolder(IBaseNews baseNews, int itemCurrentItem) {
        super.onBindViewHolder(baseNews, itemCurrentItem);
        baseNews.getRealVideoUrl();
        mDrawVideoItemControllerView.bindBaseNews(baseNews, itemCurrentItem);
        refreshDebugMessage();
    }
}
