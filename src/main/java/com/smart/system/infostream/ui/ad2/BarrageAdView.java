/*
 * A single-row native ad view with an icon, a title, an action button, a close button and an ad
 * logo corner badge. The constructor inflates the layout once, and fillAdData then binds one
 * AdSdkNativeAd: it picks and trims the title, loads images with Glide, sets the button text,
 * attaches mOnStatusListener and registers the views with the ad SDK. Download-status callbacks
 * rewrite the button text. Click and removal callbacks are forwarded to the inherited
 * mAdViewEventListener. destroy only detaches the status listener from the last bound ad.
 */
package com.smart.system.infostream.ui.ad2;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.infostream.common.ViewUtils;

import java.util.ArrayList;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;

public class BarrageAdView extends AbsNativeAdView {
    static final String TAG = "BarrageAdView";
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mBtnAction;
    private View mBtnClose;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;

    /**
     * Holds the ad from the latest fillAdData call, so destroy knows which ad to detach; it stays
     * null until then.
     */
    private AdSdkNativeAd mNativeAd;
    // 保存标题
    private String mTitle;

    public BarrageAdView(Context context) {
        super(context);
        // Passing this as the parent attaches the inflated children to this view, so the
        // findViewById calls below can find them.
        inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvIcon = findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = findViewById(R.id.ivAdLogo);
        // 渐变背景
        ViewUtils.setGradientDrawable(findViewById(R.id.content),
                Integer.MAX_VALUE,
                0x4D000000,
                0,
                0xffffffff);
    }

    /**
     * Does nothing if fillAdData was never called.
     */
    public void destroy() {
        if (mNativeAd != null) {
            // 取消广告状态监听
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(BarrageAd barrageAd) {
        final AdSdkNativeAd nativeAd = barrageAd.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);

        // 限制广告文案的长度
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A very short title is replaced by a longer description. For example, title "Hot" (length
        // 3) and a 12-character description give the description; a 6-character title is kept
        // whatever the description.
        if (titleLen <= 5 && descLen > titleLen) {
            title = desc;
        }
        int maxLen = 20;
        // Cuts the text to its first 20 characters with substring.
        if (CommonUtils.getTextLength(title) > maxLen) {
            title = title.substring(0, maxLen);
        }

        // With logcat enabled, the debug prefix is added after the cut and is not counted in the
        // limit. For example, id 7 with showCount 2 gives "7-3-" before the title.
        if (DebugLogUtil.isLogcatEnable()) {
            title = barrageAd.id + "-" + (barrageAd.showCount + 1) + "-" + title;
        }

        // 设置标题
        mTvTitle.setText(mTitle = title);
        // 设置图标
        String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            // An empty icon URL hides the icon instead of leaving a blank slot.
            mIvIcon.setVisibility(GONE);
        }

        // 设置按钮样式
        boolean isAppAd = nativeAd.isAppDownload();
        // App-download ads take their button text from the current download status and progress,
        // so a partly downloaded app shows its progress from the start.
        if (isAppAd) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        nativeAd.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> confirmViews = new ArrayList<>();
        // The same four views go into exactly one of the two lists, chosen by the download-confirm
        // policy flag from the config response, and only for app ads.
        if (isAppAd && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            confirmViews.add(this);
            confirmViews.add(mTvTitle);
            confirmViews.add(mIvIcon);
            confirmViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mIvIcon);
            clickViews.add(mBtnAction);
        }

        // Tells the SDK which ids in this layout are the image, title, call-to-action, logo
        // container and the dislike control, which is the close button.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
                .mainImageId(mIvIcon.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        // 设置广告角标
        String adLogoUrl = nativeAd.getAdLogoUrl();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(GONE);
        }
        // The cast requires the view to have been built with an Activity context; any other
        // context throws ClassCastException here.
        nativeAd.registerViewForInteraction((Activity) getContext(), this,
                clickViews, confirmViews,
                viewBinder);
    }

    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {

        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + nativeAd);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        /**
         * 应用下载状态发生变化
         */
        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd jjAd,
                                               @Nullable String packageName,
                                               AppDownStatus downStatus,
                                               int downProgress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName + ", downStatus:" + downStatus + ", progress:" + downProgress);
            updateDownloadStatus(downStatus, downProgress);
        }

        @Override
        public void onClickRemoved() {
            // Runs the base listener's own handling before notifying this view's listener.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }

    /**
     * Maps the status and progress to a label with AppDownStatus.getBtnText, so the button text
     * comes from the initial fill and from every later status callback alike.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        String actionDesc = AppDownStatus.getBtnText(downStatus, downProgress);
        mBtnAction.setText(actionDesc);
    }
}
