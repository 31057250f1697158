/*
 * Shows one native feed ad with the image on the left and the text on the right, and below it
 * either an app download box or a simple source line. fillAdData binds a single ad, loads the
 * thumbnail and logo with Glide, and picks the title the same way as the corner ad view. For
 * download ads it fills the download box and connects its function, permission and privacy buttons
 * to onClick, which opens the matching URL in BrowserActivity. mOnStatusListener keeps the
 * download button label up to date and passes click and removal events on to mAdViewEventListener.
 * setTextSize can be called separately to resize the title and the source line.
 */
package tibl.vendor.sdk.lib.module.core.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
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
import tibl.sdk.core.feed.lib.app.infostream.browser.BrowserActivity;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.impl.base.infostream.entity.AppDownStatus;
import tibl.sdk.lib.core.impl.base.infostream.entity.TextSize;
import tibl.g.g.g.g.a.infostream.newscard.combox.ComBoxDownload2;
import tibl.news.feed.sdk.core.infostream.R;

public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener{


	static final String TAG = "LeftImgRightTxtView";

	private TextView mTvTitle;

	private RoundFrameLayout mVgThumb;
	private ImageView mIvThumb;

	private View mVgThumbAdLogo;
	private ImageView mIvNewsAdLogo;
	private AdSdkNativeAd mNativeAd;
	private View mTitleSpace;

	private View mComBoxView;
	private TextView mComBoxAuthor;
	private View mComBoxMisLike;

	/**
	 * This box holds the download button, the app name, version and publisher fields, the three
	 * info link buttons and its own dislike button.
	 */
	protected ComBoxDownload2 mComBoxDownload;




	public ImgTxtAdView(@NonNull Context context) {
		super(context);

		FrameLayout.inflate(context, R.layout.smart_info_native_ad_left_img_right_txt, this);

		mTvTitle = findViewById(R.id.tvTitle);
		mTitleSpace = findViewById(R.id.titleSpace);

		mVgThumb = findViewById(R.id.vgThumb);
		mIvThumb = findViewById(R.id.ivThumb);
		mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
		mIvNewsAdLogo = findViewById(R.id.ivAdLogo);


		mComBoxView = findViewById(R.id.comBox);
		mComBoxAuthor = findViewById(R.id.comBoxAuthor);
		mComBoxMisLike = findViewById(R.id.comBoxMisLike);



		mComBoxDownload = findViewById(R.id.comBoxDownload);

		// This sets an 8-unit corner radius on the thumbnail frame and turns on its rounded
		// clipping.
		mVgThumb.setCornerRadius(8);
		mVgThumb.setRoundShapeEnable(true);


	}

	/**
	 * The label is written to the download box's button, and both the initial fill and every
	 * status callback go through here.
	 */
	private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
		mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
	}

	@Override
	public void destroy() {
		if (mNativeAd != null) {
			mNativeAd.setNewsStatusListener(null);
		}
	}

	@Override
	public void fillAdData(AdSdkNativeAd nativeAd) {
		// Only the first ad is bound; later calls return without changing anything.
		if (mNativeAd != null) {
			return;
		}

		DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);

		mNativeAd = nativeAd;
		nativeAd.setNativeAdView(this);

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
		// When the title's length is 5 or less and the description is longer, the description is
		// shown instead. For example, a title of length 3 and a description of length 20 shows the
		// description.
		if (textLength <= 5 && descLength > textLength) {
			title = desc;
		}
		mTvTitle.setText(title);
		boolean appDownload = nativeAd.isAppDownload();
		if (appDownload) {
			// 下载类广告

			updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());

			mComBoxDownload.setVisibility(VISIBLE);
			mComBoxDownload.geTvAppName().setText(nativeAd.getAppNameOrBrandName());
			// The version gets a "V" prefix, so an app version of 1.2.0 is shown as V1.2.0.
			mComBoxDownload.getTvAppVersion().setText("V" + nativeAd.getAppVersion());
			mComBoxDownload.getTvAppPublisher().setText(nativeAd.getAppPublisher());

			// These buttons only get their listener in this download branch, and by then mNativeAd
			// has been set, so onClick always has an ad to read URLs from.
			mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
			mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
			mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);

			mComBoxView.setVisibility(GONE);
			mTitleSpace.setVisibility(GONE);
		} else {
			// Non-download ads hide the download box and show the source line with a fixed label,
			// plus the spacer under the title.
			mComBoxDownload.setVisibility(GONE);

			mComBoxView.setVisibility(VISIBLE);
			mTitleSpace.setVisibility(VISIBLE);
			mComBoxAuthor.setText("精选推荐");
		}

		nativeAd.setNewsStatusListener(mOnStatusListener);

		ArrayList<View> clickableViews = new ArrayList<>();
		ArrayList<View> creativeViews = new ArrayList<>();
		// The app name and download button are listed in both cases; for a non-download ad they
		// sit inside the hidden download box.
		if (appDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
			creativeViews.add(this);
			creativeViews.add(mTvTitle);
			creativeViews.add(mVgThumb);
			creativeViews.add(mComBoxDownload.geTvAppName());
			creativeViews.add(mComBoxDownload.getBtnDownload());
		} else {
			clickableViews.add(this);
			clickableViews.add(mTvTitle);
			clickableViews.add(mVgThumb);
			clickableViews.add(mComBoxDownload.geTvAppName());
			clickableViews.add(mComBoxDownload.getBtnDownload());
		}


		// The dislike control depends on the ad type: the download box's button for download ads,
		// otherwise the one in the source line. The call-to-action is always the download button.
		JJAdNativeBaseViewBinder adBinder = new JJAdNativeBaseViewBinder
				.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
				.mainImageId(R.id.ivThumb)
				.dislikeId(appDownload ? mComBoxDownload.getBtnMisLike().getId() : mComBoxMisLike.getId())
				.titleId(R.id.tvTitle)
				.callToActionId(mComBoxDownload.getBtnDownload().getId())
				.logoLayoutId(R.id.vgThumbAdLogo)
				.build();

		String adLogoUrl = nativeAd.getAdLogo();

		DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);

		if (!TextUtils.isEmpty(adLogoUrl)) {
			mVgThumbAdLogo.setVisibility(VISIBLE);
			Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
		} else {
			mVgThumbAdLogo.setVisibility(GONE);
		}

		// The view must be created with an Activity context; any other context throws
		// ClassCastException here.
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
			DebugLogUtil.d(TAG, "onClickRemoved");
			if (mAdViewEventListener != null) {
				mAdViewEventListener.onClickRemoved();
			}
		}
	};



	/**
	 * The clicked view is compared by identity with the three info buttons. Each one opens the
	 * ad's matching URL in BrowserActivity, using a fixed Chinese page title. Clicks on any other
	 * view are ignored.
	 */
	@Override
	public void onClick(View v) {
		if (v == mComBoxDownload.getBtnAppPrivacy()) {
			BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
		} else if (v == mComBoxDownload.getBtnAppFunction()) {
			BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
		} else if (v == mComBoxDownload.getBtnAppPermission()) {
			BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
		}
	}

	/**
	 * The title and the source line are sized separately, and this works whether or not an ad has
	 * been bound yet.
	 */
	public void setTextSize(TextSize textSize, TextSize comBoxAuthorTextSize) {
		CommonUtils.setTextSize(mTvTitle, textSize);
		CommonUtils.setTextSize(mComBoxAuthor, comBoxAuthorTextSize);
	}

}
