/*
 * Shows one native ad as a row with a rounded thumbnail and title, plus one of two bottom bars.
 * One bar is for app downloads and shows the app name, version, publisher and info links; the
 * other is a plain bar with a fixed label and a dislike control. fillAdData binds a single
 * AdSdkNativeAd once, chooses the bar by isAppDownload, and registers click views and a view
 * binder with the ad. The status listener forwards ad events to mAdViewEventListener and refreshes
 * the download button label. onClick opens the app's privacy, function or permission page in
 * BrowserActivity, and setTextSize resizes the title and the plain bar label.
 */
package tibl.d.d.d.d.a.infostream.ui.ad;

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

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.lib.news.feed.core.infostream.browser.BrowserActivity;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.AdSdkNativeAd;
import tibl.sdk.smart.system.feed.core.infostream.entity.AppDownStatus;
import tibl.sdk.smart.system.feed.core.infostream.entity.TextSize;
import tibl.d.d.d.d.a.infostream.newscard.combox.ComBoxDownload2;
import tibl.d.d.d.d.infostream.R;

/**
 * 图文广告
 */

public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";

    private AdSdkNativeAd mNativeAd;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private TextView mTvTitle;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private View mComBoxView;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;
    private View mTitleSpace;
    /**
     * Protected so subclasses can reach the download bar; its name and button views are used as
     * click targets and as the binder's call-to-action even for non-download ads.
     */
    protected ComBoxDownload2 mComBoxDownload;

    /**
     * Attached in fillAdData and cleared in destroy; each callback skips the event listener when
     * none is set.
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
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + appPkgName + ", downStatus:" + downStatus + ", progress:" + progress);
            // Rewrites the download bar's button label on every status or progress change.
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


    public ImgTxtAdView(@NonNull Context context) {
        super(context);
        // Inflates the layout into this view before caching its children; the thumbnail frame then
        // gets rounded corners with a radius of 8.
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

    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        // Shares the label rule between the first fill and the listener callback.
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    @Override
    public void destroy() {
        // Detaches only the listener; mNativeAd is kept, so this view will not accept another ad
        // afterwards.
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd nativeAd) {
        // Binds once: any later ad is ignored, so the listener, click registration and the info
        // links in onClick all refer to the first ad.
        if (mNativeAd != null) {
            return;
        }

        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        mNativeAd.setNativeAdView(this);

        String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // The thumbnail loads through the application context; with no first image URL the
            // rounded frame is hidden instead.
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int titleLength = CommonUtils.getTextLength(title);
        int descLength = CommonUtils.getTextLength(desc);
        // Shows the description instead of a title of five or fewer units only when the
        // description is longer. For example, title 4 and description 12 gives the description,
        // while title 4 and description 3, or title 8, gives the title.
        String showText = (titleLength <= 5 && descLength > titleLength) ? desc : title;
        mTvTitle.setText(showText);

        boolean appDownload = nativeAd.isAppDownload();
        // Download ads show the app details bar and hide the plain bar and title spacer; other ads
        // do the reverse and label the plain bar with a fixed text.
        if (appDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
            mComBoxDownload.setVisibility(VISIBLE);
            mComBoxDownload.geTvAppName().setText(nativeAd.getAppNameOrBrandName());
            // The version gets a V prefix, so 2.1 is shown as V2.1.
            mComBoxDownload.getTvAppVersion().setText("V" + nativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(nativeAd.getAppPublisher());
            // The three info links go to this view's onClick rather than to the ad's click
            // handling.
            mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
            mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
            mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
            mComBoxView.setVisibility(GONE);
            mTitleSpace.setVisibility(GONE);
        } else {
            mComBoxDownload.setVisibility(GONE);
            mComBoxView.setVisibility(VISIBLE);
            mTitleSpace.setVisibility(VISIBLE);
            mComBoxAuthor.setText("精选推荐");
        }

        nativeAd.setNewsStatusListener(mOnStatusListener);

        List<View> clickViews = new ArrayList<>();
        List<View> confirmClickViews = new ArrayList<>();
        // Only one list is filled, with the same five views. The confirm list is used for download
        // ads when the server config turns on the confirm policy, otherwise the plain click list
        // is used.
        if (appDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            confirmClickViews.add(this);
            confirmClickViews.add(mTvTitle);
            confirmClickViews.add(mVgThumb);
            confirmClickViews.add(mComBoxDownload.geTvAppName());
            confirmClickViews.add(mComBoxDownload.getBtnDownload());
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mComBoxDownload.geTvAppName());
            clickViews.add(mComBoxDownload.getBtnDownload());
        }

        // The dislike id follows the visible bar: the download bar's dislike button for download
        // ads, the plain bar's control otherwise.
        JJAdNativeBaseViewBinder adBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId(appDownload ? mComBoxDownload.getBtnMisLike().getId() : mComBoxMisLike.getId())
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
        // The cast requires an Activity context and throws ClassCastException otherwise.
        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, confirmClickViews, adBinder);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the three link views wired in fillAdData; each opens the
        // matching URL from the bound ad with a fixed page title.
        if (v == mComBoxDownload.getBtnAppPrivacy()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
        } else if (v == mComBoxDownload.getBtnAppFunction()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (v == mComBoxDownload.getBtnAppPermission()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }
    }

    @Override
    public void setTextSize(TextSize titleSize, TextSize contentSize) {
        // The content size applies to the plain bar's label; the download bar texts keep their
        // size.
        CommonUtils.setTextSize(mTvTitle, titleSize);
        CommonUtils.setTextSize(mComBoxAuthor, contentSize);
    }
}
