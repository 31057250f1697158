/*
 * Shows a news item as an inline video card. The constructor configures the SmartVideoView once:
 * no fullscreen, rounded corners and a 16 by 9 ratio. It also registers a start-click listener
 * that checks the page's isSupportDirectPlay on every tap to decide between playing in place and
 * opening the item. Each bind hands the player a new data source built from the item's video URL
 * and duration and tags the player with the item. It then loads the cover image into the player's
 * thumbnail view through Glide. Recycling clears the Glide request on that thumbnail view.
 */
package tibl.f.f.f.f.infostream.newscard.vh;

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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;

public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = VideoHolder.class.getSimpleName();

    /**
     * Field initializers run after the super constructor returns, so mPrireRaPage and itemView are
     * already set when this listener is built and whenever it is called.
     */
    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {
        @Override
        public boolean onClickStart() {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            // The return value tells the player who owns the tap: true after passing it to the
            // item's click handling, false to let the player start playback itself.
            if (!mPrireRaPage.isSupportDirectPlay()) {
                itemView.performClick();//不支持直接播放时交给条目点击处理
                return true;
            } else {
                return false;//直接播放
            }
        }
    };

    private final SmartVideoView mSmartVideoView;

    public VideoHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage infoPage, MultiChannel multiChannel) {
        super(itemView, viewType, infoPage, multiChannel);
        mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        // The ratio fields are given 9 for height and 16 for width.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        // Favorite pages get combo box type 4 and every other page type 2.
        if (mPrireRaPage.isFavoritePage()) {
            return 4;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        InfoStreamNewsBean item = (InfoStreamNewsBean) baseNews;
        // The second and third constructor arguments are fixed at null and false; only the URL and
        // the duration come from the item.
        SmartDataSource smartDataSource = new SmartDataSource(item.getVideoUrl(), null, false, item.getVideoDuration());
        mSmartVideoView.setUp(smartDataSource);
        // The tag stores the current item on the player view and is replaced on every bind.
        mSmartVideoView.setTag(baseNews);

        String vThumbUrl = item.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        // Both callbacks return false, so Glide still applies the image, or its own failure
        // handling, to the target; the listener only logs failures with the URL and title.
        Glide.with(getContext()).load(vThumbUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + item.getTitle());
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(mSmartVideoView.getThumbImageView());
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }
}
