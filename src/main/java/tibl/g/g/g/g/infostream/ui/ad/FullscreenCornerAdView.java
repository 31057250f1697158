/*
 * Shows a native ad as a small card in a corner of a fullscreen page, with a thumbnail, one text
 * line, an action button and a close control. The constructor inflates the layout and caches its
 * child views. fillAdData then binds one AdSdkNativeAd to those views, attaches mOnStatusListener
 * and hands the views to the ad's registerViewForInteraction. Afterwards the listener keeps the
 * button text in step with download progress and forwards clicks and click removal to
 * mAdViewEventListener, and destroy detaches that listener from the bound ad.
 */
package tibl.g.g.g.g.infostream.ui.ad;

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

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.AdSdkNativeAd;
import tibl.g.g.g.g.infostream.entity.AppDownStatus;
import tibl.g.g.g.g.infostream.widget.ViewUtils;

public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";
    public static final int AD_WIDTH_DP = 78;

    /**
     * Child views are found by id in the constructor and are used later without null checks, so
     * the layout must contain every one of these ids.
     */
    private View mBtnClose;
    private ImageView mIvThumb;
    private RoundFrameLayout mVgThumb;
    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvNewsAdLogo;
    private View mVgThumbAdLogo;

    /**
     * Holds the ad bound by the first fillAdData call; while it is non-null, any later call
     * returns at once.
     */
    private AdSdkNativeAd mNativeAd;

    /**
     * Receives callbacks from the bound ad: download changes rewrite the button text, and clicks
     * and click removal are passed on only when an event listener has been set.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String packageName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName +
                    ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + nativeAd);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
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

        // Sets 5 dp of padding on every side, converted to pixels for the screen density.
        int dip2px = ViewUtils.dip2px(context, 5);
        setPadding(dip2px, dip2px, dip2px, dip2px);

        // The layout is inflated into this view itself, so the findViewById calls below search the
        // inflated children.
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
     * The label comes from AppDownStatus.getBtnText, so both the status and the progress shown
     * follow the latest callback.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    @Override
    public void destroy() {
        // Only the listener is cleared; mNativeAd stays set, so fillAdData still ignores any later
        // ad for this view.
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd adNews) {
        if (mNativeAd != null) {
            return;
        }

        mNativeAd = adNews;
        adNews.setNativeAdView(this);

        String imageUrl = CommonUtils.getListIndex(adNews.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        // Without an image URL, the whole thumbnail frame is hidden rather than left empty.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String title = adNews.getTitle();
        String desc = adNews.getDesc();

        int len1 = CommonUtils.getTextLength(title);
        int len2 = CommonUtils.getTextLength(desc);
        // Uses the description when the title is short. A title of length 4 with a description of
        // length 12 shows the description. A title of length 8 always stays. A title of length 3
        // with a description of length 2 keeps the title.
        String adDesc = len1 <= 5 && len2 > len1 ? desc : title;

        mTvTitle.setText(adDesc);

        boolean isAppAd = adNews.isAppDownload();
        // App ads start from their current download state; other ads show a fixed label.
        if (isAppAd) {
            updateDownloadStatus(adNews.getAppDownStatus(), adNews.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        adNews.setNewsStatusListener(mOnStatusListener);

        final List<View> clickViews = new ArrayList<>();
        final List<View> creativeViews = new ArrayList<>();
        // For an app ad when the config response turns on the download confirmation policy, the
        // same four views are registered as creative views instead of click views, and the other
        // list stays empty.
        if (isAppAd && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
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

        // Maps each role in the layout (main image, dislike, title, call to action, logo
        // container) to the id of a view found in the constructor.
        JJAdNativeBaseViewBinder nativeViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogo = adNews.getAdLogo();
        // The ad logo corner is shown only when a logo URL is present.
        if (!TextUtils.isEmpty(adLogo)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogo).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // The context is cast to Activity, so this view must be created with an Activity context
        // or this line throws ClassCastException.
        adNews.registerViewForInteraction((Activity) getContext(), this, clickViews, creativeViews, nativeViewBinder);
    }
}
