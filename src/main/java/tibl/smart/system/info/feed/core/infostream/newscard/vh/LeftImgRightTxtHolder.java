/*
 * Binds a news row with a rounded thumbnail on the left and text on the right. The thumbnail loads
 * the first image address; an ad logo appears only for ads, and a label in the thumbnail shows
 * either a now-playing text or the video duration. Recycling cancels the load and blanks the
 * image.
 */
package tibl.smart.system.info.feed.core.infostream.newscard.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.smart.system.info.feed.infostream.R;

public class LeftImgRightTxtHolder extends AbsNewsViewHolder {
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private TextView mTvPlayDur;

    public LeftImgRightTxtHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel oc) {
        super(itemView, itemViewType, prireRaPage, oc);
        mVgThumb = itemView.findViewById(R.id.vgThumb);
        // The thumbnail, ad logo and duration label are all looked up inside the rounded frame,
        // not the whole row.
        mIvThumb = (ImageView) mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);
        // The corner radius comes from the page's widget parameters, so rounding is set once per
        // holder.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    public ImageView getThumbView() {
        return mIvThumb;
    }

    @Override
    public void onBindViewHolder(NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        InfoStreamNewsBean news = (InfoStreamNewsBean) item;
        // TextUtils.isEmpty below treats a null or empty address alike, so the load is skipped.
        String thumbUrl = CommonUtils.getListIndex(news.getImageUrlList(), 0);
        if (!TextUtils.isEmpty(thumbUrl)) {
            Glide.with(getContext()).load(thumbUrl).into(mIvThumb);
        }
        boolean isAd = news.isAd();
        if(isAd) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }
        // Only one label state applies, in this order: ads hide it, a playing video shows the
        // fixed playing text, a positive duration shows the formatted time, anything else hides
        // it.
        if (isAd) {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else if (news.isPlayingVideo()) {
            mTvPlayDur.setText("正在播放");
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else if (0L < news.getVideoDuration()) {
            mTvPlayDur.setText(SmartVideoUtils.stringForTime(news.getVideoDuration()));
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
        // Blanks the image as well, since a bind with no image address starts no load and would
        // otherwise keep the old picture.
        mIvThumb.setImageDrawable(null);
    }
}
