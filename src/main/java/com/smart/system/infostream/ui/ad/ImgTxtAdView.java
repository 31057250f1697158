/*
 * Shows one native ad as a card with an image on the left and text on the right, and connects it
 * to the ad SDK. fillAdData binds an ad only once. It loads the thumbnail and the ad logo with
 * Glide, picks the title text, and shows either the app-download panel or the author/dislike row.
 * It then registers the card's views with the ad, together with a view binder built from the same
 * layout. The SDK reports back through mOnStatusListener, which refreshes the download button text
 * and passes clicks and removals on to mAdViewEventListener. setNewsCardParams applies page
 * styling, and destroy detaches the listener.
 */
package com.smart.system.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.browser.BrowserActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.TextSize;
import com.smart.system.infostream.newscard.combox.ComBoxDownload2;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.ArrayList;

/**
 * 左图右文
 */
public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";

    private AdSdkNativeAd mNativeAd;

    /**
     * Attached to the ad in fillAdData and cleared in destroy. Each callback copies
     * mAdViewEventListener into a local first, so the value checked for null is the same one that
     * gets called.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd ad) {
            DebugLogUtil.d(TAG, "onAdClick " + ad);
            AdViewEventListener listener = mAdViewEventListener;
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String downloadKey, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + downloadKey + ", downStatus:" + downStatus + ", progress:" + progress);
            // Only the button label changes here. Whether the download panel is visible is decided
            // once, in fillAdData.
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved");
            AdViewEventListener listener = mAdViewEventListener;
            if (listener != null) {
                listener.onClickRemoved();
            }
        }
    };

    private View mComBoxMisLike;
    /**
     * 广告logo
     */
    private ImageView mIvNewsAdLogo;

    private ImageView mIvThumb;

    protected ComBoxDownload2 mComBoxDownload;

    private TextView mTvTitle;

    private TextView mComBoxAuthor;
    private View mComBoxView;
    private View mTitleSpace;
    private View mVgThumbAdLogo;
    private RoundFrameLayout mVgThumb;

    /**
     * Needs mComBoxDownload from the constructor. AppDownStatus.getBtnText builds the label from
     * the status and the progress value.
     */
    protected void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    public ImgTxtAdView(@NonNull Context context) {
        super(context);
        // The layout is inflated into this view itself, so every findViewById below depends on
        // this running first.
        inflate(context, R.layout.smart_info_native_ad_left_img_right_txt, this);

        mTvTitle = this.findViewById(R.id.tvTitle);

        mTitleSpace = findViewById(R.id.titleSpace);

        // 左图
        mVgThumb = this.findViewById(R.id.vgThumb);
        mIvThumb = this.findViewById(R.id.ivThumb);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = this.findViewById(R.id.ivAdLogo);

        mComBoxView = findViewById(R.id.comBox);
        mComBoxAuthor = this.findViewById(R.id.comBoxAuthor);
        mComBoxMisLike = findViewById(R.id.comBoxMisLike);

        mComBoxDownload = findViewById(R.id.comBoxDownload);

        // Gives the thumbnail container rounded corners with a radius value of 8.
        mVgThumb.setCornerRadius(8);
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * Only the status listener is removed. mNativeAd stays set, so a later fillAdData call on this
     * view still returns early.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        // A view binds only the first ad it receives. Any later call, even with a different ad, is
        // ignored.
        if (mNativeAd != null) {
            return;
        }
        DebugLogUtil.d(TAG, "fillAdData %s", adSdkNativeAd);

        mNativeAd = adSdkNativeAd;

        adSdkNativeAd.setNativeAdView(this);

        int index = 0;

        String url = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), index);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + url);
        // With no first image URL, the whole thumbnail container is hidden instead of left empty.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(PrireRaStream.getAppCtx())
                    .load(url)
                    .into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String title = adSdkNativeAd.getTitle();
        String desc = adSdkNativeAd.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A short title is replaced by a longer description. For example, a title of length 3 with
        // a description of length 12 shows the description. A title of length 6 is always kept.
        // Equal lengths, such as 3 and 3, keep the title.
        if (titleLen <= 5 && descLen > titleLen) {
            title = desc;
        }

        mTvTitle.setText(title);


        boolean isAppDownload = adSdkNativeAd.isAppDownload();
        // Download ads fill the app name, version and publisher, and route the function,
        // permission and privacy buttons to onClick. The author row and the title spacer are
        // hidden. Non-download ads do the reverse and show a fixed label.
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


        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();

        // When the download ad's server config requires confirmation, the same five views are
        // registered as creative views. Otherwise they are registered as click views. The other
        // list is left empty in each case.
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

        // The dislike target is the download panel's button for app ads and the author-row button
        // for other ads. This matches whichever panel is visible.
        int CallToActionId;
        if (isAppDownload) {
            CallToActionId = mComBoxDownload.getBtnMisLike().getId();

        } else {
            CallToActionId = mComBoxMisLike.getId();
        }

        // The binder uses the same layout resource that the constructor inflated. It maps the
        // image, title, dislike, call-to-action (the download button) and logo-container ids.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId(CallToActionId)
                .titleId(R.id.tvTitle).callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        // 广告标识
        String adLogoUrl = adSdkNativeAd.getAdLogoUrl();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        // The logo container is visible only when a non-empty logo URL exists.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // The cast requires the view's context to be an Activity; any other context throws
        // ClassCastException here. Registration runs last, so every view is already filled and its
        // visibility set.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), this,
                clickViews,
                creativeViews,
                viewBinder);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the three buttons given this listener in
        // fillAdData, and any other view is ignored. mNativeAd was set before those listeners were
        // attached, so it is available here.
        if (view == mComBoxDownload.getBtnAppPrivacy()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私政策");
        } else if (view == mComBoxDownload.getBtnAppFunction()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (view == mComBoxDownload.getBtnAppPermission()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }

    }

    @Override
    public void setNewsCardParams(@Nullable PrireRaPage page) {
        super.setNewsCardParams(page);
        // A null page leaves the current styling as it is. Sizes apply only when positive and are
        // read as pixels, so a title size of 42 gives 42px text. Colors apply only when non-null.
        if (page != null) {
            int size = page.getTitleTextSize();
            if (size > 0) {
                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            Integer color = page.getTitleTextColor();
            if (color != null) {
                mTvTitle.setTextColor(color);
            }

            int maxLines = page.getTitleMaxLines();
            // setMaxLines is skipped when the value already matches, which avoids re-applying the
            // same limit.
            if (maxLines > 0 && maxLines != mTvTitle.getMaxLines()) {
                mTvTitle.setMaxLines(maxLines);
            }

            //查看推荐原因文字颜色
            Integer propertyTextColor = page.getPropertyTextColor();
            // The author-row label takes the page's property color and size under the same rules
            // as the title.
            if (propertyTextColor != null) {
                mComBoxAuthor.setTextColor(propertyTextColor);
            }

            //查看推荐原因文字大小
            int propertyTextSize = page.getPropertyTextSize();
            if (propertyTextSize > 0) {
                mComBoxAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX, propertyTextSize);
            }
        }
    }

    public void setTextSize(TextSize textSize, TextSize textSize1) {

    }
}
