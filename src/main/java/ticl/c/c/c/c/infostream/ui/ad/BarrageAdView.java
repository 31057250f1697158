/*
 * Shows one native ad as a small barrage strip with a title, an icon, an action button and an ad
 * logo, all taken from an AdSdkNativeAd and bound into views inflated from a layout. fillAdData
 * fills these views, registers the ad's status listener and hands the views to the ad for
 * interaction. That listener passes clicks and user removal to the mAdViewEventListener that this
 * class reads but does not declare, and it rewrites the button text when the download status
 * changes. destroy detaches the listener from the last ad filled.
 */
package ticl.c.c.c.c.infostream.ui.ad;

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
import com.smart.system.commonlib.ViewUtils;

import java.util.ArrayList;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.app.sdk.lib.core.infostream.R;
import ticl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.infostream.entity.AppDownStatus;

public class BarrageAdView extends AbsNativeAdView {
    static final String TAG = "BarrageAdView";
    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvIcon;
    private View mBtnClose;
    private ImageView mIvAdLogo;
    private View mThumbAdLogo;

    private String mTitle;
    private AdSdkNativeAd mNativeAd;

    public BarrageAdView(Context context) {
        super(context);
        inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvIcon = findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = findViewById(R.id.ivAdLogo);

        View contentView = findViewById(R.id.content);
        ViewUtils.setGradientDrawable(contentView, Integer.MAX_VALUE, 0x4D000000, 0x00000000, 0xFFFFFFFF);
    }

    /**
     * Registered on the ad in fillAdData. Each callback copies mAdViewEventListener into a local,
     * so the null check and the call see the same listener.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd ad) {
            DebugLogUtil.d(TAG, "onAdClick " + ad);
            AdViewEventListener adViewEventListener = mAdViewEventListener;
            if (adViewEventListener != null) {
                adViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String url, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + url + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            // Runs the listener's base handling first, then passes the removal to the view's event
            // listener.
            super.onClickRemoved();

            AdViewEventListener adViewEventListener = mAdViewEventListener;
            if (adViewEventListener != null) {
                adViewEventListener.onClickRemoved();
            }
        }
    };

    /**
     * The button text comes from AppDownStatus.getBtnText for the given status and progress. It is
     * used both for the first fill and for every later status callback.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        String str = AppDownStatus.getBtnText(downStatus, progress);
        mBtnAction.setText(str);
    }

    /**
     * Only clears the status listener on the ad last passed to fillAdData. The views and the
     * interaction registration stay as they are.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(BarrageAd ad) {
        final AdSdkNativeAd adNativeAd = ad.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", adNativeAd);

        // Keeps the ad so destroy can detach the listener from it later.
        mNativeAd = adNativeAd;
        adNativeAd.setNativeAdView(this);
        String title = adNativeAd.getTitle();
        String desc = adNativeAd.getDesc();
        int titleTextLength = CommonUtils.getTextLength(title);
        int descTextLength = CommonUtils.getTextLength(desc);
        // 弹幕广告文案长度为20
        if (titleTextLength <= 5 && descTextLength > titleTextLength) {
            title = desc;
        }
        if (CommonUtils.getTextLength(title) > 20) {
            title = title.substring(0, 20);
        }

        if (DebugLogUtil.isLogcatEnable()) {
            // With logcat enabled the title gets the ad id and the 1-based show number in front of
            // it. For example, id 7 and showCount 2 give "7-3-title". This runs after the
            // 20-character cut, so the text can be longer than 20.
            title = ad.id + "-" + (ad.showCount + 1) + "-" + title;
        }

        mTitle = title;
        mTvTitle.setText(title);

        String iconUrl = adNativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(GONE);
        }
        boolean isAppDownload = adNativeAd.isAppDownload();
        if (isAppDownload) {
            AppDownStatus downStatus = adNativeAd.getAppDownStatus();
            int progress = adNativeAd.getAppDownProgress();
            updateDownloadStatus(downStatus, progress);
        } else {
            String str = "查看详情";
            mBtnAction.setText(str);
        }
        // Set after the first button text, so later download callbacks overwrite that text.
        adNativeAd.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> nonClickViews = new ArrayList<>();
        // 若开启app下载二次确认，下载卡片不可点击
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            nonClickViews.add(this);
            nonClickViews.add(mTvTitle);
            nonClickViews.add(mIvIcon);
            nonClickViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mIvIcon);
            clickViews.add(mBtnAction);
        }

        // Maps this view's child ids to the ad roles. The layout id is the same one inflated in
        // the constructor.
        JJAdNativeBaseViewBinder adBinderView = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
                .mainImageId(mIvIcon.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo).build();
        String adLogoUrl = adNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(GONE);
        }
        // The cast requires this view's Context to be an Activity. Any other Context throws
        // ClassCastException.
        adNativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, nonClickViews, adBinderView);
    }

    @Override
    public String toString() {
        return "BarrageAdView{" + "mTitle='" + mTitle + '\'' + '}';
    }
}
