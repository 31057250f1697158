/*
 * Shows a native ad as a left-image, right-text card, filled once from one AdSdkNativeAd by
 * fillAdData. For app-download ads, a download box shows the app name, version and publisher. Its
 * function, permission and privacy buttons open URLs from the ad through onClick. For other ads, a
 * plain caption row with its own dislike view takes the box's place. Download progress and click
 * callbacks arrive through mOnStatusListener, which relabels the download button or forwards
 * events to the inherited mAdViewEventListener until destroy detaches it.
 */
package gg.gg.gg.lflw.gg.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import com.news.feed.sdk.core.infostream.browser.BrowserActivity;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.AdSdkNativeAd;
import app.news.feed.sdk.core.infostream.entity.AppDownStatus;
import app.news.feed.sdk.core.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.infostream.newscard.combox.ComBoxDownload2;

import java.util.ArrayList;

/**
 * 左图右文广告卡片
 */
public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";
    private TextView mTvTitle;
    private View mTitleSpace;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    /**
     * Holds the app-download details and the download button. The button is used as the
     * call-to-action even for non-download ads, where the box is hidden.
     */
    protected ComBoxDownload2 mComBoxDownload;
    private View mComBoxView;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;
    /**
     * Set by the first fillAdData call and never cleared. onClick reads its URLs, which is safe
     * because the box buttons get their listener only after this field is assigned.
     */
    private AdSdkNativeAd mNativeAd;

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
        // Gives the thumbnail container rounded corners with radius 8.
        mVgThumb.setCornerRadius(8);
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * Lets callers restyle the title and the caption-row text separately, for example to follow a
     * user text-size setting.
     */
    public void setTextSize(TextSize title, TextSize comBox) {
        CommonUtils.setTextSize(mTvTitle, title);
        CommonUtils.setTextSize(mComBoxAuthor, comBox);
    }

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
     * Returns at once if an ad is already bound. Otherwise it binds the ad, fills the views, sets
     * which row is shown, registers the listener and then registers the views for interaction.
     */
    public void fillAdData(AdSdkNativeAd nativeAd) {
        if (mNativeAd != null) {
            return;
        }
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;

        nativeAd.setNativeAdView(this);

        // Only the first image URL is used. When there is none, the whole thumbnail container is
        // hidden.
        String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int lenTitle = CommonUtils.getTextLength(title);
        int lenDesc = CommonUtils.getTextLength(desc);
        String finalTxt = title;
        //如果标题长度short,使用描述作为标题
        if (lenTitle <= 5 && lenDesc > lenTitle) {
            finalTxt = desc;
        }
        mTvTitle.setText(finalTxt);

        boolean isAppDownload = nativeAd.isAppDownload();
        if (isAppDownload) {
            AppDownStatus downStatus = nativeAd.getAppDownStatus();
            int downProgress = nativeAd.getAppDownProgress();
            updateDownloadStatus(downStatus, downProgress);

            // Download ads show the download box and hide the caption row and title spacer, so
            // only one bottom row is visible. The else branch does the reverse.
            mComBoxDownload.setVisibility(VISIBLE);
            mComBoxDownload.geTvAppName().setText(nativeAd.getAppNameOrBrandName());
            // The version is shown with a "V" prefix, so "2.1" displays as "V2.1".
            mComBoxDownload.getTvAppVersion().setText("V" + nativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(nativeAd.getAppPublisher());
            mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
            mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
            mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);

            mComBoxView.setVisibility(GONE);
            mTitleSpace.setVisibility(GONE);
        } else {
            //可下载信息
            mComBoxDownload.setVisibility(GONE);

            mComBoxView.setVisibility(VISIBLE);
            mTitleSpace.setVisibility(VISIBLE);
            // Non-download ads get a fixed caption instead of any ad-supplied author.
            mComBoxAuthor.setText("精选推荐");
        }

        nativeAd.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        // The title, thumbnail, app name and download button are registered as creative views only
        // when the ad is a download and the config policy flag is on. Otherwise the same five
        // views are click views.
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

        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId(isAppDownload ? mComBoxDownload.getBtnMisLike().getId() : mComBoxMisLike.getId())
                .titleId(R.id.tvTitle)
                .callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();
        String adLogoUrl = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }
        // Throws ClassCastException if the view's context is not an Activity. It runs last, after
        // all views are filled and the logo is handled.
        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, creativeViews, viewBinder);
    }


    /**
     * Stops status callbacks from reaching this view. The ad stays bound, so fillAdData will not
     * accept another one.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Turns a status and progress into the download button's label through
     * AppDownStatus.getBtnText.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }

    /**
     * The single listener given to the bound ad. Status changes relabel the download button, and
     * click and click-removed events are forwarded only when mAdViewEventListener is set.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd baseNews, @Nullable String pkg, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkg + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onAdClick(AdSdkNativeAd baseNews) {
            DebugLogUtil.d(TAG, "onAdClick " + baseNews);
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
}
