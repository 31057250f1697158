/*
 * Binds a news card that plays a video inline in a rounded 16:9 player. The constructor configures
 * the player once without fullscreen and attaches a listener that decides what a tap on start
 * does, based on the page's direct-play support. Each bind sets up the player with the item's
 * video address and duration, tags the player with the item, and loads the video thumbnail with
 * Glide, logging failures. Recycling clears the Glide target of the thumbnail view.
 */
package tibl.app.sdk.feed.core.infostream.newscard.vh;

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
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoView;

import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;

/**
 * @Description: 资讯卡片-视频
 */
public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = VideoHolder.class.getSimpleName();

    private final SmartVideoView mSmartVideoView;
    /**
     * When the page does not support direct play, a tap on start becomes a click on the whole card
     * and true is returned. Otherwise false is returned and no card click happens.
     */
    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {

        @Override
        public boolean onClickStart() {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            if (mPrireRaPage.isSupportDirectPlay()) {
                return false;
            }
            itemView.performClick();
            return true;
        }
    };

    public VideoHolder(@NonNull View itemView, int itemType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemType, prireRaPage, multiChannel);
        mSmartVideoView = (SmartVideoView) itemView.findViewById(R$id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        SmartAbsVideoView ratioView = mSmartVideoView;
        // These public ratio fields on the base player type give it a height of 9 for every 16 of
        // width.
        ratioView.heightRatio = 9;
        ratioView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        if (mPrireRaPage.isFavoritePage()) {
            return 4;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        // A new data source is built on every bind, so a reused holder's player points at the
        // current item's video and duration rather than the previous one.
        SmartDataSource smartDataSource = new SmartDataSource(infoStreamNewsBean.getVideoUrl(), null,
                false, infoStreamNewsBean.getVideoDuration());
        mSmartVideoView.setUp(smartDataSource);
        mSmartVideoView.setTag(newsCardItem);
        final String vThumbUrl = infoStreamNewsBean.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        Glide.with(getContext())
                .load(vThumbUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + infoStreamNewsBean.getTitle());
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
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }
}
