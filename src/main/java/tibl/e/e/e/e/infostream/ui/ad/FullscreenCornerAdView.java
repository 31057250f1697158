/*
 * Shows one native ad as a small card: a thumbnail, a title, an action button, a close button and
 * an optional ad logo. fillAdData binds a single AdSdkNativeAd to the card. It fills the children,
 * attaches a status listener and registers the views with the ad together with a view binder. The
 * listener forwards clicks and removals to the inherited mAdViewEventListener, and it rewrites the
 * action button text whenever the download status changes. destroy detaches that listener; the
 * expected order is construct, call fillAdData, then call destroy.
 */
package tibl.e.e.e.e.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.ArrayList;

import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.infostream.entity.AppDownStatus;
import tibl.e.e.e.e.infostream.widget.ViewUtils;

/**
 * 右下角固定的广告
 */

public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";
    public static final int AD_WIDTH_DP = 78; // 广告容器宽度
    private ImageView mIvThumb;
    private TextView mBtnAction;
    private AdSdkNativeAd mNativeAd;
    private RoundFrameLayout mVgThumb;
    private View mBtnClose;
    private TextView mTvTitle;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;

    public FullscreenCornerAdView(Context context) {
        this(context, null);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor funnels here. It inflates the corner layout into this view and
     * caches the children that fillAdData and the status listener later use.
     */
    public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The same 5 dp padding goes on all four sides, converted to pixels through
        // ViewUtils.dip2px.
        int padding = ViewUtils.dip2px(context, 5);
        setPadding(padding, padding, padding, padding);

        inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvThumb = findViewById(R.id.ivThumb);
        mBtnClose = findViewById(R.id.btnClose);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = findViewById(R.id.ivAdLogo);

        mVgThumb = findViewById(R.id.vgThumb);
        // A 4 px corner radius on the thumbnail frame, passed as a raw value.
        mVgThumb.setCornerRadius(4);
    }

    /**
     * Used for the initial state in fillAdData and again on each download callback, so the button
     * text follows the download progress.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Attached to the ad in fillAdData. Each forwarding call checks mAdViewEventListener for null,
     * because no event listener may have been set on this view.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd adSdkNativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + adSdkNativeAd);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adSdkNativeAd, @Nullable String savePath, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + savePath + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved ");
            // The inherited handler runs before the event is forwarded to mAdViewEventListener.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    /**
     * Only detaches the status listener. mNativeAd stays set, so any later call to fillAdData
     * still returns early.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Only the first call binds an ad; later calls are ignored even if they pass a different ad.
     * The final registration casts getContext() to Activity, so the view must be created with an
     * Activity context.
     */
    public void fillAdData(AdSdkNativeAd news) {
        if (this.mNativeAd != null) {
            return;
        }
        this.mNativeAd = news;

        news.setNativeAdView(this);

        // Takes the first image URL. If that URL is empty, the whole thumbnail frame is hidden
        // rather than left blank.
        String imageUrl = CommonUtils.getListIndex(news.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx())
                    .load(imageUrl)
                    .into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        // 这里避免标题太短，显示不全的情况
        String title = news.getTitle();
        String desc = news.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // Falls back to the description when the title is at most 5 long and the description is
        // longer, both measured by CommonUtils.getTextLength. With a title of length 4 and a
        // description of 20, the description is shown; with a title of 5 and a description of 3,
        // the title stays.
        if (titleLen <= 5 && descLen > titleLen) {
            title = desc;
        }
        mTvTitle.setText(title);

        boolean isAppDownload = news.isAppDownload();
        // Download ads show status-based button text; every other ad gets a fixed label.
        if (isAppDownload) {
            AppDownStatus downStatus = news.getAppDownStatus();
            int progress = news.getAppDownProgress();
            updateDownloadStatus(downStatus, progress);
        } else {
            mBtnAction.setText("查看详情");
        }

        news.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> registerViews = new ArrayList<>();
        ArrayList<View> appDownConfirmViews = new ArrayList<>();

        // The same four views go into exactly one list. They go to the confirm list only for
        // download ads while the server config enables the download-confirm policy; otherwise they
        // go to the normal click list.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            appDownConfirmViews.add(this);
            appDownConfirmViews.add(mTvTitle);
            appDownConfirmViews.add(mVgThumb);
            appDownConfirmViews.add(mBtnAction);
        } else {
            registerViews.add(this);
            registerViews.add(mTvTitle);
            registerViews.add(mVgThumb);
            registerViews.add(mBtnAction);
        }
        // Maps this layout's ids to ad roles: the thumbnail as the main image, the close button as
        // dislike, the title, and the action button as call-to-action.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogo = news.getAdLogo();
        // The logo frame is shown only when a logo URL exists, so a stale frame never stays
        // visible.
        if (!TextUtils.isEmpty(adLogo)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(adLogo)
                    .into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

            /* 将adSdkNativeAd绑定到对应的layout控件上 */
        news.registerViewForInteraction((Activity) getContext(), this, registerViews, appDownConfirmViews, viewBinder);
    }

}
