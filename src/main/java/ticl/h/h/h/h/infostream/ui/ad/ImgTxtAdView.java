/*
 * Shows one native ad as a rounded thumbnail beside a title, with a bottom strip that depends on
 * the ad type. App-download ads get a download box with the app name, version and publisher, an
 * action button, and links to function, permission and privacy pages; other ads get an author line
 * and a dislike control. The constructor inflates the layout and caches the views. fillAdData
 * binds one AdSdkNativeAd once, picks the strip, installs mOnStatusListener and registers the
 * views with the ad SDK. Later, status callbacks update the download button text, and onClick
 * opens the info pages in BrowserActivity using URLs from the bound ad.
 */
package ticl.h.h.h.h.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.browser.BrowserActivity;
import ticl.sdk.lib.base.feed.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.infostream.entity.TextSize;
import sdk.feed.core.stream.lib.infostream.newscard.combox.ComBoxDownload2;

public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";

    private View mTitleSpace;
    private RoundFrameLayout mVgThumb;

    private ImageView mIvThumb;

    private View mVgThumbAdLogo;

    private ImageView mIvNewsAdLogo;

    /**
     * Shown only for app-download ads. Its app-name text and download button are still added to
     * the interaction lists for every ad, and its button is always the call-to-action target.
     */
    protected ComBoxDownload2 mComBoxDownload;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;
    private View mComBoxView;

    private TextView mTvTitle;

    /**
     * Set by the first fillAdData and never cleared, so it marks the view as filled. onClick reads
     * the page URLs from it.
     */
    private AdSdkNativeAd mNativeAd;

    /**
     * Only a Context constructor exists, so this view is built in code with the default style and
     * is always inflated from the same layout.
     */
    public ImgTxtAdView(@NonNull Context context) {
        super(context);
        FrameLayout.inflate(context, R.layout.smart_info_native_ad_left_img_right_txt, this);

        mTvTitle = findViewById(R.id.tvTitle);
        mTitleSpace = findViewById(R.id.titleSpace);
        mVgThumb = findViewById(R.id.vgThumb);
        mIvThumb = findViewById(R.id.ivThumb);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = findViewById(R.id.ivAdLogo);
        mComBoxView = findViewById(R.id.comBox);
        mComBoxAuthor = findViewById(R.id.comBoxAuthor);
        mComBoxMisLike = findViewById(R.id.comBoxMisLike);
        mComBoxDownload = findViewById(R.id.comBoxDownload);


        mVgThumb.setCornerRadius(8);
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * Used both when filling and by the status callback, so the download button always reflects
     * the latest status and progress.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Detaches the status listener only. mNativeAd stays set, so refilling this view is still
     * ignored.
     */
    @Override
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Fills once, and later calls return immediately. The context must be an Activity because of
     * the cast in the final registration.
     */
    @Override
    public void fillAdData(AdSdkNativeAd newsData) {
        if (mNativeAd != null) {
            return;
        }
        DebugLogUtil.d(TAG, "fillAdData %s", newsData);

        mNativeAd = newsData;

        newsData.setNativeAdView(this);

        // Only the first image URL is used. If it is empty, the thumbnail container is hidden.
        String imageUrl = CommonUtils.getListIndex(newsData.getImageUrlList(), 0);

        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);

        if (!TextUtils.isEmpty(imageUrl)) {
            // The application context keeps this request independent of the activity's lifecycle,
            // unlike the logo load, which uses the view's own context.
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(View.GONE);
        }


        String title = newsData.getTitle();
        String desc = newsData.getDesc();
        int titleTextLen = CommonUtils.getTextLength(title);
        int descTextLen = CommonUtils.getTextLength(desc);

        // A title of length 4 with a description of length 20 shows the description. Lengths 5 and
        // 5 keep the title, since the description must be strictly longer.
        if (titleTextLen <= 5 && descTextLen > titleTextLen) {
            title = desc;
        }

        mTvTitle.setText(title);

        boolean isAppDownload = newsData.isAppDownload();

        // For app ads, the download box is shown and filled, and its three info buttons are routed
        // to onClick; the regular strip and the title spacer are hidden. Other ads reverse this
        // and show a fixed author label.
        if (isAppDownload) {
            updateDownloadStatus(newsData.getAppDownStatus(), newsData.getAppDownProgress());

            mComBoxDownload.setVisibility(VISIBLE);
            mComBoxDownload.geTvAppName().setText(newsData.getAppNameOrBrandName());
            // The version gets a "V" prefix, so 2.1 is shown as V2.1.
            mComBoxDownload.getTvAppVersion().setText("V" + newsData.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(newsData.getAppPublisher());
            mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
            mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
            mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);

            mComBoxView.setVisibility(GONE);
            mTitleSpace.setVisibility(View.GONE);
        } else {
            mComBoxDownload.setVisibility(GONE);
            mComBoxView.setVisibility(View.VISIBLE);
            mTitleSpace.setVisibility(View.VISIBLE);
            mComBoxAuthor.setText("精选推荐");
        }


        // Installed before registration so that SDK status callbacks reach this view.
        newsData.setNewsStatusListener(mOnStatusListener);


        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        // For app ads with the confirm policy on, the five views go only into the creative list.
        // Otherwise they go only into the click list, including the download-box views even when
        // that box is hidden.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mComBoxDownload.geTvAppName());
            creativeViews.add(mComBoxDownload.getBtnDownload());
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mComBoxDownload.geTvAppName());
            clickViews.add(mComBoxDownload.getBtnDownload());
        }

        // The dislike target follows the visible strip: the download box's own button for app ads,
        // and the regular strip's control otherwise.
        JJAdNativeBaseViewBinder binder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId(isAppDownload ? mComBoxDownload.getBtnMisLike().getId() : mComBoxMisLike.getId())
                .titleId(R.id.tvTitle)
                .callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();


        String adLogoUrl = newsData.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        // With no logo URL, the logo container is hidden rather than showing an empty image.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);

            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }


        // The cast throws ClassCastException for a non-Activity context, after all views are
        // already filled.
        newsData.registerViewForInteraction((Activity) getContext(), this, clickViews, creativeViews, binder);
    }

    /**
     * Relays SDK events to the inherited mAdViewEventListener when one is set.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd adData) {
            DebugLogUtil.d(TAG, "onAdClick " + adData);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }

        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adData, @Nullable String pkgName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkgName
                    + ", downStatus:" + downStatus
                    + ", progress:" + progress
            );
            // Refreshes the download button text on each status change.
            ImgTxtAdView.this.updateDownloadStatus(downStatus, progress);

        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved");
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }

        }

    };


    /**
     * Only the three info buttons get this listener, and only during an app-download fill, so
     * mNativeAd is always set when they fire. Each button opens BrowserActivity with the matching
     * ad URL and a fixed page title, and any other view falls through every branch.
     */
    @Override
    public void onClick(View v) {
        if (v == mComBoxDownload.getBtnAppPrivacy()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
        } else if (v == mComBoxDownload.getBtnAppFunction()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (v == mComBoxDownload.getBtnAppPermission()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }
    }

    /**
     * Touches only cached views, so it works before or after fillAdData.
     */
    public void setTextSize(TextSize textTitleSize, TextSize textAuthorSize) {
        CommonUtils.setTextSize(mTvTitle, textTitleSize);
        CommonUtils.setTextSize(mComBoxAuthor, textAuthorSize);
    }




}
