/*
 * Single-row barrage ad view that inflates its layout into itself and fills it from a BarrageAd.
 * It picks and trims the title, loads the icon and ad logo with Glide, sets the action button
 * text, and registers its views with the ad SDK for clicks. A status listener attached during
 * filling forwards clicks and user removal to the inherited event listener and keeps the button
 * text in step with download progress; destroy detaches that listener.
 */
package com.smart.system.infostream.ui.ad;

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
import com.smart.system.commonlib.DrawableUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;

import java.util.ArrayList;

public class BarrageAdView extends AbsNativeAdView {
    final static String TAG = "BarrageAdView";

    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvIcon;
    private View mBtnClose;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;
    private String mTitle;

    /**
     * The ad most recently filled in; destroy uses it to detach the status listener.
     */
    private AdSdkNativeAd mNativeAd;


    public BarrageAdView(Context context) {
        super(context);
        FrameLayout.inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvIcon = findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = findViewById(R.id.ivAdLogo);

        DrawableUtils.setGradientDrawable(findViewById(R.id.content),
                Integer.MAX_VALUE,
                0x4D000000,
                Color.TRANSPARENT,
                Color.WHITE);
    }

    /**
     * Puts the text AppDownStatus gives for this status and progress on the action button; called
     * on fill and on each download status change.
     */
    protected void updateDownloadStatus(AppDownStatus appDownStatus,
                                      int appDownloadProgress) {
        mBtnAction.setText(AppDownStatus.getBtnText(appDownStatus, appDownloadProgress));
    }

    /**
     * Attached to the ad in fillAdData; each forwarding callback reaches mAdViewEventListener only
     * if one is set.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {


        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + nativeAd);
            if (null != BarrageAdView.this.mAdViewEventListener) {
                BarrageAdView.this.mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adSdkNativeAd,
                                               @Nullable String downloadPackageName,
                                               AppDownStatus downStatus,
                                               int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + downloadPackageName + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            super.onClickRemoved();
            if (null != BarrageAdView.this.mAdViewEventListener) {
                BarrageAdView.this.mAdViewEventListener.onClickRemoved();
            }
        }
    };

    /**
     * Detaches the status listener so later ad events no longer reach this view; does nothing if
     * no ad was filled.
     */
    public void destroy() {
        if (null != mNativeAd) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(BarrageAd barrageAd) {
        // A BarrageAd is used directly as the native ad.
        AdSdkNativeAd nativeAd = barrageAd;
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);

        String adTitle = nativeAd.getTitle();
        String adDesc = nativeAd.getDesc();
        // A short title is replaced by a longer description. For example, a title of length 4 with
        // a description of length 28 takes the description, which the next step then cuts to its
        // first 20 characters.
        if (CommonUtils.getTextLength(adTitle) <= 5
                && CommonUtils.getTextLength(adDesc) > CommonUtils.getTextLength(adTitle)) {
            adTitle = adDesc;
        }
        if (CommonUtils.getTextLength(adTitle) > 20) {
            adTitle = adTitle.substring(0, 20);
        }
        // With logcat enabled, the barrage number and the showing number (one more than showCount)
        // are put in front of the title after the cut, so the text can exceed 20 characters.
        if (DebugLogUtil.isLogcatEnable()) {
            adTitle = barrageAd.id + "-" + (barrageAd.showCount + 1) + "-" + adTitle;
        }
        mTitle = adTitle;
        mTvTitle.setText(adTitle);
        String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        // Without an icon URL, the icon is hidden rather than left empty.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }

        boolean isAppDownload = nativeAd.isAppDownload();
        if (isAppDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        nativeAd.setNewsStatusListener(mOnStatusListener);
        ArrayList<View> clickViewList = new ArrayList<>();
        ArrayList<View> downClickViewList = new ArrayList<>();

        // When the ad downloads an app and the server config asks for download confirmation, the
        // same four views go in the download click list instead of the ordinary one; both lists go
        // to the SDK, one of them empty.
        if (isAppDownload
                && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            downClickViewList.add(this);
            downClickViewList.add(mTvTitle);
            downClickViewList.add(mIvIcon);
            downClickViewList.add(mBtnAction);
        } else {
            clickViewList.add(this);
            clickViewList.add(mTvTitle);
            clickViewList.add(mIvIcon);
            clickViewList.add(mBtnAction);
        }

        // Maps the layout's view ids to the roles the SDK expects, with the close button as the
        // dislike view and the logo container as the logo layout.
        JJAdNativeBaseViewBinder binder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
                .mainImageId(mIvIcon.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = nativeAd.getAdLogoUrl();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(GONE);
        }

        // The view's context must be an Activity; any other context makes this cast throw a
        // ClassCastException.
        nativeAd.registerViewForInteraction((Activity) getContext(),
                this, clickViewList, downClickViewList, binder);
    }


    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }
}
