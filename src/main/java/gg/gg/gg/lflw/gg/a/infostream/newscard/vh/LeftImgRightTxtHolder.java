/*
 * Binds a news item into a layout whose rounded thumbnail frame holds the image, an ad logo and a
 * playback-duration label. The constructor looks up those three children inside the frame and
 * rounds the frame with the base-class radius. Binding loads the first image URL, shows the ad
 * logo only for ads and picks one state for the duration label. Recycling clears the Glide target
 * and then nulls the drawable.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 代表一个左图右文UI模板的Holder
 */
public class LeftImgRightTxtHolder extends AbsNewsViewHolder {
	private RoundFrameLayout mVgThumb;
	private ImageView mIvThumb;
	private View mVgThumbAdLogo;
	private TextView mTvPlayDur;

	public LeftImgRightTxtHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
		super(itemView, itemViewType, prireRaPage, channel);

		mVgThumb = itemView.findViewById(R.id.vgThumb);
		// These children are searched inside the frame, not the whole item view.
		mIvThumb = mVgThumb.findViewById(R.id.ivThumb);
		mVgThumbAdLogo = mVgThumb.findViewById(R.id.vgThumbAdLogo);
		mTvPlayDur = mVgThumb.findViewById(R.id.tvPlayDur);
		mVgThumb.setCornerRadius(getImageCornerRadius());
		mVgThumb.setRoundShapeEnable(true);
	}
	
	/**
	 * Exposes the image view to callers outside the holder.
	 */
	public ImageView getThumbView() {
		return mIvThumb;
	}

	public void onBindViewHolder(NewsCardItem baseNews, int position) {
		super.onBindViewHolder(baseNews, position);

		InfoStreamNewsBean newsBean = (InfoStreamNewsBean) baseNews;
		String imageUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), 0);
		// An empty first URL skips loading, and the drawable stays null from the last recycle.
		if(!TextUtils.isEmpty(imageUrl)) {
			Glide.with(getContext()).load(imageUrl).into(mIvThumb);
		}
		
		boolean isAd = newsBean.isAd();
		// 广告Logo
		if(isAd) {
			mVgThumbAdLogo.setVisibility(View.VISIBLE);
		} else {
			mVgThumbAdLogo.setVisibility(View.GONE);
		}
		// 播放时长
		if(isAd) {
			mTvPlayDur.setText(null);
			mTvPlayDur.setVisibility(View.GONE);
		} else if(newsBean.isPlayingVideo()) {
			mTvPlayDur.setText("正在播放");
			mTvPlayDur.setVisibility(View.VISIBLE);
		} else if(0 < newsBean.getVideoDuration()) {
			mTvPlayDur.setText(SmartVideoUtils.stringForTime(newsBean.getVideoDuration()));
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
		mIvThumb.setImageDrawable(null);
	}
}
