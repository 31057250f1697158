/*
 * Binds a video news item to an inline SmartVideoView player. The constructor sets the player up
 * once for a 16:9 rounded frame without fullscreen. It also attaches a start listener that, when
 * the page does not allow direct play, turns a tap on start into a click on the whole item. Each
 * bind gives the player a fresh data source from the item's video URL and duration, tags the
 * player with the item, and loads the item's video thumbnail into the player's thumbnail view,
 * logging failed loads. Recycling clears only that thumbnail request.
 */
package tibl.host.lib.sdk.feed.core.infostream.newscard.vh;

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

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.news.feed.sdk.core.infostream.R$id;

public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = VideoHolder.class.getSimpleName();
    private final SmartVideoView mSmartVideoView;

    public VideoHolder(@NonNull View itemView, int adapterType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, adapterType, prireRaPage, multiChannel);
        mSmartVideoView = itemView.findViewById(R$id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        // The listener field is declared further down, but as an instance field initializer it is
        // already assigned when this constructor body runs.
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        // The value depends only on whether the owning page is the favorites page: 4 there, 2
        // elsewhere.
        return mPrireRaPage.isFavoritePage() ? 4 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        InfoStreamNewsBean data = (InfoStreamNewsBean) newsCardItem;
        // A new data source on every bind means a reused holder's player always points at the
        // current item's video.
        SmartDataSource dataSource = new SmartDataSource(data.getVideoUrl(), null, false, data.getVideoDuration());
        mSmartVideoView.setUp(dataSource);
        mSmartVideoView.setTag(newsCardItem);
        // Kept final because the anonymous listener captures it for its failure log.
        final String vThumbUrl = data.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        Glide.with(getContext()).load(vThumbUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + data.getTitle());
                // Returning false leaves Glide's normal failure handling on the target in place;
                // the listener only logs.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                // False lets Glide set the loaded drawable on the thumbnail view as usual.
                return false;
            }
        }).into(mSmartVideoView.getThumbImageView());
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int adapterPosition) {
        super.onViewRecycled(item, adapterPosition);
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }

    /**
     * 视频播放监听事件，代理到具体的{@link PrireRaPage}实现对应的事件
     */
    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {

        @Override
        public boolean onClickStart() {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            // Returns true only after handing the tap to the item view's click handling; when
            // direct play is allowed it returns false.
            if (!mPrireRaPage.isSupportDirectPlay()) {
                itemView.performClick();
                return true;
            }
            return false;
        }
    };
}
