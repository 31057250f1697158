/*
 * Shows one native ad as a list card, with a thumbnail beside the title and below it either an app
 * download panel or a plain source row. The constructor inflates the layout and caches its views.
 * fillAdData binds one AdSdkNativeAd once, picks the panel by whether the ad is an app download,
 * subscribes mOnStatusListener and registers the views with the ad SDK. Status callbacks then
 * refresh the download button text and forward clicks and removals to mAdViewEventListener.
 * onClick opens the app's privacy, function and permission pages in BrowserActivity.
 */
package tibl.lib.sdk.news.feed.core.infostream.ui.ad;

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

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.news.sdk.feed.core.app.infostream.browser.BrowserActivity;
import tibl.lib.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.a.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.a.infostream.entity.TextSize;
import tibl.sdk.lib.core.feed.module.infostream.newscard.combox.ComBoxDownload2;
import tibl.lib.sdk.news.feed.infostream.R;

/**
 * 图文列表卡片广告
 */
public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";

    // widget show order
    protected ComBoxDownload2 mComBoxDownload;
    private TextView mTvTitle;
    private View mTitleSpace;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    /**
     * Plain row shown for non-download ads, with author text and its own mislike button.
     */
    private View mComBoxView;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;
    /**
     * Set by the first fillAdData call; once it is non-null, later fills are skipped, and onClick
     * reads its URLs.
     */
    private AdSdkNativeAd mNativeAd;

    /**
     * Inflates the left-image layout and caches the views. The thumbnail frame gets corner radius
     * 8 with its round shape turned on.
     */
    public ImgTxtAdView(@NonNull Context context) {
        super(context);

        FrameLayout.inflate(context, R.layout.smart_info_native_ad_left_img_right_txt, this);

        // 广告内容
        mTvTitle = findViewById(R.id.tvTitle);
        mTitleSpace = findViewById(R.id.titleSpace);
        mVgThumb = findViewById(R.id.vgThumb);        //大图
        mIvThumb = findViewById(R.id.ivThumb);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = findViewById(R.id.ivAdLogo);

        // 普通文章样式
        mComBoxView = findViewById(R.id.comBox);
        mComBoxAuthor = findViewById(R.id.comBoxAuthor);
        mComBoxMisLike = findViewById(R.id.comBoxMisLike);

        // 下载样式
        mComBoxDownload = findViewById(R.id.comBoxDownload);
        mVgThumb.setCornerRadius(8);
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * Writes the status text onto the panel's download button. It is called at fill time and from
     * the status callback.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Detaches the status listener so later SDK callbacks stop updating this card; does nothing if
     * nothing was filled.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        if (mNativeAd != null) return; // 实例已创建，不再二次填充
        DebugLogUtil.d(TAG, "fillAdData %s", adSdkNativeAd);
        mNativeAd = adSdkNativeAd;
        adSdkNativeAd.setNativeAdView(this);

        // 广告内容
        String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
        // Only the first image URL is used. With none or an empty one, the thumbnail frame is
        // hidden.
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String title = adSdkNativeAd.getTitle();
        String desc = adSdkNativeAd.getDesc();
        int titleTextLen = CommonUtils.getTextLength(title);
        int descTextLen = CommonUtils.getTextLength(desc);
        String showTitle = title;
        // A short title gives way to a longer description. If getTextLength gives 3 for the title
        // and 10 for the description, the description is shown; with 6 and 20 the title stays,
        // because it is over 5.
        if (titleTextLen <= 5 && descTextLen > titleTextLen) {
            showTitle = desc;
        }
        mTvTitle.setText(showTitle);

        boolean isAppDownLoad = adSdkNativeAd.isAppDownload();
        // Download ads show the panel with the name, the version with a V prefix (version 2.1
        // reads V2.1) and the publisher. They wire the three info buttons to onClick and hide the
        // plain row and the title spacer.
        if (isAppDownLoad) {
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
            // Non-download ads hide the panel and show the plain row with a fixed "featured
            // recommendation" author label.
            mComBoxDownload.setVisibility(GONE);
            mComBoxView.setVisibility(VISIBLE);
            mTitleSpace.setVisibility(VISIBLE);
            mComBoxAuthor.setText("精选推荐");
        }

        adSdkNativeAd.setNewsStatusListener(mOnStatusListener);
        //样式展示
        final JJAdNativeBaseViewBinder binder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)//主图
                .dislikeId((isAppDownLoad ? mComBoxDownload.getBtnMisLike() : mComBoxMisLike).getId())//关闭
                .titleId(R.id.tvTitle) //标题
                .callToActionId(mComBoxDownload.getBtnDownload().getId())//下载按钮
                .logoLayoutId(R.id.vgThumbAdLogo)   //AdLogo
                .build();
        //底部角标展示
        ArrayList<View> clickableViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        // Reads the server config on every fill. For a download ad under the confirm policy, the
        // five views go to creativeViews and clickableViews stays empty; otherwise the reverse.
        boolean isDownAppConfirmPolicy = isAppDownLoad && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
        if (isDownAppConfirmPolicy) {
            creativeViews.add(this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mComBoxDownload.geTvAppName());
            creativeViews.add(mComBoxDownload.getBtnDownload());
        } else {
            clickableViews.add(this);
            clickableViews.add(mTvTitle);
            clickableViews.add(mVgThumb);
            clickableViews.add(mComBoxDownload.geTvAppName());
            clickableViews.add(mComBoxDownload.getBtnDownload());
        }

        // bind ad logo url
        String adLogoUrl = adSdkNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        // The logo container is shown only when the ad supplies a logo URL.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // Registration comes last, so every view is filled first. The context must be an Activity,
        // or this cast throws ClassCastException.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), this, clickableViews, creativeViews, binder);
    }

    /**
     * Receives the bound ad's SDK callbacks. It relays clicks and removal to mAdViewEventListener
     * when one is set and refreshes the download button text.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {

        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + nativeAd);
            if (mAdViewEventListener != null) mAdViewEventListener.onAdClick();
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adSdkNativeAd, @Nullable String raw, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + raw + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved");
            if (mAdViewEventListener != null) mAdViewEventListener.onClickRemoved();
        }
    };

    @Override
    public void onClick(View v) {
        if (v == mComBoxDownload.getBtnAppPrivacy()) { //隐私
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
        } else if (v == mComBoxDownload.getBtnAppFunction()) { //产品功能
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (v == mComBoxDownload.getBtnAppPermission()) { //权限列表
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }
    }

    /**
     * The first size applies to the title and the second to the plain row's author text.
     */
    public void setTextSize(TextSize textSize, TextSize textSize2) {
        CommonUtils.setTextSize(mTvTitle, textSize);
        CommonUtils.setTextSize(mComBoxAuthor, textSize2);
    }
}
