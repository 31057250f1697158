/*
 * Binds a news item shown with a thumbnail on the left and text on the right. Bind loads the first
 * image URL when present, shows an ad badge for ads and fills the duration label over the
 * thumbnail; recycle clears the Glide target and the drawable.
 */
package tibl.sdk.lib.core.base.feed.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.infostream.R;

/**
 * 左边图片，右边文字
 */
public class LeftImgRightTxtHolder extends AbsNewsViewHolder {
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private TextView mTvPlayDur;

    public LeftImgRightTxtHolder(@NonNull View itemView, int itemType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemType, prireRaPage, multiChannel);

        mVgThumb = itemView.findViewById(R.id.vgThumb);

        mIvThumb = mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);

        // The corner radius comes from the page's widget params and is applied once per holder.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    public ImageView getThumbView() {
        return mIvThumb;
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsDataItem, int position) {
        super.onBindViewHolder(newsDataItem, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsDataItem;
        // Reads index 0 through CommonUtils.getListIndex; TextUtils.isEmpty then skips the load
        // for both a null and an empty result.
        final String imageUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), 0);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(mIvThumb);
        }

        // isAd drives both the badge and the duration label. Label precedence: an ad shows
        // nothing, then a playing video shows the now-playing text, then a positive duration is
        // formatted by SmartVideoUtils.stringForTime, and otherwise the label is hidden; hidden
        // labels also get null text so a reused row keeps no stale value.
        final boolean isAd = newsBean.isAd();
        if (isAd) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // 若为广告，不显示时间
        if (isAd) {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);

        } else if (newsBean.isPlayingVideo()) {
            mTvPlayDur.setText("正在播放");
            mTvPlayDur.setVisibility(View.VISIBLE);

        } else if (0 < newsBean.getVideoDuration()) {
            mTvPlayDur.setText(SmartVideoUtils.stringForTime(newsBean.getVideoDuration()));
            mTvPlayDur.setVisibility(View.VISIBLE);

        } else {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsDataItem, int position) {
        super.onViewRecycled(newsDataItem, position);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
        // Clearing the drawable also removes an image left from the previous item, since bind
        // loads only when a URL exists.
        mIvThumb.setImageDrawable(null);
    }


}
