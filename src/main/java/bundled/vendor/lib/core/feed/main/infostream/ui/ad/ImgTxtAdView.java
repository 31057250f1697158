/*
 * Renders one native ad as a feed card with a thumbnail beside a title. Its lower row is one of
 * two alternatives: an app-download box with app details and a download button, or a plain row
 * with a fixed label and a dislike button. fillAdData binds a single AdSdkNativeAd once, picks
 * which row to show, registers click or self-render views and installs mOnStatusListener. That
 * listener forwards clicks and removal to mAdViewEventListener and updates the download button
 * text. onClick opens the app's privacy, function or permission page for the bound ad, and
 * setTextSize restyles the title and label.
 */
package bundled.vendor.lib.core.feed.main.infostream.ui.ad;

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

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.browser.BrowserActivity;
import bundled.vendor.lib.core.feed.main.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.ext.app.infostream.entity.AppDownStatus;
import tibl.sdk.lib.core.ext.app.infostream.entity.TextSize;
import bundled.vendor.lib.core.feed.main.infostream.newscard.combox.ComBoxDownload2;
import bundled.vendor.lib.core.feed.infostream.R;

public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";

    private TextView mTvTitle;
    private View mTitleSpace;

    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;


    private View mComBoxView;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;
    protected ComBoxDownload2 mComBoxDownload;
    private AdSdkNativeAd mNativeAd;

    public ImgTxtAdView(@NonNull Context context) {
        super(context);
        // Inflates into this view, so the lookups below search the inflated card; both lower rows
        // exist in the layout and are toggled by visibility.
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
        // Enables rounded clipping of the thumbnail with a radius of 8.
        mVgThumb.setCornerRadius(8);
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * Writes the status label into the download box's button, not into a standalone action button.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        String strButton = AppDownStatus.getBtnText(downStatus, progress);
        mComBoxDownload.getBtnDownload().setText(strButton);
    }

    /**
     * Only detaches the listener; mNativeAd remains set and still blocks a second fillAdData.
     */
    @Override
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Same forwarding as the callbacks run against the ad: clicks and removal go to
     * mAdViewEventListener when present, and download changes update the button label.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved");
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }

        @Override
        public void onAdClick(AdSdkNativeAd npa) {
            DebugLogUtil.d(TAG, "onAdClick " + npa);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd,
                                               @Nullable String packageName,
                                               AppDownStatus downStatus,
                                               int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName + ", downStatus:" +
                    downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }
    };

    @Override
    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        // Binds once; any later ad passed in is ignored.
        if (mNativeAd != null) {
            return;
        }
        DebugLogUtil.d(TAG, "fillAdData %s", adSdkNativeAd);
        mNativeAd = adSdkNativeAd;

        adSdkNativeAd.setNativeAdView(this);
        String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        // Uses only the first image URL. When it is empty, the thumbnail container is hidden.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(View.GONE);
        }

        String title = adSdkNativeAd.getTitle();
        String desc = adSdkNativeAd.getDesc();

        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // For example, a 5-character title with a 20-character description shows the description,
        // while a 7-character title is always kept.
        if (titleLen <= 5 && descLen > titleLen) {
            //标题过短时改为显示描述
            title = desc;
        }

        mTvTitle.setText(title);

        boolean isAppDownload = adSdkNativeAd.isAppDownload();

        // Download ads show the download box with name, a "V"-prefixed version and publisher, and
        // this view handles taps on its three info buttons. The plain row and title spacer are
        // hidden, and the else branch reverses all of that.
        if (isAppDownload) {
            updateDownloadStatus(adSdkNativeAd.getAppDownStatus(), adSdkNativeAd.getAppDownProgress());
            mComBoxDownload.setVisibility(VISIBLE);
            mComBoxDownload.geTvAppName().setText(adSdkNativeAd.getAppNameOrBrandName());
            mComBoxDownload.getTvAppVersion().setText("V" + adSdkNativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(adSdkNativeAd.getAppPublisher());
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

        adSdkNativeAd.setNewsStatusListener(mOnStatusListener);

        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();

        // With the download-confirm policy on, download ads register these views as self-render
        // views instead of click views. Only one list is ever filled.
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
        // The dislike view must belong to whichever lower row is visible, so it follows the same
        // isAppDownload choice.
        View miseLikeView = isAppDownload ? mComBoxDownload.getBtnMisLike() : mComBoxMisLike;

        // The call-to-action id is always the download button's, even for non-download ads where
        // that box is hidden.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId(miseLikeView.getId())
                .titleId(R.id.tvTitle)
                .callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = adSdkNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        // Requires an Activity context; any other context makes the cast throw.
        adSdkNativeAd.registerViewForInteraction(((Activity) getContext()), this,
                clickViews, creativeViews, viewBinder);
    }

    /**
     * The info buttons get this listener only inside fillAdData, after mNativeAd has been set.
     * Each one opens BrowserActivity with the matching URL from the ad and a fixed page title.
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
     * The description size is applied to the author label of the plain row, not to the download
     * box.
     */
    public void setTextSize(TextSize titleTextSize, TextSize descTextSize) {
        CommonUtils.setTextSize(mTvTitle, titleTextSize);
        CommonUtils.setTextSize(mComBoxAuthor, descTextSize);
    }
}
