/*
 * A news-card holder around a SmartVideoView. The constructor fixes the player's rounding, turns
 * off fullscreen, sets a 16:9 ratio and hooks an event listener. Each bind gives the player a new
 * data source for the item and loads its thumbnail with Glide, and recycling clears that thumbnail
 * view. Whether tapping start is left to the player or turned into a card click depends on the
 * page's isSupportDirectPlay.
 */
package tibl.smart.system.info.feed.core.infostream.newscard.vh;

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

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.smart.system.info.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.smart.system.info.feed.infostream.R;

/**
 * 视频卡片
 */
public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = VideoHolder.class.getSimpleName();

    private final SmartVideoView mSmartVideoView;

    public VideoHolder(@NonNull View itemView, int viewType,
                       @NonNull PrireRaPage prireRaPage,
                       MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        // mSmartVideoEventListener is a field initializer, which Java runs after super() and
        // before this body, so it is already set when passed here.
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        // Height 9 and width 16 give the player a 16:9 shape.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        // The ComBox view type is 4 on the favorite page and 2 on any other page.
        return mPrireRaPage.isFavoritePage() ? 4 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int pos) {
        super.onBindViewHolder(newsCardItem, pos);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        SmartDataSource smartDataSource = new SmartDataSource(infoStreamNewsBean.getVideoUrl(),
                null, false, infoStreamNewsBean.getVideoDuration());
        mSmartVideoView.setUp(smartDataSource);
        // The player's tag is set to the bound item, replacing the one left by any earlier bind of
        // this recycled holder.
        mSmartVideoView.setTag(newsCardItem);
        final String vThumbUrl = infoStreamNewsBean.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        // Both listener methods return false, which in Glide lets the default handling go on and
        // put the image or error on the target; the failure branch only adds a log line with URL
        // and title.
        Glide.with(getContext()).load(vThumbUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + infoStreamNewsBean.getTitle());
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                return false;
            }
        }).into(mSmartVideoView.getThumbImageView());
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int pos) {
        super.onViewRecycled(newsCardItem, pos);
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }

    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {
        @Override
        public boolean onClickStart() {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            // With direct play supported this returns false; otherwise it performs a click on the
            // card's item view and returns true, so a start tap acts like tapping the card.
            if (mPrireRaPage.isSupportDirectPlay()) {
                return false;
            } else {
                itemView.performClick();
                return true;
            }
        }
    };
}
