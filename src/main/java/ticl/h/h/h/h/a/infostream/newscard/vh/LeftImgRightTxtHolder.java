/*
 * Binds a news or video item as a rounded thumbnail beside text. It loads the first image URL,
 * shows an ad badge on the thumbnail for ads, and picks at most one play label. Recycling clears
 * the Glide target and blanks the image, so each bind starts from an empty thumbnail.
 */
package ticl.h.h.h.h.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.app.sdk.news.feed.infostream.R;

/***
 * 左边是图片，右边是文字的Holder
 *
 * 可用于：
 * 1、普通新闻
 * 2、视频
 */
public class LeftImgRightTxtHolder extends AbsNewsViewHolder {
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private TextView mTvPlayDur;

    public LeftImgRightTxtHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);

        mVgThumb = itemView.findViewById(R.id.vgThumb);
        mIvThumb = mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);

        // The corner radius is read from the page's widget params, so those must exist when the
        // holder is built.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    public ImageView getThumbView() {
        return mIvThumb;
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsFeed, int position) {
        super.onBindViewHolder(newsFeed, position);

        final InfoStreamNewsBean info = (InfoStreamNewsBean) newsFeed;

        // Takes index 0 of the image list, and the load is skipped when that yields an empty URL.
        final String thumbUrl = CommonUtils.getListIndex(info.getImageUrlList(), 0);
        if(!TextUtils.isEmpty(thumbUrl)) {
            Glide.with(getContext()).load(thumbUrl).into(mIvThumb);
        }

        // 处理广告标志
        final boolean isAd = info.isAd();
        if(isAd) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // 处理播放标签
        if(isAd) {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else if(info.isPlayingVideo()) {
            mTvPlayDur.setText("正在播放");
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else if(0 < info.getVideoDuration()) {
            mTvPlayDur.setText(SmartVideoUtils.stringForTime(info.getVideoDuration()));
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsFeed, int position) {
        super.onViewRecycled(newsFeed, position);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
        // Blanking the drawable stops an old thumbnail from showing when the next item has no
        // image URL.
        mIvThumb.setImageDrawable(null);
    }
}
