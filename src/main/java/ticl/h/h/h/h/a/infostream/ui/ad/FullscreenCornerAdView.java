/*
 * Shows one native ad as a small corner card with a thumbnail, a title and an action button, and
 * binds that card to the ad SDK. The constructor chain inflates the layout and caches the child
 * views. fillAdData then binds one ad, only once, and chooses the title text, the button label and
 * which views register as click or creative targets. The status listener keeps the button label in
 * step with download progress and passes clicks on to the view's event listener until destroy
 * detaches it.
 */
package ticl.h.h.h.h.a.infostream.ui.ad;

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

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.a.infostream.widget.ViewUtils;
import ticl.h.h.h.h.infostream.R;

public class FullscreenCornerAdView extends AbsNativeAdView {
    public static final int AD_WIDTH_DP = 78;
    static final String TAG = "FullscreenCornerAdView";
    private AdSdkNativeAd mNativeAd;
    /**
     * fillAdData attaches this listener and destroy detaches it. While attached, it routes ad
     * callbacks into this view and on to mAdViewEventListener when one is set.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd ad) {
            DebugLogUtil.d(TAG, "onAdClick " + ad);

            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String appPkgName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + appPkgName + ", " + "downStatus:" + downStatus + ", progress:" + progress);
            // Each download update rewrites the button text from the status and progress, so the
            // label follows the ad's current download state.
            updateDownloadStatus(downStatus, progress);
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
    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvThumb;
    private View mBtnClose;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private RoundFrameLayout mVgThumb;

    public FullscreenCornerAdView(Context context) {
        this(context, null);
    }

    /**
     * The label comes wholly from AppDownStatus.getBtnText, so the first bind and later updates
     * show the same wording for the same status and progress.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Only the listener is removed. mNativeAd stays set, so fillAdData on this instance still
     * returns early afterwards.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        // Binding is one-shot. Once an ad is held, any later call returns without changing
        // anything, even for a different ad.
        if (mNativeAd != null) {
            return;
        }
        mNativeAd = adSdkNativeAd;
        adSdkNativeAd.setNativeAdView(this);
        String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        // Only the first image URL is used. With an empty list or an empty URL, the whole rounded
        // thumbnail frame is hidden.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }
        String title = adSdkNativeAd.getTitle();
        String desc = adSdkNativeAd.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A short title gives way to a longer description. A 3-character title with a 20-character
        // description shows the description, while a 5-character title with a 5-character
        // description keeps the title.
        if (titleLen <= 5 && descLen > titleLen) {
            title = desc;
        }
        mTvTitle.setText(title);
        boolean isAppDownload = adSdkNativeAd.isAppDownload();
        if (isAppDownload) {
            updateDownloadStatus(adSdkNativeAd.getAppDownStatus(), adSdkNativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }
        adSdkNativeAd.setNewsStatusListener(mOnStatusListener);
        //广告内容区域点击
        ArrayList<View> clickViewList = new ArrayList<>();
        ArrayList<View> creativeViewList = new ArrayList<>();
        // The same four views go into exactly one list. They go into the creative list when the ad
        // is an app download and the remote config enables the download confirmation policy, and
        // into the click list otherwise.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViewList.add(this);
            creativeViewList.add(mTvTitle);
            creativeViewList.add(mVgThumb);
            creativeViewList.add(mBtnAction);
        } else {
            clickViewList.add(this);
            clickViewList.add(mTvTitle);
            clickViewList.add(mVgThumb);
            clickViewList.add(mBtnAction);
        }

        // The binder names the layout inflated in the constructor and maps its child ids, with the
        // close button as the dislike target.
        JJAdNativeBaseViewBinder build = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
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
        // The cast requires the view to have been created with an Activity context; any other
        // Context type throws ClassCastException here.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), this, clickViewList, creativeViewList, build);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here. The 5dp padding is converted to pixels for all four
     * sides, and every findViewById below depends on the inflate that comes before it.
     */
    public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr, int style) {
        super(context, attrs, defStyleAttr, style);
        int padding = ViewUtils.dip2px(context, 5.0F);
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
}
