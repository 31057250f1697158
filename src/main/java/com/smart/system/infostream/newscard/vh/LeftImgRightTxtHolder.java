/*
 * Binds a news item as a thumbnail beside text. It loads the first image URL into a rounded frame
 * and shows the ad badge for ad items. For other items it shows either a playing notice or the
 * video length over the thumbnail. Recycling releases the Glide target and empties the image.
 */
package com.smart.system.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

public class LeftImgRightTxtHolder extends AbsNewsViewHolder {
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private TextView mTvPlayDur;
    private View mVgThumbAdLogo;

    public LeftImgRightTxtHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage newsCardParams, MultiChannel owner) {
        super(itemView, viewType, newsCardParams, owner);
        mVgThumb = itemView.findViewById(R.id.vgThumb);
        mIvThumb = mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);
        // The corner radius is read from the page's widget params once, when the holder is built,
        // not on each bind.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    public ImageView getThumbView() {
        return mIvThumb;
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsBaseBean, int position) {
        super.onBindViewHolder(newsBaseBean, position);

        InfoStreamNewsBean baseNews = (InfoStreamNewsBean) newsBaseBean;
        // Takes index 0 of the image list; an empty result starts no load.
        String imageUrl = CommonUtils.getListIndex(baseNews.getImageUrlList(), 0);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(mIvThumb);
        }

        // 判断是否是广告类型的子控件
        boolean isAd = baseNews.isAd();

        // 广告角标
        if (isAd) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // Ads show no duration. For other items, a playing video shows the '正在播放' notice first;
        // otherwise a positive duration is formatted by stringForTime, and zero or less hides the
        // label.
        if (isAd) {
            // 广告不显示视音频时长
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else {
            if (baseNews.isPlayingVideo()) {
                mTvPlayDur.setText("正在播放");
                mTvPlayDur.setVisibility(View.VISIBLE);
            } else if (0 < baseNews.getVideoDuration()) {
                mTvPlayDur.setText(SmartVideoUtils.stringForTime(baseNews.getVideoDuration()));
                mTvPlayDur.setVisibility(View.VISIBLE);
            } else {
                // The text is cleared as well as hidden, so no earlier item's value stays in a
                // reused holder.
                mTvPlayDur.setText(null);
                mTvPlayDur.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsBaseBean, int position) {
        super.onViewRecycled(newsBaseBean, position);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
        // Also empties the image view, so a reused holder shows no earlier thumbnail before its
        // next load.
        mIvThumb.setImageDrawable(null);
    }
}
