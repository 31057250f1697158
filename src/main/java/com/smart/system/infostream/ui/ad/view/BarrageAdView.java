/*
 * Shows a native ad as a compact bar with an icon, a title, an action button, a close button and
 * an ad logo. fillAdData first runs the base binding. It then places the inflated layout either
 * inside a container the ad supplies or directly in this view, and fills each part from the ad.
 * Last, it registers the clickable views and a layout-id binder with the ad. The binding is
 * inflated once and moved on later calls, so one view can be refilled with successive ads. Params
 * supplies the background colour and the title length limit.
 */
package com.smart.system.infostream.ui.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaBarrageAdViewBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.ad.BarrageAd;

import java.util.ArrayList;

public class BarrageAdView extends AbsNativeAdView {

    private PrireRaBarrageAdViewBinding mBinding;
    final Params mParams;
    private String mTitle;

    public BarrageAdView(Context context, Params params) {
        super(context);
        // A null params falls back to the defaults: background 0x4D000000 and a 20-character title
        // limit.
        mParams = params == null ? new Params() : params;
    }

    @Override
    public void destroy() {
        if (mNativeAd != null) {
            // Detaching the listener stops later status callbacks from reaching this view. The
            // base destroy does nothing, so skipping super loses nothing.
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd nativeAd) {
        super.fillAdData(nativeAd);

        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        ViewGroup thirdPartAdRootView = nativeAd.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        if (thirdPartAdRootView != null) {
            inflate(thirdPartAdRootView);
            addView(thirdPartAdRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }

        updateTitle(nativeAd);

        // 左图
        String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoadUtil.with(getContext())
                    .load(iconUrl)
                    .into(mBinding.icon);
        } else {
            mBinding.icon.setVisibility(GONE);
        }

        // Download ads show their current status right away. Other ads get a fixed label.
        if (nativeAd.isAppDownload()) {
            AppDownStatus downStatus = nativeAd.getAppDownStatus();
            int progress = nativeAd.getAppDownProgress();
            updateDownloadStatus(downStatus, progress);
        } else {
            mBinding.btnAction.setText("查看详情");
        }

        // The listener was already installed by super.fillAdData, so setting it again leaves the
        // same listener in place.
        nativeAd.setNewsStatusListener(mOnStatusListener);

        // 添加可点击的view
        ArrayList<View> clickableViews = new ArrayList<>();
        ArrayList<View> creativeClickableViews = new ArrayList<>();
        creativeClickableViews.add(mBinding.btnAction);
        clickableViews.add(this);
        clickableViews.add(mBinding.tvTitle);
        clickableViews.add(mBinding.icon);
        clickableViews.add(mBinding.btnAction);

        // 注册布局
        JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
                .mainImageId(mBinding.icon.getId())
                .dislikeId(mBinding.btnClose.getId())
                .titleId(mBinding.tvTitle.getId())
                .callToActionId(mBinding.btnAction.getId());

        Integer adLogoResId = nativeAd.getAdLogoResId();
        String adLogoUrl = nativeAd.getAdLogoUrl();
        Bitmap bmpLogo = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
        // Logo sources are tried in order: resource id, then bitmap, then URL. Only when all three
        // are missing is the logo container id given to the binder, and then its visibility is
        // left as the layout set it.
        if (adLogoResId != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageResource(adLogoResId);
        } else if (bmpLogo != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(bmpLogo);
        } else if (!TextUtils.isEmpty(adLogoUrl)) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            ImageLoadUtil.with(getContext())
                    .load(adLogoUrl)
                    .into(mBinding.ivAdLogo);
        } else {
            builder.logoLayoutId(mBinding.adLogoCntr.getId());
        }

        // Casting getContext() to Activity throws ClassCastException if this view was built with
        // any other kind of Context.
        nativeAd.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), clickableViews, creativeClickableViews, builder.build());
    }

    private void inflate(ViewGroup parent) {
        // The first call inflates and attaches the layout and applies the background colour once.
        // Later calls move the existing root only when the target parent has changed, for example
        // from this view into a third-party container.
        if (mBinding == null) {
            mBinding = PrireRaBarrageAdViewBinding.inflate(LayoutInflater.from(getContext()), parent, true);
            ViewUtils3.setGradientDrawable(mBinding.content, Integer.MAX_VALUE, mParams.getBgColor(), 0, -1);
        } else if (mBinding.getRoot().getParent() != parent) {
            ViewUtils3.removeFromParent(mBinding.getRoot());
            parent.addView(mBinding.getRoot());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                "}" + super.toString();
    }

    @Override
    protected void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        // Dereferences mBinding, so it relies on fillAdData having inflated the layout first.
        mBinding.btnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    public void updateTitle(AdSdkNativeAd nativeAd) {
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A short title gives way to a longer description. For example, a 2-character title with a
        // 12-character description shows the description. A 5-character title with a 5-character
        // description keeps the title.
        if (titleLen <= 5 && descLen > titleLen) {
            title = desc;
        }
        int titleMaxLength = mParams.getTitleMaxLength();
        // A title longer than the limit is cut to its first titleMaxLength chars, so with the
        // default of 20 a 30-character title keeps 20.
        if (CommonUtils.getTextLength(title) > titleMaxLength) {
            title = title.substring(0, titleMaxLength);
        }
        // This debug-only prefix of id, show count + 1 and the title is added after truncation, so
        // the shown text can run past the limit.
        if (DebugLogUtil.isLogcatEnable() && nativeAd instanceof BarrageAd) {
            BarrageAd barrageAd = ((BarrageAd) nativeAd);
            title = barrageAd.id + "-" + (barrageAd.showCount + 1) + "-" + title;
        }
        TextView tvTitle = mBinding.tvTitle;
        mTitle = title;
        tvTitle.setText(title);
    }

    public static class Params {

        /**
         * Translucent black in ARGB, used as the bar's background.
         */
        int bgColor = 0x4D000000;
        int titleMaxLength = 20;

        public int getBgColor() {
            return bgColor;
        }

        public int getTitleMaxLength() {
            return titleMaxLength;
        }

        public Params setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Params setTitleMaxLength(int titleMaxLength) {
            this.titleMaxLength = titleMaxLength;
            return this;
        }
    }
}
