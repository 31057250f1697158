/*
 * Holder for a video news item. It sets up an embedded SmartVideoView at a 16:9 ratio with rounded
 * corners and no fullscreen. On bind it gives the player the bean's video URL and duration and
 * loads the cover into the player's thumbnail view with Glide. When the page does not support
 * direct play, a tap on the player's start is passed on to the item view's click handling.
 */
package ticl.smart.news.feed.sdk.core.infostream.newscard.vh;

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

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.smart.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.smart.news.feed.sdk.infostream.R;

public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = "VideoHolder";

    private final SmartVideoView mSmartVideoView;
    /**
     * Kept as a field and registered once in the constructor, so every bound item shares this
     * listener, which reads mPrireRaPage at click time.
     */
    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {

        @Override
        public boolean onClickStart() {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            if (!mPrireRaPage.isSupportDirectPlay()) {
                // Passes the tap on to the item view's click handling and returns true. When
                // direct play is supported it returns false and leaves the start to the player.
                itemView.performClick();
                return true;
            }
            return false;
        }
    };

    public VideoHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        // Height 9 and width 16 give the player a 16:9 aspect.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        // Favorite pages use combo box type 4 and all other pages type 2.
        return mPrireRaPage.isFavoritePage() ? 4 : 2;
    }


    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newscard, int position) {
        super.onBindViewHolder(newscard, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newscard;
        final SmartDataSource dataSource = new SmartDataSource(newsBean.getVideoUrl(), null, false, newsBean.getVideoDuration());
        mSmartVideoView.setUp(dataSource);
        // The bound item is stored as the player's tag, so code holding the view can tell which
        // news item it plays.
        mSmartVideoView.setTag(newscard);

        final String vThumbUrl = newsBean.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        Glide.with(getContext())
                .load(vThumbUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + newsBean.getTitle());
                        // Returning false lets Glide go on with its normal failure handling after
                        // the log line.
                        return false;
                    }


                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the loaded image on the thumbnail view
                        // itself.
                        return false;
                    }
                })
                .into(mSmartVideoView.getThumbImageView());
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newscard, int position) {
        super.onViewRecycled(newscard, position);

        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }
}
