/*
 * Binds a news item to a card holding an inline SmartVideoView. The constructor configures the
 * player once: no fullscreen, a rounded 16:9 frame, and a click listener. Each bind hands the
 * item's video URL and duration to the player and loads the video thumbnail into the player's
 * thumb view with Glide, and recycling cancels that thumbnail load. Whether tapping start plays in
 * place or opens the item is decided on each click from mNewsCardParams.isSupportDirectPlay().
 */
package com.smart.system.infostream.newscard.vh;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.videoplayer.AbsSmartVideoEventListener;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoView;

public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = "VideoHolder";
    private final SmartVideoView mSmartVideoView;

    public VideoHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mSmartVideoView = (SmartVideoView) itemView.findViewById(com.smart.system.infostream.R.id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        // mSmartVideoEventListener comes from a field initializer, and Java runs those after the
        // super constructor and before this body, so the listener already exists when it is passed
        // here.
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        // Overrides the inherited choice with 4 on a favorite page and 2 on any other page.
        return mNewsCardParams.isFavoritePage() ? 4 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
        SmartDataSource smartDataSource = new SmartDataSource(newsBean.getVideoUrl(),
                null, false, newsBean.getVideoDuration());
        mSmartVideoView.setUp(smartDataSource);
        mSmartVideoView.setTag(newsCardItem);
        final String vThumbUrl = newsBean.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        Glide.with(getContext())
                .load(vThumbUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + newsBean.getTitle());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(mSmartVideoView.getThumbImageView());
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }

    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {
        @Override
        public boolean onClickStart(Object videoView, boolean intercept) {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mNewsCardParams.isSupportDirectPlay());
            if (!mNewsCardParams.isSupportDirectPlay()) {
                // Without direct play, a tap on start becomes a click on the whole row, so the
                // card's item click handling runs instead of the player. True is returned after
                // that, and false when the player may start itself.
                itemView.performClick();
                return true;
            }
            return false;
        }
    };
}
