/*
 * View holder for a news item that plays video inline. The constructor sets up the player with no
 * fullscreen, rounded corners, a 16:9 frame and a start-click listener. Binding gives the player
 * the item's video URL and duration, tags the player with the item and loads the cover into the
 * player's thumbnail with Glide; recycling clears that cover request. A tap on start either plays
 * in place or acts as a click on the whole item, depending on the page's direct-play setting.
 */
package ticl.sdk.news.feed.lib.impl.infostream.newscard.vh;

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

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.R$id;

public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = VideoHolder.class.getSimpleName();

    private final SmartVideoView mSmartVideoView;

    public VideoHolder(@NonNull View itemView, int holderViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, holderViewType, prireRaPage, multiChannel);
        mSmartVideoView = (SmartVideoView) itemView.findViewById(R$id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        // A height of 9 against a width of 16 gives a 16:9 frame, so a width of 720 px gives 720 ×
        // 9 / 16 = 405 px of height.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        // Video items choose their combo view type by the kind of page: one value on the
        // favourites page and another everywhere else.
        return mPrireRaPage.isFavoritePage() ? 4 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem objectInfo, int position) {
        super.onBindViewHolder(objectInfo, position);
        final InfoStreamNewsBean bean = (InfoStreamNewsBean) objectInfo;
        String videoUrl = bean.getVideoUrl();
        // A new data source is built on every bind, so a reused player is always set up with the
        // current item's URL and duration.
        SmartDataSource dataSource = new SmartDataSource(videoUrl, null, false, bean.getVideoDuration());
        mSmartVideoView.setUp(dataSource);
        // The tag stores the bound item, so code that has only the player view can tell which item
        // it shows.
        mSmartVideoView.setTag(objectInfo);
        final String vThumbUrl = bean.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        // Both callbacks return false, so Glide still sets the image or the error drawable as
        // usual; the listener only logs a failure together with the URL and title.
        Glide.with(getContext()).load(vThumbUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + bean.getTitle());
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(mSmartVideoView.getThumbImageView());
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCard, int position) {
        super.onViewRecycled(newsCard, position);
        // Only the cover request is cleared here; the player keeps its data source until the next
        // bind calls setUp.
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }

    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {
        @Override
        public boolean onClickStart() {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            if (!mPrireRaPage.isSupportDirectPlay()) {
                // When the page does not allow direct play, the start tap is forwarded as a click
                // on the whole item and the method returns true to report it as handled. Otherwise
                // it returns false, and the player handles the tap itself.
                itemView.performClick();//解决视频区域点击触发onclick
                return true;
            }
            return false;
        }
    };
}
