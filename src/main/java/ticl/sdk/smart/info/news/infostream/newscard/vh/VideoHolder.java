/*
 * Row holder for a video news item, built around a SmartVideoView set to a 16 by 9 shape with
 * rounded corners and fullscreen turned off. Binding gives the player a SmartDataSource built from
 * the item's video URL and duration, tags the player with the card, and loads the cover image into
 * the player's thumbnail view with Glide, logging any failed load. A tap on the player's start
 * control goes to mSmartVideoEventListener. Depending on the page's isSupportDirectPlay, that
 * listener either lets the player start or turns the tap into a click on the whole row.
 */
package ticl.sdk.smart.info.news.infostream.newscard.vh;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.smart.system.videoplayer.AbsSmartVideoEventListener;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoView;

import ticl.sdk.smart.info.news.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.sdk.smart.info.news.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = "VideoHolder";

    private final SmartVideoView mSmartVideoView;

    public VideoHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage page, MultiChannel multiChannel) {
        super(itemView, viewType, page, multiChannel);
        mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        // mSmartVideoEventListener is a field initializer, which Java runs before this constructor
        // body, so the listener already exists here even though it is declared below.
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        // heightRatio 9 and widthRatio 16 give the player a 16 by 9 shape.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        // The combo box type depends on the page: 4 on the favorites page and 2 elsewhere.
        return mPrireRaPage.isFavoritePage() ? 4 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem card, int position) {
        super.onBindViewHolder(card, position);

        InfoStreamNewsBean news = ((InfoStreamNewsBean) card);
        SmartDataSource dataSource = new SmartDataSource(
                news.getVideoUrl(), null, false, news.getVideoDuration());
        mSmartVideoView.setUp(dataSource);
        // Stores the bound card on the player view, so code that holds only the view can reach the
        // item.
        mSmartVideoView.setTag(card);
        final String vThumbUrl = news.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        Glide.with(getContext()).load(vThumbUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + news.getTitle());
                // Returning false lets Glide go on with its normal failure handling on the target;
                // the listener only adds a log line with the URL and title.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false means Glide still sets the drawable into the thumbnail view
                // itself.
                return false;
            }
        }).into(mSmartVideoView.getThumbImageView());
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem card, int position) {
        super.onViewRecycled(card, position);
        // Clears the cover image request; the player's data source is replaced on the next bind.
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }

    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {
        /**
         * 点击小窗播放，是否自动播放
         * @return true，会截断事件
         * */
        public boolean onClickStart() {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            // Without direct play, the tap becomes a click on the whole row so the item's click
            // handling runs, and returning true stops the player from starting.
            if (!mPrireRaPage.isSupportDirectPlay()) {
                itemView.performClick();
                return true;
            }
            // 支持直接播放
            return false;
        }
    };
}
