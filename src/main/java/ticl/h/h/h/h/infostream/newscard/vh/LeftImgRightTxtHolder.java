/*
 * Row with a rounded thumbnail, an ad badge and a label for video state or length, filled from an
 * InfoStreamNewsBean. The thumbnail loads through Glide from the first image URL. The label is
 * chosen in order: hidden for ads, "正在播放" while the video plays, the formatted length when
 * positive, and hidden otherwise. Recycling clears both the Glide target and the drawable.
 */
package ticl.h.h.h.h.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public class LeftImgRightTxtHolder extends AbsNewsViewHolder {

    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private TextView mTvPlayDur;
    private View mVgThumbAdLogo;

    public LeftImgRightTxtHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);

        mVgThumb = itemView.findViewById(R.id.vgThumb);

        mIvThumb = mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);
        // Corner radius comes from the page's widget params, so every thumbnail in the list uses
        // the same rounding.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * Gives outside code the thumbnail ImageView.
     */
    public ImageView getThumbView() {
        return mIvThumb;
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);

        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) baseNews;
        // Takes the first URL; TextUtils.isEmpty below skips loading for both null and empty
        // values.
        String imgUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), 0);
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext()).load(imgUrl).into(mIvThumb);
        }

        boolean isAd = newsBean.isAd();
        if (isAd) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }
        // Ads win over video state: an ad that is playing still shows no label.
        if (isAd) {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else if (newsBean.isPlayingVideo()){
            // 视频播放状态
            String durText = "正在播放";
            mTvPlayDur.setText(durText);
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else if (0 < newsBean.getVideoDuration()) {
            String durText = SmartVideoUtils.stringForTime(newsBean.getVideoDuration());
            mTvPlayDur.setText(durText);
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);

        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
        // The drawable is also dropped, so a later bind without a URL shows no leftover image.
        mIvThumb.setImageDrawable(null);
    }
}
