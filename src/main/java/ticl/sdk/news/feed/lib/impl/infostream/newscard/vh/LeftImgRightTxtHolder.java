/*
 * Binds a news card with a rounded thumbnail on the left. It loads the first image URL and shows
 * an ad badge for ad items. For other items it shows a playing label or the video duration over
 * the thumbnail. Recycling clears the Glide target and the image so an old thumbnail is not shown
 * on reuse.
 */
package ticl.sdk.news.feed.lib.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.sdk.news.feed.lib.infostream.R;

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
        // Corner radius comes from the page's widget params, so those must exist when the holder
        // is built.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    public ImageView getThumbView() {
        return mIvThumb;
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        // A missing or empty first URL skips the load.
        String uri = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), 0);
        if(!TextUtils.isEmpty(uri)) {
            Glide.with(getContext()).load(uri).into(mIvThumb);
        }
        boolean isAd = infoStreamNewsBean.isAd();
        //广告显示一个AD标签
        if(isAd) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }
        //显示播放时长
        if(isAd) {
            // Text is cleared as well as hidden so a reused holder carries no text from its
            // previous item.
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else if(infoStreamNewsBean.isPlayingVideo()){
            mTvPlayDur.setText("正在播放");
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else if(0 < infoStreamNewsBean.getVideoDuration()){
            mTvPlayDur.setText(SmartVideoUtils.stringForTime(infoStreamNewsBean.getVideoDuration()));
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem curNews, int position) {
        super.onViewRecycled(curNews, position);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
        mIvThumb.setImageDrawable(null);
    }
}
