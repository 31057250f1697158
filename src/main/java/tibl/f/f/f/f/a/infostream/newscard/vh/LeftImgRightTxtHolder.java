/*
 * Binds a news card with a rounded thumbnail on the left. It loads the first image URL and sets an
 * overlay: an ad logo for ad items, or a label for a playing video or a video's length. Recycling
 * clears the Glide target and the drawable, so a card bound without a URL shows no thumbnail from
 * an earlier item.
 */
package tibl.f.f.f.f.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.feed.sdk.lib.infostream.R;

/**
 * 【左图右文】
 * [图]    标题文字
 * 来源    时间
 */
public class LeftImgRightTxtHolder extends AbsNewsViewHolder {
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    //广告时显示的Logo
    private View mVgThumbAdLogo;
    private TextView mTvPlayDur;

    public LeftImgRightTxtHolder(@NonNull View view, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(view, viewType, prireRaPage, multiChannel);
        mVgThumb = view.findViewById(R.id.vgThumb);
        mIvThumb = mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);
        // Calls getImageCornerRadius, so building this holder needs the page to have widget
        // params.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    public ImageView getThumbView() {
        return mIvThumb;
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);

        InfoStreamNewsBean item = (InfoStreamNewsBean) newsCardItem;

        // Loads only when the first URL exists and is non-empty.
        String listIndex = CommonUtils.getListIndex(item.getImageUrlList(), 0);
        if (!TextUtils.isEmpty(listIndex)) {
            Glide.with(getContext()).load(listIndex).into(mIvThumb);
        }

        boolean showThumbAdLogo = item.isAd();
        if (showThumbAdLogo) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // Priority: ad, then playing, then a positive duration, else hidden. An ad never shows a
        // duration, even when playing.
        if (showThumbAdLogo) {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else if (item.isPlayingVideo()) {
            mTvPlayDur.setText("正在播放");
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else if (0 < item.getVideoDuration()) {
            // Only positive durations are shown; zero or negative falls through to hiding the
            // label.
            mTvPlayDur.setText(SmartVideoUtils.stringForTime(item.getVideoDuration()));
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
        // Also clears the drawable, since a later bind without a URL starts no load to replace it.
        mIvThumb.setImageDrawable(null);
    }
}
