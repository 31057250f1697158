/*
 * Shows a native ad card with the title on top and a small image or video below, and hands its
 * views to the ad SDK for clicks. fillAdData is the entry point. It uses the SDK's own container
 * when the ad supplies one, otherwise this view, and inflates the layout into it on the first
 * call. It then fills the title, media and logo, and either the download box or the plain action
 * box. Styling flags and card params kept in fields are applied when the binding is first created,
 * so setters called earlier are stored and replayed, while setters called later update the views
 * directly.
 */
package com.smart.system.infostream.ui.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.adless.AdlessHelper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.databinding.PrireRaNativeAdTopTxtBottomSmallImg3Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;

import java.util.ArrayList;

/**
 * Describe:
 * UI的变种3
 */
public class TopTxtBottomSmallImgAdView3 extends AbsNativeAdView
{
	/**
	 * Both flags default to true and are kept so that values set before the binding exists can be
	 * applied in inflate.
	 */
	private boolean mComboxDownButtonActionBgEnable = true;
	private boolean mComboxButtonActionBgEnable = true;

	/**
	 * Null until the first inflate; the two setters check it before touching any view.
	 */
	private PrireRaNativeAdTopTxtBottomSmallImg3Binding mBinding;

	/**
	 * Runs the scale animation on the thumbnail container. It is created in inflate and started
	 * only for ads whose isAnimStyle is true.
	 */
	private ViewAnimatorRunningHelper mImgAnimatorHelper;

	/**
	 * On attach, when the parent's class name equals the container class named in the string, the
	 * adView bottom padding becomes 20dp in pixels; left, top and right padding keep their current
	 * values.
	 */
	private View.OnAttachStateChangeListener mOnAttachStateChangeListener = new View.OnAttachStateChangeListener() {
		@Override
		public void onViewAttachedToWindow(View v) {
			ViewParent parent = v.getParent();
			// 父容器为优量汇广告容器时，刷新 adView 的底部间距
			if(parent != null && "com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parent.getClass().getName())) {
				int paddingLeft = mBinding.adView.getPaddingLeft();
				int paddingTop = mBinding.adView.getPaddingTop();
				int paddingRight = mBinding.adView.getPaddingRight();
				mBinding.adView.getPaddingBottom();
				DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
				mBinding.adView.setPadding(paddingLeft, paddingTop, paddingRight, ViewUtils3.dp2px(getContext(), 20));
			}
		}

		@Override
		public void onViewDetachedFromWindow(View v) {}
	};

	public TopTxtBottomSmallImgAdView3(@NonNull Context context)
	{
		super(context);
	}

	/**
	 * Inflates the layout only once, attaching it to the given container. Later calls only move it
	 * into the container passed. Flags and card params set before this point are applied here.
	 */
	private void inflate(ViewGroup containerView) {
		// First call: attachToRoot is true, so the inflated root goes straight into containerView
		// and no addView is needed.
		if(mBinding == null) {
			mBinding = PrireRaNativeAdTopTxtBottomSmallImg3Binding.inflate(LayoutInflater.from(getContext()), containerView, true);
			DrawableCreater dc = DrawableCreater.create(this.getContext());
			// A gradient from half-transparent black (alpha 0x80) to fully transparent forms the
			// background of the download detail box.
			dc.setGradientColors(new int[]{0x80000000, 0x00000000});
			dc.applyTo(mBinding.comBoxDownDetail);
			dc = DrawableCreater.create(this.getContext());
			// The Adless button gets corner radius 7, a half-transparent black fill and a 1dp
			// half-transparent white stroke.
			dc.setCornerRadius(7);
			dc.setSolidColor(0x80000000);
			dc.setStrokeColor(0x80FFFFFF);
			dc.setStrokeWidth(ViewUtils3.dp2px(getContext(), 1));
			dc.applyTo(mBinding.btnAdless);
			mBinding.btnAdless.setOnClickListener(this);

			// 是否显示 Adless 按钮: 支持Adless功能,并且不是强制debug组合,才显示
			boolean isShowAdless = PrireRaStream.getInfoGlobalSettings().isSupportAdlessFunction() && !CommonLibManager.isForceDebug() && !InfoDataModel.getComboModel().isEmptyCombo();
			mBinding.btnAdless.setVisibility(isShowAdless ? View.VISIBLE : View.GONE);

			// Replays flags that were set before inflation, because the setters skipped the views
			// while mBinding was null.
			setComboxDownButtonActionBgEnable(mComboxDownButtonActionBgEnable);
			setComboxButtonActionBgEnable(mComboxButtonActionBgEnable);
			// 呼吸动画helper
			mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr, Utils.buildScaleAnim(mBinding.thumbCntr));

			// Ad-view params are applied first and news card params second, so when both are set
			// the card params reach the two combo boxes last.
			if(mNativeNewsAdViewParams != null) {
				mBinding.comBoxDownload.refreshNewsCardParams(mNativeNewsAdViewParams);
				mBinding.comBoxAdView.refreshNewsCardParams(mNativeNewsAdViewParams);
			}
			if(mNewsCardParams != null) {
				Rect newsLayoutPadding = mNewsCardParams.getNewsLayoutPadding();
				if(newsLayoutPadding != null) {
					mBinding.adView.setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
				}
				int titleTextSize = mNewsCardParams.getTitleTextSize();
				// The size is taken as pixels; zero or a negative value keeps the layout's text
				// size.
				if(titleTextSize > 0) {
					mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
				}

				// 标题是否需要粗体
				{
					// Keeps the current typeface family and adds bold; a false flag leaves the
					// layout's style as it is.
					if(mNewsCardParams.isTitleTextBold()) {
						mBinding.tvTitle.setTypeface(mBinding.tvTitle.getTypeface(), Typeface.BOLD);
					}
				}

				// 标题颜色
				{
					Integer titleTextColor = mNewsCardParams.getTitleTextColor();
					if(titleTextColor != null) {
						mBinding.tvTitle.setTextColor(titleTextColor);
					}
				}

				int titleMaxLines = mNewsCardParams.getTitleMaxLines();
				// A limit of 0 or below keeps the layout's value, and the call is skipped when the
				// limit already matches.
				if(titleMaxLines > 0 && titleMaxLines != mBinding.tvTitle.getMaxLines()) {
					mBinding.tvTitle.setMaxLines(titleMaxLines);
				}
				mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
				mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);

				Integer imageCornerRadius = mNewsCardParams.getImageCornerRadius();
				if(imageCornerRadius != null) {
					mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
				}
			}

			// The debug button appears only when logcat logging is on. It prints this view's tree
			// and the current ad.
			if(DebugLogUtil.isLogcatEnable()) {
				mBinding.btnDebug.setVisibility(View.VISIBLE);
				mBinding.btnDebug.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewUtils3.printViewsTree(TAG, TopTxtBottomSmallImgAdView3.this);
						DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
					}
				});
			}
		} else if(mBinding.getRoot().getParent() != containerView) {
			ViewUtils3.removeFromParent(mBinding.getRoot());
			containerView.addView(mBinding.getRoot());
		}
	}

	@Override
	public void fillAdData(AdSdkNativeAd nativeAd) {
		super.fillAdData(nativeAd);
		ViewGroup thirdParteAdContainer = nativeAd.getThirdParteAdContainer(getContext());
		// On a reused view the previous ad's container is dropped first.
		removeAllViews();
		// When the SDK supplies a container, the card is inflated inside it and the container is
		// added here at full width and wrap-content height. Turning off clipping lets its children
		// draw outside its bounds.
		if(thirdParteAdContainer != null) {
			thirdParteAdContainer.setClipChildren(false);
			inflate(thirdParteAdContainer);
			addView(thirdParteAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			inflate(this);
		}

		// Collects the view ids the SDK needs. The logo, call-to-action and dislike ids are added
		// below, depending on the ad, before build.
		JJAdNativeBaseViewBinder.Builder adViewBinderBuilder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_big_img)
			.mainImageId(mBinding.ivThumb.getId())
			.titleId(mBinding.tvTitle.getId())
			.setPermissonId(mBinding.btnPerms.getId())
			.setPrivacyId(mBinding.btnPrivacyPolicy.getId())
			.setFunctionId(mBinding.btnFunction.getId())
			.setAppVersionId(mBinding.tvAppVer.getId())
			.setAppDevelopId(mBinding.tvAppPublisher.getId())
			;
		mBinding.tvTitle.setText(getTitle(nativeAd));

		// 设置广告展示视图
		View videoView = nativeAd.getVideoView();
		// For a video ad the image is hidden and the container is cleared, so a reused card holds
		// only this ad's video. The video view is detached from any earlier parent because a view
		// can have only one parent.
		if(videoView != null) {
			mBinding.videoViewContainer.setVisibility(VISIBLE);
			mBinding.videoViewContainer.setForceLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mBinding.ivThumb.setVisibility(GONE);
			mBinding.videoViewContainer.removeAllViews();
			ViewUtils3.removeFromParent(videoView);
			mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			mBinding.videoViewContainer.setVisibility(GONE);
			mBinding.ivThumb.setVisibility(VISIBLE);
			// Only the first URL in the image list is used.
			String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
			DebugLogUtil.d(TAG, "fillAdData imageUrl:%s", imageUrl);
			Utils.fillImage(TAG, imageUrl, mBinding.ivThumb, mBinding.ivThumbBlur, new float[]{0.00f, 0.99f});
		}

		// 广告logo
		{
			Integer adLogoResId = nativeAd.getAdLogoResId();
			String adLogoUrl = nativeAd.getAdLogoUrl();
			Bitmap bmpLogo = nativeAd.getAdLogo();
			DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
			// Logo sources are tried in order: resource id, then bitmap, then URL. Only when none
			// exists is the container's id passed to the binder as logoLayoutId.
			if(adLogoResId != null) {
				mBinding.adLogoCntr.setVisibility(VISIBLE);
				mBinding.ivAdLogo.setImageResource(adLogoResId);
			} else if(bmpLogo != null) {
				mBinding.adLogoCntr.setVisibility(VISIBLE);
				mBinding.ivAdLogo.setImageBitmap(bmpLogo);
			} else if(!TextUtils.isEmpty(adLogoUrl)) {
				mBinding.adLogoCntr.setVisibility(VISIBLE);
				ImageLoadUtil.with(getContext())
					.load(adLogoUrl)
					.into(mBinding.ivAdLogo);
			} else {
				adViewBinderBuilder.logoLayoutId(mBinding.adLogoCntr.getId());
			}
		}

		// 根据广告类型填充数据
		if(nativeAd.isAppDownload()) {
			// A download ad registers the download button as the call-to-action and its dislike
			// button as the dislike id, and shows the publisher and version rows; any other ad
			// uses the plain box and hides the detail row.
			mBinding.comBoxDownload.setVisibility(VISIBLE);
			mBinding.comBoxDownload.fillNativeAdData(nativeAd);
			mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);
			adViewBinderBuilder
				.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
				.setPermissonId(mBinding.btnPerms.getId())
				.setFunctionId(mBinding.btnFunction.getId())
				.setPrivacyId(mBinding.btnPrivacyPolicy.getId())
				.setAppVersionId(mBinding.tvAppVer.getId())
				.dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId())
			;

			mBinding.comBoxAdView.setVisibility(GONE);
			// 显示下载广告详细信息组合
			mBinding.comBoxDownDetail.setVisibility(VISIBLE);
			mBinding.tvAppPublisher.setText(nativeAd.getAppPublisher());
			mBinding.tvAppVer.setText(nativeAd.getAppVersion());
		} else {
			mBinding.comBoxDownload.setVisibility(GONE);
			mBinding.comBoxAdView.setVisibility(VISIBLE);
			mBinding.comBoxAdView.fillNativeAdData(nativeAd);
			adViewBinderBuilder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
			mBinding.comBoxDownDetail.setVisibility(GONE);
		}
		ArrayList<View> clickViews = new ArrayList<>();
		ArrayList<View> downloadViews = new ArrayList<>();
		// The download button goes into downloadViews for every ad type. The views in clickViews
		// are the plain click areas handed to the SDK.
		downloadViews.add(mBinding.comBoxDownload.getBtnDownload());
		clickViews.add(this); clickViews.add(mBinding.adView); clickViews.add(mBinding.tvTitle); clickViews.add(mBinding.ivThumb); clickViews.add(mBinding.comBoxDownload); clickViews.add(mBinding.comBoxAdView);
		clickViews.add(mBinding.videoViewClickStub);
		// The context is cast to Activity, so this view must be created with an Activity context
		// or a ClassCastException is thrown here.
		nativeAd.registerViewForInteraction((Activity) getContext(),
			mBinding.getRoot(), clickViews, downloadViews, adViewBinderBuilder.build());

		// The thumbnail scale animation is started only for ads flagged as anim style.
		if(nativeAd.isAnimStyle()) {
			if(mImgAnimatorHelper != null) {
				mImgAnimatorHelper.start();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The superclass handles the click first; a click on the Adless button then opens its
		// dialog with the source tag "adCorner".
		if(v == mBinding.btnAdless) {
			AdlessHelper.showDialogWhenClickBtnAdless(getContext(), "adCorner");
		}
	}

	/**
	 * 操作按钮是否使用背景色
	 * @param enable true时，使用背景色
	 */
	@Deprecated
	public TopTxtBottomSmallImgAdView3 setComboxButtonActionBgEnable(boolean enable) {
		// Stored first, so inflate can apply the value if the binding does not exist yet.
		mComboxButtonActionBgEnable = enable;

		if(mBinding != null) {
			mBinding.comBoxAdView.setBtnActionBgEnable(enable);
		}

		return this;
	}

	/**
	 * 下载操作按钮是否使用背景色
	 * @param enable true时，使用背景色
	 */
	@Deprecated
	public TopTxtBottomSmallImgAdView3 setComboxDownButtonActionBgEnable(boolean enable) {
		// Stored first, so inflate can apply the value if the binding does not exist yet.
		mComboxDownButtonActionBgEnable = enable;

		if(mBinding != null) {
			mBinding.comBoxDownload.setBtnActionBgEnable(enable);
		}
		return this;
	}
}
