/*
 * Shows a news card with a rounded thumbnail on the left. After the superclass binding, it loads
 * the first image URL. It shows an ad badge for ads and, for other items, a playback label chosen
 * from the item's video state. Recycling cancels the image load and blanks the thumbnail.
 */
package tibl.sdk.feed.news.module.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.feed.news.module.infostream.R;

public class LeftImgRightTxtHolder extends AbsNewsViewHolder {
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private TextView mTvPlayDur;

    public LeftImgRightTxtHolder(@NonNull View itemView, int itemViewType,
                          @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);

        mVgThumb = (RoundFrameLayout) itemView.findViewById(R.id.vgThumb);
        mIvThumb = (ImageView) mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = (TextView) mVgThumb.findViewById(R.id.tvPlayDur);

        // The corner radius comes from the page's widget params and is applied once in the
        // constructor.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * Exposes the thumbnail view to callers outside the holder.
     */
    public ImageView getThumbView() {
        return mIvThumb;
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) baseNews;
        // Takes the first URL with CommonUtils.getListIndex. An empty result skips the load.
        String imageUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), 0);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(mIvThumb);
        }

        // This one flag decides both the badge and whether any duration is shown.
        boolean isAd = newsBean.isAd();

        if (isAd) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // 视频播放时长
        if (isAd) {
            // Ads never show the label. The text is also cleared, so a value left from a previous
            // item does not remain.
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else {
            // Precedence is: playing shows a fixed text, then a positive duration is formatted,
            // and otherwise the label is hidden. A duration of 0 hides it.
            if (newsBean.isPlayingVideo()) {
                mTvPlayDur.setText("正在播放");
                mTvPlayDur.setVisibility(View.VISIBLE);
            } else {
                if (0 < newsBean.getVideoDuration()) {
                    mTvPlayDur.setText(SmartVideoUtils.stringForTime(newsBean.getVideoDuration()));
                    mTvPlayDur.setVisibility(View.VISIBLE);
                } else {
                    mTvPlayDur.setText(null);
                    mTvPlayDur.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        // Besides cancelling the request, the drawable is set to null, so the reused view stays
        // blank until the next image loads.
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
        mIvThumb.setImageDrawable(null);
    }
}
