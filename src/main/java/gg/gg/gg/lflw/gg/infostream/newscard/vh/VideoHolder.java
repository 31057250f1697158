/*
 * Binds a news card that plays video inline in a SmartVideoView. Each bind builds a
 * SmartDataSource from the item's video URL and duration, tags the player with the item, and loads
 * the video thumbnail with Glide into the player's thumbnail view. The constructor turns
 * fullscreen off and sets a 16:9 ratio and rounded corners once. A start-click listener checks
 * mPrireRaPage to decide whether the player starts itself or the tap goes to the whole card.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.vh;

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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;

/**
 * 视频样式
 */
public class VideoHolder extends AbsNewsViewHolder {

    static String TAG = "VideoHolder";

    private final SmartVideoView mSmartVideoView;

    public VideoHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, viewType, prireRaPage, channel);
        mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        // The listener field is declared below, but instance initializers run before this
        // constructor body, so it is already set here.
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    /**
     * Overrides the base value with 4 on a favorite page and 2 elsewhere.
     */
    @Override protected int getComBoxViewType() {
        return mPrireRaPage.isFavoritePage() ? 4 : 2;
    }

    public void onBindViewHolder(@NonNull NewsCardItem base, int position) {
        super.onBindViewHolder(base, position);

        InfoStreamNewsBean news = (InfoStreamNewsBean) base;
        SmartDataSource dataSource = new SmartDataSource(news.getVideoUrl(), null, false, news.getVideoDuration());
        mSmartVideoView.setUp(dataSource);
        // The bound item is stored as the player view's tag, so code that holds only the view can
        // reach the item.
        mSmartVideoView.setTag(base);

        String vThumbUrl = news.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        // Both callbacks return false, which under Glide's RequestListener contract lets Glide go
        // on to update the target itself; the failure case only adds a debug log with the URL and
        // the title.
        Glide.with(this.getContext()).load(vThumbUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + news.getTitle());
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(mSmartVideoView.getThumbImageView());
    }

    @Override protected void onViewRecycled(@Nullable NewsCardItem base, int position) {
        super.onViewRecycled(base, position);
        CommonUtils.clearGlideTarget(this.getContext(), mSmartVideoView.getThumbImageView());
    }

    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {

        @Override public boolean onClickStart() {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            // Without direct play, the tap is forwarded to the card's own click handling and true
            // is returned; otherwise false is returned.
            if(!mPrireRaPage.isSupportDirectPlay()) {
                itemView.performClick();
                return true;
            }

            return false;
        }

    };
}
