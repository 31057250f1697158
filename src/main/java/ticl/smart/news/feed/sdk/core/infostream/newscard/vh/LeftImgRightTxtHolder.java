/*
 * Shows a news card with a rounded thumbnail and overlays on it. The thumbnail loads from the
 * first image address. An ad logo shows for ads, and a text overlay shows either a "now playing"
 * note or the video length. Recycling clears the image load and the drawable.
 */
package ticl.smart.news.feed.sdk.core.infostream.newscard.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.smart.news.feed.sdk.infostream.R;

public class LeftImgRightTxtHolder extends AbsNewsViewHolder {
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private TextView mTvPlayDur;

    public LeftImgRightTxtHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mVgThumb = itemView.findViewById(R.id.vgThumb);
        mIvThumb = mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);

        // The corner radius comes from the page's widget params, so building this holder depends
        // on those params being set.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    public ImageView getThumbView() {
        return mIvThumb;
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsBean, int position) {
        super.onBindViewHolder(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        // 加载头图
        String thumbUrl = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), 0);
        // An empty or missing first address skips the load. The cleared drawable from recycling
        // then stays in place.
        if (!TextUtils.isEmpty(thumbUrl)) {
            Glide.with(getContext()).load(thumbUrl).into(mIvThumb);
        }
        boolean hasAd = infoStreamNewsBean.isAd();
        if (hasAd) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }
        // Precedence is: ad (no text), then playing video, then a positive duration, then nothing.
        // For example, an item that is not an ad and not playing, with a positive duration, shows
        // that duration formatted by the time helper.
        if (hasAd) {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else if (infoStreamNewsBean.isPlayingVideo()) {
            mTvPlayDur.setText("正在播放");
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else if (0 < infoStreamNewsBean.getVideoDuration()) {
            mTvPlayDur.setText(SmartVideoUtils.stringForTime(infoStreamNewsBean.getVideoDuration()));
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
        // Setting the drawable to null after clearing the target keeps the previous item's picture
        // from showing while the next load is pending.
        mIvThumb.setImageDrawable(null);
    }
}
