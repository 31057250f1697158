/*
 * Shows one native ad in a small corner box: the constructor inflates the layout, adds 5 dp
 * padding on every side and looks up its child views, and fillAdData then binds a single
 * AdSdkNativeAd to them. fillAdData loads the thumbnail and ad logo with Glide, chooses between
 * title and description, sets the action button text, installs mOnStatusListener and registers the
 * views with the ad SDK. The listener rewrites the button text as download status changes and
 * passes click and removal events on to mAdViewEventListener. destroy detaches the listener, but
 * the ad stays bound, so fillAdData cannot bind another ad afterwards.
 */
package tibl.vendor.sdk.lib.module.core.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.ArrayList;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.impl.base.infostream.entity.AppDownStatus;
import tibl.news.feed.sdk.core.base.infostream.widget.ViewUtils;
import tibl.news.feed.sdk.core.infostream.R;

/**
 * 全屏角落广告框
 */

public class FullscreenCornerAdView extends AbsNativeAdView  {

	public static final int AD_WIDTH_DP = 78;

	static final String TAG = "FullscreenCornerAdView";
	private View mBtnClose;
	private TextView mTvTitle;
	private TextView mBtnAction;
	private RoundFrameLayout mVgThumb;
	private ImageView mIvThumb;
	private View mVgThumbAdLogo;
	private ImageView mIvNewsAdLogo;

	private AdSdkNativeAd mNativeAd;


	public FullscreenCornerAdView(Context context) {
		this(context, null);
	}

	public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs,
								  int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		// dip2px turns the 5 dp into pixels for the current screen density, so the inset looks the
		// same on every screen.
		int padding = ViewUtils.dip2px(context, 5);
		setPadding(padding, padding, padding, padding);

		FrameLayout.inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);

		mTvTitle = findViewById(R.id.tvTitle);
		mBtnAction = findViewById(R.id.btnAction);
		mIvThumb = findViewById(R.id.ivThumb);
		mBtnClose = findViewById(R.id.btnClose);
		mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
		mIvNewsAdLogo = findViewById(R.id.ivAdLogo);
		mVgThumb = findViewById(R.id.vgThumb);

		mVgThumb.setCornerRadius(4);

	}


	@Override
	public void destroy() {
		// Clearing the listener stops download and click callbacks from reaching this view.
		// mNativeAd is kept, so later fillAdData calls still return early.
		if (mNativeAd != null) {
			mNativeAd.setNewsStatusListener(null);
		}
	}

	/**
	 * The label comes from AppDownStatus.getBtnText, which combines the status and the progress
	 * value. The initial fill and every status callback both update the button through this
	 * method.
	 */
	private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
		mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
	}

	@Override
	public void fillAdData(AdSdkNativeAd nativeAd) {
		// Only the first ad is bound. Any later call returns here, even if it passes a different
		// ad.
		if (mNativeAd != null) {
			return;
		}
		mNativeAd = nativeAd;
		mNativeAd.setNativeAdView(this);
		// Only the first image URL is used. When it is missing or empty, the whole thumbnail frame
		// is hidden instead of showing a blank image.
		String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
		DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);

		if(!TextUtils.isEmpty(imageUrl)) {
			Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
		} else {
			mVgThumb.setVisibility(View.GONE);
		}

		String title  = nativeAd.getTitle();
		String desc  = nativeAd.getDesc();
		int textLength = CommonUtils.getTextLength(title);
		int descLength = CommonUtils.getTextLength(desc);
		// A very short title is replaced by a longer description. For example, a title of length 2
		// and a description of length 12 shows the description, while a title of length 6 is
		// always kept. Lengths are measured by CommonUtils.getTextLength.
		if (textLength <= 5 && descLength > textLength) {
			title = desc;
		}
		mTvTitle.setText(title);
		boolean appDownload = nativeAd.isAppDownload();
		if (appDownload) {
			// 下载类广告

			updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());

		} else {
			mBtnAction.setText("查看详情");
		}

		nativeAd.setNewsStatusListener(mOnStatusListener);

		ArrayList<View> clickableViews = new ArrayList<>();
		ArrayList<View> creativeViews = new ArrayList<>();
		// The same four views are passed in both cases. For download ads, when the server config
		// turns on the download confirm policy, they go in the creative list; otherwise they go in
		// the clickable list.
		if (appDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
			creativeViews.add(this);
			creativeViews.add(mTvTitle);
			creativeViews.add(mVgThumb);
			creativeViews.add(mBtnAction);
		} else {
			clickableViews.add(this);
			clickableViews.add(mTvTitle);
			clickableViews.add(mVgThumb);
			clickableViews.add(mBtnAction);
		}


		// The builder tells the SDK which view ids in this layout play the image, dislike, title,
		// call-to-action and logo roles.
		JJAdNativeBaseViewBinder adBinder = new JJAdNativeBaseViewBinder
				.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
				.mainImageId(mIvThumb.getId())
				.dislikeId(mBtnClose.getId())
				.titleId(mTvTitle.getId())
				.callToActionId(mBtnAction.getId())
				.logoLayoutId(R.id.vgThumbAdLogo)
				.build();

		String adLogoUrl = nativeAd.getAdLogo();
		if (!TextUtils.isEmpty(adLogoUrl)) {
			mVgThumbAdLogo.setVisibility(View.VISIBLE);
			Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
		} else {
			mVgThumbAdLogo.setVisibility(View.GONE);
		}

		// This cast needs the view to be created with an Activity context; any other context
		// throws ClassCastException here.
		nativeAd.registerViewForInteraction((Activity) getContext(), this, clickableViews, creativeViews, adBinder);

	}

	private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {

		@Override
		public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String apkName, AppDownStatus downStatus, int progress) {
			DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + apkName
					+ ", downStatus:" + downStatus + ", progress:" + progress);
			updateDownloadStatus(downStatus, progress);
		}

		@Override
		public void onAdClick(AdSdkNativeAd newsBean) {
			DebugLogUtil.d(TAG, "onAdClick " + newsBean);
			if (mAdViewEventListener != null) {
				mAdViewEventListener.onAdClick();
			}
		}

		@Override
		public void onClickRemoved() {
			DebugLogUtil.d(TAG, "onClickRemoved ");
			// The base listener's own handling runs first, and then the removal is passed on to
			// mAdViewEventListener if one is set.
			super.onClickRemoved();
			if (mAdViewEventListener != null) {
				mAdViewEventListener.onClickRemoved();
			}
		}
	};

}
