/*
 * Runs a video page in the pager by forwarding binding, recycling, lifecycle, back presses and
 * page selection to its item view, a DrawVideoItemControllerView. A VideoPlayerView given through
 * setVideoView is passed along on page selection and is sent, with the clicked news, in a
 * "clickRelated" event when a related item is tapped.
 */
package com.smart.system.infostream.module.draw.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.module.draw.DrawItemCallback;
import com.smart.system.infostream.module.draw.view.DrawVideoItemControllerView;
import com.smart.system.infostream.module.draw.view.VideoPlayerView;
import com.smart.system.infostream.ui.NewsCardParams;

public class DrawVideoEnterViewHolder extends BaseViewPager2ViewHolder<IBaseNews> {

    private final DrawVideoItemControllerView mDrawVideoItemControllerView;
    /**
     * Stays null until setVideoView is called, and a null value is passed on as it is.
     */
    private VideoPlayerView mVideoView;

    public DrawVideoEnterViewHolder(Context context, @NonNull DrawVideoItemControllerView drawVideoItemControllerView, NewsCardParams newsCardParams) {
        super(context, drawVideoItemControllerView, newsCardParams);
        this.mDrawVideoItemControllerView = drawVideoItemControllerView;

        //增加对相关推荐点击的回调
        mDrawVideoItemControllerView.setDrawItemCallback(new DrawItemCallback() {
            @Override
            public void onClickRelated(IBaseNews baseNews) {
                CustomMap customMap = new CustomMap();
                customMap.putValue("baseNews", baseNews);
                customMap.putValue("videoPlayerView", mVideoView);
                notifyCustomEvent("clickRelated", customMap);
            }
        });
    }

    public DrawVideoItemControllerView getDrawVideoItemControllerView() {
        return mDrawVideoItemControllerView;
    }

    @Override
    public boolean onBackPressed() {
        // Whether the back press is consumed is decided entirely by the controller view.
        return mDrawVideoItemControllerView.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDrawVideoItemControllerView.destroy();
    }

    @Override
    protected void onPageSelected(boolean isSelected, int position, int positionOffsetPixels) {
        super.onPageSelected(isSelected, position, positionOffsetPixels);
        // Passes both this holder's adapter position and the pager's selected position, so the
        // view can compare them.
        mDrawVideoItemControllerView.onPageSelected(isSelected, mVideoView, getItem(), getViewHolderPosition(), position, positionOffsetPixels);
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

    /**
     * Unbinding here keeps a recycled view from holding on to the news it showed before.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        mDrawVideoItemControllerView.unbindBaseNews();
    }

    public void processEnterVideoExitEnd(VideoPlayerView videoPlayerView) {
        DebugLogUtil.d(TAG,"processEnterVideoExitEnd");
        mDrawVideoItemControllerView.processEnterVideoExitEnd(videoPlayerView);
    }

    @Override
    public void onBindViewHolder(IBaseNews baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        mDrawVideoItemControllerView.bindBaseNews(baseNews, position);
        refreshDebugMessage();
    }

    /**
     * Returns this so that the call can be chained after construction.
     */
    public DrawVideoEnterViewHolder setVideoView(VideoPlayerView videoView) {
        this.mVideoView = videoView;
        return this;
    }
}
