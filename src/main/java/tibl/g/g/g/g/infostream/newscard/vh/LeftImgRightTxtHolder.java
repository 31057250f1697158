/*
 * Binds a news row with a rounded thumbnail on the left and text beside it. The thumbnail frame
 * also carries an ad badge and a duration label; what the label shows depends on whether the item
 * is an ad, is playing, or has a video length. Recycling clears the loaded image.
 */
package tibl.g.g.g.g.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;

public class LeftImgRightTxtHolder extends AbsNewsViewHolder
{
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private TextView mTvPlayDur;
    private View mVgThumbAdLogo;

    public LeftImgRightTxtHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel)
    {
        super(itemView, itemViewType, prireRaPage, channel);

        mVgThumb = itemView.findViewById(R.id.vgThumb);
        mIvThumb = mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);

        // The corner radius comes from the page widget params and is set once, at construction.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    public ImageView getThumbView() {
        return mIvThumb;
    }

    @Override
    public void onBindViewHolder(NewsCardItem baseNews, int position)
    {
        super.onBindViewHolder(baseNews, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean)baseNews;
        // Takes the first image URL; an empty result skips the Glide load.
        String thumbUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), 0);
        if(!TextUtils.isEmpty(thumbUrl)) {
            Glide.with(getContext()).load(thumbUrl).into(mIvThumb);
        }

        boolean isAd = newsBean.isAd();
        if(isAd){
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // Label priority: ads never show it; otherwise a playing video shows the fixed playing
        // text, a positive duration shows the formatted time, and anything else hides it. An ad
        // that is also playing still hides the label.
        if(isAd){
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else if(newsBean.isPlayingVideo()) {
            mTvPlayDur.setText("正在播放");
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else if(0 < newsBean.getVideoDuration()) {
            mTvPlayDur.setText(SmartVideoUtils.stringForTime(newsBean.getVideoDuration()));
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so a reused row shows no stale value.
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        // Setting the drawable to null after clearing leaves the reused view empty even if the
        // next item has no URL.
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
        mIvThumb.setImageDrawable(null);
    }
}
