/*
 * Renders a native ad as a card with a rounded thumbnail, a title and one of two footer rows.
 * App-download ads get a download box holding the app name, version, publisher, a download button
 * and links to function, permission and privacy pages. Other ads get an author row with a fixed
 * label. fillAdData binds one ad once, fills the views, attaches a status listener that keeps the
 * download button text current, and registers the views with the ad. onClick opens the three info
 * links in BrowserActivity, and destroy detaches the listener.
 */
package tibl.e.e.e.e.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import tibl.e.e.e.e.infostream.browser.BrowserActivity;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.infostream.entity.AppDownStatus;
import tibl.e.e.e.e.infostream.entity.TextSize;
import tibl.e.e.e.e.infostream.newscard.combox.ComBoxDownload2;

/**
 * Acts as its own click listener, but only for the three info buttons in the download box.
 */
public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";
    private TextView mTvTitle;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private AdSdkNativeAd mNativeAd;
    private View mTitleSpace;
    private View mComBoxMisLike;
    private View mComBoxView;
    private TextView mComBoxAuthor;
    protected ComBoxDownload2 mComBoxDownload;
    private ImageView mIvNewsAdLogo;
    private View mVgThumbAdLogo;

    /**
     * Inflates the left-image, right-text layout and caches each child that the later binding
     * steps need.
     */
    public ImgTxtAdView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.smart_info_native_ad_left_img_right_txt, this);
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
        // The thumbnail frame is clipped to a rounded shape with an 8 px radius.
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * Set on the ad in fillAdData. Click and removal events are forwarded to mAdViewEventListener
     * only when one is set, and download changes update the button text.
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
            DebugLogUtil.d(TAG, "onClickRemoved");
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    /**
     * The text goes on the download button inside the download box, so it is visible only for
     * download ads.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Clears the ad's status listener but keeps mNativeAd. A later fillAdData call therefore still
     * returns early, and onClick can still read the ad.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Binds only the first ad it is given and ignores later calls. The registration at the end
     * casts getContext() to Activity, so this view needs an Activity context.
     */
    public void fillAdData(AdSdkNativeAd news) {
        if (this.mNativeAd != null) {
            return;
        }

        DebugLogUtil.d(TAG, "fillAdData %s", news);
        this.mNativeAd = news;
        news.setNativeAdView(this);

        // Uses the first image URL; when it is empty, the thumbnail frame is hidden instead of
        // loaded.
        String imageUrl = CommonUtils.getListIndex(news.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(View.GONE);
        }

        // 这里避免标题太短，显示不全的情况
        String title = news.getTitle();
        String desc = news.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // The description replaces a title of length 5 or less when the description is longer. For
        // example, a title of 3 with a description of 18 shows the description, while a title of 6
        // always shows itself.
        if (titleLen <= 5 && descLen > titleLen) {
            title = desc;
        }
        mTvTitle.setText(title);

        boolean isAppDownload = news.isAppDownload();
        // Download ads show the download box and hide the author row and the title spacer. The
        // version is prefixed with "V", so "2.1" shows as "V2.1". The three info buttons are wired
        // to this view's onClick.
        if (isAppDownload) {
            AppDownStatus downStatus = news.getAppDownStatus();
            int progress = news.getAppDownProgress();
            updateDownloadStatus(downStatus, progress);
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(news.getAppNameOrBrandName());
            mComBoxDownload.getTvAppVersion().setText("V" +news.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(news.getAppPublisher());
            mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
            mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
            mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
            mComBoxView.setVisibility(View.GONE);
            mTitleSpace.setVisibility(View.GONE);
        } else {
            // Non-download ads reverse those visibilities and show a fixed author label.
            mComBoxDownload.setVisibility(View.GONE);
            mComBoxView.setVisibility(View.VISIBLE);
            mTitleSpace.setVisibility(View.VISIBLE);
            mComBoxAuthor.setText("精选推荐");
        }

        news.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> registerViews = new ArrayList<>();
        ArrayList<View> appDownConfirmViews = new ArrayList<>();

        // Exactly one list gets the five views. The confirm list is used only when the ad is a
        // download ad and the server config turns on the confirm policy; otherwise the normal
        // click list is used.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            appDownConfirmViews.add(this);
            appDownConfirmViews.add(mTvTitle);
            appDownConfirmViews.add(mVgThumb);
            appDownConfirmViews.add(mComBoxDownload.geTvAppName());
            appDownConfirmViews.add(mComBoxDownload.getBtnDownload());
        } else {
            registerViews.add(this);
            registerViews.add(mTvTitle);
            registerViews.add(mVgThumb);
            registerViews.add(mComBoxDownload.geTvAppName());
            registerViews.add(mComBoxDownload.getBtnDownload());
        }

        // The dislike role goes to the download box's own dislike button for download ads and to
        // the author row's button otherwise. The call-to-action always maps to the download
        // button, even when its box is hidden.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId(isAppDownload ? mComBoxDownload.getBtnMisLike().getId() : mComBoxMisLike.getId())
                .titleId(R.id.tvTitle)
                .callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = news.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        // The logo frame appears only with a non-empty logo URL, and the logo is loaded with Glide
        // into the logo image.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(adLogoUrl)
                    .into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

            /* 将adSdkNativeAd绑定到对应的layout控件上 */
        news.registerViewForInteraction((Activity) getContext(), this, registerViews, appDownConfirmViews, viewBinder);
    }

    /**
     * Matches the clicked view against the three info buttons by identity. It reads mNativeAd
     * without a null check, which holds because these listeners are attached only inside
     * fillAdData after mNativeAd is assigned. Each branch opens its URL in BrowserActivity with a
     * fixed page title.
     */
    @Override
    public void onClick(View v) {
        if (v == mComBoxDownload.getBtnAppPrivacy()) {
            String url = mNativeAd.getAppPrivacyUrl();
            BrowserActivity.start(getContext(), url, "隐私协议");
        } else if (v == mComBoxDownload.getBtnAppFunction()) {
            String url = mNativeAd.getAppFunctionUrl();
            BrowserActivity.start(getContext(), url, "产品功能");
        } else if (v == mComBoxDownload.getBtnAppPermission()) {
            String url = mNativeAd.getAppPermissionUrl();
            BrowserActivity.start(getContext(), url, "权限列表");
        }
    }

    /**
     * Applies the given sizes to the title and to the author label through
     * CommonUtils.setTextSize.
     */
    public void setTextSize(TextSize titleTsize, TextSize authorTsize) {
        CommonUtils.setTextSize(mTvTitle, titleTsize);
        CommonUtils.setTextSize(mComBoxAuthor, authorTsize);
    }

}
