/*
 * Binds a news or ad item into a feed card: the title, a combox row of label, author, time,
 * avatar, favorite and dislike, and an app-download bar shown only for download ads.
 * onBindViewHolder fills these, and for ads attaches a status listener and registers the card's
 * views with the ad library's interaction binder; onViewRecycled detaches that listener. Clicks
 * arrive in onClick, which picks an action from the download state, flips the favorite
 * optimistically, or reports a dislike. getComBoxViewType chooses how the combox is inflated, and
 * subclasses may override it.
 */
package ticl.sdk.smart.info.news.infostream.newscard.vh;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.sdk.smart.info.news.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.infostream.baiducpu.FeedParseHelper;
import ticl.sdk.smart.info.news.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.infostream.entity.IBaseNews;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.newscard.presenter.DataCheckHelper;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxDownload;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;

public abstract class AbsNewsViewHolder extends BaseViewHolder {

	@LayoutRes
	private int mLayoutResId;

	protected TextView mTvTitle;
	@NonNull
	protected ComBoxView mComBoxView;
	protected ComBoxDownload mComBoxDownload;
	/**
	 * Reused lists passed to registerViewForInteraction; they are cleared and refilled on an ad
	 * bind rather than reallocated.
	 */
	private final ArrayList<View> mClickViews = new ArrayList<>();
	private final ArrayList<View> mCreativeViews = new ArrayList<>();

	public AbsNewsViewHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage infoPage,
							 MultiChannel channel) {
		super(itemView, viewType, infoPage, channel);

		mTvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
		final PrireRaWidgetParams params = infoPage.getPrireRaWidgetParams();
		CommonUtils.setTextSize(mTvTitle, params.getTextSizeTitle());

		mComBoxView = itemView.findViewById(R.id.comBox);
		// getComBoxViewType runs inside the constructor, so an override executes before the
		// subclass's own field initializers.
		int initComBoxViewType = getComBoxViewType();
		mComBoxView.inflate(initComBoxViewType);
		mComBoxView.setChildViewClickListener(this);
		mComBoxView.setTextSize(params.getTextSizeLabel());

		mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
	}

	private void fillAppDownloadView(InfoStreamNewsBean news){
		if(news.isAppDownload()){
			mComBoxDownload.setVisibility(View.VISIBLE);
			mComBoxDownload.geTvAppName().setText(news.getAppNameOrBrandName());
			updateDownloadStatus(news.getAppDownStatus(), news.getAppDownProgress());
		}else{
			mComBoxDownload.setVisibility(View.GONE);
		}
	}

	private void handleComBoxFavClick(){
		final InfoStreamNewsBean news = (InfoStreamNewsBean)mBaseNews;
		final View btnFav = mComBoxView.getBtnFavorite();
		boolean curFavorite = news.isFavStatus();
		final boolean newFavorite = !curFavorite;
		DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + curFavorite);
		// 乐观更新
		mComBoxView.setFavoriteStatus(newFavorite);
		// The button stays unclickable until the completion runnable runs, so repeated taps can't
		// send overlapping requests. The runnable re-reads the bean rather than trusting
		// newFavorite: starting from false the icon shows true at once, and if the bean still
		// holds false afterwards the icon returns to false.
		btnFav.setClickable(false);
		notifyClickFavorite(newFavorite, new Runnable() {
			@Override
			public void run() {
				// 更新 UI
				btnFav.setClickable(true);
				boolean actualFavorite = ((InfoStreamNewsBean)mBaseNews).isFavStatus();
				DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + actualFavorite);
				mComBoxView.setFavoriteStatus(actualFavorite);
			}
		});
	}

	/**
	 * Attached to an ad bean on bind and removed on recycle.
	 */
	private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener(){
		@Override
		public void onAdClick(IBaseNews news) {
			DebugLogUtil.d(TAG, "onAdClick " + news);
			notifyItemClick(true);
		}

		@Override
		public void onAppDownloadStatusChanged(@NonNull IBaseNews news, @Nullable String appName, AppDownStatus downStatus, int progress) {
			// The identity check ignores updates for any bean other than the one currently bound
			// to this holder.
			if(news == getCurBaseNews()){
				DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + appName + ", downStatus:" + downStatus + ", progress:" + progress);
				updateDownloadStatus(downStatus, progress);
			}
		}
	};

	private void updateDownloadStatus(AppDownStatus downStatus, int progress){
		mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
	}

	protected void fillComBoxView(InfoStreamNewsBean news){
		String newsUpdateTime = null;

		// Ads get no label or time, a fixed author text, the ad logo if the page allows it, and a
		// dislike button only when not an app download; download ads use the download bar's
		// dislike, matching the binder's dislikeId.
		if(news.isAd()){
			mComBoxView.setLabelText(null);
			mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
			mComBoxView.setAuthorText("精选推荐");
			if(!news.isAppDownload()) {
				mComBoxView.setMisLikeVisibility(View.VISIBLE);
			}else{
				mComBoxView.setMisLikeVisibility(View.GONE);
			}
		} else {
			// The update time is shown only when the item view type isn't 9 and the page supports
			// it; otherwise null is passed along with the play count.
			if (!(9 == mItemViewType)){
				if (mPrireRaPage.isSupportComBoxUpdateTime()){
					newsUpdateTime = FeedParseHelper.getTransformedDateString(news.getNewsUpdateTime());
				}
			}
			mComBoxView.setLabelText(news.getLabel());
			mComBoxView.setAuthorText(news.getOrigin());
			int playCounts = news.getPlayCounts();
			mComBoxView.setTextParams(newsUpdateTime, false, playCounts);
			mComBoxView.setMisLikeVisibility(View.GONE);
		}

		final View vgAuthor = mComBoxView.getVgAuthor();
		if(vgAuthor != null){
			if(mPrireRaPage.isSupportComBoxAvatar()){
				vgAuthor.setVisibility(View.VISIBLE);
				String iconUrl = news.getIconUrl();
				ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
				if(ivAuthorIcon != null){
					// The avatar loads only for non-ad items with a non-empty icon URL; ivCpLogo
					// below then shows only while that avatar is visible and the item passes the
					// DataCheckHelper check.
					if(!news.isAd() && !TextUtils.isEmpty(iconUrl)){
						Glide.with(getContext()).load(iconUrl).into(ivAuthorIcon);
						ivAuthorIcon.setVisibility(View.VISIBLE);
					}else{
						ivAuthorIcon.setVisibility(View.GONE);
					}
				}

				View ivCpLogo = mComBoxView.getIvCpLogo();
				if (ivCpLogo != null){
					if (ivAuthorIcon != null && ivAuthorIcon.getVisibility() == View.VISIBLE &&
							DataCheckHelper.isYilan(news)) {
						ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
						ivCpLogo.setVisibility(View.VISIBLE);
					}else{
						ivCpLogo.setVisibility(View.GONE);
					}
				}
			}else{
				vgAuthor.setVisibility(View.GONE);
			}
		}

		// Set on every bind so a reused holder doesn't keep the previous item's favorite state.
		mComBoxView.setFavoriteStatus(news.isFavStatus());
	}

	public ComBoxDownload getComBoxDownload() {
		return mComBoxDownload;
	}

	protected int getComBoxViewType() {
		if(mPrireRaPage.isFavoritePage()){
			return 4;
		}else{
			return 1;
		}
	}

	@LayoutRes
	public final int getLayoutResId() {
		return mLayoutResId;
	}

	public final void setLayoutResId(@LayoutRes int layoutResId) {
		mLayoutResId = layoutResId;
	}

	public final TextView getTitleView(){
		return mTvTitle;
	}

	@Override
	public void onBindViewHolder(@NonNull NewsCardItem item, int pos) {
		super.onBindViewHolder(item, pos);
		// The item must be an InfoStreamNewsBean or this cast throws.
		InfoStreamNewsBean news = (InfoStreamNewsBean)item;
		String title = news.getTitle();
		mTvTitle.setText(title);

		fillComBoxView(news);
		fillAppDownloadView(news);

		if(news.isAd()){
			// Only ads get the status listener; the whole card is the click view, and for download
			// ads the ad logo is the creative view while this holder handles the download button's
			// click itself.
			news.setNewsStatusListener(mOnStatusListener);
			mClickViews.clear();
			mClickViews.add(itemView);
			if(news.isAppDownload()) {
				mCreativeViews.clear();
				mCreativeViews.add(mComBoxDownload.getIvAdLogo());
				mComBoxDownload.getBtnDownload().setOnClickListener(this);

			}
			JJAdNativeBaseViewBinder adViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
					.mainImageId(R.id.ivThumb)
					.dislikeId(news.isAppDownload()?R.id.downTvMisLike: R.id.bottom_container_mislike)
					.titleId(R.id.tvTitle)
					.callToActionId(R.id.rootView).build();
			// getContext must be an Activity here, or the cast throws.
			news.registerViewForInteraction((Activity)getContext(), itemView, mClickViews, mCreativeViews, (adViewBinder));
		}

		if(mPrireRaPage.isFavoritePage()){
			// On the favorites page the divider tag is false for the last favorite of a day and
			// true otherwise.
			if(news.isLastFavOfDay()){
				itemView.setTag(R.id.smart_info_tag_rv_divider, false);
			}else{
				itemView.setTag(R.id.smart_info_tag_rv_divider, true);
			}
		}

		// Exposure is reported only after all views are filled.
		notifyItemExposure();
	}

    @Override
    public void onClick(View v) {
        super.onClick(v);
		DebugLogUtil.d(TAG,"点击 v:" + v);
		if(v == mComBoxDownload.getBtnDownload()) {
			InfoStreamNewsBean news = (InfoStreamNewsBean)mBaseNews;
			AppDownStatus downStatus = news.getAppDownStatus();
			DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + downStatus);
			// Running pauses and paused resumes; successful, failed or installed states forward to
			// the ad logo's click as a creative view. Any other state, such as not yet started,
			// follows the config: with the confirm policy the whole card is clicked instead.
			if(AppDownStatus.Running == downStatus){
			    news.pauseAppDownload();
			}else if(AppDownStatus.DownPaused == downStatus){
				news.resumeAppDownload();
			}else if(AppDownStatus.DownSuccessful == downStatus){
				mComBoxDownload.getIvAdLogo().performClick();
			}else if(AppDownStatus.DownFailed == downStatus){
				mComBoxDownload.getIvAdLogo().performClick();
			}else if(AppDownStatus.InstallSuccessful == downStatus){
				mComBoxDownload.getIvAdLogo().performClick();
			}else{
				boolean isDownAPPConfirmPolicy = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
				if(isDownAPPConfirmPolicy){
					itemView.performClick();
				}else{
					mComBoxDownload.getIvAdLogo().performClick();
				}
			}
		} else if(v == mComBoxView.getBtnFavorite()){
			handleComBoxFavClick();
		} else if(v == mComBoxView.getTvMisLike()){
			DebugLogUtil.d(TAG, "点击[不喜欢]");
			notifyItemClickMisLike();
		}
    }

    @Override
	protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
		super.onViewRecycled(item, position);
		// Detaching the listener keeps the bean from calling into a holder that may be bound to
		// another item, and the Glide clear stops a pending avatar load from landing in the reused
		// view.
		if(item != null){
			((InfoStreamNewsBean)item).setNewsStatusListener(null);
		}
		CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
	}
}
