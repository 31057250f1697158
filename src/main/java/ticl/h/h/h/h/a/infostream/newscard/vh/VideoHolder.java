/*
 * Binds a news item to a card holding an inline video player. The constructor configures the
 * player once: no fullscreen, rounded corners, 16 by 9 ratio fields and a start-click listener.
 * Each bind gives the player a new data source built from the item's video URL and duration, tags
 * the player with the item and loads the cover image into the player's thumbnail view. Taps on
 * start follow the page's direct-play setting.
 */
package ticl.h.h.h.h.a.infostream.newscard.vh;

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

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.app.sdk.lib.module.core.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.app.sdk.lib.module.infostream.R;

public class VideoHolder extends AbsNewsViewHolder {
	static String TAG = "VideoHolder";
	private final SmartVideoView mSmartVideoView;

	public VideoHolder(@NonNull View itemView, int showSource, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
		super(itemView, showSource, prireRaPage, channel);
		mSmartVideoView = itemView.findViewById(R.id.videoPlayer);
		mSmartVideoView.setSupportFullscreen(false);
		mSmartVideoView.setOnSmartVideoEventListener(mSmartVideoEventListener);
		mSmartVideoView.setRoundShapeEnable(true);
		mSmartVideoView.setCornerRadius(getImageCornerRadius());
		mSmartVideoView.heightRatio = 9;
		mSmartVideoView.widthRatio = 16;
	}

	@Override
	protected int getComBoxViewType() {
		// Overrides the base type code, returning 4 on a favourite page and otherwise 2.
		return mPrireRaPage.isFavoritePage() ? 4 : 2;
	}

	@Override
	public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
		super.onBindViewHolder(item, position);
		final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
		SmartDataSource smartDataSource = new SmartDataSource(newsBean.getVideoUrl(), null, false, newsBean.getVideoDuration());
		mSmartVideoView.setUp(smartDataSource);
		// Storing the bound item as the view's tag lets code that only holds the player view get
		// back to its news item.
		mSmartVideoView.setTag(item);
		final String vThumbUrl = newsBean.getVideoThumbUrl();
		DebugLogUtil.d(TAG, "onBindViewHolder vThumbUrl:" + vThumbUrl);
		Glide.with(getContext()).load(vThumbUrl).listener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
				DebugLogUtil.d(TAG, "onBindViewHolder [图片加载失败] vThumbUrl:" + vThumbUrl + ", " + newsBean.getTitle());
				// Returning false in both callbacks leaves Glide's normal handling in place. The
				// listener only adds a debug log on failure, and on success the image still lands
				// in the thumbnail view.
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				return false;
			}
		}).into(mSmartVideoView.getThumbImageView());
	}

	@Override
	protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
		super.onViewRecycled(item, position);
		CommonUtils.clearGlideTarget(getContext(), mSmartVideoView.getThumbImageView());
	}

	/**
	 * Java runs field initializers right after the super constructor returns and before the
	 * constructor body, so this listener is already set when the constructor registers it.
	 */
	private AbsSmartVideoEventListener mSmartVideoEventListener = new AbsSmartVideoEventListener() {
		@Override
		public boolean onClickStart() {
			// 不支持直接播放时，拦截播放并改为点击整个条目
			DebugLogUtil.d(TAG, "onClickStart isSupportDirectPlay:" + mPrireRaPage.isSupportDirectPlay());
			if (mPrireRaPage.isSupportDirectPlay()) {
				return false;
			}
			itemView.performClick();
			return true;
		}
	};
}
