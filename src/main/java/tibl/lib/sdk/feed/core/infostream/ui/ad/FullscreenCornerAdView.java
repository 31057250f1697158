/*
 * Shows one native ad as a small card with a rounded thumbnail, a title, an action button and a
 * close control, and hands these views to the ad SDK. fillAdData binds the first ad it receives
 * and installs a status listener. The listener forwards clicks and removals to
 * mAdViewEventListener and rewrites the action button text as an app download progresses. destroy
 * detaches that listener but keeps the bound ad, so later fillAdData calls still do nothing.
 */
package tibl.lib.sdk.feed.core.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.ArrayList;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.sdk.lib.core.base.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.sdk.lib.core.base.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.AdSdkNativeAd;
import tibl.sdk.core.news.feed.infostream.entity.AppDownStatus;
import tibl.sdk.lib.app.core.infostream.widget.ViewUtils;

public class FullscreenCornerAdView extends AbsNativeAdView {
    public static final int AD_WIDTH_DP = 78; //广告宽度

    static final String TAG = "FullscreenCornerAdView";

    private View mBtnClose;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private TextView mTvTitle;
    private TextView mBtnAction;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private AdSdkNativeAd mNativeAd;

    public FullscreenCornerAdView(Context context) {
        this(context, null);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The whole card gets 5dp of padding on every side, converted to pixels for the screen
        // density.
        int padding = ViewUtils.dip2px(context, 5.0F);
        setPadding(padding, padding, padding, padding);
        inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mBtnAction = (TextView) findViewById(R.id.btnAction);
        mIvThumb = (ImageView) findViewById(R.id.ivThumb);
        mBtnClose = findViewById(R.id.btnClose);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = (ImageView) findViewById(R.id.ivAdLogo);
        mVgThumb = (RoundFrameLayout) findViewById(R.id.vgThumb);
        mVgThumb.setCornerRadius(4);
    }

    /**
     * Installed on the bound ad in fillAdData and cleared in destroy, so ad events reach this view
     * only between those two calls.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + nativeAd);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String appName, AppDownStatus downStatus, int downProgress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + appName + ", downStatus:" + downStatus + ", progress:" + downProgress);
            // Download progress reported by the ad is written straight onto the action button
            // label.
            FullscreenCornerAdView.this.updateDownloadStatus(downStatus, downProgress);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved ");
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }


    @Override
    public void destroy() {
        if (mNativeAd != null) {
            // Only the listener is removed; mNativeAd stays set, so this view cannot be refilled
            // with another ad after destroy.
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        // Binds at most once: any call after an ad is stored returns without touching the views.
        if (mNativeAd != null) return;
        mNativeAd = adSdkNativeAd;
        adSdkNativeAd.setNativeAdView(this);
        String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // Loading through the application context keeps this Glide request independent of the
            // hosting activity's lifecycle. With no first image URL (empty list or empty string),
            // the whole thumbnail frame is hidden instead.
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }
        String title = adSdkNativeAd.getTitle();
        String desc = adSdkNativeAd.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);

        // Lengths come from CommonUtils.getTextLength. For example, a title of length 3 with a
        // description of length 20 shows the description. A title of length 5 with a description
        // of length 4 keeps the title, because the description must be strictly longer.
        String text = titleLen <= 5 && descLen > titleLen ? desc : title; //广告标题太短，使用描述
        mTvTitle.setText(text);

        boolean isAppDownload = adSdkNativeAd.isAppDownload();
        // Download ads show live download state on the button; all other ads get a fixed label.
        if (isAppDownload) {
            updateDownloadStatus(adSdkNativeAd.getAppDownStatus(), adSdkNativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }
        adSdkNativeAd.setNewsStatusListener(mOnStatusListener);
        ArrayList<View> clickList = new ArrayList<>();
        ArrayList<View> creativeList = new ArrayList<>();
        // The same four views go into exactly one list. For download ads, when the server config
        // enables the download confirm policy, they are creative views; otherwise they are click
        // views, and the ad SDK decides how each list behaves.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeList.add(this);
            creativeList.add(mTvTitle);
            creativeList.add(mVgThumb);
            creativeList.add(mBtnAction);
        } else {
            clickList.add(this);
            clickList.add(mTvTitle);
            clickList.add(mVgThumb);
            clickList.add(mBtnAction);
        }
        // The binder names child ids inside the same layout resource inflated in the constructor,
        // with the close control as the dislike target.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();
        String adLogo = adSdkNativeAd.getAdLogo();
        if (!TextUtils.isEmpty(adLogo)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogo).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }
        // The view must be created with an Activity context, or this cast throws
        // ClassCastException.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), this, clickList, creativeList, viewBinder);
    }

}
