/*
 * Shows one native ad as a card with a rounded thumbnail on the left, the title on the right, and
 * a footer that depends on the ad type. fillAdData binds the ad once. Download ads get the
 * download box with app name, version, publisher and three info links. Other ads get a plain
 * footer with a fixed source label. The views are then registered with the ad SDK, and
 * mOnStatusListener sends download progress back to the download button and forwards clicks and
 * onClickRemoved events to mAdViewEventListener.
 */
package tibl.sdk.shared.lib.core.app.infostream.ui.ad;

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
import java.util.List;

import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.app.sdk.news.feed.core.infostream.browser.BrowserActivity;
import tibl.sdk.shared.lib.core.app.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.a.infostream.entity.AppDownStatus;
import tibl.e.e.e.e.a.infostream.entity.TextSize;
import tibl.sdk.feed.news.base.core.infostream.newscard.combox.ComBoxDownload2;
import tibl.sdk.shared.lib.core.infostream.R;

/**
 * 左图右文原生广告 <br>
 */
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
    /**
     * The download footer. Its download button is the call-to-action in both modes. Its app-name
     * view and button are registered for clicks even when the footer is hidden.
     */
    protected ComBoxDownload2 mComBoxDownload;


    /**
     * Set by the first fillAdData and never cleared here; onClick reads the info URLs from it.
     */
    private AdSdkNativeAd mNativeAd;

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
     * Writes the label from AppDownStatus.getBtnText into the download box's button. It is used
     * for the initial state and again for every status callback.
     */
    private void updateDownloadStatus(AppDownStatus appDownStatus, int progress) {
        TextView button = mComBoxDownload.getBtnDownload();
        button.setText(AppDownStatus.getBtnText(appDownStatus, progress));
    }


    /**
     * The title size goes to the title and the detail size to the plain footer label. The download
     * box text is not resized here.
     */
    public void setTextSize(TextSize titleSize, TextSize detailSize) {
        CommonUtils.setTextSize(mTvTitle, titleSize);
        CommonUtils.setTextSize(mComBoxAuthor, detailSize);
    }

    /**
     * 解除广告状态监听
     */
    public void destroy() {
        // Detaches only the listener. mNativeAd stays set, so fillAdData still ignores further ads
        // on this view.
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd nativeAd) {
        // Only the first ad binds; later calls return at once.
        if (mNativeAd != null) {
            return;
        }

        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);

        mNativeAd = nativeAd;
        mNativeAd.setNativeAdView(ImgTxtAdView.this);

        // Index 0 of the image list is the only image shown. A null or empty URL hides the
        // thumbnail container.
        String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();

        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A title of length 4 with a description of length 12 shows the description. A title of
        // length 4 with a description of length 3 keeps the title, and so does any title longer
        // than 5.
        String showTitle = titleLen <= 5 && descLen > titleLen ? desc : title;
        mTvTitle.setText(showTitle);

        // 是否下载类广告
        boolean isAppDownload = nativeAd.isAppDownload();
        // The two footers exclude each other. The download box replaces both the plain footer and
        // the title spacer, and it shows the version with a "V" prefix.
        if (isAppDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
            mComBoxDownload.setVisibility(VISIBLE);
            mComBoxDownload.geTvAppName().setText(nativeAd.getAppNameOrBrandName());
            mComBoxDownload.getTvAppVersion().setText("V" + nativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(nativeAd.getAppPublisher());

            // The three info links get click handlers only for download ads, so onClick is reached
            // from them only in that mode.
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
        List<View> downloadConfirmViews = new ArrayList<>();
                // Only one list gets filled. Download ads under the remote confirm policy register
                // the card, title, thumbnail, app name and download button as confirm views. Any
                // other case registers the same five views as plain clicks.
                if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                        downloadConfirmViews.add(ImgTxtAdView.this);
                        downloadConfirmViews.add(mTvTitle);
                        downloadConfirmViews.add(mVgThumb);
                        downloadConfirmViews.add(mComBoxDownload.geTvAppName());
                        downloadConfirmViews.add(mComBoxDownload.getBtnDownload());
                    } else {
                        clickViews.add(ImgTxtAdView.this);
                        clickViews.add(mTvTitle);
                        clickViews.add(mVgThumb);
                        clickViews.add(mComBoxDownload.geTvAppName());
                        clickViews.add(mComBoxDownload.getBtnDownload());
                    }
                    // The dislike ID follows the visible footer: the download box's mis-like
                    // button for download ads, and the plain footer's one otherwise.
                    JJAdNativeBaseViewBinder nativeAdViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                            .mainImageId(R.id.ivThumb)
                            .dislikeId(isAppDownload ? mComBoxDownload.getBtnMisLike().getId() : mComBoxMisLike.getId())
                            .titleId(R.id.tvTitle)
                            .callToActionId(mComBoxDownload.getBtnDownload().getId())
                            .logoLayoutId(R.id.vgThumbAdLogo)
                            .build();

                    // Shows the ad source logo over the thumbnail only when a URL is given.
                    String adLogoUrl = nativeAd.getAdLogo();
                    DebugLogUtil.d(TAG, "fillAdData adLogoUrl:"+adLogoUrl);
                    if (!TextUtils.isEmpty(adLogoUrl)) {
                        mVgThumbAdLogo.setVisibility(VISIBLE);
                        Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
                    } else {
                        mVgThumbAdLogo.setVisibility(GONE);
                    }

                    // Needs an Activity context; any other context makes this cast throw
                    // ClassCastException.
                    nativeAd.registerViewForInteraction((Activity) getContext(), ImgTxtAdView.this, clickViews, downloadConfirmViews, nativeAdViewBinder);
                }

    /**
     * Matches the clicked view by identity against the three info links and opens the matching ad
     * URL in BrowserActivity with a fixed page title. Any other view is ignored.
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
     * Unlike FullscreenCornerAdView, onClickRemoved here forwards directly without calling an
     * inherited implementation first.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + nativeAd);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String apkName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + apkName + ", downStatus:" + downStatus + ", progress:" + progress);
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
}
