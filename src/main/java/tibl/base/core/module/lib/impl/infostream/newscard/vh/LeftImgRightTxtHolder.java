/*
 * Binds a news card with a rounded thumbnail on the left. It loads the first image, shows an ad
 * badge for ads, and fills a corner label with a now-playing note, a video duration, or nothing.
 * The corner radius comes from the page's widget params when the holder is built. On recycle the
 * Glide target and drawable are cleared, so no old picture stays on the reused view.
 */
package tibl.base.core.module.lib.impl.infostream.newscard.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.base.core.module.lib.infostream.R;

public class LeftImgRightTxtHolder extends AbsNewsViewHolder {
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;//广告标志
    private TextView mTvPlayDur;//视频播放时长

    public LeftImgRightTxtHolder(@NonNull View itemView,
                                 int itemViewType,
                                 @NonNull PrireRaPage prireRaPage,
                                 MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        mVgThumb = itemView.findViewById(R.id.vgThumb);
        mIvThumb = mVgThumb.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
        mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);
        // getImageCornerRadius needs non-null widget params, so this holder can only be built on a
        // page that has them.
        mVgThumb.setCornerRadius(getImageCornerRadius());
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * Gives outside code the thumbnail ImageView.
     */
    public ImageView getThumbView() {
        return mIvThumb;
    }

    @CallSuper
    @Override
    public void onBindViewHolder(NewsCardItem baseNewsCardItem, int position) {
        super.onBindViewHolder(baseNewsCardItem, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) baseNewsCardItem;
        // 默认图：list image 取第一张
        String listIndex0Url = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), 0);
        // An empty or null first URL skips the load; the recycle step has already blanked the
        // image, so the thumbnail stays empty.
        if (!TextUtils.isEmpty(listIndex0Url)) {
            Glide.with(getContext()).load(listIndex0Url).into(mIvThumb);
        }
        boolean isAd = infoStreamNewsBean.isAd();

        if (isAd) {// 广告， 显示广告标志
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // 非广告， 显示视频长度
        if (isAd) {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        } else if (infoStreamNewsBean.isPlayingVideo()) {// 正在播放视频，以"正在播放"作为提示
            // The label text means "now playing" and takes the place of the duration while the
            // video plays.
            mTvPlayDur.setText("正在播放");
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else if (0L < infoStreamNewsBean.getVideoDuration()) {
            String time = SmartVideoUtils.stringForTime(infoStreamNewsBean.getVideoDuration());
            mTvPlayDur.setText(time);
            mTvPlayDur.setVisibility(View.VISIBLE);
        } else {
            mTvPlayDur.setText(null);
            mTvPlayDur.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNewsCardItem, int position) {
        super.onViewRecycled(baseNewsCardItem, position);
        // The drawable is also set to null because bind skips loading when there is no URL, and
        // without this the previous item's picture would stay.
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
        mIvThumb.setImageDrawable(null);
    }

}
