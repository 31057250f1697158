/*
 * Shows one native ad as a small corner card with a thumbnail, title, action button, close button
 * and ad-logo badge. The constructor inflates the layout and caches its child views. fillAdData
 * binds one AdSdkNativeAd, picks the title text and button label, attaches mOnStatusListener, and
 * registers the views with the ad through registerViewForInteraction. Download progress and click
 * events then come back through that listener, which passes clicks on to mAdViewEventListener from
 * AbsNativeAdView. destroy detaches the listener from the bound ad.
 */
package ticl.sdk.news.feed.lib.app.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.ArrayList;

import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.sdk.news.feed.lib.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.a.infostream.widget.ViewUtils;
import ticl.sdk.news.feed.lib.infostream.R;

public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";
    public static final int AD_WIDTH_DP = 78;

    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvThumb;
    private View mBtnClose;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private RoundFrameLayout mVgThumb;
    /**
     * The ad bound by fillAdData. It is set once and never reset here, so it also guards against
     * rebinding: later fillAdData calls do nothing, even after destroy.
     */
    private AdSdkNativeAd mNativeAd;

    /**
     * Builds the action button label from the ad's download state and progress. It is used for the
     * first label and for every later status callback, so both produce labels the same way.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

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
        // Converts 5dp to pixels for the screen density, for example 10px at density 2.0 (5 × 2).
        // The value is applied to all four sides before inflating, so the inflated content sits
        // inside that padding.
        int padding = ViewUtils.dip2px(context, 5.0F);
        setPadding(padding, padding, padding, padding);

        // Inflates with this view as the parent, so the layout's children are attached here. The
        // findViewById lookups below only resolve after this call.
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

    /**
     * Receives callbacks from the bound ad once fillAdData registers it. Clicks and click removal
     * are passed on to mAdViewEventListener when one is set, and download changes rewrite the
     * action button label.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd newsInfo) {
            DebugLogUtil.d(TAG, "onAdClick " + newsInfo);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd newsInfo, @Nullable String url, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + url + ", downStatus:" + downStatus + ", progress:" + progress);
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

    @Override
    public void destroy() {
        // Does nothing if no ad was ever bound. Only the listener is detached; mNativeAd stays
        // set.
        if (null != mNativeAd) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(AdSdkNativeAd nativeAd) {
        // Binds at most once. A second call, even with a different ad, returns without touching
        // the views.
        if (null != mNativeAd) {
            return;
        }
        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);

        // Only the first image URL is used. An empty or missing URL hides the whole thumbnail
        // frame, but that frame is still registered as a click or creative view below.
        String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // Uses the application context, so Glide ties this request to the application
            // lifecycle rather than to this view's.
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        final int titleLength = CommonUtils.getTextLength(title);
        final int descLength = CommonUtils.getTextLength(desc);
        // A very short title is replaced by a longer description
        final String finalTitle;
        // For example, a title of length 4 with a description of length 20 shows the description.
        // A title of length 6 is kept whatever the description is. A title of length 3 beside a
        // description of length 3 is kept, because the description is not longer.
        if (titleLength <= 5 && descLength > titleLength) {
            finalTitle = desc;
        } else {
            finalTitle = title;
        }

        mTvTitle.setText(finalTitle);
        boolean isAppDownload = nativeAd.isAppDownload();
        // Download ads show a label built from the ad's current download state and progress; other
        // ads get a fixed label.
        if (isAppDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }
        // Attached after the first label is set, so status callbacks update the button from here
        // on.
        nativeAd.setNewsStatusListener(mOnStatusListener);

        // With the download confirm policy, views go to the creative list instead of the click list
        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        // Exactly one of the two lists gets the same four views (this card, the title, the
        // thumbnail frame and the action button); the other stays empty. The policy flag is read
        // from the InfoStreamManager config response each time an ad is bound.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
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
        // Maps the layout's view ids to roles for the ad SDK: main image, dislike (the close
        // button), title, call-to-action and logo container.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder
                .Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        // The logo badge container is shown only when the ad supplies a logo URL. That image loads
        // with this view's own context.
        String adLogoUrl = nativeAd.getAdLogo();
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // The view's context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, creativeViews, viewBinder);
    }
}
