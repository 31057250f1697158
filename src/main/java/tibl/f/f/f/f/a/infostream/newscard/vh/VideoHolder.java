/*
 * Binds a news item to an inline SmartVideoView card. The constructor fixes the player's look and
 * its 16:9 ratio. onBindViewHolder hands the video URL and duration to the player and loads the
 * cover into its thumbnail view, and recycling clears that cover load. A tap on the start control
 * is either left to the player or, when the page does not support direct play, forwarded to the
 * whole item as an ordinary click.
 */
package tibl.f.f.f.f.a.infostream.newscard.vh;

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

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.R;

public class VideoHolder extends AbsNewsViewHolder {

    static String TAG = "VideoHolder";

    private final SmartVideoView mSmartVideoView;

    public VideoHolder(@NonNull View itemView,int repositionLayoutId,@NonNull PrireRaPage PrireRaPage, MultiChannel MultiChannel) {
        super(itemView,repositionLayoutId,PrireRaPage, MultiChannel);
        mSmartVideoView = itemView.findViewById(R.id.videoPlayer);

        mSmartVideoView.setSupportFullscreen(false);
        // The listener field is already non-null here: instance field initialisers run right after
        // super() returns, before the rest of this body.
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());

        // Sets the player's ratio fields to 16:9 (width 16, height 9).
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        // The favourites page gets 4 and every other page gets 2.
        if (mPrireRaPage.isFavoritePage()){
            return 4;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int adapterPosition) {
        super.onBindViewHolder(newsCardItem, adapterPosition);

        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        // A new data source is built from the bean's video URL and duration on every bind, so a
        // recycled holder switches to the current item's video.
        SmartDataSource smartDataSource = new SmartDataSource(infoStreamNewsBean.getVideoUrl(),null,false,infoStreamNewsBean.getVideoDuration());
        mSmartVideoView.setUp(smartDataSource);
        // Storing the item as the view tag lets code that holds only the player view find which
        // item it shows.
        mSmartVideoView.setTag(newsCardItem);

        final String vThumbUrl = infoStreamNewsBean.getVideoThumbUrl();
        DebugLogUtil.d(TAG,"onBindViewHolder vThumbUrl:"+vThumbUrl);

        // Both callbacks return false, so Glide still delivers the result or error to the
        // thumbnail target itself. The listener only logs failed cover loads, with the URL and
        // title.
        Glide.with(getContext()).load(vThumbUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        DebugLogUtil.d(TAG,"onBindViewHolder [图片加载失败] vThumbUrl:"+vThumbUrl+", "+infoStreamNewsBean.getTitle());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(mSmartVideoView.getThumbImageView());
    }

    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {

        @Override
        public boolean onClickStart() {
            DebugLogUtil.d(TAG,"onClickStart isSupportDirectPlay:"+mPrireRaPage.isSupportDirectPlay());
            // Without direct play, the tap runs the item view's click handling and true reports
            // the start tap as handled. With direct play, false leaves the tap to the player.
            if (!mPrireRaPage.isSupportDirectPlay()){
                itemView.performClick();
                return true;
            }
            return false;
        }

    };

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int adapterPosition) {
        super.onViewRecycled(newsCardItem, adapterPosition);
        // Only the cover image load is cleared here; the player's data source is replaced on the
        // next bind.
        CommonUtils.clearGlideTarget(getContext(),mSmartVideoView.getThumbImageView());
    }

}
