/*
 * Holder for a card with a rounded thumbnail on the left. It loads the first image URL and either
 * shows an ad logo or a video status badge. The badge gives priority to the ad flag, then to a
 * video that is playing, then to a positive duration; otherwise it is hidden. Recycling cancels
 * the load and clears the image.
 */
package ticl.sdk.smart.info.news.infostream.newscard.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import ticl.sdk.smart.info.news.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public class LeftImgRightTxtHolder extends AbsNewsViewHolder {

    /**
     * Rounded frame holding the thumbnail, the ad logo and the duration badge, all looked up
     * inside it.
     */
    private RoundFrameLayout mVgThumb;

    private ImageView mIvThumb;
    private TextView mTvPlayDur;
    private View mVgThumbAdLogo;

    /**
     * Exposes the thumbnail view so callers outside the holder can reach it.
     */
    public ImageView getThumbView() {
        return mIvThumb;
    }

    public LeftImgRightTxtHolder(@NonNull View view, int cardStyle, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(view, cardStyle, prireRaPage, multiChannel);

        mVgThumb = (RoundFrameLayout) view.findViewById(R.id.vgThumb);
        mIvThumb = (ImageView) mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = (View) mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = (TextView) mVgThumb.findViewById(R.id.tvPlayDur);

        // Reads the page's corner radius at construction, so the page must already have widget
        // params when this holder is created.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);

        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) baseNews;

        // getListIndex is used instead of a direct get, and an empty result skips the load.
        String url = CommonUtils.getListIndex(newsBean.getImageUrlList(), 0);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(mIvThumb);
        }

        boolean isAdMode = newsBean.isAd();

        if (isAdMode) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // Every branch sets both the text and the visibility, so a recycled view never keeps the
        // badge of its previous item.
        if (isAdMode) {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else if (newsBean.isPlayingVideo()) {
            mTvPlayDur.setText("正在播放");
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else if (0 < newsBean.getVideoDuration()) {
            long videoDuration = newsBean.getVideoDuration();
            String playDur = SmartVideoUtils.stringForTime(videoDuration);
            mTvPlayDur.setText(playDur);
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
        // Clearing the drawable makes an item with no image URL show an empty thumbnail instead of
        // the previous item's image.
        mIvThumb.setImageDrawable(null);
    }
}
