/*
 * Binds a news item as an inline video card. The constructor sets up the SmartVideoView with no
 * fullscreen, rounded corners, a 16:9 frame and a start-click listener. Each bind gives the player
 * the item's video URL and duration, then loads the video thumbnail with Glide. Recycling clears
 * the thumbnail's Glide target. The page's isSupportDirectPlay decides whether a tap on start
 * plays inline or is sent on as a click on the whole row.
 */
package tibl.sdk.lib.core.base.feed.infostream.newscard.vh;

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

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.R;

/**
 * 视频播放--新闻列表
 */
public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = "VideoHolder";
    private final SmartVideoView mSmartVideoView;
    /**
     * When the page does not allow direct play, a tap on start becomes performClick on the row,
     * which runs the row's own click listener. The callback returns true only in that case, and
     * false when the player should handle the start itself.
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

    public VideoHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());

        // Sets a 16:9 width-to-height ratio for the player, so a 1280-wide frame pairs with a
        // height of 720.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    /**
     * 覆盖此方法 返回不同的点赞布局  或者 不显示点赞布局
     */
    @Override
    protected int getComBoxViewType() {
        // Box type 4 is chosen on a favorites page and 2 on every other page.
        return mPrireRaPage.isFavoritePage() ? 4 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);

        InfoStreamNewsBean news = (InfoStreamNewsBean) item;
        // The data source is rebuilt on every bind from the current item's URL and duration, so a
        // reused holder is set up for the new item's video.
        SmartDataSource smartDataSource = new SmartDataSource(news.getVideoUrl(), null, false, news.getVideoDuration());
        mSmartVideoView.setUp(smartDataSource);
        // The tag lets code that holds only the player view find the item bound to it.
        mSmartVideoView.setTag(item);

        final String vThumbUrl = news.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        // Both listener callbacks return false, so Glide still delivers the drawable or failure to
        // the thumbnail view; the listener only adds logging.
        Glide.with(getContext()).load(vThumbUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<Drawable> target, boolean b) {
                        // The URL and title are logged together so a failed thumbnail can be
                        // traced to its news item.
                        DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + news.getTitle());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        return false;
                    }
                }).into(mSmartVideoView.getThumbImageView());
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        // Only the thumbnail view's Glide target is cleared here, so the previous item's thumbnail
        // request does not carry over to the next bind.
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }
}
