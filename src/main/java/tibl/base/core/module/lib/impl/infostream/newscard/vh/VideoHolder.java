package tibl.base.core.module.lib.impl.infostream.newscard.vh;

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

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.base.core.module.lib.impl.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.base.core.module.lib.infostream.R;

public class VideoHolder extends AbsNewsViewHolder {
    static String TAG = "VideoHolder";

    /**
     * Runs as a field initializer after the base constructor, so mPrireRaPage is already set. When
     * direct play is unsupported, it forwards the tap as a click on the row and returns true.
     * Otherwise it returns false and leaves the tap to the player.
     */
    private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {
        @Override
        public boolean onClickStart() {
            DebugLogUtil.d(TAG,"onClickStart isSupportDirectPlay:"+mPrireRaPage.isSupportDirectPlay());
            if (!mPrireRaPage.isSupportDirectPlay()){
                itemView.performClick();
                return true;
            }else {
                return false;
            }
        }

    };
    private final SmartVideoView mSmartVideoView;


    public VideoHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage,MultiChannel channel) {
        super(itemView, viewType, prireRaPage,channel);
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
        // Chooses between two combo-box view types: one for the favorites page and another for
        // every other page.
        return mPrireRaPage.isFavoritePage()?4:2;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) baseNews;

        // Each bind creates a new data source, so a recycled player is set up for the new item's
        // video.
        SmartDataSource dataSource = new SmartDataSource(infoStreamNewsBean.getVideoUrl(), null, false, infoStreamNewsBean.getVideoDuration());
        mSmartVideoView.setUp(dataSource);
        // Lets code that holds only the player view get the bound item back through getTag.
        mSmartVideoView.setTag(baseNews);
        final String vThumbUrl = infoStreamNewsBean.getVideoThumbUrl();
        DebugLogUtil.d(TAG,"onBindViewHolder vThumbUrl:"+vThumbUrl);
        Glide.with(getContext())
                .load(vThumbUrl)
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

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item,int position) {
        super.onViewRecycled(item,position);
        CommonUtils.clearGlideTarget(getContext(),mSmartVideoView.getThumbImageView());
    }
}
