/*
 * Shows one native ad as a small padded corner card with a thumbnail, a title line, an action
 * button and an optional ad logo. The constructor inflates the layout and caches its child views.
 * fillAdData then binds a single ad and hands the views to the ad SDK for click handling. After
 * binding, mOnStatusListener relays click and removal events to mAdViewEventListener and rewrites
 * the button text on download progress. destroy detaches that listener but keeps the bound ad.
 */
package tibl.sdk.feed.news.base.app.infostream.ui.ad;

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
import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.AdSdkNativeAd;
import tibl.app.feed.news.sdk.core.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.a.infostream.widget.ViewUtils;
import tibl.f.f.f.f.infostream.R;

public class FullscreenCornerAdView extends AbsNativeAdView {
    public static final int AD_WIDTH_DP = 78;
    static final String TAG = "FullscreenCornerAdView";

    private ImageView mIvNewsAdLogo;
    private ImageView mIvThumb;
    private RoundFrameLayout mVgThumb;
    private View mVgThumbAdLogo;
    private TextView mBtnAction;
    private View mBtnClose;
    private TextView mTvTitle;
    /**
     * Null until the first fillAdData call; once set, it makes every later fillAdData call return
     * without binding.
     */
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

    /**
     * The shorter constructors chain here, so the 5dp padding on all four sides, the inflation and
     * the view lookups run the same way whichever one is used.
     */
    public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        final int margin = ViewUtils.dip2px(context, 5.0F);
        setPadding(margin, margin, margin, margin);

        // Inflating with this view as root attaches the layout's children to it, which is why the
        // findViewById calls that follow can find them.
        inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvThumb = findViewById(R.id.ivThumb);
        mBtnClose = findViewById(R.id.btnClose);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = findViewById(R.id.ivAdLogo);
        mVgThumb = findViewById(R.id.vgThumb);
        mVgThumb.setCornerRadius(4);
    }

    /**
     * Attached to the ad near the end of fillAdData; click and removal events reach
     * mAdViewEventListener only when one is set, and are otherwise just logged.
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
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String appName, AppDownStatus downStatus, int downProgress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + appName + ", downStatus:" + downStatus + ", progress:" + downProgress);
            updateDownloadStatus(downStatus, downProgress);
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

    /**
     * AppDownStatus.getBtnText turns the status and progress into the button label; this runs once
     * at bind time and again on every download status callback.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }

    @Override
    public void destroy() {
        // Clearing the listener stops callbacks into this view, but mNativeAd is not reset, so
        // fillAdData still ignores any ad passed in later.
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd nativeAd) {
        if (mNativeAd != null) {
            return;
        }
        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);
        // Only the first image URL is used; when it is empty the whole thumbnail frame is hidden
        // rather than left blank.
        final String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        final String title = nativeAd.getTitle();
        final String desc = nativeAd.getDesc();
        // Example: a title of length 3 with a description of length 20 shows the description; a
        // title of length 6 is always kept; a title of length 4 with a description of length 4 is
        // kept, because the description must be strictly longer.
        final int titleLen = CommonUtils.getTextLength(title);
        final int descLen = CommonUtils.getTextLength(desc);
        // Show the description instead when the title is very short and the description is longer
        final String finalTitle = (titleLen <= 5 && descLen > titleLen) ? desc : title;
        mTvTitle.setText(finalTitle);
        // Download ads start with text for their current download state; all other ads get a fixed
        // label.
        final boolean isAppDownload = nativeAd.isAppDownload();
        if (isAppDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }
        // Set after the initial button text, so later status callbacks overwrite that text.
        nativeAd.setNewsStatusListener(mOnStatusListener);

        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // Downloads that need confirmation are registered as creative views instead of click views
        final boolean downAppConfirm = isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
        if (downAppConfirm) {
            creativeViews.add(this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mBtnAction);
        }

        // Tells the SDK which child ids in the same inflated layout hold the main image, dislike
        // button, title, call to action and logo container.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        final String adLogo = nativeAd.getAdLogo();
        if (!TextUtils.isEmpty(adLogo)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogo).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // The cast requires this view to have been built with an Activity context. Exactly one of
        // the two lists is filled, depending on downAppConfirm.
        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, creativeViews, viewBinder);
    }
}
