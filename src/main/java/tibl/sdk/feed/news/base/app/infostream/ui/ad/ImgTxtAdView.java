/*
 * Shows one native ad as a row with a rounded thumbnail, a title and one of two info boxes.
 * App-download ads get a download box with app name, version, publisher, a download button and
 * three link buttons. Other ads get a plain box with a fixed source label. fillAdData binds a
 * single ad, registers the views with the ad SDK and attaches mOnStatusListener, which relays
 * events to mAdViewEventListener and updates the download button text. onClick opens the app's
 * info pages, and destroy detaches the listener.
 */
package tibl.sdk.feed.news.base.app.infostream.ui.ad;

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
import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.lib.feed.core.app.infostream.browser.BrowserActivity;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.AdSdkNativeAd;
import tibl.app.feed.news.sdk.core.infostream.entity.AppDownStatus;
import tibl.app.feed.news.sdk.core.infostream.entity.TextSize;
import tibl.f.f.f.f.a.infostream.newscard.combox.ComBoxDownload2;
import tibl.f.f.f.f.infostream.R;

public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";

    private TextView mTvTitle;
    /**
     * Shown only for non-download ads, together with the plain box.
     */
    private View mTitleSpace;
    private ImageView mIvThumb;
    private RoundFrameLayout mVgThumb;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    /**
     * The plain box; fillAdData makes it visible exactly when the download box is hidden.
     */
    private View mComBoxView;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;

    /**
     * Its getters provide the download button, app info texts, link buttons and dislike button
     * that binding and onClick compare against.
     */
    protected ComBoxDownload2 mComBoxDownload;

    /**
     * Null until fillAdData runs, and set before any link button gets its click listener.
     */
    private AdSdkNativeAd mNativeAd;

    /**
     * The only constructor takes just a Context; it inflates the layout and gives the thumbnail
     * frame an 8-unit rounded shape.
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
     * Title and author line take separate sizes. This works before or after fillAdData, since both
     * views exist from construction.
     */
    public void setTextSize(TextSize appTextSize, TextSize appTitleTextSize) {
        CommonUtils.setTextSize(mTvTitle, appTextSize);
        CommonUtils.setTextSize(mComBoxAuthor, appTitleTextSize);
    }

    /**
     * Attached at the end of fillAdData; each callback reaches mAdViewEventListener only when one
     * is set.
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
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String appName, AppDownStatus downStatus, int downProgress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + appName + ", downStatus:" + downStatus + ", progress:" + downProgress);
            updateDownloadStatus(downStatus, downProgress);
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
     * Download progress is written to the download box's own button, which is also the view
     * registered as call to action.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }

    @Override
    public void destroy() {
        // Stops callbacks, but keeps mNativeAd, so this view cannot be bound to a new ad
        // afterwards.
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd nativeAd) {
        if (mNativeAd != null) {
            return;
        }
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);
        final String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        // With no first image URL, the thumbnail frame is hidden instead of showing an empty
        // image.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        final String title = nativeAd.getTitle();
        final String desc = nativeAd.getDesc();
        // Example: a title of length 2 with a description of length 15 shows the description; a
        // title of length 5 with a description of length 5 keeps the title.
        final int titleLen = CommonUtils.getTextLength(title);
        final int descLen = CommonUtils.getTextLength(desc);
        // Show the description instead when the title is very short and the description is longer
        final String finalTitle = (titleLen <= 5 && descLen > titleLen) ? desc : title;
        mTvTitle.setText(finalTitle);

        final boolean isAppDownload = nativeAd.isAppDownload();
        // For download ads, the version gets a "V" prefix (for example "2.1" shows as "V2.1"). The
        // three link buttons route to onClick, and the plain box and spacer are hidden.
        if (isAppDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
            mComBoxDownload.setVisibility(VISIBLE);
            mComBoxDownload.geTvAppName().setText(nativeAd.getAppNameOrBrandName());
            mComBoxDownload.getTvAppVersion().setText("V" + nativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(nativeAd.getAppPublisher());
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
        List<View> creativeViews = new ArrayList<>();
        // Downloads that need confirmation are registered as creative views instead of click views
        final boolean downAppConfirm = isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
        if (downAppConfirm) {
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

        // The dislike control follows the visible box. The call-to-action id always comes from the
        // download button, even when the download box is hidden.
        final View btnMisLike = isAppDownload ? mComBoxDownload.getBtnMisLike() : mComBoxMisLike;
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId(btnMisLike.getId())
                .titleId(R.id.tvTitle)
                .callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        final String adLogo = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogo);
        if (!TextUtils.isEmpty(adLogo)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogo).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // Requires an Activity context for the cast; the binder ids must match the layout inflated
        // in the constructor.
        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, creativeViews, viewBinder);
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
}
