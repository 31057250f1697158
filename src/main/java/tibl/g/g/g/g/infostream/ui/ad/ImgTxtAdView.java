/*
 * Shows a native ad in an information feed as a rounded thumbnail on the left with text on the
 * right. Below it sits either an app download box or a plain author row with a dislike control.
 * The constructor inflates the layout and caches its views. fillAdData binds one AdSdkNativeAd,
 * picks the bottom box from isAppDownload, attaches mOnStatusListener and registers the views with
 * the ad. The listener then updates the download button text and forwards clicks to
 * mAdViewEventListener, while onClick opens the app's privacy, function or permission page in
 * BrowserActivity.
 */
package tibl.g.g.g.g.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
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
import tibl.g.g.g.g.infostream.browser.BrowserActivity;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.AdSdkNativeAd;
import tibl.g.g.g.g.infostream.entity.AppDownStatus;
import tibl.g.g.g.g.infostream.entity.TextSize;
import tibl.g.g.g.g.infostream.newscard.combox.ComBoxDownload2;

/**
 * 资讯广告
 * 左图右文本视图
 */
public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";

    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private TextView mTvTitle;
    private View mTitleSpace;
    private ImageView mIvNewsAdLogo;
    private View mVgThumbAdLogo;

    // 广告下方
    private View mComBoxView;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;

    // app专用
    protected ComBoxDownload2 mComBoxDownload;

    // 广告数据
    private AdSdkNativeAd mNativeAd;

    /**
     * Callbacks from the bound ad: download changes relabel the download button, and clicks and
     * click removal go to mAdViewEventListener when one has been set.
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
            DebugLogUtil.d(TAG, "onClickRemoved");
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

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
     * The label comes from AppDownStatus.getBtnText, so the text follows each status and progress
     * callback.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    @Override
    public void destroy() {
        // Clears only the listener; mNativeAd stays set, so this view keeps refusing new ads.
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(final AdSdkNativeAd adNews) {
        // A view binds only one ad: any call after the first returns without changes.
        if (mNativeAd != null) {
            return;
        }

        DebugLogUtil.d(TAG, "fillAdData %s", adNews);

        mNativeAd = adNews;
        adNews.setNativeAdView(this);

        // 封面图
        String imageUrl = CommonUtils.getListIndex(adNews.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        // With no image URL, the whole rounded thumbnail frame is hidden.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String title = adNews.getTitle();
        String desc = adNews.getDesc();

        int len1 = CommonUtils.getTextLength(title);
        int len2 = CommonUtils.getTextLength(desc);
        // Short titles give way to a longer description. A title of length 5 with a description of
        // length 20 shows the description. A title of length 6 always shows the title. A title of
        // length 2 with a description of length 2 keeps the title, since the description is not
        // longer.
        String adDesc = len1 <= 5 && len2 > len1 ? desc : title;

        // 标题
        mTvTitle.setText(adDesc);

        boolean appDownload = adNews.isAppDownload();
        // App ads show the download box with the app name, the version prefixed by V and the
        // publisher, and hide the author row and title spacer; other ads do the reverse.
        if (appDownload) {
            updateDownloadStatus(adNews.getAppDownStatus(), adNews.getAppDownProgress());

            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(adNews.getAppNameOrBrandName());
            mComBoxDownload.getTvAppVersion().setText("V" + adNews.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(adNews.getAppPublisher());
            // All three link buttons send clicks to onClick, which tells them apart by identity.
            mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
            mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
            mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);

            mComBoxView.setVisibility(GONE);
            mTitleSpace.setVisibility(GONE);
        } else {
            mComBoxDownload.setVisibility(View.GONE);
            mComBoxView.setVisibility(VISIBLE);
            mTitleSpace.setVisibility(VISIBLE);

            mComBoxAuthor.setText("精选推荐");
        }

        adNews.setNewsStatusListener(mOnStatusListener);

        final List<View> clickViews = new ArrayList<>();
        final List<View> creativeViews = new ArrayList<>();

        // When the config response enables the download confirmation policy for app ads, the five
        // views go into creativeViews instead of clickViews, leaving the other list empty.
        if (appDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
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

        JJAdNativeBaseViewBinder nativeViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId(appDownload ? mComBoxDownload.getBtnMisLike().getId() : mComBoxMisLike.getId())
                .titleId(R.id.tvTitle)
                .callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();


        String adLogoUrl = adNews.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        // The ad logo overlay on the thumbnail is shown only when a logo URL is present.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // Needs an Activity context; any other context makes this cast throw ClassCastException.
        adNews.registerViewForInteraction((Activity) getContext(), this, clickViews, creativeViews, nativeViewBinder);
    }

    @Override
    public void onClick(View v) {
        // Each link button opens its URL from the bound ad in BrowserActivity with a fixed page
        // title; clicks on any other view do nothing.
        if (v == mComBoxDownload.getBtnAppPrivacy()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
        } else if (v == mComBoxDownload.getBtnAppFunction()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (v == mComBoxDownload.getBtnAppPermission()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }
    }

    /**
     * Applies one size to the title and another to the author label; the download box text is left
     * unchanged here.
     */
    public void setTextSize(TextSize textSizeTitle, TextSize textSizeCenter) {
        CommonUtils.setTextSize(mTvTitle, textSizeTitle);
        CommonUtils.setTextSize(mComBoxAuthor, textSizeCenter);
    }
}
