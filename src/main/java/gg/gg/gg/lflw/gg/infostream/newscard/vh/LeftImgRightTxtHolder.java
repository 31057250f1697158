/*
 * Binds a news card with a rounded thumbnail on the left and the base holder's text, plus two
 * overlays inside the thumbnail frame: an ad logo and a label showing playback state or video
 * length. The rounding is applied to the frame, not to the image. Recycling clears the Glide load
 * and then the drawable, so a reused row does not keep an old image.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;

/**
 * 左侧图片右侧文本样式
 */
public class LeftImgRightTxtHolder extends AbsNewsViewHolder {
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private TextView mTvPlayDur;

    public LeftImgRightTxtHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, viewType, prireRaPage, channel);
        // The image and both overlays are looked up inside vgThumb, so the layout must place them
        // inside that frame.
        mVgThumb = itemView.findViewById(R.id.vgThumb);
        mIvThumb = mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    public ImageView getThumbView(){
        return this.mIvThumb;
    }


    public void onBindViewHolder(NewsCardItem base, int position) {
        super.onBindViewHolder(base, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) base;
        // Only the first URL is used, and the load is skipped when getListIndex yields a null or
        // empty string.
        String imgUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), 0);
        if(!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this.getContext()).load(imgUrl).into(mIvThumb);
        }

        boolean isAd = newsBean.isAd();
        if(isAd) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // Label priority: an ad hides the label even while a video plays. Otherwise a playing
        // video shows the fixed playing text, and a positive duration is formatted by
        // SmartVideoUtils. In any other case the label is cleared and set to GONE.
        if(isAd) {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else if(newsBean.isPlayingVideo()) {
            mTvPlayDur.setText("正在播放");
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else if(0 < newsBean.getVideoDuration()) {
            mTvPlayDur.setText(SmartVideoUtils.stringForTime(newsBean.getVideoDuration()));
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        }
    }

    @Override protected void onViewRecycled(@Nullable NewsCardItem base, int position) {
        super.onViewRecycled(base, position);
        CommonUtils.clearGlideTarget(this.getContext(), this.mIvThumb);
        mIvThumb.setImageDrawable(null);
    }
}
