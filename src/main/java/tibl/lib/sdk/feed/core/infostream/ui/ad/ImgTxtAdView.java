/*
 * Shows one native ad as a rounded thumbnail beside a title, with a bottom box that depends on the
 * ad type. Download ads get an app panel with name, version, publisher, a download button and
 * three link buttons. Other ads get an author row with a dislike control. fillAdData binds the
 * first ad given, picks the box, registers views with the ad SDK and installs a status listener
 * that forwards clicks and removals and updates the download button text. onClick opens the bound
 * ad's privacy, function or permission page in BrowserActivity.
 */
package tibl.lib.sdk.feed.core.infostream.ui.ad;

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

import java.util.ArrayList;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.sdk.lib.core.base.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.browser.BrowserActivity;
import tibl.sdk.lib.core.base.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.AdSdkNativeAd;
import tibl.sdk.core.news.feed.infostream.entity.AppDownStatus;
import tibl.sdk.core.news.feed.infostream.entity.TextSize;
import tibl.sdk.lib.core.base.infostream.newscard.combox.ComBoxDownload2;

public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";

    private TextView mTvTitle;
    private View mTitleSpace;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;

    /**
     * Bottom row used only for non-download ads, holding the author label and a dislike control.
     */
    private View mComBoxView;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;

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
        // The download panel is read in both branches of fillAdData and in onClick, so this lookup
        // must find it in the layout.
        mComBoxDownload = findViewById(R.id.comBoxDownload);

        mVgThumb.setCornerRadius(8);
        mVgThumb.setRoundShapeEnable(true);
    }

    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + nativeAd);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String appName, AppDownStatus downStatus, int downProgress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + appName + ", downStatus:" + downStatus + ", progress:" + downProgress);
            ImgTxtAdView.this.updateDownloadStatus(downStatus, downProgress);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved");
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        // The status text lands on the panel's download button, which is also the call-to-action
        // view given to the SDK.
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }

    @Override
    public void destroy() {
        if (mNativeAd != null) {
            // Only the listener is removed; mNativeAd stays set, so fillAdData keeps ignoring new
            // ads and onClick still reads the old one.
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        // Binds at most once; later calls return before touching any view.
        if (mNativeAd != null) return;
        DebugLogUtil.d(TAG, "fillAdData %s", adSdkNativeAd);
        mNativeAd = adSdkNativeAd;
        adSdkNativeAd.setNativeAdView(this);
        String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // This request uses the application context, so it is not tied to the activity
            // lifecycle. Without a first image URL, the thumbnail frame is hidden.
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }
        String title = adSdkNativeAd.getTitle();
        String desc = adSdkNativeAd.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);

        // Lengths come from CommonUtils.getTextLength. A title of length 4 with a description of
        // length 12 shows the description. A title of length 6 is always kept, as is a short title
        // whose description is not strictly longer.
        String text = titleLen <= 5 && descLen > titleLen ? desc : title; //广告标题太短，使用描述
        mTvTitle.setText(text);
        boolean isAppDownload = adSdkNativeAd.isAppDownload();
        // Exactly one bottom box is visible. This branch shows the download panel, prefixes the
        // version with V, and hides the author row and the title spacer.
        if (isAppDownload) {   // 是下载类广告
            updateDownloadStatus(adSdkNativeAd.getAppDownStatus(), adSdkNativeAd.getAppDownProgress());
            mComBoxDownload.setVisibility(VISIBLE);
            mComBoxDownload.geTvAppName().setText(adSdkNativeAd.getAppNameOrBrandName());
            mComBoxDownload.getTvAppVersion().setText("V" + adSdkNativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(adSdkNativeAd.getAppPublisher());
            // The link buttons get this click listener only here, so onClick can run only after
            // mNativeAd has been set.
            mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
            mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
            mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
            mComBoxView.setVisibility(GONE);
            mTitleSpace.setVisibility(GONE);
        } else {
            mComBoxDownload.setVisibility(GONE);
            mComBoxView.setVisibility(VISIBLE);
            mTitleSpace.setVisibility(VISIBLE);
            // Non-download ads show a fixed author label in place of app details.
            mComBoxAuthor.setText("精选推荐");
        }
        adSdkNativeAd.setNewsStatusListener(mOnStatusListener);
        ArrayList<View> clickList = new ArrayList<>();
        ArrayList<View> creativeList = new ArrayList<>();
        // The five views go into exactly one list: creative views for download ads when the server
        // config enables the download confirm policy, and click views otherwise. The app name and
        // download button are included even when the download panel is hidden.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeList.add(this);
            creativeList.add(mTvTitle);
            creativeList.add(mVgThumb);
            creativeList.add(mComBoxDownload.geTvAppName());
            creativeList.add(mComBoxDownload.getBtnDownload());
        } else {
            clickList.add(this);
            clickList.add(mTvTitle);
            clickList.add(mVgThumb);
            clickList.add(mComBoxDownload.geTvAppName());
            clickList.add(mComBoxDownload.getBtnDownload());
        }
        // The dislike target follows whichever box is visible, but the call-to-action id always
        // names the download button.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId((isAppDownload ? mComBoxDownload.getBtnMisLike() : mComBoxMisLike).getId())
                .titleId(R.id.tvTitle)
                .callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogo = adSdkNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogo);
        // The logo is loaded via this view's own context, unlike the thumbnail.
        if (!TextUtils.isEmpty(adLogo)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogo).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }
        // getContext() must be an Activity, or this cast throws ClassCastException.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), this, clickList, creativeList, viewBinder);
    }

    @Override
    public void onClick(View v) {
        // Each link button opens its page from the bound ad with a fixed page title; clicks from
        // any other view are ignored.
        if (v == mComBoxDownload.getBtnAppPrivacy()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
        } else if (v == mComBoxDownload.getBtnAppFunction()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (v == mComBoxDownload.getBtnAppPermission()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }
    }

    protected ComBoxDownload2 mComBoxDownload;

    /**
     * Only the title and author label are resized; the download panel text keeps its layout sizes.
     */
    public void setTextSize(TextSize titleTextSize, TextSize authorTextSize) {
        CommonUtils.setTextSize(mTvTitle, titleTextSize);
        CommonUtils.setTextSize(mComBoxAuthor, authorTextSize);
    }

}
