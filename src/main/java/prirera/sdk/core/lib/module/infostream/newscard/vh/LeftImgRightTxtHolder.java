/*
 * Binds a news row with a rounded thumbnail on the left. The first image URL loads with Glide, an
 * ad badge shows only for ads, and for other items a corner label shows either a playing notice or
 * the video length. Each bind sets the badge and label in every branch, because views are reused
 * across items, and recycle clears both the Glide work and the drawable.
 */
package prirera.sdk.core.lib.module.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import prirera.sdk.core.lib.module.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;

public class LeftImgRightTxtHolder extends AbsNewsViewHolder {
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private TextView mTvPlayDur;

    public LeftImgRightTxtHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage uikitDetailPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, uikitDetailPage, multiChannel);

        mVgThumb = itemView.findViewById(R.id.vgThumb);
        mIvThumb = mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);
        // The corner radius is read once from the page's widget params, so later changes to those
        // params do not reach existing holders.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    public ImageView getThumbView() {
        return mIvThumb;
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);

        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;

        // An empty or absent first URL starts no load.
        String firstImageUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), 0);
        if (!TextUtils.isEmpty(firstImageUrl)) {
            Glide.with(getContext())
                    .load(firstImageUrl)
                    .into(mIvThumb);
        }

        boolean isAd = newsBean.isAd();
        if (isAd) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // Ads never show the duration label. Other items show the playing notice first, then a
        // duration only when it is above 0; otherwise the label is hidden and its text cleared so
        // a reused view keeps no old value.
        if (isAd) {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else {
            if (newsBean.isPlayingVideo()) {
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
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
        // Also drops the drawable, so a reused holder does not show the previous item's image
        // while the next load runs or when the next item has no image.
        mIvThumb.setImageDrawable(null);
    }
}
