/*
 * Binds a news item to an embedded SmartVideoView. The constructor configures the player once with
 * no fullscreen, rounded corners, a 16:9 ratio and the start listener. Each bind builds a
 * SmartDataSource from the video URL and duration, tags the player with the item and loads the
 * video thumbnail through Glide into the player's thumb view. Recycling clears that thumb target.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.vh;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.smart.system.videoplayer.AbsSmartVideoEventListener;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoView;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 代表一个视频UI模板的Holder
 */
public class VideoHolder extends AbsNewsViewHolder {
	static String TAG = "VideoHolder";
	
	private final SmartVideoView mSmartVideoView;

	public VideoHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
		super(itemView, itemViewType, prireRaPage, channel);

		mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
		mSmartVideoView.setSupportFullscreen(false);
		// mSmartVideoEventListener is already set here, because Java runs field initializers right
		// after the super call and before the rest of the constructor body.
		mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
		mSmartVideoView.setRoundShapeEnable(true);
		mSmartVideoView.setCornerRadius(getImageCornerRadius());
		// Height 9 and width 16 give a 16:9 frame.
		mSmartVideoView.heightRatio = 9;
		mSmartVideoView.widthRatio = 16;
	}

	@Override
	protected int getComBoxViewType() {
		// Replaces the base value with 4 when the page reports isFavoritePage, and 2 otherwise.
		return mPrireRaPage.isFavoritePage() ? 4 : 2;
	}

	public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
		super.onBindViewHolder(baseNews, position);
		InfoStreamNewsBean item = (InfoStreamNewsBean) baseNews;

		boolean showTitleInVideoPlayer = false;
		SmartDataSource dataSource = new SmartDataSource(item.getVideoUrl(), null, showTitleInVideoPlayer, item.getVideoDuration());
		mSmartVideoView.setUp(dataSource);
		mSmartVideoView.setTag(baseNews);

		String vThumbUrl = item.getVideoThumbUrl();
		DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
		// Both listener callbacks return false, so Glide still does its normal handling of the
		// target; the failure callback only logs the URL and title.
		Glide.with(getContext()).load(vThumbUrl)
			.listener(new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + item.getTitle());
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					return false;
				}
			})
			.into(mSmartVideoView.getThumbImageView());
	}

	@Override
	protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
		super.onViewRecycled(baseNews, position);

		CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
	}

	/**
	 * When the page does not support direct play, a start tap is forwarded to the item view's
	 * click handling and true is returned; otherwise false is returned.
	 */
	private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {

		@Override
		public boolean onClickStart() {
			DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
			// 不支持直接播放时，交给条目点击处理
			if(!mPrireRaPage.isSupportDirectPlay()) {
				itemView.performClick();
				return true;
			}
			return false;
		}
	};
}
