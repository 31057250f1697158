/*
 * Binds a video news card to an inline player: the constructor fixes the player's look and hooks
 * its start click. Each bind gives the player the card's video URL and duration and loads the
 * cover image into the player's thumbnail view. Whether tapping start plays inline or opens the
 * card like a normal click depends on the page's direct-play setting. Recycling clears only the
 * thumbnail's Glide target.
 */
package ticl.c.c.c.c.infostream.newscard.vh;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.smart.system.videoplayer.AbsSmartVideoEventListener;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoView;

import ticl.smart.system.sdk.core.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.smart.system.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;

/**
 * 视频卡片
 */
public class  VideoHolder extends AbsNewsViewHolder {
    static String TAG = VideoHolder.class.getSimpleName();

    private final SmartVideoView mSmartVideoView;

    public VideoHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
        // Fullscreen is turned off and the player is rounded with the same radius as the image
        // cards.
        mSmartVideoView.setSupportFullscreen(false);
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        // Fixes the player's shape at 16:9.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        // The favorite page uses type 4 and every other page uses type 2.
        return (mPrireRaPage.isFavoritePage() ? 4 : 2);
    }

    /**
     * When the page does not allow direct play, the start tap is forwarded as a click on the whole
     * card and true is returned. Otherwise it returns false.
     */
    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {
        @Override
        public boolean onClickStart() {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            if (!mPrireRaPage.isSupportDirectPlay()) {
                itemView.performClick();
                return true;
            }
            return false;
        }

    };

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem card, int viewType) {
        super.onBindViewHolder(card, viewType);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) card;
        // The card's video URL and duration feed the player, and the other two arguments are fixed
        // at null and false.
        SmartDataSource smartDataSource = new SmartDataSource(newsBean.getVideoUrl(), null, false, newsBean.getVideoDuration());
        mSmartVideoView.setUp(smartDataSource);
        // The bound card is stored as the player's tag, so code holding only the view can get back
        // its card.
        mSmartVideoView.setTag(card);
        final String vThumbUrl = newsBean.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        // The listener only logs failures with the card's title. Both callbacks return false, so
        // Glide still handles the result on the thumbnail as usual.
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
    protected void onViewRecycled(@Nullable NewsCardItem card, int viewType) {
        super.onViewRecycled(card, viewType);
        // Only the cover image is released here. The player's data source stays until the next
        // bind.
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }
}
