/*
 * Binds a video news item into an inline player card. The constructor configures the player once
 * and installs a tap listener. Each bind gives the player a new data source and loads the cover
 * image into the player's thumbnail view, and recycling clears that thumbnail's Glide target.
 * Whether a tap on the start control plays in place or goes to the card's click is decided by the
 * page's direct-play setting, read at tap time.
 */
package ticl.h.h.h.h.infostream.newscard.vh;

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

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public class VideoHolder extends AbsNewsViewHolder {
    private final SmartVideoView mSmartVideoView;
    static String TAG = "VideoHolder";

    public VideoHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage PrireRaPage, MultiChannel channel) {
        super(itemView, viewType, PrireRaPage, channel);
        mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        // The listener field is already set when this line runs, because field initializers
        // execute right after the super constructor returns.
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());
        // Height 9 and width 16 give the player a 16:9 frame.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        return mPrireRaPage.isFavoritePage() ? 4 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem itemData, int position) {
        super.onBindViewHolder(itemData, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) itemData;
        // A fresh SmartDataSource is built from the item's video URL and duration on every bind,
        // so a reused player is set up for the new item rather than the previous one.
        SmartDataSource dataSource = new SmartDataSource(infoStreamNewsBean.getVideoUrl(), null, false, infoStreamNewsBean.getVideoDuration());
        mSmartVideoView.setUp(dataSource);
        // The bound item is attached to the player view as its tag, so code that holds only the
        // view can reach the item.
        mSmartVideoView.setTag(itemData);
        final String vThumbUrl = infoStreamNewsBean.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        Glide.with(getContext())
                .load(vThumbUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + infoStreamNewsBean.getTitle());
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
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            // Without direct play, the tap is forwarded to the card's own click handler and true
            // is returned; with direct play, false is returned.
            if (!mPrireRaPage.isSupportDirectPlay()) {
                itemView.performClick();
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem itemData, int position) {
        super.onViewRecycled(itemData, position);
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }
}
