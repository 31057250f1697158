/*
 * Binds a news item as a row with a rounded thumbnail, an ad badge and a duration label drawn over
 * the thumbnail. The first image URL, if any, loads into the thumbnail, and the badge shows only
 * for ads. The label shows a now-playing text, the formatted video duration, or nothing. Recycling
 * clears both the Glide target and the drawable.
 */
package tibl.app.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import tibl.app.sdk.feed.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;

/**
 * 视频
 *
 */
public class LeftImgRightTxtHolder extends AbsNewsViewHolder {
	
	private RoundFrameLayout mVgThumb;
	private ImageView mIvThumb;
	private TextView mTvPlayDur;
	private View mVgThumbAdLogo;
	
	public LeftImgRightTxtHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage page, MultiChannel channel) {
		super(itemView, itemViewType, page, channel);
		mVgThumb = itemView.findViewById(R.id.vgThumb);
		mIvThumb = mVgThumb.findViewById(R.id.ivThumb);
		mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
		mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);
		
		// The corner radius is read from the page's widget params once, at construction.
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

		String imgUrl = CommonUtils.getListIndex(news.getImageUrlList(), 0);
		// A missing or empty URL skips the load.
		if (!TextUtils.isEmpty(imgUrl)) {
			Glide.with(getContext()).load(imgUrl).into(mIvThumb);
		}

		boolean isAd = news.isAd();
		if (isAd) {
			//显示广告Logo
			mVgThumbAdLogo.setVisibility(View.VISIBLE);
		} else {
			mVgThumbAdLogo.setVisibility(View.GONE);
		}

		//广告没有播放时长文本
		if (isAd) {
			// Text and visibility are set on every branch, because the row may be reused from an
			// item that showed a label.
			mTvPlayDur.setText(null);
			mTvPlayDur.setVisibility(View.GONE);
		} else if (news.isPlayingVideo()) {
			mTvPlayDur.setText("正在播放");
			mTvPlayDur.setVisibility(View.VISIBLE);
		} else if (0L < news.getVideoDuration()) {
			//设置时长文本框
			mTvPlayDur.setText(SmartVideoUtils.stringForTime(news.getVideoDuration()));
			mTvPlayDur.setVisibility(View.VISIBLE);
		} else {
			mTvPlayDur.setText(null);
			mTvPlayDur.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
		super.onViewRecycled(item, position);

		CommonUtils.clearGlideTarget(getContext(), mIvThumb);
		// The drawable is cleared as well, so a reused row shows no old thumbnail when the next
		// item has no image URL.
		mIvThumb.setImageDrawable(null);
	}
}
