/*
 * Binds a video news item to an inline SmartVideoView. The constructor disables fullscreen, rounds
 * the player's corners, sets a 16:9 width-to-height ratio and installs the start listener. Each
 * bind gives the player a data source built from the item's video URL and duration, tags the
 * player with the item and loads the thumbnail through Glide. Recycling clears only that thumbnail
 * request. Whether a start tap plays in place depends on the page: without direct-play support, it
 * becomes a click on the whole item.
 */
package tibl.sdk.feed.news.module.impl.infostream.newscard.vh;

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

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.R;

/**
 * 视频
 */

public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = VideoHolder.class.getSimpleName();
    private final SmartVideoView mSmartVideoView;

    public VideoHolder(@NonNull View itemView, int view_type, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, view_type, prireRaPage, multiChannel);
        mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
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
        final InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        SmartDataSource dataSource = new SmartDataSource(infoStreamNewsBean.getVideoUrl(), null, false, infoStreamNewsBean.getVideoDuration());
        mSmartVideoView.setUp(dataSource);
        // Keeping the item as the player's tag lets code that holds only the view find the bound
        // news item.
        mSmartVideoView.setTag(newsCardItem);

        final String vThumbUrl = infoStreamNewsBean.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder" + " vThumbUrl:" + vThumbUrl);
        Glide.with(getContext())
                .load(vThumbUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败]" + " vThumbUrl:" + vThumbUrl+", "+infoStreamNewsBean.getTitle());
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
        // Only the thumbnail request is cleared here. The player keeps its data source until the
        // next bind calls setUp.
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }

    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {
        @Override
        public boolean onClickStart() {

            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            // performClick runs the item view's own click handling, so on pages without direct
            // play a start tap acts like a tap on the card and true is returned. Otherwise false
            // is returned.
            if (!mPrireRaPage.isSupportDirectPlay()) {
                //将事件传递给父类
                itemView.performClick();
                return true;
            }
            return false;
        }
    };
}
