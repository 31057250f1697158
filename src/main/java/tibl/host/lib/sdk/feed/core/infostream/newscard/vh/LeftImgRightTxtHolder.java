/*
 * Binds a news item with a rounded thumbnail beside its text. The first image URL is loaded with
 * Glide, an ad logo is shown for ads, and a label over the thumbnail shows a playing marker or the
 * video duration. Recycling clears both the Glide target and the drawable.
 */
package tibl.host.lib.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.host.lib.sdk.feed.infostream.R;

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
        mTvPlayDur = (TextView) mVgThumb.findViewById(R.id.tvPlayDur);
        // The corner radius comes from the page's widget params and is set once here.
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

        String imageUrl = CommonUtils.getListIndex(item.getImageUrlList(), 0);
        // TextUtils.isEmpty covers both null and empty, so such an item starts no Glide load.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide
                    .with(getContext())
                    .load(imageUrl)
                    .into(mIvThumb);
        }

        boolean oflAd = item.isAd();
        if (oflAd) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // Label priority: ads never show it, then the playing marker, then the formatted duration
        // when it is above zero; a duration of 0 or less hides it.
        if (oflAd) {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else if (item.isPlayingVideo()) {
            mTvPlayDur.setText("正在播放");
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else if (0 < item.getVideoDuration()) {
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
        // Cleared as well because the next bind may start no new load, and without this the
        // recycled thumbnail could still show on the next item.
        mIvThumb.setImageDrawable(null);
    }
}
