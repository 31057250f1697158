/*
 * Binds a video news card to an embedded SmartVideoView. The constructor fixes the player's
 * rounded shape and 16:9 ratio and attaches a start-click listener. onBindViewHolder gives the
 * player the item's video URL and duration and loads the cover image into the player's thumbnail
 * view through Glide; onViewRecycled clears that thumbnail target. Whether tapping play is left to
 * the player or turned into a normal card click depends on the page's isSupportDirectPlay flag.
 */
package prirera.sdk.core.lib.module.infostream.newscard.vh;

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

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;

public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = "VideoHolder";

    private final SmartVideoView mSmartVideoView;

    public VideoHolder(@NonNull View itemView, int cardStype, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, cardStype, prireRaPage, multiChannel);
        mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
        mSmartVideoView.setSupportFullscreen(false);
        // mSmartVideoEventListener is declared below the constructor, but Java runs field
        // initializers before the constructor body, so it is already non-null here.
        mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);

        mSmartVideoView.setRoundShapeEnable(true);
        mSmartVideoView.setCornerRadius(getImageCornerRadius());

        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
    }

    @Override
    protected int getComBoxViewType() {
        // Overrides the base value with 4 on the favorite page and 2 on any other page.
        if (mPrireRaPage.isFavoritePage()) return 4;
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // Binding any item that is not an InfoStreamNewsBean throws ClassCastException here.
        final InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
        SmartDataSource smartDataSource = new SmartDataSource(bean.getVideoUrl(), null, false, bean.getVideoDuration());
        mSmartVideoView.setUp(smartDataSource);
        mSmartVideoView.setTag(newsCardItem);

        final String vThumbUrl = bean.getVideoThumbUrl();
        DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
        // Both callbacks return false, which lets Glide go on to set the cover, or apply its error
        // handling, on the thumbnail target; the listener only adds a debug log when loading
        // fails.
        Glide.with(getContext()).load(vThumbUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + bean.getTitle());
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource source, boolean isFirstResource) {
                return false;
            }
        }).into(mSmartVideoView.getThumbImageView());
    }

    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {
        @Override
        public boolean onClickStart() {
            DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
            // Without direct play, the tap is forwarded to the whole card through performClick and
            // the method returns true; with direct play it returns false.
            if (!mPrireRaPage.isSupportDirectPlay()) {
                itemView.performClick();
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
    }
}
