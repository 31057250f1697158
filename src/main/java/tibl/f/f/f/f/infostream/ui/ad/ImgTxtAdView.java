/*
 * Shows one native ad as a list card with a rounded thumbnail on the left and text on the right.
 * Below the text sits one of two boxes: an app-download box with name, version, publisher, info
 * links and a download button, or a plain box with a source label and a dislike control.
 * fillAdData binds the ad once, chooses which box to show, attaches a status listener and
 * registers the views with the ad through a view binder. The listener updates the download button
 * text on progress and forwards clicks and removal to the base view's event listener. onClick
 * opens the app's info pages in BrowserActivity.
 */
package tibl.f.f.f.f.infostream.ui.ad;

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
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.sdk.core.news.feed.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.core.news.feed.infostream.browser.BrowserActivity;
import tibl.sdk.core.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.infostream.entity.TextSize;
import tibl.smart.info.sdk.core.infostream.newscard.combox.ComBoxDownload2;

public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";
    private TextView mTvTitle;
    private View mTitleSpace;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private AdSdkNativeAd mNativeAd;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private TextView mComBoxAuthor;
    private View mComBoxView;
    private View mComBoxMisLike;


    /**
     * Protected so subclasses can reach the download box. The box is shown only for download ads,
     * but its button is always bound as the call-to-action.
     */
    protected ComBoxDownload2 mComBoxDownload;

    /**
     * Inflates the fixed layout into this view and caches its children; the thumbnail frame gets
     * radius 8 with the round shape switched on.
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
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * Writes the state-based text into the download box's button; called on the first fill and
     * again on each download status callback.
     */
    private void updateDownloadStatus(AppDownStatus downloadStatus, int progress) {
        String text = AppDownStatus.getBtnText(downloadStatus, progress);
        mComBoxDownload.getBtnDownload().setText(text);
    }

    /**
     * Stops callbacks from reaching this view; mNativeAd is kept, so fillAdData still returns
     * early afterwards.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Binds only the first ad passed in, and later calls return at once. The view's context must
     * be an Activity, because it is cast for registration at the end.
     */
    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        if (mNativeAd != null) {
            return;
        }
        DebugLogUtil.d(TAG, "fillAdData %s", adSdkNativeAd);
        mNativeAd = adSdkNativeAd;
        adSdkNativeAd.setNativeAdView(this);
        List<String> imageUrlList = adSdkNativeAd.getImageUrlList();
        String imageUrl = CommonUtils.getListIndex(imageUrlList, 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // Uses the application context for the thumbnail load, while the logo below uses the
            // view's own context.
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            // With no first image URL, the whole thumbnail frame is hidden and the text takes the
            // row.
            mVgThumb.setVisibility(GONE);
        }
        String title = adSdkNativeAd.getTitle();
        String desc = adSdkNativeAd.getDesc();
        // Example: a title of length 3 with a description of length 12 shows the description. A
        // title of length 5 with a description of length 5 keeps the title, because the
        // description must be strictly longer.
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A very short title is replaced by a longer description
        String showTitle = (titleLen <= 5 && descLen > titleLen) ? desc : title;
        mTvTitle.setText(showTitle);
        boolean appDownload = adSdkNativeAd.isAppDownload();
        // Exactly one bottom box is visible: the download box for download ads and the plain box
        // otherwise. The spacer under the title is shown only with the plain box.
        if (appDownload) {
            updateDownloadStatus(adSdkNativeAd.getAppDownStatus(), adSdkNativeAd.getAppDownProgress());
            mComBoxDownload.setVisibility(VISIBLE);
            mComBoxDownload.geTvAppName().setText(adSdkNativeAd.getAppNameOrBrandName());
            // The version is shown with a V prefix in front of whatever string the ad returns.
            mComBoxDownload.getTvAppVersion().setText("V" + adSdkNativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(adSdkNativeAd.getAppPublisher());
            // These three link listeners are set only for download ads, so onClick can only be
            // reached after mNativeAd has been assigned.
            mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
            mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
            mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
            mComBoxView.setVisibility(GONE);
            mTitleSpace.setVisibility(GONE);
        } else {
            mComBoxDownload.setVisibility(GONE);
            mComBoxView.setVisibility(VISIBLE);
            mTitleSpace.setVisibility(VISIBLE);
            // Non-download ads get a fixed recommendation label in the source slot.
            mComBoxAuthor.setText("精选推荐");
        }
        adSdkNativeAd.setNewsStatusListener(mOnStatusListener);
        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // With a download ad and the config's download confirmation flag on, the views go into the
        // creative list; otherwise they go into the click list, and the other list stays empty.
        if (appDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(ImgTxtAdView.this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mComBoxDownload.geTvAppName());
            creativeViews.add(mComBoxDownload.getBtnDownload());
        } else {
            clickViews.add(ImgTxtAdView.this);
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mComBoxDownload.geTvAppName());
            clickViews.add(mComBoxDownload.getBtnDownload());
        }
        // Dislike maps to the control in the visible box: the download box's button for download
        // ads, and the plain box's button otherwise. The call-to-action always points at the
        // download button.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt).
                mainImageId(R.id.ivThumb).
                dislikeId(appDownload ? mComBoxDownload.getBtnMisLike().getId() : mComBoxMisLike.getId()).
                titleId(R.id.tvTitle).
                callToActionId(mComBoxDownload.getBtnDownload().getId()).
                logoLayoutId(R.id.vgThumbAdLogo).
                build();
        String adLogoUrl = adSdkNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        // The logo slot appears only when a logo URL is present.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), ImgTxtAdView.this, clickViews, creativeViews, viewBinder);

    }

    /**
     * Set on the ad in fillAdData and cleared in destroy; events reach the event listener only
     * when one is set.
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
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adSdkNativeAd, @Nullable String packageName, AppDownStatus downAppStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName + ", downStatus:" + downAppStatus + ", progress:" + progress);
            updateDownloadStatus(downAppStatus, progress);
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
     * Matches the clicked view by identity against the three download-box link buttons and opens
     * the matching URL from the ad in BrowserActivity, titled as privacy, product features or
     * permissions. Any other view does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == mComBoxDownload.getBtnAppPrivacy()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
        } else if (view == mComBoxDownload.getBtnAppFunction()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (view == mComBoxDownload.getBtnAppPermission()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }
    }

    /**
     * The first size applies to the title, and the second to the source label in the plain box.
     */
    public void setTextSize(TextSize textSize, TextSize textSize2) {
        CommonUtils.setTextSize(mTvTitle, textSize);
        CommonUtils.setTextSize(mComBoxAuthor, textSize2);
    }
}
