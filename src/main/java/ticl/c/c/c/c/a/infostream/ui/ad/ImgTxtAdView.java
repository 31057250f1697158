/*
 * Shows one native ad as a feed card with the image on the left and the title on the right, under
 * which sits either an app-download panel or a footer with a dislike button. fillAdData binds a
 * single AdSdkNativeAd, loads the images, chooses the title and switches between the download
 * panel and the footer. It then registers the card's views for clicks, with the dislike id taken
 * from whichever of the two is in use. The download panel's privacy, function and permission
 * buttons come back to onClick, which opens the matching URL in BrowserActivity. A status listener
 * forwards clicks and removals and keeps the download button label current; destroy detaches it.
 */
package ticl.c.c.c.c.a.infostream.ui.ad;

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

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.app.sdk.feed.core.main.infostream.browser.BrowserActivity;
import ticl.app.base.core.lib.main.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.a.infostream.entity.AppDownStatus;
import ticl.c.c.c.c.a.infostream.entity.TextSize;
import ticl.app.base.core.lib.main.infostream.newscard.combox.ComBoxDownload2;
import ticl.app.base.core.lib.infostream.R;

public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";

    /**
     * Assigned once by fillAdData and used as the guard against rebinding; onClick also reads the
     * app URLs from it.
     */
    private AdSdkNativeAd mNativeAd;
    // 展示标题
    private TextView mTvTitle;
    // 标题和下边间距
    private View mTitleSpace;

    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;

    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;

    // 信息流卡下面的tab，用于快速屏蔽广告的
    private View mComBoxView;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;
    // App 下载的专用展示View
    protected ComBoxDownload2 mComBoxDownload;

    /**
     * This is the only constructor; it inflates the layout into this view and gives the thumbnail
     * a rounded shape with radius 8.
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
     * The label goes on the download panel's button, which is the call-to-action view registered
     * with the ad.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        String actionButtonText = AppDownStatus.getBtnText(downStatus, progress);
        mComBoxDownload.getBtnDownload().setText(actionButtonText);
    }

    /**
     * Does nothing before fillAdData; afterwards it clears the listener so status changes no
     * longer reach this view.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * 初始化原生广告数据
     *
     * @param adSdkNativeAd 原生广告对象
     */
    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        // 防止重复添加
        if (mNativeAd != null) {
            // Later ads are dropped so the view keeps its first ad and never registers listeners
            // or click views twice.
            return;
        }

        DebugLogUtil.d(TAG, "fillAdData %s", adSdkNativeAd);

        mNativeAd = adSdkNativeAd;
        mNativeAd.setNativeAdView(this);

        String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        // With no usable first image URL, the whole thumbnail frame is hidden.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(View.GONE);
        }

        String title = adSdkNativeAd.getTitle();
        String desc = adSdkNativeAd.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A title of length 5 or less yields to a longer description: title length 3 with
        // description length 20 shows the description. Title length 8 shows the title whatever the
        // description.
        String showTitle = titleLen <= 5 && descLen > titleLen ? desc : title;
        mTvTitle.setText(showTitle);

        boolean isAppDownload = adSdkNativeAd.isAppDownload();
        // Download ads show the panel and hide the footer and the spacer under the title. The app
        // version is prefixed with "V", so "2.1" shows as "V2.1", and the three link buttons are
        // wired to this view's onClick. Other ads show the footer with a fixed label meaning
        // "featured recommendation".
        if (isAppDownload) {
            updateDownloadStatus(adSdkNativeAd.getAppDownStatus(), adSdkNativeAd.getAppDownProgress());
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(adSdkNativeAd.getAppNameOrBrandName());
            mComBoxDownload.getTvAppVersion().setText("V" + adSdkNativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(adSdkNativeAd.getAppPublisher());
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

        adSdkNativeAd.setNewsStatusListener(mOnStatusListener);

        List<View> normalClickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // 开启下载二次确认时，这些视图作为创意视图注册
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mComBoxDownload.geTvAppName());
            creativeViews.add(mComBoxDownload.getBtnDownload());
        } else {
            normalClickViews.add(this);
            normalClickViews.add(mTvTitle);
            normalClickViews.add(mVgThumb);
            normalClickViews.add(mComBoxDownload.geTvAppName());
            normalClickViews.add(mComBoxDownload.getBtnDownload());
        }

        // 注册自定义布局View，使其具备点击事件
        JJAdNativeBaseViewBinder JJAdNativeViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId((isAppDownload ? mComBoxDownload.getBtnMisLike() : mComBoxMisLike).getId())
                .titleId(R.id.tvTitle)
                .callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogo = adSdkNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogo);
        // The logo container appears only when a logo URL exists, and it loads with the view's
        // context rather than the app context used for the thumbnail.
        if (!TextUtils.isEmpty(adLogo)) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogo).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        Activity context = (Activity) getContext();
        // The binder maps the image, title, download button and logo ids, and uses the panel's
        // dislike button for download ads and the footer's otherwise. The Activity cast throws
        // ClassCastException if the view's context is not an Activity.
        mNativeAd.registerViewForInteraction(context, this, normalClickViews, creativeViews, JJAdNativeViewBinder);
    }

    /**
     * Passes clicks and removals on to the inherited mAdViewEventListener when one is set, and
     * rewrites the download button label on each download-status change.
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
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adSdkNativeAd, @Nullable String gdtAppName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + gdtAppName + ", downStatus:" + downStatus + ", progress:" + progress);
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

    @Override
    public void onClick(View view) {
        // The view is matched by identity against the three panel buttons wired in fillAdData.
        // Each opens BrowserActivity with its URL and a title meaning privacy agreement, product
        // features or permission list, and other views do nothing. mNativeAd is already set by the
        // time these buttons are wired.
        if (view == mComBoxDownload.getBtnAppPrivacy()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
        } else if (view == mComBoxDownload.getBtnAppFunction()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (view == mComBoxDownload.getBtnAppPermission()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }
    }

    /**
     * 设置字体大小
     *
     * @param titleSize  标题字体大小
     * @param authorSize 作者字体大小
     */
    public void setTextSize(TextSize titleSize, TextSize authorSize) {
        // Applies the two sizes to the title and to the footer's author label, leaving the
        // download panel's text unchanged.
        CommonUtils.setTextSize(mTvTitle, titleSize);
        CommonUtils.setTextSize(mComBoxAuthor, authorSize);
    }
}
