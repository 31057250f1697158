/*
 * Shows a native ad as a large image with a title and hands its views to the ad SDK for clicks.
 * fillAdData uses the SDK's container when the ad supplies one, otherwise this view, and inflates
 * the binding on the first call. It then fills the title, the video or image, and the logo, and
 * registers the views. Card params, including an optional fixed image size, are applied only once,
 * at inflation. Download ads hide the action box, and no download views are ever registered.
 */
package com.smart.system.infostream.ui.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNativeAdTxtImgBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;
import com.smart.system.infostream.ui.newscard.ImageSize;

import java.util.ArrayList;

/**
 * 大图，大标题形式的原生广告样式
 */
@Deprecated
public class TxtImgAdView extends AbsNativeAdView
{
	/**
	 * Null until the first fillAdData call inflates the layout.
	 */
	private PrireRaNativeAdTxtImgBinding mBinding;
	/**
	 * Created in inflate with a vertical shake animation on the thumbnail container, and started
	 * only for anim-style ads.
	 */
	private ViewAnimatorRunningHelper mImgAnimatorHelper;

	/**
	 * On attach, when the parent's class name equals the container class named in the string, the
	 * adView bottom padding becomes 20dp in pixels; the other sides keep their values.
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

	public TxtImgAdView(@NonNull Context context) {
		super(context);
	}

	/**
	 * Inflates the layout only once. Later calls only move it into the container passed.
	 */
	private void inflate(ViewGroup containerView) {
		// First call: inflates with attachToRoot true into containerView and applies card params
		// once; later fills on this view do not reapply them.
		if(mBinding == null) {
			mBinding = PrireRaNativeAdTxtImgBinding.inflate(LayoutInflater.from(getContext()), containerView, true);
			// 呼吸动画helper
			mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr, Utils.buildVerticalShakeAnim(mBinding.thumbCntr));
			// 根据信息流参数，调整该视图
			if(mNewsCardParams != null) {
				// 间隔
				{
					Rect newsLayoutPadding = mNewsCardParams.getNewsLayoutPadding();
					if(newsLayoutPadding != null) {
						mBinding.adView.setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
					}
				}

				// 图片大小
				{
					ImageSize imageSize = mNewsCardParams.getImageSize();
					if(imageSize != null) {
						// The inflated params object is changed in place. The view has not been
						// laid out yet, so the new width and height are used on its first layout.
						ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
						layoutParams.width = imageSize.getWidth();
						layoutParams.height = imageSize.getHeight();
					}

					// 图片圆角
					Integer imageCornerRadius = mNewsCardParams.getImageCornerRadius();
					if(imageCornerRadius != null) {
						mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
					}

					// 标题大小
					int itemTitleSizePx = mNewsCardParams.getTitleTextSize();
					// The size is taken as pixels; zero or a negative value keeps the layout's
					// text size.
					if(itemTitleSizePx > 0) {
						mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTitleSizePx);
					}
					// 标题颜色
					{
						Integer titleTextColor = mNewsCardParams.getTitleTextColor();
						if(titleTextColor != null) {
							mBinding.tvTitle.setTextColor(titleTextColor);
						}
					}
					// 标题行数
					{
						int titleMaxLines = mNewsCardParams.getTitleMaxLines();
						// A limit of 0 or below keeps the layout's value, and the call is skipped
						// when the limit already matches.
						if(titleMaxLines > 0 && titleMaxLines != mBinding.tvTitle.getMaxLines()) {
							mBinding.tvTitle.setMaxLines(titleMaxLines);
						}
					}
				}
				mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
			}

			// The debug button appears only when logcat logging is on. It prints the view tree and
			// the current ad.
			if(DebugLogUtil.isLogcatEnable()) {
				mBinding.btnDebug.setVisibility(View.VISIBLE);
				mBinding.btnDebug.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewUtils3.printViewsTree(TAG, TxtImgAdView.this);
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
		// The SDK's container gets the card inside it and is added here at full width and
		// wrap-content height; clipping is turned off so its children can draw outside its bounds.
		if(thirdParteAdContainer != null) {
			thirdParteAdContainer.setClipChildren(false);
			inflate(thirdParteAdContainer);
			addView(thirdParteAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			inflate(this);
		}

		// Only the image and title ids are set here. A dislike id or logo layout id is added
		// below, depending on the ad.
		JJAdNativeBaseViewBinder.Builder adViewBinderBuilder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_txt_img)
			.mainImageId(mBinding.ivThumb.getId())
			.titleId(mBinding.tvTitle.getId())
			;
		mBinding.tvTitle.setText(getTitle(nativeAd));

		// 设置广告展示视图
		View videoView = nativeAd.getVideoView();
		// For a video ad the image is hidden and the container is cleared. The video view is
		// detached from any earlier parent before it is added.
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
			// Only the first URL is used. A null or empty URL skips loading, and the image loads
			// with the application context.
			String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
			DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
			if(!TextUtils.isEmpty(imageUrl)) {
				ImageLoadUtil.with(PrireRaStream.getAppCtx())
					.load(imageUrl)
					.into(mBinding.ivThumb);
			}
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
			// Download ads hide the action box and add no dislike id. Any other ad fills the box
			// and registers its dislike button.
			mBinding.comBoxAdView.setVisibility(GONE);
		} else {
			mBinding.comBoxAdView.setVisibility(VISIBLE);
			mBinding.comBoxAdView.fillNativeAdData(nativeAd);
			adViewBinderBuilder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
		}
		ArrayList<View> clickViews = new ArrayList<>();
		ArrayList<View> downloadViews = new ArrayList<>();
		// downloadViews stays empty for every ad in this layout; all the listed views are plain
		// click areas.
		clickViews.add(this); clickViews.add(mBinding.adView); clickViews.add(mBinding.tvTitle); clickViews.add(mBinding.ivThumb); clickViews.add(mBinding.comBoxAdView);
		clickViews.add(mBinding.videoViewClickStub);
		// The context is cast to Activity, so this view must be created with an Activity context
		// or a ClassCastException is thrown.
		nativeAd.registerViewForInteraction((Activity) getContext(),
			mBinding.getRoot(), clickViews, downloadViews, adViewBinderBuilder.build());

		// The vertical shake animation runs only for ads flagged as anim style.
		if(nativeAd.isAnimStyle()) {
			if(mImgAnimatorHelper != null) {
				mImgAnimatorHelper.start();
			}
		}
	}
}
