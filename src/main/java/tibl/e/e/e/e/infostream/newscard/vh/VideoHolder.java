/*
 * Binds a video news card to a player view. The constructor sets up the player for inline use
 * without fullscreen, with rounded corners and a 16:9 frame, and installs a start-tap listener.
 * Each bind hands the player a new data source, tags it with the item and loads the cover image
 * into the player's thumbnail view. Recycling cancels only that cover load. On the favorite page
 * the holder also asks the parent for a different action-bar type.
 */
package tibl.e.e.e.e.infostream.newscard.vh;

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

import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;

/**
 * 视频
 */
public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = VideoHolder.class.getSimpleName();

    private final SmartVideoView mSmartVideoView;
    /**
     * Created with the holder and registered in the constructor, so it reads mPrireRaPage at tap
     * time; a later change on the page takes effect on the next tap.
     */
    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {
        @Override
        public boolean onClickStart() {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            // When the page does not allow direct play, the tap is sent to the item's own click
            // handling. The return value then reports true, and false when the player may start as
            // usual.
            if (!mPrireRaPage.isSupportDirectPlay()) {
                itemView.performClick();
                return true;
            }
            return false;
        }
    };

    public VideoHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        // With heightRatio 9 and widthRatio 16 the frame is 16:9, for example 320 wide gives 180
        // high.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    //收藏页面与其他页面使用不同的操作栏类型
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
        InfoStreamNewsBean news = (InfoStreamNewsBean) newsCardItem;
        // Each bind builds a new data source from the item's video url and duration, so a reused
        // holder always plays the current item.
        SmartDataSource smartDataSource = new SmartDataSource(news.getVideoUrl(), null, false, news.getVideoDuration());
        mSmartVideoView.setUp(smartDataSource);
        // Replaced on every bind, so the tag always matches the item whose source was just set.
        mSmartVideoView.setTag(newsCardItem);
        String vThumbUrl = news.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        // Both listener callbacks return false, so Glide still does its normal handling; the
        // listener only logs failures with the url and title.
        Glide.with(getContext()).load(vThumbUrl).listener(new RequestListener<Drawable>() {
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

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        // Cancels the cover load; the player's data source is left as it is until the next bind
        // replaces it.
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }
}
