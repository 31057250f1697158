/*
 * Shows one native ad as a small strip with title, icon, action button and optional ad logo, built
 * from a BarrageAd. The constructor inflates the layout, and fillAdData then binds the ad's data,
 * registers mOnStatusListener on the ad and hands the clickable views to the ad SDK. The listener
 * forwards clicks and user removal to mAdViewEventListener and rewrites the button text as
 * download status changes. destroy detaches the listener from the last filled ad, so it belongs
 * after fillAdData when the view is discarded.
 */
package tibl.g.g.g.g.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.R;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.AdSdkNativeAd;
import tibl.g.g.g.g.infostream.entity.AppDownStatus;

public class BarrageAdView extends AbsNativeAdView {
	static final String TAG = "BarrageAdView";
	
	private TextView mTvTitle;
	private TextView mBtnAction;
	private ImageView mIvIcon;
	private View mBtnClose;
	private View mThumbAdLogo;
	private ImageView mIvAdLogo;
	
	private AdSdkNativeAd mNativeAd;
	
	/**
	 * Receives callbacks from the ad once fillAdData registers it; mAdViewEventListener is
	 * null-checked on each forward because it may never have been set.
	 */
	private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
		@Override
		public void onAdClick(AdSdkNativeAd adSdkNativeAd) {
			DebugLogUtil.d(TAG, "onAdClick " + adSdkNativeAd);
			if (mAdViewEventListener != null) {
				mAdViewEventListener.onAdClick();
			}
		}
		
		@Override
		public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String msg, AppDownStatus downStatus, int progress) {
			DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + msg + ", downStatus:" + downStatus + ", progress:" + progress);
			// Each status change recomputes the action text, so the button tracks download
			// progress while the ad is shown.
			updateDownloadStatus(downStatus, progress);
		}
		
		@Override
		public void onClickRemoved() {
			super.onClickRemoved();
			if (mAdViewEventListener != null) {
				mAdViewEventListener.onClickRemoved();
			}
		}
	};
	
	/**
	 * Text comes from AppDownStatus.getBtnText for the given status and progress; used both for
	 * the initial fill and for each later change.
	 */
	private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
		mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
	}
	
	/**
	 * Final displayed title, kept only so toString can identify the view.
	 */
	private String mTitle;
	
	public BarrageAdView(Context context) {
		super(context);
		// Inflates into this view itself, so the findViewById calls below resolve ids inside that
		// layout.
		FrameLayout.inflate(context, R.layout.smart_info_barrage_ad_view, this);
		mTvTitle = findViewById(R.id.tvTitle);
		mBtnAction = findViewById(R.id.btnAction);
		mIvIcon = findViewById(R.id.icon);
		mBtnClose = findViewById(R.id.btnClose);
		mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
		mIvAdLogo = findViewById(R.id.ivAdLogo);

		View content = findViewById(R.id.content);
		ViewUtils.setGradientDrawable(content, Integer.MAX_VALUE, 0x4D000000, 0, Color.WHITE);
	}
	
	/**
	 * Stops the ad from calling back into this view; does nothing if fillAdData never ran.
	 */
	public void destroy() {
		if (mNativeAd != null) {
			mNativeAd.setNewsStatusListener(null);
		}
	}
	
	/**
	 * barrageAd.nativeAd is dereferenced without a check, and the final registration casts
	 * getContext() to Activity, so both must hold.
	 */
	public void fillAdData(BarrageAd barrageAd) {
		final AdSdkNativeAd nativeAd = barrageAd.nativeAd;
		DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
		mNativeAd = nativeAd;
		nativeAd.setNativeAdView(this);
		
		String title = nativeAd.getTitle();
		String desc = nativeAd.getDesc();
		// Lengths are measured by CommonUtils.getTextLength, not String.length, for both the swap
		// test and the cap below.
		final int titleLen = CommonUtils.getTextLength(title);
		final int descLen = CommonUtils.getTextLength(desc);
		
		// A very short title is replaced by a longer description
		if (titleLen <= 5 && descLen > titleLen) {
			// For example, a 3-long title with a 12-long description shows the description; a
			// 5-long title with a 5-long description keeps the title.
			title = desc;
		}
		
		// Titles measuring over 20 are cut to their first 20 chars, so a 30-long description
		// becomes its first 20.
		int maxLen = 20;
		if (CommonUtils.getTextLength(title) > maxLen) {
			title = title.substring(0, maxLen);
		}
		
		if (DebugLogUtil.isLogcatEnable()) {
			// With logcat on, a prefix of id and the next show count is added after the cap, so id
			// 7 shown twice reads "7-3-..." and may exceed 20.
			title = barrageAd.id + "-" + (barrageAd.showCount + 1) + "-" + title;
		}
		
		mTitle = title;
		mTvTitle.setText(mTitle);
		
		final String iconUrl = nativeAd.getIconUrl();
		DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
		if (!TextUtils.isEmpty(iconUrl)) {
			Glide.with(getContext()).load(iconUrl).into(mIvIcon);
		}else {
			mIvIcon.setVisibility(GONE);
		}
		
		final boolean isAppDownload = nativeAd.isAppDownload();
		
		if (isAppDownload) {
			updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
		}else {
			mBtnAction.setText("查看详情");
		}
		// Registered after the initial button text is set, so later status callbacks overwrite it.
		nativeAd.setNewsStatusListener(mOnStatusListener);
		
		List<View> clickViews = new ArrayList<>();
		List<View> downloadClickViews = new ArrayList<>();
		// Download ads under the confirm policy put the four views into downloadClickViews;
		// otherwise the same views go into clickViews, so exactly one list is filled.
		boolean isAppConfirm = isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();

		if (isAppConfirm){
			downloadClickViews.add(this);
			downloadClickViews.add(mTvTitle);
			downloadClickViews.add(mIvIcon);
			downloadClickViews.add(mBtnAction);
		}else {
			clickViews.add(this);
			clickViews.add(mTvTitle);
			clickViews.add(mIvIcon);
			clickViews.add(mBtnAction);
		}

		// Tells the SDK which child ids serve as main image, dislike (the close button), title,
		// call to action and logo container.
		JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
				.mainImageId(mIvIcon.getId())
				.dislikeId(mBtnClose.getId())
				.titleId(mTvTitle.getId())
				.callToActionId(mBtnAction.getId())
				.logoLayoutId(R.id.vgThumbAdLogo)
				.build();

		String adLogoUrl = nativeAd.getAdLogo();
		DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
		// Without a logo URL the whole logo container is hidden.
		if (TextUtils.isEmpty(adLogoUrl)){
			mThumbAdLogo.setVisibility(GONE);
		}else {
			mThumbAdLogo.setVisibility(VISIBLE);
			Glide.with(getContext()).load(adLogoUrl).into(mIvAdLogo);
		}

		// Registration comes last, after every view is populated and the listener is set.
		nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, downloadClickViews, viewBinder);
	}
	
	@Override
	public String toString() {
		return "BarrageAdView{" +
				"mTitle='" + mTitle + '\'' +
				'}';
	}
}
