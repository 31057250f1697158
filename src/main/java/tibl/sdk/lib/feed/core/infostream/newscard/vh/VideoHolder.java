/*
 * View holder for a news item that plays video inline. The constructor configures the player with
 * no fullscreen, rounded corners and a 16:9 ratio, and hooks a listener that may turn the start
 * click into a click on the whole item. Binding sets the player's data source from the item's
 * video URL and duration, tags the player with the item, and loads the cover image through Glide,
 * logging failed loads. Recycling cancels that cover load. getComBoxViewType chooses between two
 * type values depending on whether the page is the favorites page.
 */
package tibl.sdk.lib.feed.core.infostream.newscard.vh;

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

import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;

public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = "VideoHolder";
    private final SmartVideoView mSmartVideoView;
    /**
     * On pages without direct play, a start click is redirected to the item view's own click
     * handler and the method returns true. Otherwise it returns false; the return value tells the
     * player whether the click was already handled here.
     */
    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {
        @Override
        public boolean onClickStart() {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            if (!mPrireRaPage.isSupportDirectPlay()) {//该页面不支持视频直接播放
                itemView.performClick();//执行父view的点击事件
                return true;
            } else {
                return false;
            }
        }
    };

    public VideoHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
        // The view shape stays fixed: fullscreen is off, corners are rounded with the shared image
        // radius, and height and width ratios are 9 and 16.
        mSmartVideoView.setSupportFullscreen(false);
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        if (mPrireRaPage.isFavoritePage()) {//收藏页面
            return 4;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem data, int position) {
        super.onBindViewHolder(data, position);
        InfoStreamNewsBean newsData = (InfoStreamNewsBean) data;
        // The item's video URL and duration set up the player for this bind, replacing the
        // previous item's source on a reused holder.
        SmartDataSource smartDataSource = new SmartDataSource(newsData.getVideoUrl(), null,false, newsData.getVideoDuration());
        mSmartVideoView.setUp(smartDataSource);
        // Attaches the bound item to the player view, so code holding only the view can reach its
        // item.
        mSmartVideoView.setTag(data);

        String vThumbUrl = newsData.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        // The listener only logs failures with the URL and title. Both callbacks return false, so
        // Glide still applies its normal handling to the thumbnail target.
        Glide.with(getContext()).load(vThumbUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + newsData.getTitle());
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(mSmartVideoView.getThumbImageView());
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem data, int position) {
        super.onViewRecycled(data, position);
        // Cancels the cover request so a slow load cannot overwrite the next item's thumbnail.
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }

}
