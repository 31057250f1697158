/*
 * Shows a native ad with a rounded image on the left and text on the right, with either an app
 * download box or a plain info row beneath. The constructor inflates the layout and finds its
 * children. fillAdData then binds one AdSdkNativeAd once: it picks the title text, switches
 * between the two boxes depending on whether the ad is an app download, and registers the views
 * with the ad. The private status listener updates the download button text and passes clicks and
 * removals to mAdViewEventListener. onClick opens the app's privacy, function and permission pages
 * in BrowserActivity, and destroy only detaches the listener.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.ad;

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

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.browser.BrowserActivity;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AdSdkNativeAd;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AppDownStatus;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.a.infostream.newscard.combox.ComBoxDownload2;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 左图右文的广告布局
 */
public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";
    private ImageView mIvThumb;
    private TextView mTvTitle;

    private ImageView mIvNewsAdLogo; // 角标
    private View mTitleSpace;
    private RoundFrameLayout mVgThumb;
    private View mVgThumbAdLogo;

    private View mComBoxView;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;

    protected ComBoxDownload2 mComBoxDownload;
    private AdSdkNativeAd mNativeAd;

    /**
     * The thumbnail frame is set to round its corners with radius 8 right after lookup.
     */
    public ImgTxtAdView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.smart_info_native_ad_left_img_right_txt, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mTitleSpace= findViewById(R.id.titleSpace);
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
     * Applies one TextSize to the title and another to the info row's author text. It touches only
     * those two views, so it works before or after fillAdData.
     */
    public void setTextSize(TextSize newsTitleSize, TextSize comBoxTextSize) {
        CommonUtils.setTextSize(mTvTitle, newsTitleSize);
        CommonUtils.setTextSize(mComBoxAuthor, comBoxTextSize);
    }

    @Override
    public void onClick(View v) {
        // These three buttons get this listener only in fillAdData's download branch, after
        // mNativeAd is assigned, so mNativeAd is set whenever a branch matches. Each branch opens
        // BrowserActivity with the ad's matching URL and a fixed page title.
        if (v == mComBoxDownload.getBtnAppPrivacy()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
        } else if (v == mComBoxDownload.getBtnAppFunction()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (v == mComBoxDownload.getBtnAppPermission()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }
    }

    /**
     * Binds the ad only once: later calls return at once because mNativeAd stays set, even after
     * destroy. The hosting Context must be an Activity, since the registration at the end casts
     * it.
     */
    public void fillAdData(AdSdkNativeAd nativeAd) {
        if (mNativeAd != null) {
            return;
        }
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        this.mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);

        // 封面图
        String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // Loaded through the application context, so the request is not tied to the hosting
            // Activity. Without a URL, the whole rounded frame is hidden.
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(View.GONE);
        }

        // 标题
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();


        // 如果title特别短(<=5)，并且比desc要短，就显示desc
        int lenTitle = CommonUtils.getTextLength(title);
        int lenDesc = CommonUtils.getTextLength(desc);
        String finalTxt = title;
        // Example: a title and a description that both measure 3 keep the title, since the lengths
        // are equal. A description measuring 10 would replace a title measuring 3.
        if (lenTitle <= 5 && (lenDesc > lenTitle)) {
            finalTxt = desc;
        }

        mTvTitle.setText(finalTxt);

        boolean isAppDownload = nativeAd.isAppDownload();
        // Download ads fill the download box with the app name, the version prefixed with V (1.2
        // shows as V1.2) and the publisher, and hide the info row and the title spacer. Other ads
        // hide the download box and show the info row with a fixed author label.
        if (isAppDownload) {
            AppDownStatus downStatus = nativeAd.getAppDownStatus();
            int downProgress = nativeAd.getAppDownProgress();
            // Sets the download button's text for the current status before the box is shown; the
            // listener keeps it current afterwards.
            updateDownloadStatus(downStatus, downProgress);

            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(nativeAd.getAppNameOrBrandName());
            mComBoxDownload.getTvAppVersion().setText("V" + nativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(nativeAd.getAppPublisher());
            mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
            mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
            mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
            mComBoxView.setVisibility(View.GONE);
            mTitleSpace.setVisibility(View.GONE);
        } else {
            mComBoxDownload.setVisibility(View.GONE);
            mComBoxView.setVisibility(View.VISIBLE);
            mTitleSpace.setVisibility(View.VISIBLE);
            mComBoxAuthor.setText("精选推荐");
        }

        // Set before registration, so events that follow it reach this view.
        nativeAd.setNewsStatusListener(mOnStatusListener);

        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // Exactly one of the two lists receives the five views (root, title, thumbnail frame, app
        // name, download button). Creative views are used for download ads when the config's
        // confirm policy is on, click views otherwise, and the other list stays empty. The app
        // name and download button are added even for non-download ads, whose download box is
        // hidden.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(this);
            // 标题
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mComBoxDownload.geTvAppName());
            creativeViews.add(mComBoxDownload.getBtnDownload());
        } else {
            clickViews.add(this);
            // 标题
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mComBoxDownload.geTvAppName());
            clickViews.add(mComBoxDownload.getBtnDownload());
        }

        // The dislike view follows the visible box: the download box's mislike button for download
        // ads, the info row's otherwise. The call-to-action is always the download button.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId(isAppDownload ? mComBoxDownload.getBtnMisLike().getId(): mComBoxMisLike.getId())
                .titleId(R.id.tvTitle)
                .callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        // ==== 填充广告角标 =======
        String adLogoUrl = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        // Uses the view's context, so this Glide request follows the hosting Activity's lifecycle;
        // with no logo URL, the logo container is hidden.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, creativeViews, viewBinder);
    }

    /**
     * Only detaches the status listener, so later download and click events no longer reach this
     * view; mNativeAd is kept.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * The button sits inside the download box, so its text is visible only while that box is
     * shown, which happens for download ads.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }

    /**
     * Created with the instance, so it exists before fillAdData passes it to the ad. Each callback
     * logs, then updates the download button or forwards to mAdViewEventListener when one is set.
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
