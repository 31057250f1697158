/*
 * Shows one native ad as a small corner card. The constructor inflates the layout and caches its
 * child views. fillAdData then binds the first AdSdkNativeAd it receives: image, title, button
 * text and logo, followed by registering views for interaction. After that the ad reports back
 * through mOnStatusListener, which forwards clicks and removal to the inherited
 * mAdViewEventListener and rewrites the button text as a download progresses. Any later call to
 * fillAdData returns at once, and destroy detaches the listener from the stored ad.
 */
package bundled.vendor.lib.core.feed.main.infostream.ui.ad;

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
import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import bundled.vendor.lib.core.feed.main.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.ext.app.infostream.entity.AppDownStatus;
import tibl.e.e.e.e.a.infostream.widget.ViewUtils;
import bundled.vendor.lib.core.feed.infostream.R;

/**
 * 全屏页面底部角落的广告view
 */
public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";
    public static final int AD_WIDTH_DP = 78;

    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private TextView mTvTitle;
    private View mBtnClose;
    private TextView mBtnAction;
    private RoundFrameLayout mVgThumb;
    private AdSdkNativeAd mNativeAd;

    /**
     * Installed on the ad in fillAdData. mAdViewEventListener comes from the superclass and may be
     * null, so each forward is guarded.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved ");
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }

        @Override
        public void onAdClick(AdSdkNativeAd npa) {
            DebugLogUtil.d(TAG, "onAdClick "+npa);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd,
                                               @Nullable String packageName,
                                               AppDownStatus downStatus,
                                               int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName + ", downStatus:" +
                    downStatus + ", progress:" + progress);
            // Download callbacks only refresh the action button text; the ad view layout itself is
            // not changed.
            updateDownloadStatus(downStatus, progress);
        }
    };

    public FullscreenCornerAdView(Context context) {
        this(context, null);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FullscreenCornerAdView(Context context, AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // A 5 dp padding on every side, converted to pixels for the current screen density.
        int padding = ViewUtils.dip2px(context, 5);
        setPadding(padding, padding, padding, padding);
        // Inflates into this view itself, so the findViewById lookups below search the inflated
        // children.
        FrameLayout.inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvThumb = findViewById(R.id.ivThumb);
        mBtnClose = findViewById(R.id.btnClose);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = findViewById(R.id.ivAdLogo);
        mVgThumb = findViewById(R.id.vgThumb);
        // Rounds the thumbnail container so the loaded image is clipped to rounded corners.
        mVgThumb.setCornerRadius(4);
    }

    /**
     * AppDownStatus.getBtnText turns the status and progress into the label. fillAdData uses it
     * for the initial state and each status callback uses it again.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        String strButton = AppDownStatus.getBtnText(downStatus, progress);
        mBtnAction.setText(strButton);
    }

    /**
     * Only clears the listener. mNativeAd stays set, so fillAdData still returns early after this.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        // Binds once: a second ad is ignored, and the first ad's listener and registration stay in
        // place.
        if (mNativeAd != null) {
            return;
        }
        mNativeAd = adSdkNativeAd;
        adSdkNativeAd.setNativeAdView(this);

        // Only the first image URL is used. If it is empty, the whole thumbnail container is
        // hidden instead of leaving a blank frame.
        String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(View.GONE);
        }

        String title = adSdkNativeAd.getTitle();
        String desc = adSdkNativeAd.getDesc();

        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // For example, a 4-character title with a 12-character description shows the description.
        // A 6-character title is kept even if the description is longer, and a 3-character title
        // with a 3-character description is also kept.
        if (titleLen <= 5 && descLen > titleLen) {
            //标题过短时改为显示描述
            title = desc;
        }

        mTvTitle.setText(title);

        boolean isAppDownload = adSdkNativeAd.isAppDownload();

        if (isAppDownload) {
            updateDownloadStatus(adSdkNativeAd.getAppDownStatus(), adSdkNativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        // The listener is attached after the initial button text is set, so later status callbacks
        // overwrite that text.
        adSdkNativeAd.setNewsStatusListener(mOnStatusListener);

        List<View> clickViews = new ArrayList<>();
        List<View> selfRenderViews = new ArrayList<>();
        // For app-download ads, when the server config enables the download-confirm policy, the
        // four views go to the self-render list; otherwise they go to the click list. Only one of
        // the two lists is filled.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            selfRenderViews.add(this);
            selfRenderViews.add(mTvTitle);
            selfRenderViews.add(mVgThumb);
            selfRenderViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mBtnAction);
        }

        // Maps the layout's view ids to ad roles. The close button is bound as the dislike view,
        // so removal arrives via onClickRemoved.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = adSdkNativeAd.getAdLogo();
        // The ad-source logo is optional; its container is shown only when a logo URL exists.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // Casts the context to Activity, so this view must be created with an Activity context or
        // the cast throws.
        adSdkNativeAd.registerViewForInteraction(((Activity) getContext()), this,
                clickViews, selfRenderViews, viewBinder);
    }
}
